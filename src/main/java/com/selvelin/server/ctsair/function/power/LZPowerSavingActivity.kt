/*
 * Hosts the battery-saving flow in one fragment container. It starts with PowerSavingFragment and
 * can switch to PowerOptimizeFragment, and both are given the launch source. launch skips the
 * activity and opens the result page when PowerManager reports nothing to optimize. Back handling,
 * the back-ad name and the finished flag are supplied to BaseTaskRunActivity through the overrides
 * here.
 */
package com.selvelin.server.ctsair.function.power

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseTaskRunActivity
import com.selvelin.server.ctsair.databinding.ActivityFragmentContainerBinding
import com.selvelin.server.ctsair.function.result.LZOptResultActivity
import powerdata.PowerManager

open class LZPowerSavingActivity :
    BaseTaskRunActivity<CusPowerSavingViewModel, ActivityFragmentContainerBinding>() {

    private lateinit var source: String

    override fun initView() {
        // A missing extra falls back to "event_home_show"; launch always sets the extra,
        // defaulting to "home".
        source = intent.getStringExtra("source") ?: "event_home_show"
        showFragment(PowerSavingFragment.newInstance(source))
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both fragments are added under the tag "PowerFragment", so the result reaches whichever
        // one is showing, or nothing when the container is empty.
        val fragment = supportFragmentManager.findFragmentByTag("PowerFragment")
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    
    /**
     * replace removes the current fragment first. commitAllowingStateLoss does not throw after the
     * state is saved, but the change may be lost if the activity is restored.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container, fragment, "PowerFragment").commitAllowingStateLoss()
    }

    fun showOptimizeFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container, PowerOptimizeFragment.newInstance(source),
                "PowerFragment").commitAllowingStateLoss()
    }

    override fun getBindLayout(): Int = R.layout.activity_fragment_container
    override fun getViewModelClass(): Class<CusPowerSavingViewModel> =
        CusPowerSavingViewModel::class.java

    override fun getBackEventConfig(): BaseTaskRunActivity.BackEventConfig {
        return PowerSavingBackConfig()
    }

    override fun getBackAdName(): String {
        return "battery_saving_after_standalone"
    }

    fun onBackViewClick() {
        back()
    }

    fun signToFinishPage() {
        // Marks the page finished, so Back after the optimisation closes it without the dialog.
        changeToFinishFlag()
    }

    class PowerSavingBackConfig : BaseTaskRunActivity.BackEventConfig {
        companion object {
            private const val SOURCE = "battery_saving"
        }

        override fun getSource(): String = SOURCE
    }

    companion object {

        /**
         * When nothing needs optimizing, the result page receives "finished" as its description.
         */
        fun launch(context: Context, from: String = "home") {
            if (PowerManager.needOptimize()) {
                val intent = Intent(context, LZPowerSavingActivity::class.java)
                intent.putExtra("source", from)
                context.startActivity(intent)
            } else {
                LZOptResultActivity.start(context, PowerOptResultProvider("finished"))
            }
        }

    }
}
