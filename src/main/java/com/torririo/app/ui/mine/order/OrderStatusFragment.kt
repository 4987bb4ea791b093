/*
 * Shows buy or sell orders in four tabs and starts payment for an order. The arguments given to
 * newInstance choose buy or sell, the starting tab and whether the back button shows. initViews
 * sets the title, builds the tab pager whenever LoginInfoLiveData emits, registers WeChat pay and
 * observes OrderViewStatusModel. A payment type from loadState, together with the order id held in
 * toastMessage, starts either a WeChat request, whose reply goes to WxPay, or an Alipay request,
 * whose order string is paid through PayTask off the main thread. A successful payment pushes two
 * filter types into the shared OrderStatusViewModel.refreshStatus.
 */
package com.torririo.app.ui.mine.order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alipay.sdk.app.PayTask
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.PayResult
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.buy.OrderViewStatusModel
import com.torririo.app.wxapi.WxPay
import com.torririo.lib_common.widget.CaterpillarIndicator
import app.mine.binding.MineBindings.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.OrderFilterType
import app.order3.OrderType2
import callback.PayCallback
import payment.PaymentType
import app.common.support.Logger
import app.common.support.ToastUtils
import com.gyf.immersionbar.ImmersionBar

class OrderStatusFragment : BaseFragment() {

    /**
     * Compared with OrderType2.ORDER_BUY.type; any other value is treated as a sell order.
     */
    private var orderType: Int = 0
    /**
     * Starting tab index, used only for buy orders.
     */
    private var orderPosition: Int = 0
    /**
     * Created and registered in setupWxPay and unregistered in onDestroy; it stays null until
     * initViews runs.
     */
    private var wxPay: WxPay? = null
    /**
     * When false, the back arrow is hidden and the title bar is padded for the status bar.
     */
    private var showBack=true

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this class
     * gets the same instance and the same LiveData.
     */
    private val orderViewStatusModel by lazy {
        ViewModelProvider(requireActivity())
            .get(OrderViewStatusModel::class.java)
    }

    /**
     * Also scoped to the activity; resetTabs writes to it, so other holders of the same instance
     * can react.
     */
    private val orderStatusViewModel by lazy {
        ViewModelProvider(requireActivity())
            .get(OrderStatusViewModel::class.java)
    }

