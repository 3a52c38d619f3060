/*
 * Hosts a fragment supplied by an ad load inside the fmAds container. The load is tried at most
 * once per instance, and only while this fragment is resumed. On success the child is attached at
 * once if this fragment is resumed and visible. Otherwise pendingAdd is set, and onResume or
 * setUserVisibleHint attach the child later when both conditions hold. Until it is attached, the
 * hidden, pause, resume and visibility-hint events are not passed to the child; after that they
 * are relayed by hand.
 */
package com.selvelin.server.ctsair.function.air.news

import androidx.fragment.app.Fragment
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.a
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FmNewsBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import p3.m

class NewsFragment : BaseFragment<BaseViewModel, FmNewsBinding>() {

    private val TAG = "NewsFragment"

    companion object Factory

    private var isHandleLoadAd = false

    private var adsFragment: Fragment? = null

    // The ad fragment was loaded while this fragment was not visible; it is attached once visible.
    private var pendingAdd = false

    override fun initView() {
        if (SystemInfo.u(activity)) {
            SystemInfo.v(activity!!, true)
        }
        checkAndLoadAd()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skipped while pending, because the child has not been added yet.
        if (adsFragment != null && !pendingAdd) {
            adsFragment!!.onHiddenChanged(hidden)
        }
        if (!hidden) {
            checkAndLoadAd()
        }
    }

    override fun onPause() {
        super.onPause()
        if (adsFragment != null && !pendingAdd) {
            adsFragment!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // When pending, the child is attached only if the hint says visible. Otherwise it was
        // already added, so the resume is forwarded.
        adsFragment?.also {
            if (pendingAdd) {
                if (userVisibleHint) {
                    pendingAdd = false
                    // commitAllowingStateLoss lets this run after state is saved, at the cost of
                    // the transaction being lost on restore.
                    childFragmentManager.beginTransaction().replace(R.id.fmAds, adsFragment!!)
                        .commitAllowingStateLoss()
                }
            } else {
                adsFragment!!.onResume()
            }
        }
        checkAndLoadAd()
    }

    /**
     * isHandleLoadAd is set before loading and is never reset here. A disabled ad, a null handle
     * or a failed load therefore gets no retry.
     */
    private fun checkAndLoadAd() {
        // Calls that arrive before resume, from initView, onHiddenChanged or setUserVisibleHint,
        // do nothing; the call in onResume picks them up.
        if (isResumed && !isHandleLoadAd) {
            isHandleLoadAd = true
            loadAd()
        }
    }

    private fun loadAd() {
        if (AdsManager.isAdEnabled("")) {
            val uniAd = c.b().b("AdsPageName.INFO_TAB_CONTENT")
            uniAd?.also {
                it.a(activity)
                it.b(object : m<p3.c>() {
                    override fun onLoadSuccess(uniAds: a<p3.c>?) {
                        val adListFragment = uniAds!!.get()
                        // Repeats the check used in initView before taking the ad's fragment.
                        if (adListFragment != null && SystemInfo.u(activity)) {
                            // The listener recycles the ad when it is dismissed.
                            adListFragment!!.registerCallback(AdEventListener())

                            adsFragment = adListFragment!!.getAdsFragment()
                            if (adsFragment != null) {
                                // Deferred unless resumed and visible, so the transaction is not
                                // run for an off-screen page.
                                if (isResumed && userVisibleHint) {
                                    childFragmentManager.beginTransaction()
                                        .replace(R.id.fmAds, adsFragment!!)
                                        .commitAllowingStateLoss()
                                } else {
                                    pendingAdd = true
                                }

                            }
                        }
                    }

                    // Failure is ignored, and because isHandleLoadAd stays true, no new load is
                    // started.
                    override fun onLoadFailure() {

                    }
                })
                it.load()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (adsFragment != null) {
            if (pendingAdd) {
                // Attaches here only when already resumed; otherwise onResume attaches it.
                if (isVisibleToUser && isResumed) {
                    pendingAdd = false
                    childFragmentManager.beginTransaction().replace(R.id.fmAds, adsFragment!!)
                        .commitAllowingStateLoss()
                }

            } else {
                // Once attached, the visibility hint is mirrored onto the child.
                adsFragment!!.userVisibleHint = isVisibleToUser
            }
        }
        if (isVisibleToUser) {
            checkAndLoadAd()
        }

    }

    override fun getBindLayout(): Int = R.layout.fm_news

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

}
