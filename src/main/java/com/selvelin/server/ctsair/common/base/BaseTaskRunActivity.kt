/*
 * Activity base that intercepts back presses. While the page is unfinished, back shows a
 * BackDialogFragment, and choosing cancel there loads a back ad through the view model and
 * finishes when finishCall runs. A bit flag holds FLAG_FINISH, which makes back finish at once,
 * and FLAG_LOADING_AD, which makes back do nothing. The back ad is preloaded in onCreate.
 */
package com.selvelin.server.ctsair.common.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import callback.Action0
import com.selvelin.server.ctsair.dialog.BackDialogFragment

/**
 * 子类需要同时实现以下函数：
 * 1, getBackEventConfig
 * 2, getBackAdName
 */
abstract class BaseTaskRunActivity<T : BaseAdViewModel, S : ViewDataBinding> : BaseActivity<T, S>() {

    companion object {
        // 页面完成
        const val FLAG_FINISH = 1

        // 是否正在加载广告
        const val FLAG_LOADING_AD = 2
    }

    interface BackEventConfig {
        /**
         * 返回事件源
         */
        fun getSource(): String
    }

    /**
     * Built on the first back() call that shows it. It puts the source from the cached back-event
     * config into the dialog's arguments.
     */
    private val mBackDialog: BackDialogFragment by lazy {
        val dialog = BackDialogFragment()
        val source = getEventConfigInner().getSource()
        val bundle = Bundle()
        bundle.putString("source", source)
        dialog.onCancel = Action0 {
            onBackDialogCancelClick()
        }
        dialog.onConfirm = Action0 {
            onBackDialogConfirmClick()
        }
        dialog.arguments = bundle
        dialog
    }

    private var mBackEventConfig: BackEventConfig? = null
    private var flag = 0

    /**
     * 获取返回事件源配置
     */
    abstract fun getBackEventConfig(): BackEventConfig

    private fun getEventConfigInner(): BackEventConfig {
        if (mBackEventConfig == null) {
            mBackEventConfig = getBackEventConfig()
        }
        return mBackEventConfig!!
    }

    /**
     * 需要设置返回的广告名称
     *
     * @return 广告名称
     */
    abstract fun getBackAdName(): String

    /**
     * 是否执行页面完成状态
     *
     * @return 是否完成页面
     */
    open fun isFinishFlag(): Boolean {
        // The infix and binds tighter than !=, so this evaluates as (flag and 1) != 0. With flag =
        // 3, both this and isLoadingAd are true.
        return flag and FLAG_FINISH != 0
    }

    /**
     * 是否正在加载广告中
     *
     * @return true则为加载中，false则为非加载状态
     */
    open fun isLoadingAd(): Boolean {
        return flag and FLAG_LOADING_AD != 0
    }

    /**
     * 返回按钮执行
     */
    fun back() {
        if (isFinishFlag()) {
            finish()
        } else if (!isLoadingAd()) {
            mBackDialog.show(this, "back")
        }
    }

    fun changeToFinishFlag() {
        flag = flag or FLAG_FINISH
    }

    fun changeToUnFinishFlag() {
        // Clears only the FLAG_FINISH bit, so 3 becomes 2 and a set FLAG_LOADING_AD still makes
        // back() do nothing.
        flag = flag and FLAG_FINISH.inv()
    }

    open fun onBackDialogCancelClick() {
        // 设置后台正在加载广告
        flag = flag or FLAG_LOADING_AD
        viewModel.loadBackAdFromCache(getBackAdName(), this) {
            finish()
        }
    }

    open fun onBackDialogConfirmClick() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because it assigns the lateinit viewModel that preloadAd
        // is called on.
        super.onCreate(savedInstanceState)
        viewModel.preloadAd(getBackAdName(), this)
    }

    override fun onBackPressed() {
        back()
    }

}
