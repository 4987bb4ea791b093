/*
 * Shows a single row that fills its parent and reports a paging NetworkState in one of three ways:
 * an empty message with an icon, a spinner while running, or an error text with a button. The
 * factory inflates the row, and updateState must be called with each new state to set the
 * visibilities and texts. The button either opens login or runs the supplied retry callback. It
 * chooses by comparing its current label with the login string, which updateState may have set.
 */
package com.torririo.app.ui.mine.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.support.Logger
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import com.torririo.app.R
import com.torririo.app.ui.LoginActivity
import network.NetworkUtils

class LoadingAndEmptyItemViewHolder(view: View, private val retryCallback: () -> Unit)
    : RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val retry = view.findViewById<Button>(R.id.retry_button)
    private val errorMsg = view.findViewById<TextView>(R.id.error_msg)
    private val errorIv = view.findViewById<ImageView>(R.id.error_iv)

    init {
        retry.setOnClickListener {
            // The choice is made from the button's label at click time, so it depends on the last
            // updateState call having written the login text.
            if (retry?.text == view.resources.getString(R.string.login)) {
                LoginActivity.start(view.context)
            } else
                retryCallback()
        }
    }

    /**
     * A null state falls into the else branch and hides the retry button, the message and the
     * spinner, because each null-safe comparison yields false.
     */
    fun updateState(networkState: NetworkState?,errorText:String = "暂无商品") {
        Logger.log("ADAPTER","empty  networkState :"+networkState?.status)
        if(networkState?.status == NetworkStatus.EMPTY){
            retry.visibility = View.INVISIBLE
            errorMsg.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            errorIv.visibility = View.VISIBLE
            errorMsg.text = errorText
        }else {
            retry.visibility = toVisibility(networkState?.status == NetworkStatus.FAILED)
            errorMsg.visibility = toVisibility(networkState?.msg != null)
            // Connectivity overrides the state message. With no connection the text is fixed and
            // login is never offered, even for a not-logged-in msg.
            if (NetworkUtils.isConnected()) {// 判断网络
                if (NetworkUtils.isAvailable()) {
                    errorMsg.text = networkState?.msg
                    // The retry text switches to login only when msg begins with the not-logged-in
                    // prefix; otherwise it is set back to the reload text.
                    if (networkState?.msg?.startsWith(retry.context.getString(R.string.notLoginStart)) == true) {
                        retry.text = retry.resources.getString(R.string.login)
                    } else {
                        retry.text = "重新加载"
                    }
                } else {
                    errorMsg.text = "网络异常"
                    if (networkState?.msg?.startsWith(retry.context.getString(R.string.notLoginStart)) == true) {
                        retry.text = retry.resources.getString(R.string.login)
                    } else {
                        retry.text = "重新加载"
                    }
                }
            } else {
                errorMsg.text = "没有网络"
                retry.text = "重新加载"
            }
            progressBar.visibility = toVisibility(networkState?.status == NetworkStatus.RUNNING)
            errorIv.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): LoadingAndEmptyItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item, parent, false)
            // Match-parent in both directions replaces the params from inflation, so the state row
            // takes the parent's full width and height.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return LoadingAndEmptyItemViewHolder(view, retryCallback)
        }

        fun toVisibility(constraint: Boolean): Int {
            return if (constraint) View.VISIBLE else View.GONE
        }
    }

}
