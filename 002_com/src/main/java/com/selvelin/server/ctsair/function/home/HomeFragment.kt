/*
 * Shows a swipeable pager of per-city weather pages and keeps the toolbar city name and page
 * indicator in step with the selected page. It also paints the current weather as a background
 * plus a Lottie animation and an overlay layer. setUp builds the pager, then observes the view
 * model's titles and locationInfo LiveData and registers for WeatherUtil callbacks. The titles
 * observer moves the pager to the chosen page; a new locationInfo refreshes the location off the
 * main thread and may reload weather. When no city exists, onStart schedules a check that reloads
 * from location, opens the city chooser or shows an add-city dialog. Weather visuals pass through
 * applyWeatherRes, and once downloaded animations are active, page changes cross-fade from a
 * captured snapshot.
 */
package com.selvelin.server.ctsair.function.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieCompositionFactory
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.dialog.permission.PermissionSuccessEntity
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.share.LZShareActivity
import com.selvelin.server.ctsair.util.BitmapUtil
import com.selvelin.server.ctsair.util.ClickFilter
import com.selvelin.server.ctsair.util.GpsUtil
import com.selvelin.server.ctsair.util.PermissionHelper
import com.selvelin.server.ctsair.util.WeatherNetResManager
import com.selvelin.server.ctsair.util.WeatherUtil
import com.selvelin.server.ctsair.util.res.WeatherRes
import app.databinding.HomeBinding
import viewext.hide
import viewext.show
import widgetext.gone
import app.weather.adapter.HomeWeatherPagerAdapter
import analytics.Analytics
import ui.context.FragmentContext
import ui.dialog.ActionDialog
import location.LocationSdk
import nano.Weather.LMWeatherDayEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * Of the WeatherUtil.WeatherListener callbacks overridden here, only onRefresh does any work; the
 * listener is added in initLayoutData and removed in onDestroyView.
 */
class HomeFragment : BaseFragment<HomeViewModel, HomeBinding>(), WeatherUtil.WeatherListener {

    companion object {
        /**
         * A null bundle is accepted and simply leaves the fragment without arguments.
         */
        fun newInstance(arguments: Bundle? = null) = HomeFragment().apply {
            this.arguments = arguments
        }
    }

    private var pagerAdapter: HomeWeatherPagerAdapter? = null // ViewPager适配器

    private var dialog: ActionDialog? = null
    /**
     * Compared in loadWeatherAnimDisplay so that the same animation type is not loaded twice in a
     * row; it is only ever set by that method.
     */
    private var currentWeatherType: String? = null // 显示的动效类别

    /**
     * bgBitmap holds the latest snapshot of weatherAnimView, taken on page change once animEnabled
     * is false, and is shown in ivExcessiveView during the cross-fade; fgBitmap holds the snapshot
     * before it and is recycled when a new composition arrives.
     */
    private var bgBitmap: Bitmap? = null
    private var fgBitmap: Bitmap? = null

    /**
     * Set from the size of the titles list; requestLocation and checkLocationAndLoad only act
     * while it is zero or less.
     */
    private var cityCount: Int = 0 // 天气城市数
    /**
     * Invoked on the main thread after every locationInfo refresh, not just the first one.
     */
    private var loadedCallback: (() -> Unit)? = null // 天气首次数据加载完成
    /**
     * The first time no city is found, the city chooser opens directly; on later checks the
     * add-city dialog is shown instead.
     */
    private var firstLoad = true // 是否首次加载
    /**
     * Stays true until the first downloaded background composition is applied. While true,
     * loadWeatherAnimDisplay paints the static icon and background first. Once false, each page
     * change captures a snapshot for the cross-fade.
     */
    private var animEnabled = true

    override fun getLayoutId() = R.layout.fragment_weather

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * initViewPager must run first because the titles observer and refreshWeatherData read
     * pagerAdapter, and every call made through a null adapter is silently skipped.
     */
    override fun setUp() {
        initViewPager()
        initLayoutData()
        setListeners()
    }

