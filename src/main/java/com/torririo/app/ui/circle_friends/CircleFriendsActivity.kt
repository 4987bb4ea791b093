/*
 * Supplies the friends-circle layout to BaseActivity, and its initViews hook does no extra view
 * setup.
 */
package com.torririo.app.ui.circle_friends

import android.os.Bundle
import com.torririo.app.R
import com.torririo.app.base.BaseActivity

/**
 *朋友圈
 */
class CircleFriendsActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_circle_friends
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }
}
