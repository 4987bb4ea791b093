/*
 * Screen for commenting on a single friends-circle post; on creation it only sets its content
 * view.
 */
package com.torririo.app.ui.circle_friends

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torririo.app.R

/**
 * 评论朋友圈中的某一条动态
 */
class CommentActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
    }

}