    fun initViewPager() {
        // Paired with the unregister call in onDestroyView.
        LocationSdk.getInstance().register(activity)
        // 首页天气切换
        pagerAdapter = HomeWeatherPagerAdapter(this)
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = pagerAdapter
        binding.toolbar.circleIndicator.setViewPager(binding.viewPager)
        // Lets the indicator redraw its dots when the adapter's data changes; onDestroyView
        // removes this observer again.
        pagerAdapter?.registerDataSetObserver(binding.toolbar.circleIndicator.dataSetObserver)
        val context = this.context
        // When the context is not yet attached, this check is skipped.
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            binding.networkStateView.showNetworkError()
        }
    }


    /**
     * Ignores every event; initLayoutData attaches it to viewModel.temperature so that this
     * LiveData has an observer tied to the fragment's lifecycle.
     */
    class NoopObserver : Observer<BaseViewModel.Event> {
        override fun onChanged(t: BaseViewModel.Event?) {
            // do nothing
        }
    }


    fun initLayoutData() {
        // A null list is ignored. For example, with three titles where getTemperature() returns 2,
        // the pager moves to page 2, the toolbar shows location 2 and the indicator stays visible;
        // with zero or one title the indicator is hidden.
        viewModel.titles.observe(this) { locations ->
            locations?.let { it ->
                cityCount = it.size
                pagerAdapter?.setLocations(it)
                if (it.size <= 1) {
                    binding.toolbar.circleIndicator.hide()
                } else {
                    binding.toolbar.circleIndicator.show()
                }
                // The value of viewModel.getTemperature() is used as the page index, and
                // currentItem is only assigned when it differs from the current page.
                val newIndex = viewModel.getTemperature()
                if (binding.viewPager.currentItem != newIndex) {
                    binding.viewPager.currentItem = newIndex
                }
                pagerAdapter?.getLocation(newIndex)?.let {
                    this.updateTitle(it)
                }
                // The error view appears only when there are no cities and the device is offline;
                // with cached cities it is hidden even when offline.
                if (it.isEmpty() && !NetworkUtil.isNetworkAvailable(activity)) {
                    binding.networkStateView.showNetworkError()
                } else {
                    binding.networkStateView.gone()
                }
            }
        }
        viewModel.temperature.observe(this, NoopObserver())
        viewModel.locationInfo.observe(this) { locationInfo ->
            locationInfo?.let {
                // isRefreshData is read before refreshLocation runs, so it reflects whether the
                // list was empty before this refresh; view updates then switch back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    val isRefreshData = viewModel.titles.value?.isEmpty()
                    WeatherUtil.refreshLocation(it)
                    withContext(Dispatchers.Main) {
                        // The result of isEmpty() on a missing titles value is null, and == true
                        // treats that as no refresh.
                        if (isRefreshData == true) {
                            refreshWeatherData()
                        }
                        loadedCallback?.invoke()
                    }
                }
            }
        }
        // The listener is added before the first load so that onRefresh callbacks are not missed.
        WeatherUtil.addListener(this)
        refreshWeatherData()
    }


    fun setListeners() {
        // 首页滚动
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Saves the index in WeatherUtil and, once animations are active, shifts the
            // snapshots: the previous bgBitmap becomes fgBitmap and a fresh capture becomes
            // bgBitmap.
            override fun onPageSelected(position: Int) {
                WeatherUtil.setCurrentIndex(position)
                if (!animEnabled) {
                    fgBitmap = bgBitmap
                    bgBitmap = BitmapUtil.captureView(binding.weatherAnimView)
                }
                pagerAdapter?.getLocation(position)?.let {
                    updateTitle(it)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.networkStateView.setReloadButListener {
            onReloadClick()
        }
        binding.toolbar.ivPermission.setOnClickListener {
            onPermissionButtonClick()
        }

    }

    private fun onReloadClick() {
        // != false is true for both a null and an empty titles list, so either case requests a
        // location instead of refreshing.
        if (viewModel.titles.value?.isEmpty() != false) {
            requestLocation()
        } else {
            refreshWeatherData()
        }
    }


    private fun onPermissionButtonClick() {
        // Rapid repeated taps are dropped by ClickFilter, and the dialog is shown only while a
        // context is attached.
        if (!ClickFilter.isValidClick()) return
        if (context != null) {
            PermissionDialog.show(childFragmentManager)
        }
    }

    /**
     * Undoes each registration made in initViewPager and initLayoutData, recycles both snapshot
     * bitmaps, and dismisses the add-city dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fgBitmap?.recycle()
        bgBitmap?.recycle()
        LocationSdk.getInstance().unregister(activity)
        WeatherUtil.removeListener(this)
        dialog?.dismiss()
        dialog = null
        pagerAdapter?.unregisterDataSetObserver(binding.toolbar.circleIndicator.dataSetObserver)
        pagerAdapter?.clear()
        pagerAdapter = null
    }

    /**
     * Started through the activity, so the result with request code 4098 goes to the hosting
     * activity and not to this fragment.
     */
    fun openChooseCity() {
        val context = this.context ?: return
        val intent = Intent(context, LZChooseCityActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity?.startActivityForResult(intent, 4098)
    }


    /**
     * Does nothing unless SystemInfo.u(activity) returns true, and after that it acts only when no
     * city is loaded.
     */
    private fun checkLocationAndLoad() {
        if (!SystemInfo.u(activity)) return
        if (cityCount <= 0) {
            if (firstLoad) {
                firstLoad = false
                openChooseCity()
            } else {
                showAddCityDialog()
            }
        }
    }

    fun loadWeatherAnimDisplay(animType: String, weatherRes: WeatherRes) {
        // TextUtils.equals handles null, so the first call, made while currentWeatherType is null,
        // always proceeds.
        if (TextUtils.equals(currentWeatherType, animType)) {
            return
        }

        val style = weatherRes.style
        // Until a downloaded composition has been applied, the static icon and background are
        // shown right away while the animation files load.
        if (animEnabled) {
            binding.weatherAnimView.f()
            binding.weatherAnimView.setProgress(0F)
            binding.weatherAnimView.setImageResource(style.iconRes)
            setBackgroundRes(weatherRes.bgRes)
            notifyMainBackground(weatherRes.bgRes)
        }
        // A null overlayRes becomes 0, which hides the overlay view.
        updateOverlay(style.overlayRes ?: 0)
        this.currentWeatherType = animType
        // The callback supplies a background directory and a foreground directory; either one may
        // be null, and each is handled on its own.
        WeatherNetResManager.loadAnimRes(animType) { animBgFile, animFgFile ->
            if (animBgFile != null) {
                val jsonFile = File(animBgFile, "data.json")
                val pngFile = File(animBgFile, "data.png")
                // A background directory with data.json plays a Lottie animation; without it,
                // data.png is shown as a still image; with neither file, the view is left as it
                // was.
                if (jsonFile.exists()) {
                    val imagesFile = File(animBgFile, "images")
                    var fileIn: FileInputStream? = null
                    // A failed open leaves fileIn null, so the background animation is skipped
                    // without an error.
                    try {
                        fileIn = FileInputStream(jsonFile)
                    } catch (e: Exception) {
                    }
                    if (fileIn != null) {
                        if (imagesFile.exists()) {
                            // Each Lottie image asset is resolved from the images subfolder;
                            // decodeFile returns null when the file is missing.
                            binding.weatherAnimView.setImageAssetDelegate { lottieImageAsset ->
                                var bitmap: Bitmap?
                                val imagePath = "${imagesFile.absolutePath}/${lottieImageAsset.b()}"
                                bitmap = BitmapFactory.decodeFile(imagePath)
                                bitmap
                            }
                        } else {
                            binding.weatherAnimView.setImageAssetDelegate(null)
                        }
                        // The cache key combines animType with the directory name, so different
                        // animation types that share a directory name get separate cache entries.
                        LottieCompositionFactory.fromJsonInputStream(fileIn, animType + animBgFile.name).addListener { lottieComposition ->
                            if (lottieComposition != null) {
                                // The cross-fade runs only when a live snapshot exists; the older
                                // fgBitmap is recycled here because it is no longer shown.
                                if (bgBitmap != null && bgBitmap?.isRecycled == false) {
                                    binding.ivExcessiveView.setImageBitmap(bgBitmap)
                                    fgBitmap?.let {
                                        it.recycle()
                                        fgBitmap = null
                                    }
                                    binding.ivExcessiveView.show()
                                    startAlphaAnimation()
                                }

                                setBackgroundRes(weatherRes.bgRes)
                                notifyMainBackground(weatherRes.bgRes)
                                // From here on, calls skip the static preview, and page changes
                                // start capturing snapshots for the next cross-fade.
                                animEnabled = false
                                binding.weatherAnimView.f()
                                binding.weatherAnimView.setProgress(0F)
                                binding.weatherAnimView.setComposition(lottieComposition)
                                binding.weatherAnimView.o(true)
                                binding.weatherAnimView.setIsSun(1)
                                binding.weatherAnimView.v()
                                binding.weatherAnimView.q()
                            }
                        }
                    }

                } else {
                    if (pngFile.exists()) {
                        binding.weatherAnimView.f()
                        binding.weatherAnimView.setProgress(0F)
                        binding.weatherAnimView.setImageBitmap(BitmapUtil.decodeFile(pngFile.absolutePath))
                    }
                }
            }

            // The foreground is loaded from its own directory, whatever happened to the
            // background.
            if (animFgFile != null) {
                //前景
                val imagesFile = File(animFgFile, "images")
                if (imagesFile.exists()) {
                    binding.ivOverlayView.setImageAssetDelegate { lottieImageAsset ->
                        var bitmap: Bitmap?
                        val imagePath = "${imagesFile.absolutePath}/${lottieImageAsset.b()}"
                        bitmap = BitmapFactory.decodeFile(imagePath)
                        bitmap
                    }
                } else {
                    binding.ivOverlayView.setImageAssetDelegate(null)
                }
                val json = File(animFgFile, "data.json")
                var fileIn: FileInputStream? = null
                try {
                    fileIn = FileInputStream(json)
                } catch (e: Exception) {
                }
                if (fileIn != null) {
                    // No cache key is passed for the foreground composition.
                    LottieCompositionFactory.fromJsonInputStream(fileIn, null).addListener { lottieComposition ->
                        if (lottieComposition != null) {
                            binding.ivOverlayView.f()
                            binding.ivOverlayView.setProgress(0F)
                            binding.ivOverlayView.setComposition(lottieComposition)
                            binding.ivOverlayView.o(true)
                            binding.ivOverlayView.q()
                        }
                    }
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so the else branch only runs with a non-null animType,
     * and that is what makes !! hold.
     */
    fun applyWeatherRes(weatherRes: WeatherRes) {
        val style = weatherRes.style
        if (TextUtils.isEmpty(style.animType)) {
            setBackgroundRes(weatherRes.bgRes)
            notifyMainBackground(weatherRes.bgRes)
            binding.weatherAnimView.f()
            binding.weatherAnimView.setProgress(0F)
            binding.weatherAnimView.setImageResource(style.iconRes)
        } else {
            loadWeatherAnimDisplay(style.animType!!, weatherRes)
        }
    }

    /**
     * Any resource id above zero shows the overlay; zero or below hides it.
     */
    fun updateOverlay(resId: Int) {
        binding.ivOverlayView.f()
        binding.ivOverlayView.setProgress(0F)
        if (resId > 0) {
            binding.ivOverlayView.show()
            binding.ivOverlayView.setImageResource(resId)
        } else {
            binding.ivOverlayView.gone()
        }
    }

    /**
     * The same background is applied to both the animation view and the content layout.
     */
    private fun setBackgroundRes(resId: Int) {
        binding.weatherAnimView.setBackgroundResource(resId)
        binding.contentLayout.setBackgroundResource(resId)
    }

    /**
     * Only forwarded when the host is an LZMainActivity.
     */
    private fun notifyMainBackground(resId: Int) {
        (activity as? LZMainActivity)?.updateBackground(resId)
    }

    override fun onResume() {
        super.onResume()
        Analytics.onEvent("event_weather_show")

        onLocationRefresh()

    }

    fun onLocationRefresh() {
    }

    fun scheduleLocationCheck() {
        // Delayed 500 ms after each onStart; every start posts its own check.
        binding.root.postDelayed({ checkEmptyCityAndShow() }, 500)
    }

    override fun onStart() {
        super.onStart()
        scheduleLocationCheck()
    }

    private fun checkEmptyCityAndShow() {
        if (context == null) return
        // Skipped when the main activity reports that its first permission request has been made.
        if ((activity as? LZMainActivity)?.isFirstPermissionRequested() == true) {
            return
        }
        val adapter = pagerAdapter
        // Acts only when an adapter exists and holds no pages.
        if (adapter != null && adapter.getCount() <= 0) {
            requestLocation()
        }
    }


    fun requestLocation() {
        // Returns at once when cities are already loaded.
        if (cityCount > 0) return
        val activity = this.context ?: return
        // With location services on and both location permissions granted, the view model reloads;
        // otherwise checkLocationAndLoad runs after 100 ms.
        if (GpsUtil.isLocationEnabled(activity) && PermissionHelper.hasPermissions(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            viewModel.reload()
        } else {
            binding.root.postDelayed({ checkLocationAndLoad() }, 100)
        }
    }

    private fun updateTitle(bean: HomeTitleLocationBean?) {
        bean ?: return
        onLocationRefresh()
        binding.toolbar.tvCity.text = bean.location.name()
    }

    fun refreshWeatherData() {
        val adapter = pagerAdapter
        // A null adapter counts as not empty, so loading goes ahead; the error view is shown only
        // when offline with an existing empty adapter.
        val empty = adapter != null && adapter.getCount() <= 0
        if (!NetworkUtil.isNetworkAvailable(context) && empty) {
            binding.networkStateView.showNetworkError()
            return
        }
        viewModel.loadData()
        binding.networkStateView.showLoading()
    }

    // Fades the weather animation out over the last 70% of the scrollable range
    fun onWeatherScrollChangePageCall(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        // Example: a 3000 px child inside a 1000 px view gives totalHeight 2000 and a threshold of
        // 600; at scrollY 1300, alpha = 700 / 1400 = 0.5, so the view shows at 0.5 opacity.
        val totalHeight = ((v as FrameLayout).getChildAt(0).height - v.height).toFloat()
        val threshold = 0.3f * totalHeight

        if (scrollY.toFloat() > threshold) {
            val alpha = (scrollY.toFloat() - threshold) / (totalHeight - threshold)
            binding.weatherAnimView.alpha = 1 - alpha
        } else {
            binding.weatherAnimView.alpha = 1F
        }
    }

    override fun onLocationSelected(bean: HomeTitleLocationBean, position: Int) {

    }

    override fun onLocationChanged(old: HomeTitleLocationBean?, curr: HomeTitleLocationBean) {

    }

    /**
     * A WeatherUtil refresh request reloads the data through the same network check.
     */
    override fun onRefresh() {
        refreshWeatherData()
    }

    override fun onItemChanged(position: Int) {

    }

    fun showAddCityDialog() {
        // Prevents a second dialog from opening; canceling opens the city chooser, and confirming
        // opens the permission dialog.
        if (dialog?.isShowing() == true) return
        context ?: return
        dialog = ActionDialog(context!!)
        dialog?.setCancelListener { onAddCityDismiss() }
        dialog?.setConfirmListener { onAddCityClick() }
        dialog?.show()
    }

    private fun onAddCityDismiss() {
        dialog?.dismiss()
        openChooseCity()
    }

    private fun onAddCityClick() {
        dialog?.dismiss()
        // After the permission dialog's callback, the view model reloads and the data refresh
        // starts.
        PermissionDialog.show(childFragmentManager) {
            viewModel.reload()
            refreshWeatherData()
        }
    }


    private fun startAlphaAnimation() {
        // No target object is set, so values are applied by hand in onAnimationUpdate; at fraction
        // 0.25 the snapshot shows at 0.75 opacity and the new animation at 0.25.
        val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation -> onAnimationUpdate(animation) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.ivExcessiveView.alpha = 1f
                binding.weatherAnimView.alpha = 0f
            }

            // Clears the snapshot, hides the transition view and restores full opacity on both
            // views.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.ivExcessiveView.setImageBitmap(null)
                binding.ivExcessiveView.alpha = 1f
                binding.ivExcessiveView.gone()
                binding.weatherAnimView.alpha = 1f
            }
        })
        animator.start()
    }

    private fun onAnimationUpdate(animation: ValueAnimator?) {
        if (animation == null) {
            return
        }
        val animProgress: Float = animation.animatedFraction
        binding.ivExcessiveView.alpha = 1.0f - animProgress
        binding.weatherAnimView.alpha = animProgress
    }

    /**
     * Only request code 1 is handled, and only when GpsUtil reports the permission as granted; it
     * then opens the share screen with the current page's day entities.
     */
    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (GpsUtil.isPermissionGranted()) {
                    getWeatherDays()?.let { LZShareActivity.start(FragmentContext.getContextOf(this), it) }
                }
            }
        }
    }

    /**
     * Replaces any earlier callback.
     */
    fun setLoadedCallback(lCallback: () -> Unit) {
        this.loadedCallback = lCallback
    }

    /**
     * Used as a permission-success callback; it opens the share screen with the current page's day
     * entities, in the same way as onPermissionResult.
     */
    internal class SdPermissionCallback(private val fragment: HomeFragment) : Function1<PermissionSuccessEntity, Unit> {
        override fun invoke(entity: PermissionSuccessEntity) {
            fragment.getWeatherDays()?.let { LZShareActivity.start(FragmentContext.getContextOf(fragment), it) }
        }
    }

    /**
     * Returns null when the adapter or the page fragment at the current index is missing.
     */
    private fun getWeatherDays(): ArrayList<LMWeatherDayEntity>? {
        binding.viewPager.currentItem.let { index ->
            pagerAdapter?.getFragmentAt(index)?.let { fragment ->
                return fragment.getDayEntities()
            }
        }
        return null
    }


}
