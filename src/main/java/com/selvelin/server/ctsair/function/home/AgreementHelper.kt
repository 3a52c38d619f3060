/*
 * Builds the styled, clickable agreement text shown on the guide screen. The two Context builders
 * assemble text piece by piece, using appendBold for bold runs and appendLink for linked titles.
 * The String overload instead searches an existing string for the two titles. Every link ends in
 * setLinkClickable, which swaps the temporary UrlSpanInner for a URLSpan subclass that opens
 * LZNewsWebActivity, titled with the tapped text, and draws it in the given colour with no
 * underline.
 */
package com.selvelin.server.ctsair.function.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.outside.LZNewsWebActivity

object AgreementHelper {
    fun buildAgreementText(context: Context): CharSequence {
        // The app name is read once and inserted several times into the text below.
        val appName: String = context.getString(R.string.lizhi_app_name)
        // Both links use this one fixed ARGB colour.
        val linkNormalColor: Int = Color.parseColor("#FF10A7FF")

        val sb = SpannableStringBuilder()
        // Append order matters, because appendBold and appendLink read sb.length before and after
        // appending to find their span range.
        sb.append("亲爱的用户，欢迎您使用").append(appName).append("!").append("\n")
        appendBold(sb, "我们根据相关法律法规制定了")
        val userProtocolUrl: String = context.getString(R.string.lizhi_terms_of_service_page_url)
        appendLink(sb, "《用户服务协议》", userProtocolUrl, linkNormalColor)
        appendBold(sb, "和")
        val policyUrl: String = context.getString(R.string.lizhi_privacy_policy_page_url)
        appendLink(sb, "《隐私政策》", policyUrl, linkNormalColor)
        appendBold(sb, "，这能帮助您了解我们使用、储存和共享个人信息的情况，请您在点击之前仔细阅读并充分理解相关条款，方便您了解自己的相关权利。")
        sb.append("\n")

        // From here the text carries no spans, so the 《隐私政策》 mentioned below is neither bold nor
        // clickable.
        sb.append("【特别注意】我们将通过《隐私政策》向您说明：").append("\n")
        sb.append("您在使用我们产品或服务时，在征得您的同意后，需要提供与具体功能相关的个人信息(可能涉及地理位置等），如您不希望开启相关功能，可在手机系统-设置-权限管理中手动关闭对我们的授权。").append("\n")
        sb.append(appName).append("将不会开启与用户使用的服务无关的功能。").append("\n")
        sb.append("当我们要将信息用于本策略未载明的其它用途时，会事先征求您的同意。").append("\n")
        sb.append("当我们要将基于特定目的收集而来的信息用于其他目的时，会事先征求您的同意。").append("\n")
        sb.append("您在注册" + appName + "软件账号中或使用" + appName + "服务的过程中，向" + appName + "提供的相关个人信息，例如真实姓名、手机号码、电子邮件、IP地址(下称“个人信息”)等，我们将采取匿名化处理保护您的个人信息的安全。").append("\n")

        return sb
    }

    /**
     * This is the shorter closing text. Like the longer text it bolds the sentences and links both
     * titles, but it does not include the app name.
     */
    fun buildPolicyText(context: Context): CharSequence {
        val linkNormalColor: Int = Color.parseColor("#FF10A7FF")

        val sb = SpannableStringBuilder()
        appendBold(sb, "您可以通过阅读完整版")
        val userProtocolUrl: String = context.getString(R.string.lizhi_terms_of_service_page_url)
        appendLink(sb, "《用户服务协议》", userProtocolUrl, linkNormalColor)
        appendBold(sb, "和")
        val policyUrl: String = context.getString(R.string.lizhi_privacy_policy_page_url)
        appendLink(sb, "《隐私政策》", policyUrl, linkNormalColor)
        appendBold(sb, "了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        return sb
    }

    /**
     * Makes the 《用户服务协议》 and 《隐私政策》 titles inside [text] links to their pages, coloured
     * [colorRes].
     */
    fun buildPolicyText(text: String, @ColorRes colorRes: Int): CharSequence {
        // The colour resource is resolved through the application context, not the caller's, and
        // turned into an ARGB int for the spans.
        val context: Context = BaseApp.getApp()
        val color = ContextCompat.getColor(context, colorRes)
        val sb = SpannableStringBuilder(text)
        linkTitle(sb, "《用户服务协议》", context.getString(R.string.lizhi_terms_of_service_page_url), color)
        linkTitle(sb, "《隐私政策》", context.getString(R.string.lizhi_privacy_policy_page_url), color)
        return sb
    }

    private fun linkTitle(sb: SpannableStringBuilder, title: String, url: String, color: Int) {
        // indexOf finds only the first match, so a later repeat of the title stays plain. If the
        // title is missing, nothing is linked.
        val start = sb.indexOf(title)
        if (start < 0) return
        val span = UrlSpanInner(url, color)
        // For "请阅读《隐私政策》" the title starts at 3 and is 6 chars long, so the span covers 3 to 9.
        sb.setSpan(span, start, start + title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setLinkClickable(sb, span, color, false)
    }

    private fun appendBold(sb: SpannableStringBuilder, str: String) {
        // The span covers exactly the appended str, and EXCLUSIVE_EXCLUSIVE stops text appended
        // later from extending the bold.
        val start = sb.length
        sb.append(str)
        val end = sb.length
        sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendLink(sb: SpannableStringBuilder, name: String, url: String, color: Int) {
        val start = sb.length
        sb.append(name)
        val end = sb.length
        // Link titles are bold as well as coloured.
        sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // UrlSpanInner only carries the url and the range here. setLinkClickable replaces it right
        // away.
        val span = UrlSpanInner(url, color)
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setLinkClickable(sb, span, color, false)
    }

    private fun setLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan?, color: Int, isUnderlineText: Boolean) {
        // The range and flags must be read before removeSpan, because a removed span has no start
        // or end. The replacement span reuses them unchanged.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        strBuilder.removeSpan(span)
        val clickable: ClickableSpan = object : URLSpan(span?.url) {
            override fun onClick(widget: View) {
                // The title is cut from the TextView's current text at the offsets captured when
                // the span was made. Any other view gets the fixed fallback title.
                val title = if (widget is TextView) {
                    widget.text.subSequence(start, end).toString()
                } else {
                    "内置浏览器"
                }
                // Uri.parse then toString hands on the url as a string.
                LZNewsWebActivity.launchAct(widget.context, title, Uri.parse(this.url).toString())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                // Both callers pass false, so links are never underlined.
                ds.isUnderlineText = isUnderlineText
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
    }

    /**
     * A URLSpan that draws in a fixed colour with no underline. In this object it is always
     * removed again by setLinkClickable, so it never stays in the finished text.
     */
    internal class UrlSpanInner(url: String, val color: Int) :
        URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}