    companion object {

        /**
         * @return A new instance of fragment OrderStatusFragment.
         */
        @JvmStatic
        fun newInstance(orderType: Int, orderPosition: Int,showBack:Boolean=true): OrderStatusFragment {
            // The keys param1 to param3 must match the keys read in onCreate.
            return OrderStatusFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", orderType)
                    putInt("param2", orderPosition)
                    putBoolean("param3",showBack)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(!showBack){
            ImmersionBar.setTitleBar(activity,view.findViewById<View>(R.id.my_shop_title)) // 解决状态栏和布局重叠问题
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the view callbacks, so these fields are set by the time initViews
        // and onViewCreated read them; without arguments, the defaults 0, 0 and true stay in
        // place.
        arguments?.let {
            orderType = it.getInt("param1", 0)
            orderPosition = it.getInt("param2", 0)
            showBack=it.getBoolean("param3",true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_status
    }

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)

        val buyVp = root.findViewById<ViewPager>(R.id.buy_vp)
        val orderTitle = root.findViewById<TextView>(R.id.order_title)
        val backIv= root.findViewById<ImageView>(R.id.buy_back)
        backIv?.setVisible(showBack)
        backIv?.setOnClickListener {
            activity?.finish()
        }

        val buyTitleBar = root.findViewById<CaterpillarIndicator>(R.id.buy_title_bar)

        if (orderType == OrderType2.ORDER_BUY.type) {
            orderTitle.text = getString(R.string.buyShop)
        } else {
            orderTitle.text = getString(R.string.sellShop)
        }

        val titles = ArrayList<CaterpillarIndicator.TitleInfo>()
        titles.add(CaterpillarIndicator.TitleInfo(getString(R.string.order_tab_all)))
        titles.add(CaterpillarIndicator.TitleInfo(getString(R.string.order_tab_paid)))
        titles.add(CaterpillarIndicator.TitleInfo(getString(R.string.order_wait_pay)))
        titles.add(CaterpillarIndicator.TitleInfo(getString(R.string.order_tab_finish)))

        // The pager is built only once LoginInfoLiveData has a value. It is rebuilt with a new
        // adapter and new child fragments on each later emission while the view is alive.
        LoginInfoLiveData.getInstance().observe(viewLifecycleOwner, Observer<LoginInfo> {
            setupPager(buyTitleBar, titles, buyVp)
        })

        setupWxPay()

        observeData()
    }

    /**
     * Fills the pager with four OrderFragment pages whose filter order matches the titles: all,
     * paid, waiting for payment and complete.
     */
    private fun setupPager(
        buyTitleBar: CaterpillarIndicator?,
        titles: List<CaterpillarIndicator.TitleInfo>,
        buyVp: ViewPager
    ) {
        if (orderType == OrderType2.ORDER_BUY.type) {
            val fragmentList = ArrayList<Fragment>()
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.BUY_ALL.type,
                    OrderType2.ORDER_BUY
                )

            )
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.BUY_HAS_BEAN_PAYMENT.type,
                    OrderType2.ORDER_BUY
                )
            )

            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.BUY_WAIT_PAYMENT.type,
                    OrderType2.ORDER_BUY
                )
            )
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.BUY_COMPLETE.type,
                    OrderType2.ORDER_BUY
                )
            )


            // The indicator and the pager both start at orderPosition, so the highlighted tab
            // matches the page shown.
            buyTitleBar?.init(orderPosition, titles, buyVp)
            buyVp.adapter = BuyVpAdapter(childFragmentManager, fragmentList)
            // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
            // recreate them.
            buyVp.offscreenPageLimit = 3
            buyVp.currentItem = orderPosition
        } else {


            val fragmentList = ArrayList<Fragment>()
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.SELL_ALL.type,
                    OrderType2.ORDER_SELL
                )

            )
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.SELL_HAS_BEAN_PAYMENT.type,
                    OrderType2.ORDER_SELL
                )
            )

            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.SELL_WAIT_PAYMENT.type,
                    OrderType2.ORDER_SELL
                )
            )
            fragmentList.add(
                OrderFragment.newInstance(
                    OrderFilterType.SELL_COMPLETE.type,
                    OrderType2.ORDER_SELL
                )
            )


            // Sell orders always start on the first tab; orderPosition is not used in this branch.
            buyTitleBar?.init(0, titles, buyVp)
            buyVp.adapter = BuyVpAdapter(childFragmentManager, fragmentList)
            buyVp.offscreenPageLimit = 3
        }
    }

    /**
     * Wires the two-step payment flow: loadState chooses the channel, then wxPayResult or
     * payMessage carries the server reply to the matching SDK.
     */
    private fun observeData() {
        orderViewStatusModel.loadState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val paymentType = it
                // The order id is read from the current value of toastMessage at the moment
                // loadState fires; if it is null, no request is sent.
                val orderId = orderViewStatusModel.toastMessage.value
                if (orderId != null) {
                    // Only WEIXIN and ZHIFUBAO send a request, and both send the same map of
                    // order_id plus the type's payCode.
                    when (paymentType) {
                        PaymentType.WEIXIN -> {
                            val map = HashMap<String, Any>()
                            map["order_id"] = orderId
                            map["pay_code"] = paymentType.payCode
                            orderViewStatusModel.payWithWechat(map)
                        }
                        PaymentType.ZHIFUBAO -> {
                            val map = HashMap<String, Any>()
                            map["order_id"] = orderId
                            map["pay_code"] = paymentType.payCode
                            orderViewStatusModel.payWithAlipay(map)
                        }
                    }
                }
            }
        })

        orderViewStatusModel.wxPayResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val wxBean = it
                // Does nothing if setupWxPay has not run; the outcome comes back through the
                // PayCallback set there.
                wxPay?.pay(wxBean)
            }
        })

        orderViewStatusModel.payMessage.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val orderInfo=it
                // Tied to the fragment's lifecycle, so the coroutine is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {

                    val aliPay = PayTask(requireActivity())

                    // 调用支付接口，获取支付结果
                    val result = withContext(Dispatchers.IO) {
                        aliPay.payV2(orderInfo, true)
                    }

                    val payResult = PayResult(result)
                    // Only a resultStatus of "9000" refreshes the tabs. Every other status shows
                    // the memo, and the "" + concatenation turns a null memo into the text null.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        resetTabs()
                    } else {
                        ToastUtils.show("" + payResult.getMemo())
                    }

                }
            }
        })
    }

    /**
     * Success refreshes the tabs, an error shows its message as a toast, and a cancel only writes
     * an empty log line.
     */
    private fun setupWxPay() {
        val wx=WxPay(requireContext())
        wxPay = wx
        wxPay?.register()
        wxPay?.setPayCallback(object : PayCallback{
            override fun onSuccess() {
               resetTabs()
            }

            override fun onError(message: String?) {
                ToastUtils.show(message)
            }

            override fun onCancel() {
                Logger.log(simpleName2, "")
            }
        })
    }

    /**
     * setValue dispatches each value at once to active observers, so they receive
     * BUY_HAS_BEAN_PAYMENT and then BUY_WAIT_PAYMENT; an inactive observer later sees only the
     * last value.
     */
    private fun resetTabs() {
        orderStatusViewModel.refreshStatus.value = OrderFilterType.BUY_HAS_BEAN_PAYMENT.type
        orderStatusViewModel.refreshStatus.value = OrderFilterType.BUY_WAIT_PAYMENT.type
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in setupWxPay.
        wxPay?.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
