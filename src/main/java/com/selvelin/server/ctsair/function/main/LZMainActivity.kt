/*
 * Keeps each tab page as a fragment in fl_container, tagged with its TAB_ name; a page is added
 * the first time its tab is chosen and is afterwards only shown or hidden. The selected tab is
 * saved in onSaveInstanceState and chosen again in onPostCreate, where the fragments the fragment
 * manager restored are found by tag instead of being added twice. The weather page, looked up by
 * the TAB_WEATHER tag, receives the permission guide's outcome and the activity and permission
 * results. Back first closes the drawer and then opens the exit dialog.
 */
package com.selvelin.server.ctsair.function.main

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import callback.Action0
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseActivity
import com.selvelin.server.ctsair.databinding.ActivityMainBinding
import com.selvelin.server.ctsair.dialog.BackDialogFragment
import com.selvelin.server.ctsair.function.air.AirMainFragment
import com.selvelin.server.ctsair.function.city.AddWeatherFragment
import com.selvelin.server.ctsair.function.consult.NewsFragment
import com.selvelin.server.ctsair.function.forecast.Forecast15DayFragment
import com.selvelin.server.ctsair.function.home.HomeFragment
import com.selvelin.server.ctsair.function.permission.LZPermissionsActivity
import com.selvelin.server.ctsair.function.permission.PermissionGuideDialog
import com.selvelin.server.ctsair.function.setting.LZSettingFragment
import com.selvelin.server.ctsair.function.tool.ToolManagerFragment
import com.selvelin.server.ctsair.util.PermissionUtils

/**
 * 主页面: a bottom tab bar over the tab pages, and the city list in a drawer on the left.
 */
class LZMainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(),
    AddWeatherFragment.OnChooseCityResultListener {

    companion object {
        const val TAB_WEATHER = "tab_weather"
        const val TAB_FORECAST = "tab_forecast"
        const val TAB_AIR = "tab_air"
        const val TAB_NEWS = "tab_news"
        const val TAB_TOOL = "tab_tool"
        const val TAB_SETTING = "tab_setting"

        const val REQUEST_LOCATION_PERMISSION = 4097
        const val REQUEST_CHOOSE_CITY = 4098
        private const val TAG_DRAWER = "drawer_city"
        private const val KEY_SELECTED_TAB = "selected_tab"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LZMainActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no current task to put it into.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var mSelectedTab: String? = null

    /**
     * The background that the weather page asks for; the other tabs use the bar's own one.
     */
    private var mHomeBottomBarRes = 0

    private var mBackDialog: BackDialogFragment? = null

    private var mPermissionGuide: PermissionGuideDialog? = null

    /**
     * Lazy because binding is not ready when the activity is constructed. The linked map keeps
     * this order, and both the click wiring and showTab iterate in it.
     */
    private val tabViews: Map<String, View> by lazy {
        linkedMapOf(
            TAB_WEATHER to binding.tabWeather,
            TAB_FORECAST to binding.tabForecast,
            TAB_AIR to binding.tabAir,
            TAB_NEWS to binding.tabNews,
            TAB_TOOL to binding.tabTool,
            TAB_SETTING to binding.tabSetting
        )
    }

    override fun getBindLayout(): Int = R.layout.activity_main

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initView() {
        for ((tab, view) in tabViews) {
            view.setOnClickListener { setSelectedItemFragment(tab, "main_tab") }
        }
        // The fragment is added only when its tag is missing, because after re-creation the
        // fragment manager has already restored it. commitNow makes it present at once.
        if (supportFragmentManager.findFragmentByTag(TAG_DRAWER) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_drawer, AddWeatherFragment.newInstance(), TAG_DRAWER)
                .commitNow()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // mSelectedTab is null in a new instance, so this reaches showTab unless the activity is
        // finishing or its state is saved.
        setSelectedItemFragment(savedInstanceState?.getString(KEY_SELECTED_TAB) ?: TAB_WEATHER, "launch")
        if (savedInstanceState == null) {
            // The guide is shown only on a fresh start. The weather page was committed just above,
            // so homeFragment can find it when the guide closes.
            showPermissionGuideIfNeeded()
        } else {
            // A re-created screen gets its restored exit dialog back with its callbacks.
            (supportFragmentManager.findFragmentByTag("back") as BackDialogFragment?)?.let { attachBackDialog(it) }
        }
    }

    /**
     * On the first start, explains the permissions the app needs and then asks for them; the
     * answer comes back as [REQUEST_LOCATION_PERMISSION]. Once asked, the guide is not shown again.
     */
    private fun showPermissionGuideIfNeeded() {
        // The guide is skipped when PermissionUtils reports the location permission as marked, or
        // when neither location nor storage is lacking.
        if (PermissionUtils.isPermissionMarked(Manifest.permission.ACCESS_FINE_LOCATION) ||
            !PermissionUtils.lacksPermissions(
                this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            return
        }
        mPermissionGuide = PermissionGuideDialog(this).apply {
            setOnPermissionRequestListener { perms ->
                dismiss()
                // Its result returns through onActivityResult under REQUEST_LOCATION_PERMISSION,
                // which makes the weather page check the location again.
                LZPermissionsActivity.startActivityForResult(
                    this@LZMainActivity, false, REQUEST_LOCATION_PERMISSION, *perms
                )
            }
            setOnCloseListener { homeFragment()?.checkAndLoadLocation() }
            show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_TAB, mSelectedTab)
    }

    private fun createTabFragment(tab: String): Fragment = when (tab) {
        TAB_FORECAST -> Forecast15DayFragment()
        TAB_AIR -> AirMainFragment()
        TAB_NEWS -> NewsFragment()
        TAB_TOOL -> ToolManagerFragment()
        TAB_SETTING -> LZSettingFragment.newInstance()
        else -> HomeFragment.newInstance()
    }

    /**
     * Shows the page of [tab] (one of the TAB_ names) and hides the others; [source] tells where
     * the switch came from.
     */
    fun setSelectedItemFragment(tab: String, source: String) {
        // An unknown name falls back to the weather tab. No transaction runs once the state is
        // saved, because commitNow would throw then.
        val target = if (tabViews.containsKey(tab)) tab else TAB_WEATHER
        if (isFinishing || supportFragmentManager.isStateSaved) return
        // The drawer is closed even when the tab does not change; that is how picking a city while
        // the weather page is shown returns to it.
        closeDrawer()
        val existing = supportFragmentManager.findFragmentByTag(target)
        // Re-selecting the shown tab stops here: tapping the weather tab while its fragment is
        // shown neither re-runs showTab nor logs an event.
        if (target != mSelectedTab || existing == null) {
            showTab(target)
            Analytics.logEvent(target, "source", source)
        }
    }

    private fun showTab(target: String) {
        // A single transaction adds or shows the target and hides every other existing tab page,
        // so only the target stays visible.
        val transaction = supportFragmentManager.beginTransaction()
        for (name in tabViews.keys) {
            val fragment = supportFragmentManager.findFragmentByTag(name)
            if (name == target) {
                if (fragment == null) {
                    transaction.add(R.id.fl_container, createTabFragment(name), name)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the change before returning, so a following findFragmentByTag, such as
        // the one in homeFragment, already sees a newly added page.
        transaction.commitNow()
        mSelectedTab = target
        for ((name, view) in tabViews) {
            view.isSelected = name == target
        }
        applyBottomBarBackground()
    }

    fun setMainBottomBarBackgroundResource(@DrawableRes res: Int) {
        // The value is stored even while another tab is shown, and it is applied again whenever
        // the weather tab is selected.
        mHomeBottomBarRes = res
        applyBottomBarBackground()
    }

    private fun applyBottomBarBackground() {
        // Example: the weather page sets a drawable, switching to TAB_AIR puts main_bottom_bar_bg
        // back, and returning to the weather tab restores the stored drawable. A value of 0 means
        // none was set.
        if (mSelectedTab == TAB_WEATHER && mHomeBottomBarRes > 0) {
            binding.mainBottomBar.setBackgroundResource(mHomeBottomBarRes)
        } else {
            binding.mainBottomBar.setBackgroundResource(R.color.main_bottom_bar_bg)
        }
    }

    /**
     * True while something covers the tab pages: the permission guide, the city drawer or the exit
     * dialog.
     */
    fun isShowTopDialog(): Boolean {
        // mBackDialog stays assigned after the dialog is dismissed, so isAdded, not the reference
        // itself, tells whether it is showing.
        return mPermissionGuide?.isShowing() == true ||
            binding.drawerLayout.isDrawerVisible(GravityCompat.START) || mBackDialog?.isAdded == true
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * A city was picked in the drawer: show it on the weather page.
     */
    override fun onChooseCityResult() {
        setSelectedItemFragment(TAB_WEATHER, "city")
    }

    private fun homeFragment(): HomeFragment? {
        return supportFragmentManager.findFragmentByTag(TAB_WEATHER) as? HomeFragment
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The weather page starts these two through the activity, so their results arrive here.
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> homeFragment()?.checkAndLoadLocation()
            REQUEST_CHOOSE_CITY -> homeFragment()?.refreshHomeData()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result goes to the weather page together with its request code, when
        // that page exists.
        homeFragment()?.onPermissionChanged(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        mPermissionGuide?.dismiss()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            closeDrawer()
            return
        }
        // No second exit dialog opens while one is added, and none opens after the state is saved,
        // because showing a DialogFragment commits a transaction.
        if (mBackDialog?.isAdded == true || supportFragmentManager.isStateSaved) return
        val dialog = BackDialogFragment()
        dialog.arguments = Bundle().apply { putString("source", "main") }
        // onPostCreate looks up the "back" tag to re-attach the callbacks after re-creation.
        attachBackDialog(dialog).show(this, "back")
    }

    /** Back asks before leaving: "quit" closes the app, "stay" only closes the dialog. */
    private fun attachBackDialog(dialog: BackDialogFragment): BackDialogFragment {
        dialog.onCancel = Action0 { finish() }
        dialog.onConfirm = Action0 { }
        mBackDialog = dialog
        return dialog
    }
}
