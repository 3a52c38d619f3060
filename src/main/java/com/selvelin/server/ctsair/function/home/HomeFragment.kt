/*
 * Hosts a pager of per-city weather pages and keeps the toolbar city name, page indicator and
 * offline error view in step with the city list that HomeViewModel publishes as LiveData. Page
 * changes store the selected city index in WeatherUtil and take a snapshot of the full-screen
 * background. setDisplayWeatherStyle then shows either a static image or a Lottie animation built
 * from downloaded files, and cross-fades from that snapshot once the animation is ready. When no
 * city exists, checkAndLoadLocation either requests a single location fix or sends the user to add
 * a city. onDestroyView undoes the registrations that initLayout and initLayoutData make.
 */
package com.selvelin.server.ctsair.function.home

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieCompositionFactory
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.databinding.FragmentHomeLayoutBinding
import com.selvelin.server.ctsair.dialog.permission.PermissionDialog
import com.selvelin.server.ctsair.function.city.LZChooseCityActivity
import com.selvelin.server.ctsair.function.home.adapter.HomePageAdapter
import com.selvelin.server.ctsair.function.main.LZMainActivity
import com.selvelin.server.ctsair.function.permission.LZPermissionsActivity
import com.selvelin.server.ctsair.function.share.LZShareActivity
import com.selvelin.server.ctsair.util.AirQualityUtils
import com.selvelin.server.ctsair.util.BitmapUtil
import com.selvelin.server.ctsair.util.ClickThrottle
import com.selvelin.server.ctsair.util.PermissionUtils
import com.selvelin.server.ctsair.util.WeatherNetResManager
import com.selvelin.server.ctsair.util.WeatherUtil
import app.dialog.AddCityDialog
import analytics.Analytics
import contexts.fragmentContext
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.LMWeatherDayEntity
import statusbar.StatusBarHelper
import java.io.File
import java.io.FileInputStream

