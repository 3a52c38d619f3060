/*
 * Shows a content ad fragment inside this tab, loading it at most once and attaching it only when
 * the tab is both resumed and visible to the user. The first call to checkAndLoadAd made while
 * resumed starts the single load, and it is retried from initView, onResume, onHiddenChanged and
 * setUserVisibleHint. If the ad fragment arrives while the tab is not showing, pendingAdd holds it
 * until onResume or setUserVisibleHint can attach it. Once attached, the tab's pause, resume,
 * hidden and visibility changes are passed on to the ad fragment by hand.
 */
package com.selvelin.server.ctsair.function.consult

import androidx.fragment.app.Fragment
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FmNewsBinding
import com.selvelin.server.ctsair.function.ads.AdsManager

class NewsFragment : BaseFragment<BaseViewModel, FmNewsBinding>() {
    companion object
    private var adsFragment: Fragment? = null
    /**
     * True while adsFragment exists but is not yet attached; lifecycle forwarding is skipped in
     * that state.
     */
    private var pendingAdd = false
    /**
     * Set once and never cleared, so this fragment instance starts at most one ad load.
     */
    private var isHandleLoadAd = false
    private val TAG = "NewsFragment"
    override fun getBindLayout(): Int = R.layout.fm_news

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    private fun checkAndLoadAd() {
        if (isResumed && !isHandleLoadAd) {
            isHandleLoadAd = true
            loadAd()
        }
    }


    private fun loadAd() {
        // The same placement key gates the load and names the placement looked up on the next
        // line.
        if (!AdsManager.isAdEnabled("video_tab_content")) return
        // If the lookup returns null, neither the setup calls nor load() run.
        com.zenralix.uniads.c.b().b("video_tab_content")?.apply {
            a(activity)
            b(object : p3.m<p3.c> {
                override fun onLoadSuccess(result: com.zenralix.uniads.a<p3.c>?) {
                    // Nothing is stored when the result holds no ad.
                    val contentAd = result!!.get() ?: return
                    if (!SystemInfo.u(activity)) return
                    contentAd.registerCallback(object : p3.l {
                        override fun onAdShow(ads: UniAds) {
                        }

                        override fun onAdInteraction(ads: UniAds) {
                        }

                        // The ad is recycled when dismissed, but adsFragment keeps its reference.
                        override fun onAdDismiss(ads: UniAds) {
                            ads.recycle()
                        }
                    })
                    // adsFragment becomes null when the ad has no fragment, so later forwarding
                    // does nothing.
                    adsFragment = contentAd.adsFragment?.also {
                        if (isResumed && userVisibleHint) {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.root_layout, it).commitAllowingStateLoss()
                        } else {
                            pendingAdd = true
                        }
                    }
                }

                override fun onLoadFailure() {
                }
            })
        }?.load()
    }

    override fun initView() {
        if (SystemInfo.u(activity)) {
            SystemInfo.v(requireActivity(), true)
        }
        checkAndLoadAd()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        adsFragment?.let {
            // A pending ad fragment is not attached yet, so it gets no lifecycle calls.
            if (pendingAdd) return@let
            it.onHiddenChanged(hidden)
        }
        if (!hidden) {
            checkAndLoadAd()
        }
    }

    override fun onPause() {
        super.onPause()
        adsFragment?.let {
            if (pendingAdd) return@let
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        adsFragment?.let {
            // Attaches the held ad now that the tab is resumed, but only if it is also visible.
            if (pendingAdd) {
                if (userVisibleHint) {
                    pendingAdd = false
                    childFragmentManager.beginTransaction()
                        .replace(R.id.root_layout, it).commitAllowingStateLoss()
                }
            } else {
                it.onResume()
            }
        }
        checkAndLoadAd()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        adsFragment?.let {
            if (pendingAdd) {
                // Both conditions are needed, because a visible but paused tab must keep waiting.
                if (isVisibleToUser && isResumed) {
                    pendingAdd = false
                    childFragmentManager.beginTransaction()
                        .replace(R.id.root_layout, it).commitAllowingStateLoss()
                }
            } else {
                it.setUserVisibleHint(isVisibleToUser)
            }
        }
        if (isVisibleToUser)  checkAndLoadAd()
    }
}
