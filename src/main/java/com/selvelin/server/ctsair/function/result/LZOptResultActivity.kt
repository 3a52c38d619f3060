/*
 * Shows a result page for an optimization task, built from an OptResultProvider carried in the
 * launching Intent, and places ads around it. initView reads the provider first, then builds the
 * header and content from it, logs a show event, and starts the top native, full-screen entry,
 * back-intercept preload and express ad loads, using the names in the provider's adConfig. Each of
 * these steps returns early when the provider or its ad name is null, so without a provider the
 * page opens but loads nothing. Leaving through the back icon or the system back key logs a close
 * event, and when a back-intercept name exists, finish() is handed to the view model's cached-ad
 * call instead of running at once.
 */
package com.selvelin.server.ctsair.function.result

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.zenralix.matrix.SystemInfo
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.UniAdsExtensions
import com.zenralix.uniads.c
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import com.selvelin.server.ctsair.databinding.ActivityOptResultBinding
import com.selvelin.server.ctsair.function.ads.AdsManager
import com.selvelin.server.ctsair.function.ads.prepareAdRequest
import com.selvelin.server.ctsair.function.ads.onAdDismissed
import com.selvelin.server.ctsair.function.ads.onAdLoaded
import com.selvelin.server.ctsair.function.ads.nativead.AdNativeLifecycleLoader
import com.selvelin.server.ctsair.function.ads.nativead.NativeAdContainer
import com.selvelin.server.ctsair.function.ads.nativead.getContextCounter
import analytics.Analytics
import extensions.show
import org.json.JSONObject
import java.lang.ref.WeakReference

class LZOptResultActivity : BaseActivity<BaseAdViewModel, ActivityOptResultBinding>() {

    private var mProvider: OptResultProvider? = null
    private var adsFragment: Fragment? = null
    private var scrollableView: View? = null
    /**
     * Answers the scroll container's vertical-scroll query from scrollableView, so it reports
     * false until the express ad's extension callback in loadExpressAd supplies a view.
     */
    private val canScrollDelegate = j8.a { direction -> scrollableView?.canScrollVertically(direction) == true }


    /**
     * Shared by the back icon and onBackPressed; the close event is tracked before either branch,
     * so it is logged even when finishing waits on the ad callback.
     */
    private fun back() {
        trackPageCloseEvent()
        mProvider?.adConfig?.backInterceptAdName?.also { adName ->
            viewModel.loadBackAdFromCache(adName, this) {
                finish()
            }
        } ?: run {
            finish()
        }
    }

    /**
     * Payload for both the show and close events, with the provider's type source and its
     * description.
     */
    private fun createCommonJson(provider: OptResultProvider): JSONObject =
        JSONObject().put("source", provider.type().source)
            .put("status", provider.description)

    private fun initTitle() {
        // Set before the provider check so the back icon still works when no provider arrived.
        binding.icBack.setOnClickListener { back() }
        val provider = mProvider ?: return
        binding.container.addView(provider.createView(this))
        binding.tvTitle.text = provider.getTitle(this)
        provider.getIcon(this)?.also { binding.llHeader.background = it }
    }

    private fun loadBackScreenAd() {
        // Preloads under the same name that back() later asks the cache for; the name may be null
        // here.
        viewModel.preloadAd(mProvider?.adConfig?.backInterceptAdName, this)
    }

    private fun loadEnterFullScreenAd() {
        val provider = mProvider ?: return
        val adName = provider.adConfig?.enterFullScreenAdName ?: return
        // Names that fail isAdEnabled load no ad.
        if (!AdsManager.isAdEnabled(adName)) {
            return
        }
        // The load callback reads the activity through this weak reference, so a pending load does
        // not hold a finished activity.
        var reference = WeakReference<LZOptResultActivity>(this)
        c.b().c(adName).prepareAdRequest()?.also { loader ->
            if (!loader.e()) {
                loader.a(this)
            }
            // The full-screen ad is shown only from this callback, not right after load() is
            // called.
            loader.onAdLoaded { uniAd ->
                val activity = reference.get()
                if (SystemInfo.u(activity).not()) {
                    return@onAdLoaded
                }
                uniAd?.get()?.show(activity)
            }
            loader.onAdDismissed { uniAd ->
                uniAd?.recycle()
            }
            loader.load()
        }
    }

