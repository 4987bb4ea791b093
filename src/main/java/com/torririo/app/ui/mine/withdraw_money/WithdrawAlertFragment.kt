/*
 * Shows a confirmation dialog for a withdrawal. newInstance stores the name and amount in the
 * fragment arguments, and onCreate reads them back. onCreateView then hands both values to the
 * data-binding layout, along with a DialogActions handler for its buttons. Confirm presses are
 * forwarded to a listener that the host sets through updateListener.
 */
package com.torririo.app.ui.mine.withdraw_money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentWithdrawAlertBinding

class WithdrawAlertFragment : BaseDialogFragment() {
    private var name: String? = null
    private var count: String? = null

    var listener: ConfirmListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from arguments lets the values survive fragment re-creation, and missing
        // arguments leave both fields null.
        arguments?.let {
            name = it.getString(ARG_PARAM1)
            count = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_withdraw_alert, container, false)
        val bind = DataBindingUtil.bind<FragmentWithdrawAlertBinding>(root)
        bind?.apply {
            nameText = name
            alertText = count
            clickHandler = DialogActions()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared with the view, so a host must call updateListener again after
        // the view is recreated.
        listener = null
    }

    fun updateListener(listener: ConfirmListener) {
        this.listener = listener
    }

    inner class DialogActions {
        fun dismissDialog() {
            dismiss()
        }

        fun confirm() {
            // Confirming does not dismiss the dialog, and only dismissDialog does.
            listener?.onConfirm()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(name: String, count: String): WithdrawAlertFragment {
            val fragment = WithdrawAlertFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, name)
            args.putString(ARG_PARAM2, count)
            fragment.arguments = args
            return fragment
        }
    }
}
