/*
 * Shows the bundled user agreement page in a FixWebView built in code and placed into the layout's
 * webContainer. initViews creates and loads the view and sets the back handler. onResume puts the
 * view into the container, and onDestroy tears it down and empties the container. The webView
 * field holds the view from initViews until onDestroy sets it to null.
 */
package com.torririo.app.ui.user_agreement

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityUserAgreementBinding
import com.torririo.lib_common.widget.FixWebView
import click.OnClick

class UserAgreementActivity : BaseActivity() {

    var webView: FixWebView? = null

    private val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityUserAgreementBinding>(this, R.layout.activity_user_agreement)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        webView = FixWebView(this)
        val progressBar: ProgressBar = mBinding.progressBar
        // The !! holds because the field was assigned on the line above.
        setupWebView(webView!!, progressBar, "file:///android_asset/agreement.htm")
        mBinding.click = BackClickHandler()
    }


    override fun onResume() {
        super.onResume()
        // A view can have only one parent, so this check stops a later resume from adding it a
        // second time, which would throw.
        if (mBinding.webContainer.childCount == 0) {
            mBinding.webContainer.addView(webView)
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(mWebView: WebView, progress: ProgressBar, url: String) {
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.domStorageEnabled = true
        val sdkInt = Build.VERSION.SDK_INT
        // mixedContentMode exists only from Lollipop.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Below KitKat images are not loaded automatically.
        settings.loadsImagesAutomatically = sdkInt >= Build.VERSION_CODES.KITKAT
        settings.useWideViewPort = true
        mWebView.loadUrl(url)
        mWebView.webChromeClient = ProgressChromeClient(progress)
    }

    override fun onDestroy() {
        if (webView != null) {
            webView?.apply {
                stopLoading()
                settings?.javaScriptEnabled = false
                clearHistory()
                clearView()
                removeAllViews()
                destroy()
            }
            // Clears the container after destroy, so the destroyed view leaves the hierarchy
            // before the field is set to null.
            mBinding.webContainer.removeAllViews()
            webView = null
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

            // A value of 100 hides the bar with GONE, and other values such as 40 set the bar to
            // that value. Only an INVISIBLE bar is shown again, so a GONE bar stays hidden.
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
