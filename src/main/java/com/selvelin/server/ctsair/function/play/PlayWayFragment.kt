/*
 * Shows a fixed guide page in a WebView with JavaScript enabled, and lets the host step back
 * through the page's history before leaving the fragment.
 */
package com.selvelin.server.ctsair.function.play

import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel
import com.selvelin.server.ctsair.databinding.FragmentPlayWayBinding

class PlayWayFragment: BaseFragment<BaseViewModel,FragmentPlayWayBinding>() {

    companion object{
         fun getUrl() = "http://cdn.guide.example/static_html/wanjizhinan/index.html"
    }
    private fun initWebViewConfig() {
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun initView() {
        initWebViewConfig()
        binding.webView.loadUrl(getUrl())
    }

    /**
     * Exceptions from goBack are swallowed, so a call made before the view exists does nothing.
     */
    fun back(){
        try {
            binding.webView.goBack()
        }catch (e: Exception){

        }
    }

    /**
     * Returns true only when the WebView has history to go back to; any exception, such as the
     * binding not yet being set, yields false.
     */
    fun needInterceptBack(): Boolean{
        var canGoBack = false
        try {
            canGoBack = binding.webView.canGoBack()
        }catch (e: Exception){ }
        return canGoBack
    }

    override fun getBindLayout(): Int = R.layout.fragment_play_way

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
