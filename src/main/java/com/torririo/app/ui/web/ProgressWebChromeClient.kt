/*
 * Drives a ProgressBar from a WebView's load progress. At 100 the bar is hidden with GONE; below
 * 100 it is shown if it was INVISIBLE and set to the current percentage.
 */
package com.torririo.app.ui.web

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressWebChromeClient(private val progress: ProgressBar) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            progress.visibility = View.GONE
        } else {
            if (View.INVISIBLE == progress.visibility) {
                progress.visibility = View.VISIBLE
            }
            progress.progress = newProgress
        }
        super.onProgressChanged(view, newProgress)
    }
}
