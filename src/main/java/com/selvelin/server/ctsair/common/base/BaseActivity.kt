/*
 * Base activity whose onCreate makes the window draw behind a transparent status bar, inflates the
 * subclass's data-binding layout and obtains the subclass's view model. It calls initView only
 * after that, so subclasses can rely on binding and viewModel there. attachBaseContext holds the
 * font scale at 1 whatever the system setting is.
 */
package com.selvelin.server.ctsair.common.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseActivity<T : BaseViewModel, S : ViewDataBinding> : AppCompatActivity(), ContextProvider {

    lateinit var viewModel: T

    lateinit var binding: S

    abstract fun getBindLayout(): Int

    abstract fun getViewModelClass(): Class<T>

    abstract fun initView()

    override fun getContext(): Context {
        return this
    }

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        try {
            // 设置字体大小不跟随系统变化
            val configuration = newBase?.resources?.configuration
            // Copies the incoming configuration with fontScale forced to 1. Any exception is
            // swallowed, which leaves the system font scale in effect.
            val newConfiguration = Configuration(configuration)
            newConfiguration.fontScale = 1f
            applyOverrideConfiguration(newConfiguration)
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun setupWindow(activity: Activity?) {
        val window = activity?.window ?: return
        // Layout-fullscreen lets content extend under the status bar, and the transparent color
        // then shows it through.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow(this)
        binding = DataBindingUtil.setContentView(this, getBindLayout())
        binding.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        viewModel.bindContext(this)
        initView()
    }

}
