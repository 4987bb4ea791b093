/*
 * Shows a full-size placeholder row for a paged shop list that reflects loading, empty and error
 * states. updateState decides what the progress bar, message, image and button show from the
 * NetworkState status and msg, network availability and login state. The button's label is the
 * state shared between updateState and the click handler, which reads it back to choose an action.
 * Factory.create inflates the row and stretches it to fill the list.
 */
package com.torririo.app.ui.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.LoginActivity
import network.NetworkUtils
import com.torririo.app.live_data.LoginInfoLiveData

class ShopNetworkStateViewHolder(
    view: View,
    private val retryCallback: () -> Unit,
    listener: ItemClickListener<HotGood>?
) : RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val retryButton = view.findViewById<Button>(R.id.retry_button)
    private val errorMsg = view.findViewById<TextView>(R.id.error_msg)
    private val errorIv = view.findViewById<ImageView>(R.id.error_iv)

    init {
        // Picks the action by comparing the current label. The "去发布" case reports a null item at
        // position -1, which lets the listener tell it apart from the whole-row click below, which
        // reports position 0.
        retryButton.setOnClickListener {
            when {
                retryButton?.text == view.resources.getString(R.string.login) -> {
                    LoginActivity.start(view.context)
                }
                retryButton?.text == "去发布" -> {
                    listener?.onItemClick(it, null, -1)
                }
                else -> retryCallback()
            }
        }
        ViewBindingAdapter.bindClick(view, View.OnClickListener {
            listener?.onItemClick(view, null, 0)
        }, true)
    }

    /**
     * error is only used in the EMPTY branch. myself decides whether the "未发布商品" message shows the
     * "去发布" button or hides it.
     */
    fun updateState(networkState: NetworkState?, error: String = "暂无数据", myself: Boolean) {
        // A null networkState falls through to the else branch, where the button, message and
        // progress bar all end up GONE.
        if (networkState?.status == NetworkStatus.EMPTY) {
            // INVISIBLE keeps the button's space, while the other branch collapses it with GONE.
            retryButton.visibility = View.INVISIBLE
            errorMsg.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            errorIv.visibility = View.VISIBLE
            val errorMessage = error
            errorMsg.text = errorMessage
        } else {
            // This visibility is set before the connectivity and login checks, and the "未发布商品"
            // case below may override it.
            retryButton.visibility =
                toVisibility(networkState?.status == NetworkStatus.FAILED)
            errorMsg.visibility = toVisibility(networkState?.msg != null)
            // An earlier call may have left the label as login or "去发布", and the click acts on it.
            retryButton.text = "重新加载"
            if (NetworkUtils.isNetworkAvailable()) {
                if (LoginInfoLiveData.isLoggedIn()) {
                    if (networkState?.msg == "未发布商品") {
                        if (myself) {
                            retryButton.text = "去发布"
                            retryButton.visibility = View.VISIBLE
                        } else {
                            retryButton.visibility = View.GONE
                        }

                        errorMsg.text = networkState?.msg
                    } else {
                        errorMsg.text = networkState?.msg
                    }
                    // a message starting with the "not logged in" prefix turns the button into a login button
                    if (networkState != null) {
                        if (networkState.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart)) == true) {
                            retryButton.text = retryButton.resources.getString(R.string.login)
                        }
                    }
                } else {
                    // When not logged in, any msg is replaced by this text, but the login-prefix
                    // check still runs, so the label can become login.
                    errorMsg.text = "网络异常"
                    if (networkState != null) {
                        if (networkState.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart)) == true) {
                            retryButton.text = retryButton.resources.getString(R.string.login)
                        }
                    }

                }


            } else {
                // Offline: the label stays the retry text, and the visibility set above from
                // FAILED still applies.
                errorMsg.text = "没有网络"
                retryButton.text = "重新加载"
            }
            //进度条
            progressBar.visibility = toVisibility(networkState?.status == NetworkStatus.RUNNING)
            // The image is shown only in the EMPTY state.
            errorIv.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            retryCallback: () -> Unit,
            mListener: ItemClickListener<HotGood>? = null
        ): ShopNetworkStateViewHolder {
            // Passing parent with false gives the inflated view layout params without attaching
            // it. Those params are then replaced so the placeholder fills the RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.network_state_full_item, parent, false)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return ShopNetworkStateViewHolder(view, retryCallback, listener = mListener)
        }

        /**
         * false gives GONE rather than INVISIBLE, so hidden views take no space.
         */
        fun toVisibility(constraint: Boolean): Int {
            return if (constraint) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
