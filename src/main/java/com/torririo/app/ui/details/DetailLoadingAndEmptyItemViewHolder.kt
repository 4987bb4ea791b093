/*
 * Shows a list row for the loading, failure or empty state of a paged list, with a retry button
 * that either reruns the load or opens login. create inflates the row at half the height it is
 * given. bindState sets visibilities and texts from the NetworkState status, its message and the
 * device's connectivity. The click listener set in init decides what to do from the button's
 * current text, so it depends on bindState having set the login label first.
 */
package com.torririo.app.ui.details

import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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

/**
 * retryCallback runs only when a click finds the button not showing the login label.
 */
class DetailLoadingAndEmptyItemViewHolder(view: View, private val retryCallback:  () -> Unit) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val retryButton: Button = view.findViewById(R.id.retry_button)
    private val errorMsg: TextView = view.findViewById(R.id.error_msg)
    private val errorIv: ImageView = view.findViewById(R.id.error_iv)
    init {
        retryButton.setOnClickListener {
            // The button text is compared with the login string, so a row that bindState labelled
            // for login opens LoginActivity and skips the retry.
            if (retryButton.text == view.resources.getString(R.string.login)){
                LoginActivity.start(view.context)
                return@setOnClickListener
            }
            retryCallback()
        }
    }
    /**
     * Binds views with the passed [NetworkState].
     */
    fun bindState(networkState: NetworkState?,errorText:String="暂无商品") {
        Logger.log("ADAPTER","empty  networkState :"+networkState?.status)
        // The empty state hides the button and spinner with INVISIBLE, so they keep their layout
        // space, and shows the image with errorText.
        if (networkState?.status == NetworkStatus.EMPTY){
            retryButton.visibility = View.INVISIBLE
            errorMsg.visibility =  View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            errorIv.visibility = View.VISIBLE
            errorMsg.text = errorText
        }else{
            // The button appears only on FAILED, but the message appears whenever msg is non-null,
            // whatever the status.
            retryButton.visibility = toVisibility(networkState?.status == NetworkStatus.FAILED)
            errorMsg.visibility = toVisibility(networkState?.msg != null)
            if (NetworkUtils.isConnected()) {
                // When connected but not available, the message is replaced by fixed text, while
                // the button label still follows the msg prefix.
                if(NetworkUtils.isAvailable()){
                    errorMsg.text = networkState?.msg
                    // Any message other than the not-logged-in one sets the button back to the
                    // reload text, so a recycled holder does not keep the login label.
                    if (networkState?.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart))==true){
                        retryButton.text = retryButton.resources.getString(R.string.login)
                    } else {
                        retryButton.text = "重新加载"
                    }
                }else{
                    errorMsg.text = "网络异常"
                    if (networkState?.msg?.startsWith(retryButton.context.getString(R.string.notLoginStart))==true){
                        retryButton.text = retryButton.resources.getString(R.string.login)
                    } else {
                        retryButton.text = "重新加载"
                    }
                }
            } else {
                // With no connection the login label is never set, so a click here always retries,
                // even for a not-logged-in message.
                errorMsg.text = "没有网络"
                retryButton.text = "重新加载"
            }

            // A null networkState has a null status and msg, so the button, spinner and message
            // are all GONE and only the empty row remains.
            progressBar.visibility = toVisibility(networkState?.status == NetworkStatus.RUNNING)
            errorIv.visibility = View.GONE
        }
    }
    companion object {
        fun create(parent: ViewGroup,  retryCallback:  () -> Unit,maxEmptyHeight:Int): DetailLoadingAndEmptyItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.network_state_item, parent, false)
            // The row is half of maxEmptyHeight by integer division, for example 1201 gives 600.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxEmptyHeight / 2)
            return DetailLoadingAndEmptyItemViewHolder(view, retryCallback)
        }

        /**
         * false maps to GONE, not INVISIBLE, so hidden views take no space.
         */
        fun toVisibility(constraint: Boolean): Int {
            return if (constraint) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    /**
     * 获取屏幕尺寸
     *
     * @param window 窗口
     * @return 屏幕尺寸米[0]宽[1]高。
     */
    fun getScreenSize(window: Window?): Array<Int?>? {
        // A null window gives null instead of an array.
        window ?: return null
        val widthHeight = arrayOfNulls<Int>(2)
        val dm = DisplayMetrics()
        // From KITKAT on, getRealMetrics reports the full display size, including system bar
        // areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.windowManager.defaultDisplay.getRealMetrics(dm)
        } else {
            window.windowManager.defaultDisplay.getMetrics(dm)
        }
        widthHeight[0] = dm.widthPixels // 屏幕宽度（像素）
        widthHeight[1] = dm.heightPixels // 屏幕高度（像素）
        return widthHeight
    }
}
