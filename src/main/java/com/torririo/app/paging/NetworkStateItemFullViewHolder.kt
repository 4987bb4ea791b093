/*
 * Full-size list item that shows the load state of a paged list with a progress bar, error text
 * and image, and a button that either retries or opens login. bindState picks the visible parts
 * from NetworkStatus and current connectivity. The button label it sets is what the click handler
 * compares, so the label carries state from bind to click. create inflates the layout and makes it
 * fill its parent.
 */
package com.torririo.app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.LoginActivity
import network.NetworkUtils
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import app.binding.ViewBindingAdapter

@Suppress("LocalVariableName")
class NetworkStateItemFullViewHolder(
    view: View,
    private val retryCallback: () -> Unit,
    listener: ItemClickListener<HotGood>?
) :
    RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val retryButton = view.findViewById<Button>(R.id.retry_button)
    private val errorMsg = view.findViewById<TextView>(R.id.error_msg)
    private val errorIv = view.findViewById<ImageView>(R.id.error_iv)

    init {
        retryButton.setOnClickListener {
            // Routing depends only on the current label, so bindState must set it on every bind.
            if (retryButton.text == view.resources.getString(R.string.login)) {
                LoginActivity.start(view.context)
            } else {
                retryCallback()
            }
        }
        // A tap anywhere on the item goes to the item listener, separately from the button.
        ViewBindingAdapter.setClickListener(view, RetryClickListener(listener, view), true)
    }

    fun bindState(split: NetworkState?, error: String = "暂无数据") {
        // EMPTY returns early with the image and error text shown, so the connectivity branches
        // below cannot override it.
        if (split?.status == NetworkStatus.EMPTY) {
            retryButton.visibility = View.INVISIBLE
            errorMsg.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            errorIv.visibility = View.VISIBLE
            errorMsg.text = error
            return
        }
        retryButton.visibility = toVisibility(split?.status == NetworkStatus.FAILED)
        // A null msg hides the text view even though its text is set below.
        errorMsg.visibility = toVisibility(split?.msg != null)
        retryButton.text = "重新加载"
        // With no connection, a fixed text is shown with the retry label. With a connection but no
        // availability, a fixed text is shown and the login check still runs. Only when both
        // checks pass is msg itself shown.
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isAvailable()) {
                errorMsg.text = split?.msg
                if (split?.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart)) == true) {
                    // The label is reset to the retry text on every bind, so only a not-logged-in
                    // message turns it into the login label.
                    retryButton.text = retryButton.resources.getString(R.string.login)
                }
            } else {
                errorMsg.text = "网络异常"
                if (split?.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart)) == true) {
                    retryButton.text = retryButton.resources.getString(R.string.login)
                }
            }
        } else {
            errorMsg.text = "没有网络"
            retryButton.text = "重新加载"

        }
        // Progress shows only while RUNNING, and the image is hidden in every state except EMPTY.
        progressBar.visibility = toVisibility(split?.status == NetworkStatus.RUNNING)
        errorIv.visibility = View.GONE
    }

    companion object {
        fun create(
            parent: ViewGroup,
            retryCallback: () -> Unit,
            mListener: ItemClickListener<HotGood>? = null
        ): NetworkStateItemFullViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.network_state_full_item, parent, false)
            // Replaces the inflated params so the item fills the list in both directions.
            view.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            return NetworkStateItemFullViewHolder(view, retryCallback, mListener)
        }

        fun toVisibility(constraint: Boolean): Int {
            // GONE, not INVISIBLE, so hidden parts take no space.
            return if (constraint) View.VISIBLE else View.GONE
        }
    }
}
