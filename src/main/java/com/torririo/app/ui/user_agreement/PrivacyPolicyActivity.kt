/*
 * Shows the bundled privacy policy page in a WebView from the layout, with a ProgressBar tracking
 * the load. initViews reads the lazy binding first, which sets the content view, then configures
 * and loads the WebView and sets the back handler. ProgressChromeClient moves the bar as the page
 * loads. onDestroy detaches and tears down the WebView.
 */
package com.torririo.app.ui.user_agreement

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityPrivacyPolicyBinding
import click.OnClick

class PrivacyPolicyActivity : BaseActivity() {

    /**
     * The first access inflates the layout and makes it the activity's content view.
     */
    private val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityPrivacyPolicyBinding>(this, R.layout.activity_privacy_policy)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val webView: WebView = mBinding.userAgreementWebView
        val progressBar: ProgressBar = mBinding.userAgreementProgressBar
        setupWebView(webView, progressBar, "file:///android_asset/privacy.htm")
        mBinding.click = BackClickHandler()
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(mWebView: WebView, progress: ProgressBar, url: String) {
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadWithOverviewMode = true
        settings.textZoom = 100//字体大小
        settings.domStorageEnabled = true //开启DOM存储空间
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // mixedContentMode exists only from Lollipop, hence the version check.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Below KitKat this is false, so images are not loaded automatically.
        settings.loadsImagesAutomatically = sdkInt >= Build.VERSION_CODES.KITKAT
        settings.useWideViewPort = true
        mWebView.loadUrl(url)
        mWebView.webChromeClient = ProgressChromeClient(progress)


    }

    override fun onDestroy() {
        if (mBinding.userAgreementWebView != null) {
            // Removed from its parent first, so the hierarchy no longer holds the view when
            // destroy runs.
            val parent = mBinding.userAgreementWebView.parent as ViewGroup
            parent.removeView(mBinding.userAgreementWebView)
            mBinding.userAgreementWebView.stopLoading()
            mBinding.userAgreementWebView.settings.javaScriptEnabled = false
            mBinding.userAgreementWebView.clearHistory()
            mBinding.userAgreementWebView.clearView()
            mBinding.userAgreementWebView.removeAllViews()
            mBinding.userAgreementWebView.destroy()
        }
        super.onDestroy()
    }

    inner class BackClickHandler {
        @OnClick
        fun onBackClick() {
            finish()
        }
    }

    class ProgressChromeClient(private val progress: ProgressBar) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

            // At 100 the bar is set to GONE. The other branch only brings back an INVISIBLE bar,
            // so a GONE bar stays hidden on later loads. A value such as 40 just sets the bar to
            // 40.
            if (newProgress == 100) {
                progress.visibility = View.GONE
            } else {
                if (View.INVISIBLE == progress.visibility) progress.visibility = View.VISIBLE
                progress.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

}