/**
 * 主页面
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeLayoutBinding>(),
    WeatherUtil.DateChangeListener {

    companion object {

        /**
         * Length in milliseconds of the cross-fade in startSwitchWeatherAnimStyle, from the old
         * background snapshot to the new animation.
         */
        const val SWITCH_WEATHER_ANIM_STYLE_DURATION = 500L

        private const val TAG = "HomeFragment"

        /**
         * The only request code that onPermissionChanged reacts to; any other code is ignored.
         */
        private const val SHARE_REQUEST_SD_PERMISSION = 1

        /**
         * ViewPager keeps this many pages alive on each side of the current one, so neighbouring
         * city pages are not rebuilt on every swipe.
         */
        private const val DEFAULT_OFFSCREEN_PAGE_LIMIT = 2

        /**
         * A null bundle leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle? = null): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private var mHomePagerAdapter: HomePageAdapter? = null

    /**
     * Runs on the main thread after a single location fix has been saved; setLocationListener
     * replaces it, so only one callback is held.
     */
    var locationSuc: (() -> Unit)? = null

    private var mAddCityDialog: AddCityDialog? = null

    /**
     * The first delayed check in checkAndLoadLocation that finds no city opens the city chooser;
     * every later one shows the add-city dialog instead.
     */
    private var mIsFirstCallMethod = true

    /**
     * Stays true until the first Lottie composition is applied. While it is true, page changes
     * take no snapshot and loadWeatherAnimDisplay shows the static image first.
     */
    private var mIsFirstLoadWeatherAnim = true

    /**
     * Animation type currently loading or shown; loadWeatherAnimDisplay returns early when asked
     * for it again, and a static style clears it.
     */
    private var mPreLoadWeatherAnimType: String? = null

    /**
     * Snapshot of the background taken on a page change; the next composition fades in over it.
     */
    private var mPrePageBitmap: Bitmap? = null

    /**
     * The snapshot before mPrePageBitmap, kept until the next composition is shown and then
     * recycled.
     */
    private var mCacheTempBitmap: Bitmap? = null

    /**
     * Size of the last list from usedCityList; checkAndLoadLocation does nothing while it is above
     * zero.
     */
    private var mCitySize = 0

    /**
     * Order matters: initLayout creates the adapter that the observers in initLayoutData push data
     * into, and that the listeners in initLayoutListener read.
     */
    override fun initView() {
        initLayout()
        initLayoutData()
        initLayoutListener()
    }


    override fun getBindLayout(): Int {
        return R.layout.fragment_home_layout
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Unregisters the indicator's observer before the adapter is released and dropped, and pairs
     * each register call made in initLayout and initLayoutData with its removal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCacheTempBitmap?.recycle()
        mPrePageBitmap?.recycle()
        mPreLoadWeatherAnimType = null
        StatusBarHelper.get().unregister(activity)
        WeatherUtil.removeDateChangeListener(this)
        mAddCityDialog?.dismiss()
        mAddCityDialog = null
        mHomePagerAdapter?.unregisterDataSetObserver(binding.toolbar.circleIndicator.dataSetObserver)
        mHomePagerAdapter?.releaseData()
        mHomePagerAdapter = null
    }

    /**
     * 相关的权限有改变
     */
    fun onPermissionChanged(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When storage is granted, the share screen opens with the current page's day list;
        // nothing opens if the page has no list.
        when (requestCode) {
            SHARE_REQUEST_SD_PERMISSION -> {
                if (PermissionUtils.isStorageGranted(fragmentContext(this))) {
                    shareWeatherDateList()?.let {
                        LZShareActivity.start(fragmentContext(this), it)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("event_weather_show")
        refreshPermissionState()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a return from another screen with still no city repeats the
        // location check.
        onDelayTimeCheckAndLocation()
    }

    /**
     * 天气页 ScrollView 滚动时联动控制背景天气透明度
     */
    @SuppressLint("LogNotTimber")
    fun onWeatherScrollChangePageCall(v: NestedScrollView, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        // The background stays opaque for the first 30% of the scroll range, then fades linearly
        // to transparent at the bottom. Example: content 3000 and view 1000 give maxRange 2000 and
        // minRange 600; scrollY 1300 gives (1300-600)/(2000-600)=0.5, so alpha is 0.5, and scrollY
        // 2000 gives alpha 0.
        val contentHeight = v.getChildAt(0).height
        val scrollHeight = v.height
        val maxRange = (contentHeight - scrollHeight).toFloat()
        val minRange = maxRange * 0.3f
        val currentScrollY = scrollY.toFloat()
        if (currentScrollY > minRange) {
            val fadeFraction = (currentScrollY - minRange) / (maxRange - minRange)
            binding.backGroupView.alpha = 1 - fadeFraction
        } else {
            binding.backGroupView.alpha = 1f
        }
    }

    /**
     * 刷新相关数据
     */
    fun refreshHomeData() {
        // Counts as empty only when the adapter exists and has no pages; a null adapter is treated
        // as not empty, so loading goes ahead.
        val empty = mHomePagerAdapter != null && (mHomePagerAdapter?.count ?: 0) <= 0
        // Offline with nothing to show: the error view appears and no load is started. When pages
        // exist, the load starts even offline.
        if (!NetworkUtil.isNetworkAvailable(context) && empty) {
            binding.networkStateView.showError()
            return
        }
        viewModel.loadData()
        binding.networkStateView.hideError()
    }

    /**
     * 检查定位,主要处理第一次进入App显示天气，无法定位的情况
     */
    fun checkAndLoadLocation() {
        // Once any city is known there is nothing to prompt for.
        if (mCitySize > 0) {
            return
        }
        val tmpContext = context ?: return
        // With location services on and the location permissions granted, a single location
        // request replaces any add-city prompt.
        if (PermissionUtils.isLocationEnabled(tmpContext) &&
            !PermissionUtils.lacksPermissions(
                tmpContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            viewModel.startLocationOnce()
            return
        }
        // After 100 ms mCitySize is read again, because the city list may have arrived in the
        // meantime. The check is skipped when SystemInfo.u(activity) returns false.
        binding.root.postDelayed({
            if (!SystemInfo.u(activity)) {
                return@postDelayed
            }
            if (mCitySize <= 0) {
                if (mIsFirstCallMethod) {
                    mIsFirstCallMethod = false
                    jumpAddCityAct()
                } else {
                    showAddCityDialog()

                }
            }
        }, 100)
    }

    /**
     * 设置当前显示的天气样式
     */
    @SuppressLint("LogNotTimber")
    fun setDisplayWeatherStyle(weatherRes: AirQualityUtils.WeatherRes) {
        // TextUtils.isEmpty also covers a null animType. The static path clears
        // mPreLoadWeatherAnimType so that a later animation of the same type loads again.
        val weatherDisplayBean = weatherRes.display
        if (TextUtils.isEmpty(weatherDisplayBean.animType)) {
            mPreLoadWeatherAnimType = null
            setHomeToolbarViewResource(weatherRes.toolbarRes)
            setMainBottomBarBackgroundResource(weatherRes.toolbarRes)
            binding.backGroupView.let {
                it.cancelAnimation()
                it.setProgress(0f)
                it.setImageResource(weatherDisplayBean.imageRes)
            }
        } else {
            // Not empty here, by the check above.
            val animType = weatherDisplayBean.animType!!
            loadWeatherAnimDisplay(animType, weatherRes)
        }
    }

    /**
     * 用户在城市管理选择城市
     */
    fun onChooseInHistory(position: Int) {

    }

    /**
     * 天气相关模块成功定位了
     */
    fun setLocationListener(lCallback: () -> Unit) {
        locationSuc = lCallback
    }

    override fun onWeatherAdd(bean: HomeTitleLocationBean, currentIndex: Int) {

    }

    override fun onGpsChange(oldBean: HomeTitleLocationBean?, curr: HomeTitleLocationBean) {

    }

    override fun onWeatherRemoved(removeCityIndex: Int) {

    }

    /**
     * 日期变更
     */
    override fun onDateChange() {
        // Registered in initLayoutData; a date change reloads the weather data.
        refreshHomeData()
    }

    /**
     * 获取当前页需要分享的天气数据
     */
    private fun shareWeatherDateList(): ArrayList<LMWeatherDayEntity>? {
        // Null when the adapter is gone, when the current page's fragment is not available, or
        // when that page has no list.
        return mHomePagerAdapter?.getItemFragment(
            binding.viewPager.currentItem
        )?.shareWeatherDateList
    }

    @SuppressLint("WrongConstant")
    private fun initLayout() {
        // Paired with the unregister call in onDestroyView.
        StatusBarHelper.get().register(activity)
        mHomePagerAdapter = HomePageAdapter(this)
        binding.viewPager.offscreenPageLimit = DEFAULT_OFFSCREEN_PAGE_LIMIT
        binding.viewPager.adapter = mHomePagerAdapter
        binding.toolbar.circleIndicator.setViewPager(binding.viewPager)
        // Lets the indicator redraw its dots whenever the adapter's data changes; removed in
        // onDestroyView.
        mHomePagerAdapter?.registerDataSetObserver(binding.toolbar.circleIndicator.dataSetObserver)
        // Shows only the initial offline state; refreshHomeData and the city-list observer later
        // show or hide the error view.
        context?.let {
            if (!NetworkUtil.isNetworkAvailable(it)) {
                binding.networkStateView.showError()
            }
        }
    }

    private fun initLayoutData() {
        // Each new list replaces the adapter data, updates mCitySize, shows the position the view
        // model chose, and refreshes the toolbar city name.
        viewModel.usedCityList.observe(this, Observer {
            it?.let { locationList ->
                mCitySize = locationList.size
                mHomePagerAdapter?.setWeatherData(locationList)
                // With zero or one city the indicator is hidden, because there is nothing to page
                // between.
                if (locationList.size <= 1) {
                    binding.toolbar.circleIndicator.hide()
                } else {
                    binding.toolbar.circleIndicator.show()
                }
                val position: Int = viewModel.currentPosition
                // The pager is moved only when the current item differs from the view model's
                // position.
                if (binding.viewPager.currentItem != position) {
                    binding.viewPager.currentItem = position
                }
                val bean = mHomePagerAdapter?.getItemData(position)
                refreshCurrentDisplayCity(bean)
                // The error view stays only when there are no cities and no network; in every
                // other case it is hidden.
                if (locationList.isEmpty() && !NetworkUtil.isNetworkAvailable(activity)) {
                    binding.networkStateView.showError()
                } else {
                    binding.networkStateView.hide()
                }
            }
        })
        viewModel.onceLocationFailure.observe(this, Observer {
        })
        viewModel.onceLocationSuccess.observe(this, Observer {
            it?.let {
                // The emptiness of the list is read before the location is saved, off the main
                // thread. A null list counts as not empty, so no refresh follows.
                lifecycleScope.launch(Dispatchers.IO) {
                    val isRefreshData = viewModel.usedCityList.value?.isEmpty()
                    WeatherUtil.saveLocation(it)
                    // UI work and the callback must run on the main thread.
                    withContext(Dispatchers.Main) {
                        if (isRefreshData == true) {
                            refreshHomeData()
                        }
                        locationSuc?.invoke()

                    }
                }
            }
        })
        // Removed again in onDestroyView.
        WeatherUtil.addDateChangeListener(this)
        refreshHomeData()
    }

    private fun initLayoutListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                WeatherUtil.setCurrentCityIndex(position)
                // From the first applied composition onward, the current background is captured
                // before the new page's style replaces it, and the older snapshot moves to
                // mCacheTempBitmap to be recycled later.
                if (!mIsFirstLoadWeatherAnim) {
                    mCacheTempBitmap = mPrePageBitmap
                    mPrePageBitmap = BitmapUtil.captureView(binding.backGroupView)
                }
                val bean = mHomePagerAdapter?.getItemData(position)
                refreshCurrentDisplayCity(bean)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.networkStateView.setReloadButListener {
            // Nothing loaded yet (offline at the start): the saved cities decide; with none, the
            // reload button falls back to the location flow.
            val isEmptyData = viewModel.usedCityList.value?.isEmpty() ?: WeatherUtil.getCityList().isEmpty()
            if (!isEmptyData) {
                refreshHomeData()
            } else {
                checkAndLoadLocation()
            }
        }
        binding.toolbar.tvShare.setOnClickListener { showSdPermissionDialog() }
        binding.toolbar.tvLocationName.setOnClickListener { startAddCityAct() }
        binding.toolbar.tvNotLocationHint.setOnClickListener {
            // ClickThrottle rejects rapid repeated taps.
            if (!ClickThrottle.isClickAllowed()) {
                return@setOnClickListener
            }
            if (context != null) {
                PermissionDialog.showLocationDialog(childFragmentManager)
            }
        }
    }


    /**
     * Started from the activity, so the result arrives at the host activity under
     * REQUEST_CHOOSE_CITY, not at this fragment.
     */
    private fun jumpAddCityAct() {
        val ctx = context
        if (ctx != null) {
            val intent = Intent(ctx, LZChooseCityActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity?.startActivityForResult(intent, LZMainActivity.REQUEST_CHOOSE_CITY)
        }
    }

    /**
     * Requests both fine and coarse location; the host activity receives the result under
     * REQUEST_LOCATION_PERMISSION.
     */
    private fun jumpLocationPermissionAct() {
        LZPermissionsActivity.startActivityForResult(
            activity,
            false,
            LZMainActivity.REQUEST_LOCATION_PERMISSION,
            *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    @SuppressLint("LogNotTimber")
    private fun loadWeatherAnimDisplay(animType: String, weatherRes: AirQualityUtils.WeatherRes) {
        // Asking again for the type already loading or shown does nothing. On the very first load,
        // the static image and bar backgrounds appear right away so something shows while the
        // files load.
        if (TextUtils.equals(mPreLoadWeatherAnimType, animType)) {
            return
        } else if (mIsFirstLoadWeatherAnim) {
            binding.backGroupView.let {
                it.cancelAnimation()
                it.setProgress(0f)
                it.setImageResource(weatherRes.display.imageRes)
            }
            setHomeToolbarViewResource(weatherRes.toolbarRes)
            setMainBottomBarBackgroundResource(weatherRes.toolbarRes)
        }

        // A null overlayRes becomes 0, which hides the overlay view.
        val overlayRes = weatherRes.display.overlayRes ?: 0
        setHomeOverlayViewResource(overlayRes)

        // Set before the asynchronous load starts, so repeated calls made during loading return
        // early.
        mPreLoadWeatherAnimType = animType
        // The callback hands over the background directory and the overlay directory; either may
        // be null, and each is handled on its own.
        WeatherNetResManager.loadAnimFiles(animType) { dataDir, overlayDir ->
            var dataFile: File?
            var pngFile: File?
            if (dataDir != null) {
                // data.json wins; data.png is used as a static image only when the JSON file is
                // missing.
                dataFile = File(dataDir, "data.json")
                pngFile = File(dataDir, "data.png")
                if (dataFile.exists()) {
                    val imageDir = File(dataDir, "images")
                    var fis: FileInputStream? = null
                    try {
                        // A failed open leaves fis null, and the animation is then skipped.
                        fis = FileInputStream(dataFile)
                    } catch (e: Exception) {
                    }
                    if (fis != null) {
                        if (imageDir.exists()) {
                            // Image assets named in the composition are decoded from the images
                            // folder by file name; without that folder the delegate is cleared.
                            val assetDelegate = ImageAssetDelegate { asset ->
                                BitmapFactory.decodeFile(imageDir.absolutePath + "/" + asset.fileName)
                            }
                            binding.backGroupView.setImageAssetDelegate(assetDelegate)
                        } else {
                            binding.backGroupView.setImageAssetDelegate(null)
                        }
                        // Lottie caches compositions under this key, so the same files are not
                        // parsed again. For example, type "rain" with folder "pack" gives the key
                        // "rainpack".
                        val cacheKey = animType + dataDir.name
                        LottieCompositionFactory.fromJsonInputStream(fis, cacheKey).addListener {
                            // A null composition leaves the current background as it is.
                            if (it == null) {
                                return@addListener
                            }
                            // The cross-fade runs only when a usable snapshot exists. The first
                            // load has none, because mIsFirstLoadWeatherAnim blocked the capture.
                            if (null != mPrePageBitmap && !mPrePageBitmap!!.isRecycled) {
                                binding.ivExcessiveView.setImageBitmap(mPrePageBitmap)
                                mCacheTempBitmap?.recycle()
                                mCacheTempBitmap = null
                                binding.ivExcessiveView.show()
                                startSwitchWeatherAnimStyle()
                            }
                            // Bar backgrounds change only once the composition is ready, so they
                            // switch together with the new animation.
                            setHomeToolbarViewResource(weatherRes.toolbarRes)
                            setMainBottomBarBackgroundResource(weatherRes.toolbarRes)
                            mIsFirstLoadWeatherAnim = false
                            // The new composition restarts from frame 0 and loops.
                            binding.backGroupView.let { realView ->
                                realView.cancelAnimation()
                                realView.progress = 0f
                                realView.setComposition(it)
                                realView.loop(true)
                                realView.setIsSun(1)
                                realView.addGyRoscope()
                                realView.playAnimation()
                            }
                        }
                    }
                } else if (pngFile.exists()) {
                    // Static fallback: any running animation is stopped and the PNG is shown
                    // instead.
                    binding.backGroupView.let {
                        it.cancelAnimation()
                        it.setProgress(0f)
                        it.setImageBitmap(BitmapUtil.loadBitmap(pngFile.absolutePath))
                    }
                }
            }
            // The overlay loads even when there is no background directory.
            if (overlayDir != null) {
                val imageDir = File(overlayDir, "images")
                if (imageDir.exists()) {
                    val assetDelegate = ImageAssetDelegate { asset ->
                        BitmapFactory.decodeFile(imageDir.absolutePath + "/" + asset.fileName)
                    }
                    binding.ivOverlayView.setImageAssetDelegate(assetDelegate)
                } else {
                    binding.ivOverlayView.setImageAssetDelegate(null)
                }

                val overlayJsonFile = File(overlayDir, "data.json")
                var overlayFis: FileInputStream? = null
                try {
                    overlayFis = FileInputStream(overlayJsonFile)
                } catch (e: Exception) {

                }
                if (overlayFis != null) {
                    // A null cache key leaves the overlay composition out of Lottie's keyed cache.
                    LottieCompositionFactory.fromJsonInputStream(overlayFis, null).addListener {
                        if (it == null) {
                            return@addListener
                        }
                        binding.ivOverlayView.let { realView ->
                            realView.cancelAnimation()
                            realView.progress = 0f
                            realView.setComposition(it)
                            realView.loop(true)
                            realView.playAnimation()
                        }
                    }
                }
            }
        }
    }

    /**
     * The same resource becomes both the background view's background and the root view's
     * background.
     */
    private fun setHomeToolbarViewResource(resId: Int) {
        binding.backGroupView.setBackgroundResource(resId)
        binding.rootView.setBackgroundResource(resId)
    }

    /**
     * Resets the overlay first. A positive id shows it as a static image and 0 hides it; a later
     * overlay composition replaces that image.
     */
    private fun setHomeOverlayViewResource(resId: Int) {
        binding.ivOverlayView.cancelAnimation()
        binding.ivOverlayView.progress = 0f
        if (resId > 0) {
            binding.ivOverlayView.show()
            binding.ivOverlayView.setImageResource(resId)
        } else {
            binding.ivOverlayView.hide()
        }
    }

    /**
     * Works only when the host is LZMainActivity; any other host is ignored.
     */
    private fun setMainBottomBarBackgroundResource(resId: Int) {
        val activity = activity
        if (activity is LZMainActivity) {
            activity.setMainBottomBarBackgroundResource(resId)
        }
    }

    /**
     * 刷新当前显示的城市名称
     */
    private fun refreshCurrentDisplayCity(bean: HomeTitleLocationBean?) {
        // A null bean leaves the toolbar unchanged.
        bean ?: return
        refreshPermissionState()
        binding.toolbar.tvLocationName.text = bean.provider().name()
    }

    private fun refreshPermissionState() {
    }

    /**
     * 延迟检查是否需要定位
     */
    private fun onDelayTimeCheckAndLocation() {
        // Waits 500 ms, then checks for a missing city only when the fragment is attached, no top
        // dialog is showing in LZMainActivity, and the adapter exists but has no pages.
        binding.root.postDelayed({
            if (context == null) {
                return@postDelayed
            }
            val act = activity
            if (act is LZMainActivity && act.isShowTopDialog()) {
                return@postDelayed
            }
            if (null != mHomePagerAdapter && (mHomePagerAdapter?.count ?: 0) <= 0) {
                checkAndLoadLocation()
            }

        }, 500)
    }

    private fun startSwitchWeatherAnimStyle() {
        // Runs 0 to 1 over 500 ms: the snapshot's alpha falls as the background's alpha rises.
        // With an interpolated fraction of 0.25, the snapshot is at 0.75 and the background at
        // 0.25.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = SWITCH_WEATHER_ANIM_STYLE_DURATION
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener {
            val animPercent = it.animatedFraction
            binding.ivExcessiveView.alpha = 1 - animPercent
            binding.backGroupView.alpha = animPercent
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {

            // Drops the snapshot bitmap from the view and hides it, and leaves the background
            // fully opaque.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.ivExcessiveView.setImageBitmap(null)
                binding.ivExcessiveView.alpha = 1f
                binding.ivExcessiveView.hide()
                binding.backGroupView.alpha = 1f
            }

            // Starts from snapshot-only so the first frame matches the old page.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.ivExcessiveView.alpha = 1f
                binding.backGroupView.alpha = 0f
            }
        })
        valueAnimator.start()
    }

    /**
     * Opens the drawer of LZMainActivity; any other host does nothing.
     */
    private fun startAddCityAct() {
        val activity = activity
        if (activity is LZMainActivity) {
            activity.openDrawer()
        }
    }

    private fun showSdPermissionDialog() {
        // The dialog opens only when SystemInfo.u(activity) returns true; its callback shares the
        // current page's days.
        if (!SystemInfo.u(activity)) {
            return
        }
        PermissionDialog.showWriteExternalStorageDialog(childFragmentManager) {
            shareWeatherDateList()?.let {
                LZShareActivity.start(fragmentContext(this), it)
            }
        }
    }

    @SuppressLint("LogNotTimber")
    private fun showAddCityDialog() {
        // A dialog that is already showing is not replaced or stacked.
        if (mAddCityDialog != null && mAddCityDialog?.isShowing() == true) {
            return
        }
        val safContext = context
        if (safContext != null) {
            mAddCityDialog = AddCityDialog(safContext)
            mAddCityDialog?.apply {

                // Adding a city closes the dialog and opens the city chooser.
                setAddCityClickListener(View.OnClickListener {
                    mAddCityDialog?.dismiss()
                    jumpAddCityAct()
                })

                // The action button opens the location dialog; its callback asks for one location
                // fix and reloads the data.
                setActionClickListener(View.OnClickListener {
                    mAddCityDialog?.dismiss()
                    PermissionDialog.showLocationDialog(childFragmentManager) {
                        viewModel.startLocationOnce()
                        refreshHomeData()
                    }
                })
                show()
            }
        }
    }

}
