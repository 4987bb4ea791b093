/*
 * Full-screen pager of pictures opened through LAUNCHER. launch passes a list of paths with a
 * start index and an optional goodId. launchFromMessage passes a message id and a conversation
 * target instead, so loadPictureList fetches that single message. The toolbar title shows the page
 * position and total, and Call updates it and logs an event on each page change when goodId is
 * set.
 */
package com.torririo.app.ui.picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import analytics.EventTracker

import app.image2.ImageLoaders

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Message

import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityPictureShowBinding

import util.ScreenUtils as ScreenUtil

import com.gyf.immersionbar.ImmersionBar

class PictureShowActivity : BaseActivity() {
    private val bindingLazy =
        lazy { DataBindingUtil.setContentView<ActivityPictureShowBinding>(this, R.layout.activity_picture_show) }

    val binding: ActivityPictureShowBinding
        get() = bindingLazy.value

    /**
     * Kept in a field so onDestroy unregisters the same instance that initViews registered.
     */
    private val pageCallback = Call()

    var mActionBar: ActionBar? = null
    var message: Message? = null

    val pictureList = ArrayList<String>()

    var goodId: String? = null

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).fitsSystemWindows(true).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run first: the title count and the adapter both read pictureList and message.
        loadPictureList()
        goodId = intent.getStringExtra(EXTRA_GOOD_ID)
        val currentSize = intent.getIntExtra(EXTRA_CURRENT_SIZE, 0)
        binding.pictureToolbar?.let {
            setSupportActionBar(it)

            supportActionBar?.let {
                mActionBar = it

                it.setDisplayHomeAsUpEnabled(true)

                //设置阴影效果
                if (Build.VERSION.SDK_INT >= 21) {
                    it.elevation = 25f
                }

                // With a message and no list, the total passed here is 0, whereas Call substitutes
                // 1 for the same case.
                updateTitle(it, currentSize, pictureList.size)
            }
        }

        binding.pictureVp.adapter = PictureAdapter(
            pictureList,
            ImageLoaders.with(this),
            message,
            ScreenUtil.screenWidth
        )
        // false skips the scroll animation to the starting page.
        binding.pictureVp.setCurrentItem(currentSize, false)
        binding.pictureVp.registerOnPageChangeCallback(pageCallback)
    }

    private fun loadPictureList() {
        if (intent.getStringArrayListExtra(EXTRA_LIST) != null) {
            // The extra is read a second time; the check above has already found it non-null.
            pictureList.addAll(intent.getStringArrayListExtra(EXTRA_LIST)!!)
        } else {
            // The message id defaults to 0 when the extra is absent.
            val mMessageId = intent.getIntExtra(EXTRA_MSG_ID, 0)
            val mConv = JMessageClient.getSingleConversation(
                intent.getStringExtra("targetId"),
                intent.getStringExtra("targetAppKey")
            )
            // If no conversation is found, message stays null, and with an empty list the adapter
            // has no pages.
            mConv?.let {
                message = it.getMessage(mMessageId)
            }
        }
    }

    inner class Call : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The total falls back to 1 for a message page, whose list is empty.
            updateTitle(mActionBar, position, if (pictureList.size == 0) 1 else pictureList.size)
            goodId?.run {
                // The event originalSroll is logged with key good_id on each selected page.
                EventTracker.onEvent(this@PictureShowActivity, "originalSroll", "good_id", this)
            }
        }
    }

    private fun updateTitle(actionBar: ActionBar?, currentSize: Int, totalSize: Int) {
        // currentSize is zero-based, so position 0 is shown as 1.
        actionBar?.title = getString(R.string.picker_image_index, currentSize + 1, totalSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pictureVp.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object LAUNCHER {
        const val EXTRA_LIST = "list"
        const val EXTRA_CURRENT_SIZE = "currentSize"
        const val EXTRA_MSG_ID = "msgId"
        const val EXTRA_GOOD_ID = "goodId"

        /**
         * index is the zero-based page opened first; good_id enables the page-change event.
         */
        fun launch(context: Context, data: ArrayList<String>, index: Int, good_id: String? = null) {
            val intent = Intent(context, PictureShowActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_LIST, data)
            intent.putExtra(EXTRA_CURRENT_SIZE, index)
            intent.putExtra(EXTRA_GOOD_ID, good_id)
            context.startActivity(intent)
        }

        fun launchFromMessage(
            context: Activity,
            msgId: Int,
            targetId: String,
            targetAppKey: String
        ) {
            val intent = Intent(context, PictureShowActivity::class.java)
            // Opens at page 0, since a message gives a single page.
            intent.putExtra(EXTRA_CURRENT_SIZE, 0)
            intent.putExtra(EXTRA_MSG_ID, msgId)
            intent.putExtra("targetId", targetId)
            intent.putExtra("targetAppKey", targetAppKey)

            context.startActivity(intent)
        }
    }
}
