/*
 * Shows the about screen: it binds a click handler that closes the screen or opens the user
 * agreement, and fills in the app code text from AppUpdateUtils.
 */
package com.torririo.app.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityAboutUsBinding
import com.torririo.app.ui.user_agreement.UserAgreementActivity
import update.AppUpdateUtils

class AboutUsActivity : BaseActivity() {
    /**
     * Lazy, so the first access in initViews is the moment setContentView inflates the layout and
     * attaches it to this activity.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityAboutUsBinding>(this, R.layout.activity_about_us)
    }

    /**
     * An inner class, so its methods can call finish and startActivity on the enclosing activity.
     */
    inner class ClickHandler {
        fun close() {
            finish()
        }

        fun openUserAgreement() {
            val intent = Intent(this@AboutUsActivity, UserAgreementActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ClickHandler()
        binding.appCode.text = AppUpdateUtils.getAppCode(this)
    }
}
