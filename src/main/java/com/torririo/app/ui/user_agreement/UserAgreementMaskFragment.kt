/*
 * Shows a consent dialog that cannot be cancelled, whose text links to the user agreement and the
 * privacy policy. onCreateView builds the text as a SpannableStringBuilder: clickable spans open
 * UserAgreementActivity or PrivacyPolicyActivity, and color spans tint the same ranges. Agreeing
 * stores a first-install flag through SpUtils and closes the dialog. Declining finishes the host
 * activity. onActivityCreated sizes the window to 80 percent of the screen width.
 */
package com.torririo.app.ui.user_agreement

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import app.common.support.EmptyChecker
import helper.SpUtils

class UserAgreementMaskFragment : BaseDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog?.window ?: return
        super.onActivityCreated(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val wm = window.windowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        window.setGravity(Gravity.CENTER)

        // On a 1080 px wide screen this gives 864 px.
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(false)
        // With the line above, back presses and outside touches do not close the dialog; only the
        // two buttons do.
        isCancelable = false
        val view: View? = inflater.inflate(R.layout.fragment_user_agreement_mask, container, false)
        val tv: TextView? = view?.findViewById(R.id.userAgreementWebView)
        val content = getString(R.string.userAgreementAndPrivacyPolicyContent)
        // The first and last 《 start the two link ranges. With only one 《, both spans cover the
        // same text. With none, the index is -1 and setSpan throws.
        val index1 = content.indexOf("《")
        val index2 = content.lastIndexOf("《")
        val ssb = SpannableStringBuilder(content)
        val userAgreement = UserAgreementSpan()
        val privacyPolicy = PrivacyPolicySpan()
        // Each range runs six characters from its bracket, end exclusive, so a 《 at index 5 covers
        // 5 to 11. The string resource must hold six characters from each 《.
        ssb.setSpan(userAgreement, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyPolicy, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!EmptyChecker.isNull(context)) {
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.google_green))
            // A span object can be attached to a Spannable only once, so each range needs its own
            // color span instance.
            val foregroundColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.google_green))
            ssb.setSpan(foregroundColorSpan, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(foregroundColorSpan2, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
            tv?.movementMethod = (LinkMovementMethod.getInstance())
            tv?.text = (ssb)
        }
        view?.findViewById<TextView>(R.id.agreement_agree)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                val isFirstTime = SpUtils(context, "FirstInstallation")
                // Stores 1 under isFirstTime in the FirstInstallation preferences through SpUtils.
                isFirstTime.putInt("isFirstTime", 1)
                dismiss()
            }
        })
        view?.findViewById<TextView>(R.id.agreement_disagree)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // Declining ends the host activity as well as the dialog.
                requireActivity().finish()
                dismiss()
            }
        })

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class UserAgreementSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Uses the paint's link color and drops the underline.
            ds.color = ds.linkColor
            //去掉下划线
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Opens the user agreement page from the tapped view's context.
            widget.context.startActivity(Intent(widget.context, UserAgreementActivity::class.java))
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            //去掉下划线
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Opens the privacy policy page from the tapped view's context.
            widget.context.startActivity(Intent(widget.context, PrivacyPolicyActivity::class.java))
        }
    }

}
