package com.torririo.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView of the agreement and article pages, with JavaScript and DOM storage on. */
class FixWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        // Both settings are off by default in WebView; pages that use scripts or localStorage need
        // them.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
