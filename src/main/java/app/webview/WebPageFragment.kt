/*
 * Shows the page returned by getUrl in a WebView. initView turns on JavaScript before loading, so
 * scripts run on the first load.
 */
package app.webview

import app.R
import app.databinding.FragmentWebPageBinding
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel

class WebPageFragment : BaseFragment<BaseViewModel, FragmentWebPageBinding>() {

    companion object {
        fun getUrl() = "http://cdn.guide.example/static_html/wanjizhinan/index.html"
    }

    override fun getVmClazz(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_web_page

    override fun initView() {
        enableJavaScript()

        getBinding().webView.loadUrl(getUrl())
    }

    fun enableJavaScript() {
        getBinding().webView.settings.javaScriptEnabled = true
    }

}