    private fun loadExpressAd() {
        val provider = mProvider ?: return
        val adName = provider.adConfig?.expressAdName ?: return
        if (!AdsManager.isAdEnabled(adName)) {
            return
        }
        val loader: p3.n<p3.c>? = c.b()
            .b(adName)
        if (loader != null) {
            loader.a(this)
            // Hands a view to scrollableView, which canScrollDelegate then queries.
            val extension: UniAdsExtensions.e = UniAdsExtensions.e { scrollableView = it }
            loader.f(UniAdsExtensions.g, extension)
            loader.b(object : p3.m<p3.c> {
                override fun onLoadSuccess(uniAd: com.zenralix.uniads.a<p3.c>) {
                    val express = uniAd.get() ?: return
                    if (SystemInfo.u(this@LZOptResultActivity).not()) {
                        return
                    }
                    express.registerCallback(AdCallback())
                    adsFragment = express.adsFragment
                    binding.flExpressContainer.show()
                    // The container is already visible at this point, so a null fragment leaves it
                    // shown but empty.
                    adsFragment ?: return
                    // commitAllowingStateLoss lets the replace go through even if the activity's
                    // state has already been saved when the callback arrives.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_express_container, adsFragment!!)
                        .commitAllowingStateLoss()
                }

                // A failed load shows nothing and makes no retry.
                override fun onLoadFailure() {}
            })
            loader.load()
        }
    }

    private fun loadTopNativeAd() {
        val provider = mProvider ?: return
        val adName = provider.adConfig?.topNativeAdName ?: return
        val holder = NativeAdContainer(binding.flNativeContainer)
        AdNativeLifecycleLoader(
            adName,
            this,
            holder,
            getContextCounter(),
            true
        ).also {
            // The loader is added as a lifecycle observer before startLoad, so it follows this
            // activity's lifecycle.
            lifecycle.addObserver(it)
        }.startLoad()
    }

    private fun parseBundle() {
        val intent = intent
        // Without the extra, mProvider stays null and every provider-dependent step in initView is
        // skipped.
        if (intent.hasExtra(KEY_PROVIDER)) {
            mProvider = intent.getParcelableExtra(
                KEY_PROVIDER
            )
        }
    }

    private fun trackPageCloseEvent() {
        val provider = mProvider ?: return
        Analytics.trackEvent("event_finish_page_close", createCommonJson(provider))
    }

    private fun trackPageShowEvent() {
        val provider = mProvider ?: return
        Analytics.trackEvent("event_finish_page_show", createCommonJson(provider))
    }

    override fun initView() {
        // Must run first, since every later step reads mProvider.
        parseBundle()
        binding.scrollable.setCanScrollVerticallyDelegate(canScrollDelegate)
        initTitle()
        trackPageShowEvent()
        loadTopNativeAd()
        loadEnterFullScreenAd()
        loadBackScreenAd()
        loadExpressAd()

    }

    override fun getBindLayout(): Int {
        return R.layout.activity_opt_result
    }

    override fun getViewModelClass(): Class<BaseAdViewModel> {
        return BaseAdViewModel::class.java
    }

    override fun onBackPressed() {
        back()
    }

    companion object {
        /**
         * Shared by start and parseBundle, so writing and reading the provider use the same key.
         */
        private const val KEY_PROVIDER = "provider"

        fun start(context: Context, provider: OptResultProvider) {
            val intent = Intent(context, LZOptResultActivity::class.java)
            intent.putExtra(KEY_PROVIDER, provider)
            context.startActivity(intent)
        }
    }

    /**
     * Registered on the express ad in loadExpressAd; only dismissal acts, recycling the ad.
     */
    class AdCallback : p3.l {
        override fun onAdShow(ads: UniAds) {
        }

        override fun onAdInteraction(ads: UniAds) {
        }

        override fun onAdDismiss(ads: UniAds) {
            ads.recycle()
        }
    }
}
