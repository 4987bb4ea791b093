/*
 * Shows one shop's details from the activity-scoped ShopsViewModel. onCreateView inflates and
 * binds the layout, then observes shopInfo with ShopInfoObserver, which fills the activity, notice
 * and address text. It also wires two icons. Each icon reads the current shopInfo value and shows
 * a toast while it is still null. The phone icon leads through a confirmation dialog to dialPhone,
 * and the service icon opens a chat with the shop's user.
 */
package com.torririo.app.ui.shops

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ViewBindingAdapter
import app.chat.ChatHelper
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import app.shops.listing.ServiceLocator
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.databinding.FragmentShopsDetailBinding
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShopsDetailFragment : Fragment(){
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance and the
     * same shopInfo. The lazy body calls requireActivity and requireContext, so the first access
     * must happen while the fragment is attached; here that is in onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShopsViewModelFactory(
                ServiceLocator.getInstance(requireContext())
                        .listingProvider
            )
        ).get(ShopsViewModel::class.java)
    }
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments bundle was set, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shops_detail, container,false)
        val binding = DataBindingUtil.bind<FragmentShopsDetailBinding>(view)
        // Bound to the view lifecycle, so updates stop after the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.shopInfo.observe(viewLifecycleOwner,ShopInfoObserver(binding))
        ViewBindingAdapter.setClickListener(binding?.callPhoneIv,CallShopClickListener(this))
        ViewBindingAdapter.setOnClickWithDebouncing(binding?.serviceIv1, object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // When the fragment is detached, the click does nothing.
                if (!EmptyChecker.isNull(context)) {
                    val shopInfo = this@ShopsDetailFragment.viewModel.shopInfo.value
                    if(shopInfo == null){
                        ToastUtils.show("暂未获取到店铺信息，请稍后重试")
                        return
                    }
                    // Starts the chat with the shop's user_id and shop_name and a fixed avatar
                    // path.
                    ChatHelper.startChat(
                        context,
                        shopInfo.user_id,
                        shopInfo.shop_name,
                        "/public/upload/head_pic/20191217/a7e616bdde0bedb0ef6eeb2e0aeb8bfe.jpg"
                    )
                }

            }
        },true)
        return binding?.root
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * For example, "12345" becomes the URI "tel:12345".
     */
    fun dialPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + phoneNum)
        intent.data = data
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The strings go into the arguments bundle, so they survive recreation and are read back
         * in onCreate.
         */
        @JvmStatic fun newInstance(param1: String , param2: String) = ShopsDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Pushes each shopInfo update into the bound views; a null update changes nothing.
     */
    class ShopInfoObserver(private val binding: FragmentShopsDetailBinding?) :
        Observer<ShopsInfoBean> {

        /**
         * Only the activity text sits inside the exemption check, so when exemption is null, empty
         * or not an integer, the activity text keeps whatever it showed before.
         */
        override fun onChanged(shopInfo: ShopsInfoBean?) {
            shopInfo?.let {
                val maybeFreightFreeSum = shopInfo.exemption
                if (!maybeFreightFreeSum.isNullOrEmpty()) {
                    val freightFreeSum = maybeFreightFreeSum.toIntOrNull()
                    if (freightFreeSum != null) {
                        // With exemption "50" and exemption_distance 3, the text becomes
                        // "一次购满50元3公里免运费". A value of "0" or "-5" leaves the text as it was.
                        if (freightFreeSum > 0) {
                            binding?.activityInfo?.let {
                                it.text = "一次购满${freightFreeSum}元${shopInfo.exemption_distance}公里免运费"
                            }
                        }
                    }
                }
                // An empty notice leaves the earlier notice text in place instead of clearing it.
                if (!EmptyChecker.isEmptyText(shopInfo.notice)) {
                    binding?.shopNoticeTv?.let {
                        it.text = shopInfo.notice.toString()
                    }
                }
                // Unlike the two fields above, the address text is rewritten on every non-null
                // update.
                binding?.addressInfo?.let {
                    it.text = shopInfo.addressResultAndAddress() + " - " + shopInfo.market_name
                }


            }
        }

    }

    /**
     * Holds the fragment so it can reach its view model, context, strings and dialPhone. A click
     * checks, in order, for a null view, a null shopInfo and an empty phone, and stops at the
     * first one found.
     */
    class CallShopClickListener(
        private val fragment: ShopsDetailFragment,
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            p0 ?: return
            val shopInfo = fragment.viewModel.shopInfo.value
            if (shopInfo == null){
                ToastUtils.show("暂未获取到店铺信息，请稍后重试")
                return
            }
            val shopPhone = fragment.viewModel.shopInfo.value?.shop_phone
            if (EmptyChecker.isEmptyText(shopPhone)){
                ToastUtils.show("暂无店铺号码")
                return
            }
            // The dialog shows the number above the confirm question, and its cancel and confirm
            // actions are added in that order.
            QMUIDialog.MessageDialogBuilder(fragment.requireContext())
                .setMessage(
                    shopPhone!! + "\n确认联系商家？"
                )
                .addAction(
                    fragment.getString(R.string.cancel),
                    CallCancelListener
                )
                .addAction(
                    fragment.getString(R.string.confirm),
                    CallConfirmListener(shopPhone,this)
                )
                .show()
        }

        /**
         * Holds no state, so one shared object serves every dialog.
         */
        private object CallCancelListener : QMUIDialogAction.ActionListener {
            override fun onClick(
                dialog: QMUIDialog, index: Int
            ) {
                dialog.dismiss()
            }
        }

        /**
         * Carries the phone number, and the outer listener as the path to the fragment, which
         * places the dial intent on confirm.
         */
        private class CallConfirmListener(
            private val shopPhone: String?,
            private val listener: CallShopClickListener,
        ) :
            QMUIDialogAction.ActionListener {
            override fun onClick(
                dialog: QMUIDialog, index: Int
            ) {
                listener.fragment.dialPhone(shopPhone!!)
            }
        }
    }
}
