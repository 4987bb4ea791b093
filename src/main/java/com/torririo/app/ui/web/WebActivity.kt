/*
 * Shows one web page in a WebView, with a progress bar and a close action. The page URL comes from
 * the launching intent. setupWebView configures the settings, starts the load and attaches
 * ProgressWebChromeClient to drive the bar. onDestroy detaches and tears down the WebView before
 * the activity ends.
 */
package com.torririo.app.ui.web

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityWebBinding

class WebActivity : BaseActivity() {

    /**
     * The first access calls setContentView, so the layout becomes the activity's content the
     * first time initViews reads mBinding.
     */
    private val mBinding: ActivityWebBinding by lazy {
        DataBindingUtil.setContentView<ActivityWebBinding>(this, R.layout.activity_web)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The page that the opener names, else the bundled agreement.
        setupWebView(
            mBinding.webView,
            mBinding.webProgressBar,
            intent.getStringExtra("url") ?: "file:///android_asset/agreement.htm"
        )

        // Gives the layout's click variable a listener whose close() finishes the activity.
        mBinding.click = CloseListener()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView, progress: ProgressBar, url: String) {
        val settings = webView.settings
        // 支持JavaScript
        settings.javaScriptEnabled = true
        // 设置缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 支持内容重新布局
        settings.loadWithOverviewMode = true
        // 设置字体大小
        settings.textZoom = 100
        settings.domStorageEnabled = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP subresources; this setting exists only from Lollipop
            // on.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // 是否自动加载图片
        settings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        settings.useWideViewPort = true
        // 加载的url
        webView.loadUrl(url)
        webView.webChromeClient = ProgressWebChromeClient(progress)
    }

    override fun onDestroy() {
        // 释放WebView资源
        val webView = mBinding.webView
        if (webView != null) {
            (webView.parent as ViewGroup).removeView(webView)
            webView.stopLoading()

            val webSettings = webView.settings
            webSettings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }

    inner class CloseListener {
        fun close() {
            finish()
        }
    }
}
