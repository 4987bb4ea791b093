/*
 * Shows the launch screen for a three-second countdown, then opens the buyer's or the seller's
 * main screen. On a first start the agreement dialog comes first, and the countdown begins only
 * when that dialog is destroyed while this screen stays. The skip button cancels the countdown and
 * opens the main screen at once. openMain runs at most once, whichever of the timer and the button
 * reaches it.
 */
package com.torririo.app.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.FIRST_INSTALLATION
import com.torririo.app.databinding.ActivityStartBinding
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.user_agreement.UserAgreementMaskFragment
import com.torririo.app.viewmodel.StartViewModel
import helper.SpUtils

/**
 * The launcher: on the first start the user agrees to the agreement and privacy policy; then, after a short
 * countdown that the skip button cuts short, the buyer's or the seller's main screen opens as the stored
 * merchant type says.
 */
class StartActivity : BaseActivity() {
    private lateinit var binding: ActivityStartBinding
    private val viewModel by lazy { ViewModelProvider(this).get(StartViewModel::class.java) }
    private var opened = false

    private val countdown = object : CountDownTimer(COUNTDOWN_MILLIS, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the seconds up, so 2,400 ms left shows 3 and 400 ms shows 1.
            viewModel.skipLiveData.value = getString(R.string.skipCountdown, (millisUntilFinished + 999) / 1000)
        }

        override fun onFinish() = openMain()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.click = ClickHandler()
        // A stored 1 means the agreement was accepted earlier; any other value, including none,
        // shows the dialog.
        if (SpUtils(this, FIRST_INSTALLATION).getInt("isFirstTime", 0) == 1) {
            countdown.start()
        } else {
            // The countdown starts once the user has agreed; refusing closes this screen.
            val mask = supportFragmentManager.findFragmentByTag("agreement") as? UserAgreementMaskFragment
                ?: UserAgreementMaskFragment()
            // The dialog is also destroyed when this screen finishes or is recreated for a
            // configuration change, and the countdown must not start then.
            mask.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !isFinishing && !isChangingConfigurations) countdown.start()
            })
            if (!mask.isAdded) mask.show(supportFragmentManager, "agreement")
        }
    }

    override fun onDestroy() {
        countdown.cancel()
        super.onDestroy()
    }

    private fun openMain() {
        // Guards against a second start from the timer finishing and the skip button.
        if (opened) return
        opened = true
        // No stored value counts as a buyer.
        val buyer = SpUtils(this, "merchantType").getBoolean("merchantType", true)
        startActivity(Intent(this, if (buyer) MainActivity::class.java else SellerMainActivity::class.java))
        finish()
    }

    inner class ClickHandler {
        fun onJumpClick() {
            countdown.cancel()
            openMain()
        }
    }

    companion object {
        const val COUNTDOWN_MILLIS = 3_000L
    }
}
