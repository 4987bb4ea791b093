/*
 * Shows one filtered page of the user's buy or sell orders in a pull-to-refresh list, and turns
 * taps on order rows into menus, dialogs, other screens and order actions. The tab index and the
 * buy/sell flag arrive as arguments and are read in onCreate. They pick the order_status filter
 * that loadOrdersByStatus passes to the fragment-scoped OrderViewModel whenever the login LiveData
 * emits. Actions go through that view model, and most of its result LiveData answer with retry()
 * to reload the list. Sibling order tabs stay in step through the activity-scoped
 * OrderStatusViewModel: writing a filter type to refreshStatus makes the tab whose statusType
 * matches reload itself, while results from launched screens come back through onActivityResult
 * keyed by request code.
 */
package com.torririo.app.ui.mine.order

import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import app.image2.ImageLoaders
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.OrderDetailBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.apply_refund.ApplyRefundActivity
import com.torririo.app.ui.buy.OrderViewStatusModel
import com.torririo.app.ui.buy.PaymentTypeFragment
import com.torririo.app.ui.category.OrderViewModelFactory
import com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity
import com.torririo.app.ui.evaluation.GoodsEvaluationActivity
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.mine.order.buy.OrderDetailActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.CustomLayoutManager
import helper.BindViewModelHelper
import app.order.OrderFilterType
import app.order2.OrderStatus
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import com.qmuiteam.qmui.widget.popup.QMUIPopup as BubblePopupBuilder
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.order3.AppLocator
import app.order3.OrderType2
import com.qmuiteam.qmui.skin.QMUISkinManager
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import util.DensityUtils

class OrderFragment : BaseFragment(), OrderListAdapter.OnItemClickListener2 {
    /**
     * Filter type of this tab, compared against OrderFilterType.type values; stays 0 when the
     * fragment was created without arguments.
     */
    private var statusType = 0
    var adapter: OrderListAdapter? = null
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * Last list popup opened by showPopupMenu, kept so each menu's item listener can dismiss it
     * before running the chosen action.
     */
    private var popup: BubblePopupBuilder? = null
    /**
     * Order id remembered when the change-address entry launches AddressActivity, read back when
     * request code 17 returns with a chosen address.
     */
    private var pendingOrderId: String? = null
    /**
     * Held in a field so the sheet's own item listener can reach and dismiss it after copying;
     * contactDialog plays the same role for buildAddressDialog.
     */
    private var invoiceDialog: ActionSheetDialog? = null
    private var contactDialog: ActionSheetDialog? = null
    /**
     * Overwritten in onCreate from the boolean argument and passed with every loadOrders call, so
     * it decides which side of the orders is loaded.
     */
    private var orderType: OrderType2 = OrderType2.ORDER_BUY

    /**
     * Scoped to the activity, so the order id written to toastMessage is visible to any component
     * that gets the same model from this activity.
     */
    private val viewStatusModel: OrderViewStatusModel by lazy {
        ViewModelProvider(requireActivity()).get(OrderViewStatusModel::class.java)
    }
    /**
     * Also activity-scoped: every OrderFragment in the activity observes the same refreshStatus,
     * which is how one tab asks another to reload.
     */
    private val statusViewModel: OrderStatusViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OrderStatusViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so each tab owns its own paged list and action results; the factory
     * hands the view model a listing source obtained from AppLocator. It is first touched while
     * bindAdapter sets up observers, and later accesses reuse that instance.
     */
    private val viewModel: OrderViewModel by lazy {
        val source = AppLocator.locate(requireContext())
            .createListingSource()
        val factory = OrderViewModelFactory(source)
        ViewModelProvider(this, factory).get(OrderViewModel::class.java)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(index: Int, param2: OrderType2): OrderFragment {
            return OrderFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", index)
                    putBoolean("param2", param2 == OrderType2.ORDER_BUY)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay: statusType 0 and ORDER_BUY.
        arguments?.let {
            statusType = it.getInt("param1", 0)
            orderType = if (it.getBoolean("param2")) OrderType2.ORDER_BUY else OrderType2.ORDER_SELL
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_buy_item, container, false)
        val recyclerView: RecyclerView = rootView.findViewById(R.id.buy_rv)
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        val kImageLoader = ImageLoaders.with(this)
        // The adapter's callback calls refresh(), unlike pull-to-refresh and the action observers,
        // which use retry(); statusType is handed to the adapter as well.
        adapter = OrderListAdapter(kImageLoader, {
            viewModel.refresh()
        }, statusType)

        val manager = CustomLayoutManager(requireContext())
        recyclerView.layoutManager = manager

        recyclerView.adapter = adapter
        // Wires row clicks and all view-model observers before the view is returned; this is where
        // the lazy viewModel is created.
        adapter!!.bindAdapter(recyclerView)
        observeStatusType()
        // LiveData delivers its current value, if one has been set, when the view lifecycle
        // becomes active, so an existing login triggers the first load; each later login change
        // loads again with the same filter.
        LoginInfoLiveData.getInstance().observe(viewLifecycleOwner, Observer<LoginInfo> {
            loadOrdersByStatus()
        })

        // pull to refresh reloads the order list
        refreshLayout?.setOnRefreshListener {
            // The spinner started here is stopped later, either in the submitList callback or when
            // the network state reports FAILED.
            viewModel.retry()
        }
        return rootView
    }

    /**
     * Maps this tab's filter type to an order_status value: the buy and sell variants of paid,
     * waiting-payment, complete and all share one status, and orderType tells the view model which
     * side to load. A statusType matching none of the eight checked types loads nothing. Example:
     * statusType equal to SELL_COMPLETE.type sends FINISH.status with ORDER_SELL.
     */
    private fun loadOrdersByStatus() {
        if (statusType == OrderFilterType.BUY_HAS_BEAN_PAYMENT.type || statusType==OrderFilterType.SELL_HAS_BEAN_PAYMENT.type) {
            val statusParams = HashMap<String, Any>()
            statusParams["order_status"] = OrderStatus.PAYED.status
            statusParams[""] = ""
            viewModel.loadOrders(statusParams, orderType)
        } else if (statusType == OrderFilterType.BUY_WAIT_PAYMENT.type || statusType==OrderFilterType.SELL_WAIT_PAYMENT.type) {
            val statusParams = HashMap<String, Any>()
            statusParams["order_status"] = OrderStatus.WAITING_PAY.status
            statusParams[""] = ""
            viewModel.loadOrders(statusParams, orderType)
        } else if (statusType == OrderFilterType.BUY_COMPLETE.type || statusType ==OrderFilterType.SELL_COMPLETE.type) {
            val statusParams = HashMap<String, Any>()
            statusParams["order_status"] = OrderStatus.FINISH.status
            statusParams[""] = ""
            viewModel.loadOrders(statusParams, orderType)
        } else if (statusType == OrderFilterType.BUY_ALL.type || statusType == OrderFilterType.SELL_ALL.type) {
            val statusParams = HashMap<String, Any>()
            statusParams["order_status"] = OrderStatus.ALL_ORDER.status
            statusParams[""] = ""
            viewModel.loadOrders(statusParams, orderType)
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Reloads only when some component writes this tab's own filter type; values aimed at other
     * tabs are ignored. Because refreshStatus is shared, writes from sibling tabs and from this
     * fragment's own observers and results can both land here.
     */
    private fun observeStatusType() {
        statusViewModel.refreshStatus.observe(viewLifecycleOwner, Observer<Int>() {
            if (it != null && it.toInt() == statusType) {
                viewModel.retry()
            }
        })
    }

    /**
     * Extension so the adapter can be set up inside onCreateView; it registers this fragment as
     * the row click listener before the observers start delivering lists, then binds the view
     * model to the fragment through BindViewModelHelper.
     */
    private fun OrderListAdapter.bindAdapter(recyclerView: RecyclerView) {
        this.setOnItemClickListener(this@OrderFragment)
        observeViewModel(this, recyclerView)

        BindViewModelHelper.bindViewModel(viewModel, this@OrderFragment)

        BindViewModelHelper.bindViewModelEvents(viewModel, this@OrderFragment)
    }

    private fun observeViewModel(
        buyListAdapter: OrderListAdapter,
        recyclerView: RecyclerView,
    ) {

        // Drives the progress indicator; refreshState below writes this value only while the list
        // sits at its top.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel.pagedList
            .observe(viewLifecycleOwner, Observer<PagedList<OrderListBean>> {
                // The callback runs after the new list is committed: it scrolls back to the first
                // fully visible row so a reload keeps the user's place, then stops the refresh
                // spinner. findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                // on screen, and then no scroll happens.
                buyListAdapter.submitList(it) {
                    val lastPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (lastPosition != -1) {
                        recyclerView.scrollToPosition(lastPosition)
                    }
                    refreshLayout?.finishRefresh()
                }
            })
        // After the buyer confirms receipt, reloads this list and asks the BUY_COMPLETE tab to
        // reload too.
        viewModel.buyConfirmed.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.retry()
                statusViewModel.refreshStatus.value = OrderFilterType.BUY_COMPLETE.type
            }
        }
        // Deletion, like the address change below, answers with a reload of the current list, but
        // only when the emitted value is true.
        viewModel.deleted.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.retry()
            }
        }
        // Handles a cancelled order by id, matching either order_id or master_id, so a cancel
        // issued with master_id from the multiple-cancel button still finds its row. An empty id,
        // no current list or no match leaves everything unchanged.
        viewModel.cancelledOrderId.observe(viewLifecycleOwner) {
            if (!EmptyChecker.isEmptyText(it)) {
                val list = buyListAdapter.currentList
                if (list != null) {
                    val indexOfFirst = list.indexOfFirst { item ->
                        item.order_id == it || item.master_id == it
                    }
                    if (indexOfFirst > -1) {
                        // On the all-orders tab the row is patched in place and notified instead
                        // of reloading, and only the waiting-payment tab is told to reload.
                        // Elsewhere two refreshStatus writes go out in turn; setValue notifies
                        // active observers synchronously, so started BUY_ALL and BUY_WAIT_PAYMENT
                        // tabs each see their own value, while a tab that becomes active later
                        // sees only the last.
                        if (statusType == OrderFilterType.BUY_ALL.type) {
                            statusViewModel.refreshStatus.value = OrderFilterType.BUY_WAIT_PAYMENT.type
                            buyListAdapter.currentList?.get(indexOfFirst)?.order_status = "3"
                            buyListAdapter.notifyItemChanged(indexOfFirst)
                        } else {
                            statusViewModel.refreshStatus.value = OrderFilterType.BUY_ALL.type
                            statusViewModel.refreshStatus.value = OrderFilterType.BUY_WAIT_PAYMENT.type
                        }
                    }
                }
            }

        }

        viewModel.addressChanged.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.retry()
            }
        }

        // Passes every network state to the adapter; on FAILED it also stops the pull-to-refresh
        // spinner, which otherwise is stopped only in the submitList callback.
        viewModel.networkState.observe(viewLifecycleOwner, Observer<NetworkState> {
            Logger.printWithTag(simpleName2, "${it.status}" + "${it.msg}" + "")
            val msg = it.msg

            buyListAdapter.setNetworkState(it)

            if (it.status == NetworkStatus.FAILED) {
                refreshLayout?.finishRefresh()
            }
        })

        // Shows the progress indicator for a refresh only while the first row is fully visible;
        // when the list is scrolled down, refresh states leave loadingLiveData unchanged.
        // NetworkState is compared with ==, so this depends on loading() giving a value equal to
        // the one the view model emits.
        viewModel.refreshState.observe(viewLifecycleOwner, Observer<NetworkState> {
            val lastPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (lastPosition == 0) {
                viewModel.loadingLiveData.value = (it == NetworkState.loading())
            }

            if (it == NetworkState.loaded()) {
                Logger.print("")
            }
        })

        // These action results (return confirmed, delivered, goods received, confirmed) each
        // trigger a reload whatever value is emitted, unlike buyConfirmed, deleted and
        // addressChanged, which check for true.
        viewModel.returnConfirmed.observe(viewLifecycleOwner) {
            viewModel.retry()
        }

        viewModel.delivered.observe(viewLifecycleOwner) {
            viewModel.retry()
        }

        viewModel.goodReceived.observe(viewLifecycleOwner) {
            viewModel.retry()
        }

        viewModel.goodReceived.observe(viewLifecycleOwner) {
            viewModel.retry()
        }

        viewModel.confirmed.observe(viewLifecycleOwner) {
            viewModel.retry()
        }
    }


    /**
     * Results are told apart by the request codes this fragment uses when launching: 2 from
     * GoodsEvaluationActivity, 17 from AddressActivity and 3 from OrderDetailActivity, while
     * request code 1 reloads the list. Every branch needs RESULT_OK; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.retry()
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            // An evaluation result marks the reviewed goods on the matching row without a reload,
            // and only on the BUY_COMPLETE and BUY_ALL tabs. Example: extras order_id "A1" and
            // goods_id "G7" find the row whose order_id is A1, set commenton to 1 on its goods G7
            // and notify that row. With no matching row nothing changes; with no matching goods
            // the row is still notified.
            if (statusType == OrderFilterType.BUY_COMPLETE.type || statusType == OrderFilterType.BUY_ALL.type) {
                data?.apply {
                    val goods_id = getStringExtra("goods_id")
                    val order_id = getStringExtra("order_id")
                    val list = adapter?.currentList
                    list?.apply {
                        val orderInfoBean = firstOrNull {
                            it.order_id == order_id
                        }
                        if (orderInfoBean != null) {
                            val indexOf = list.indexOf(orderInfoBean)
                            orderInfoBean.goodsinfo.apply {
                                val indexOfFirst = firstOrNull {
                                    goods_id == it.goods_id
                                }

                                indexOfFirst?.apply {
                                    commenton = 1
                                }
                            }

                            adapter?.notifyItemChanged(indexOf)
                        }
                    }


                }
            }

        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                // The address picked in AddressActivity is applied to pendingOrderId, which the
                // change-address entry set before launching it; if either is null nothing is sent.
                // The addressChanged observer then reloads the list.
                val addressBean = data?.getParcelableExtra<AddressListBean>("address")
                addressBean?.let { address ->
                    pendingOrderId?.let {
                        viewModel.changeAddress(it, address.address_id)
                    }
                }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // The order detail screen returned OK, so the all-orders and waiting-payment tabs are
            // asked to reload, in that order.
            statusViewModel.refreshStatus.value = OrderFilterType.BUY_ALL.type
            statusViewModel.refreshStatus.value = OrderFilterType.BUY_WAIT_PAYMENT.type
        }

    }

    /**
     * Treats any amount that is not a positive number as zero, so the price breakdown skips it.
     * Examples: null or text EmptyChecker calls empty gives true, "abc" parses to null and counts
     * as 0.0 so true, "0.00" and "-3" give true, "12.5" gives false. The return inside run leaves
     * the whole function.
     */
    private fun isZeroAmount(str: String?): Boolean = run {
        if (EmptyChecker.isEmptyText(str)) {
            return true
        }
        return !((str!!.toDoubleOrNull() ?: 0.0) > 0)
    }

    /**
     * Opens a QMUI list popup 250dp wide and 300dp high anchored to the tapped view, with a 5dp
     * offsetYIfTop, and stores it in popup for later dismissal. The anchor view must be non-null,
     * since show is given view!!.
     */
    private fun showPopupMenu(
        adapter: ArrayAdapter<String>,
        onItemClickListener: AdapterView.OnItemClickListener,
        view: View?,
    ) {

        popup = QMUIPopups
            .listPopup(context,
                DensityUtils.dp2px(context, 250),
                DensityUtils.dp2px(context, 300), adapter, onItemClickListener)
            .animStyle(3)
            .preferredDirection(1)
            .shadow(true).offsetYIfTop(DensityUtils.dp2px(context, 5))
            .skinManager(QMUISkinManager.defaultInstance(context))
            .onDismiss(PopupWindow.OnDismissListener {

            }).show(view!!)

    }

    /**
     * Action sheet with four rows, in order: title, taxpayer text, phone and email. The tapped
     * position copies the matching value, shows a copied toast and dismisses the sheet. A row does
     * nothing when the fragment has no context, which keeps requireContext from throwing after
     * detach. Each call builds a new sheet and replaces invoiceDialog.
     */
    private fun buildInvoiceDialog(
        invoiceTitle: String? = "",
        invoiceDesc: String? = "",
        invoicePhone: String? = "",
        invoiceEmail: String? = "",
    ) {
        invoiceDialog = ActionSheetDialog.ActionSheetBuilder(requireContext())
            .setVisible(true)
            .setItemHeight(50)
            .setHeight(40)
            .setItemWidth(1f)
            .setTitleColor(R.color.color_FF9655)
            .setTitle("")
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener(object : ActionSheetListener {
                override fun onItemClick(button: Button, position: Int) {
                    when (position) {
                        0 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), invoiceTitle)
                                ToastUtils.show("复制到剪贴板成功")
                                invoiceDialog?.dismiss2()
                            }
                        }
                        1 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), invoiceDesc)
                                ToastUtils.show("复制到剪贴板成功")
                                invoiceDialog?.dismiss2()
                            }
                        }
                        2 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), invoicePhone)
                                invoiceDialog?.dismiss2()
                                ToastUtils.show("复制到剪贴板成功")
                            }
                        }
                        3 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), invoiceEmail)
                                invoiceDialog?.dismiss2()
                                ToastUtils.show("复制到剪贴板成功")

                            }
                        }
                    }
                }
            })
            .setTouchOutside(true)
            .build()
        // Row order here must match the position cases in the listener above; reordering one
        // without the other copies the wrong field.
        val items = arrayListOf("$invoiceTitle",
            "$invoiceDesc",
            "$invoicePhone",
            "$invoiceEmail")
        invoiceDialog?.setItems(items)
        invoiceDialog?.show()

    }

    /**
     * Same pattern as buildInvoiceDialog with three rows: name, address and phone. Callers pass
     * either the shop's own address and phone or the order's full_address and phone.
     */
    private fun buildAddressDialog(nickname: String?, address: String?, phone: String?) {
        contactDialog = ActionSheetDialog.ActionSheetBuilder(requireContext())
            .setVisible(true)
            .setItemHeight(50)
            .setHeight(40)
            .setItemWidth(1f)
            .setTitleColor(R.color.color_FF9655)
            .setTitle("")
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener(object : ActionSheetListener {
                override fun onItemClick(button: Button, position: Int) {
                    when (position) {
                        0 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), nickname)
                                ToastUtils.show("复制到剪贴板成功")
                                contactDialog?.dismiss2()
                            }
                        }
                        1 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), address)
                                ToastUtils.show("复制到剪贴板成功")
                                contactDialog?.dismiss2()
                            }
                        }
                        2 -> {
                            if (!EmptyChecker.isNull(context)) {
                                copyTextToClipboard(requireContext(), phone)
                                contactDialog?.dismiss2()
                                ToastUtils.show("复制到剪贴板成功")
                            }
                        }
                    }
                }
            })
            .setTouchOutside(true)
            .build()
        // As with the invoice sheet, this row order must stay in line with positions 0, 1 and 2 in
        // the listener.
        val items = mutableListOf(nickname,
            "${address}",
            "${phone}") as ArrayList<String>
        contactDialog?.setItems(items)
        contactDialog?.show()

    }

    /**
     * Replaces the system primary clip with content as plain text under a fixed label; both action
     * sheets use it.
     */
    private fun copyTextToClipboard(context: Context, content: String?) {
        // 获取系统剪贴板
        val clipboard = context.getSystemService("clipboard") as ClipboardManager

        // 创建包含文本的 ClipData 对象
        val clipData = ClipData.newPlainText("Label", content)

        // 设置剪贴板的内容
        clipboard.setPrimaryClip(clipData)
    }

    /**
     * Shown in the child fragment manager, so it is tied to this fragment; the caller has already
     * published the order id to viewStatusModel.toastMessage.
     */
    private fun showPaymentTypeDialog() {
        val paymentTypeFragment = PaymentTypeFragment()
        paymentTypeFragment.show(childFragmentManager, "PaymentTypeFragment")
    }

    /**
     * Dispatches on the id of the tapped view inside a row; a null item does nothing. The position
     * argument is used only by the evaluation branch, where it indexes the order's goodsinfo.
     */
    override fun onItemClick(view: View?, item: OrderListBean?, position: Int) {
        item?.apply {
            when (view?.id) {
                R.id.item_order_buy_finish -> {
                    // Opens the seller's shop screen with the shop's user id and nickname.
                    val shopinfo = this.shopinfo
                    startActivity(Intent(requireContext(),
                        ShopsNewActivity::class.java).apply {
                        putExtra("userId", shopinfo.user_id)
                        putExtra("sellerName", shopinfo.nickname)
                    })
                }
                R.id.item_order_buyer_refund -> {
                    // Launches the refund screen with ApplyRefundActivity.CODE as request code,
                    // passing the order id and add_time.
                    startActivityForResult(Intent(requireContext(), ApplyRefundActivity::class.java).apply {
                        putExtra(ApplyRefundActivity.ORDER_ID, order_id)
                        putExtra(ApplyRefundActivity.ORDER_TIME, add_time)
                    }, ApplyRefundActivity.CODE)
                }
                R.id.item_order_buyer_wait_more -> {
                    // Buyer waiting-payment menu: contact seller, cancel order, change address.
                    // For a cancelled order the cancel entry becomes delete order, and a
                    // view-invoice entry is appended when hasInvoice() is true. Entries are
                    // matched by label text rather than position, so the swap at index 1 changes
                    // the action.
                    val list = arrayListOf("联系卖家", "取消订单", "修改地址")
                    if (order_status == OrderType.CANCEL.type) {
                        list[1] = "删除订单"
                    }
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                list.get(position) == "联系卖家" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        // Starts a chat with the shop's user id, nickname and
                                        // head_pic.
                                        ChatHelper.startChat(
                                            context, shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "取消订单" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        // The outcome comes back through the cancelledOrderId
                                        // observer, which patches or reloads the affected tabs.
                                        viewModel.cancelOrder(order_id)
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone,
                                        invoice_email)
                                }
                                list.get(position) == "删除订单" -> {
                                    viewModel.deleteOrder(order_id)
                                }
                                list.get(position) == "修改地址" -> {
                                    // Remember the order before picking an address;
                                    // onActivityResult with request code 17 reads it back.
                                    pendingOrderId = order_id
                                    startActivityForResult(Intent(requireContext(),
                                        AddressActivity::class.java).apply {
                                        putExtra("noShowQuickSelectAddress", true)
                                        putExtra("fromOrdersActivity", false)
                                    },
                                        17)
                                }
                            }
                        }, view)

                }

                R.id.item_order_buyer_compelted_more -> {
                    // Buyer completed-order menu: contact seller, complain about merchant, delete
                    // order, plus view invoice when present. Position 0 always starts the chat,
                    // since contact seller is always first; the other entries match by label.
                    val list = arrayListOf("联系卖家", "投诉商家", "删除订单")
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                position == 0 -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ChatHelper.startChat(
                                            context, shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone, invoice_email)
                                }
                                list.get(position) == "投诉商家" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        // The complaint screen gets the order id and the order's
                                        // user_id.
                                        ComplaintMerchantActivity.start(requireContext(),
                                            order_id,
                                            user_id)
                                    }
                                }
                                list.get(position) == "删除订单" -> {
                                    viewModel.deleteOrder(order_id)
                                }
                            }
                        }, view)
                }

                R.id.item_order_buyer_paid_more -> {
                    // Buyer paid-order menu with four fixed entries plus invoice. The
                    // merchant-address entry opens the contact sheet with the shop's nickname,
                    // address and phone; its condition also requires a context, so without one the
                    // tap matches no branch and does nothing.
                    val list = arrayListOf("联系卖家", "取消订单", "投诉商家", "商家地址")
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                position == 0 -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ChatHelper.startChat(
                                            context, shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "取消订单" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        viewModel.cancelOrder(order_id)
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone, invoice_email)
                                }
                                list.get(position) == "投诉商家" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ComplaintMerchantActivity.start(requireContext(),
                                            order_id,
                                            user_id)
                                    }
                                }
                                list.get(position) == "商家地址" && !EmptyChecker.isNull(context) -> {
                                    buildAddressDialog(shopinfo.nickname,
                                        shopinfo.shop_address,
                                        shopinfo.phone)
                                }
                            }
                        }, view)
                }

                R.id.item_order_sell_compeled_more -> {
                    // Seller menus for completed, paid and waiting orders share the same entries:
                    // contact buyer, delivery address, and view invoice when present. The chat is
                    // started with the shopinfo user id, nickname and head_pic, and the address
                    // sheet shows the shop nickname with the order's full_address and phone.
                    val list = arrayListOf("联系买家", "收货地址")
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                position == 0 -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ChatHelper.startChat(
                                            requireContext(), shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "收货地址" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        buildAddressDialog(shopinfo.nickname,
                                            full_address,
                                            phone)
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone,
                                        invoice_email)
                                }
                            }
                        }, view)
                }
                R.id.item_order_sell_paid_more -> {
                    // Same entries and handling as the seller completed-order menu above.
                    val list = arrayListOf("联系买家", "收货地址")
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                position == 0 -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ChatHelper.startChat(
                                            requireContext(), shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "收货地址" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        buildAddressDialog(shopinfo.nickname,
                                            full_address,
                                            phone)
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone,
                                        invoice_email)
                                }
                            }
                        }, view)
                }
                R.id.item_order_sell_wait_more -> {
                    // Same entries and handling as the seller completed-order menu above.
                    val list = arrayListOf("联系买家", "收货地址")
                    if (hasInvoice()) {
                        list.add("查看发票")
                    }
                    showPopupMenu(ArrayAdapter(requireContext(),
                        R.layout.simple_list_item,
                        list),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            if (popup != null) {
                                popup?.dismiss()
                            }
                            when {
                                position == 0 -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        ChatHelper.startChat(
                                            requireContext(), shopinfo.user_id,
                                            shopinfo.nickname,
                                            shopinfo.head_pic
                                        )
                                    }
                                }
                                list.get(position) == "收货地址" -> {
                                    if (!EmptyChecker.isNull(context)) {
                                        buildAddressDialog(shopinfo.nickname,
                                            full_address,
                                            phone)
                                    }
                                }
                                list.get(position) == "查看发票" -> {
                                    buildInvoiceDialog(invoice_title,
                                        taxpayer,
                                        invoice_phone,
                                        invoice_email)
                                }
                                list.get(position) == "删除订单" -> {
                                    viewModel.deleteOrder(order_id)
                                }
                            }
                        }, view)
                }

                // Agree and disagree both go through dealWithReturnApply, differing only in the
                // ReturnApplyStatus passed.
                R.id.item_order_footer_sell_refund_apply_agree,
                -> {
                    //卖家同意订单同意退款
                    viewModel.dealWithReturnApply(order_id,
                        OrderViewModel.ReturnApplyStatus.AGREE)
                }
                R.id.item_order_footer_sell_refund_apply_disagree,
                -> {
                    viewModel.dealWithReturnApply(order_id,
                        OrderViewModel.ReturnApplyStatus.DISAGREE)
                }

                R.id.item_order_footer_sell_refund,
                -> {
                    // The seller confirms the returned goods; the returnConfirmed observer then
                    // reloads the list.
                    viewModel.confirmReturn(order_id)
                }
                R.id.item_order_sell_delete,
                -> {
                }
                R.id.item_order_sell_paid_status,
                -> {
                    // One button serves two actions: when its text equals the orderReceiving
                    // string the order is confirmed, otherwise it is marked delivered. The choice
                    // rests on the displayed text, so changing that string or the label the
                    // adapter sets changes which action runs.
                    if (view is TextView && view.text
                            .equals(getString(R.string.orderReceiving))
                    ) {
                        viewModel.confirmOrder(order_id)
                    } else {
                        viewModel.sellerDelivery(order_id)
                    }

                }
                R.id.item_price_detail,
                -> {
                    //金额明细
                    val list = ArrayList<OrderDetailBean>()

                    // Price breakdown rows: goods price always, with null shown as 0.0; for orders
                    // that are not cancelled, shop discount, coupon, shipping, order amount and
                    // platform fee each appear only when isZeroAmount finds a positive value.
                    list.add(OrderDetailBean("", "¥${goods_price ?: 0.0}"))

                    if (this.order_status != OrderType.CANCEL.type) {
                        if (!isZeroAmount(this.shop_discount)) {
                            list.add(OrderDetailBean("", "${shop_discount ?: 0.0}"))
                        }


                        if (!isZeroAmount(this.coupon_prices)) {
                            list.add(OrderDetailBean("", "${coupon_prices ?: 0.0}"))
                        }
                        if (!isZeroAmount(this.shipping_price)) {
                            list.add(OrderDetailBean("", "¥${shipping_price ?: 0.0}"))
                        }
                        if (!isZeroAmount(this.order_amount)) {
                            list.add(OrderDetailBean("", "${order_amount ?: 0.0}"))
                        }

                        // Subsidy is shop discount plus coupon, with null or unparsable values
                        // counting as 0.0; e.g. "10" and "5" give 15.0, so a row is added.
                        val subsidy =
                            (this.shop_discount?.toDoubleOrNull() ?: 0.0) + (this.coupon_prices?.toDoubleOrNull() ?: 0.0)
                        if (subsidy > 0) {
                            list.add(OrderDetailBean("", "" + String.format("", subsidy)))
                        }

                        if (!isZeroAmount(this.platform_fee)) {
                            list.add(OrderDetailBean("", "${platform_fee ?: 0.0}"))
                        }
                        // Income is goods price minus platform fee; e.g. goods_price "100" and
                        // platform_fee "5" give 95.0 and add a row, while a fee equal to or above
                        // the price adds none.
                        val income =
                            (goods_price?.toDoubleOrNull() ?: 0.0) - (platform_fee?.toDoubleOrNull() ?: 0.0)

                        if (income > 0) {
                            list.add(OrderDetailBean("", "" + String.format("", income)))
                        }
                    }

                    // The collected rows go to OrderDetailsFragment, shown in the child fragment
                    // manager.
                    val show = OrderDetailsFragment.newInstance(list)
                    show.show(childFragmentManager, "OrderDetailsFragment")
                }
                R.id.item_order_wait_immediately_pay,
                -> {
                    // Publishes the order id through the activity-scoped model before opening the
                    // payment sheet.
                    viewStatusModel.toastMessage.value = order_id
                    showPaymentTypeDialog()
                }
                R.id.item_order_multiple_pay,
                -> {
                    // Combined orders open the detail screen with the master order's id, sn and
                    // amount, which are null extras when master_data is null. Request code 3 makes
                    // the all-orders and waiting-payment tabs reload on return.
                    startActivityForResult(Intent(requireContext(), OrderDetailActivity::class.java).apply {
                        putExtra("orderId", master_data?.order_id)
                        putExtra("orderSn", master_data?.order_sn)
                        putExtra("order_amount", master_data?.order_amount)
                    }, 3)
                }
                R.id.item_order_multiple_cancel,
                -> {
                    if (!EmptyChecker.isNull(context)) {
                        // Cancels by master_id; the cancelledOrderId observer matches master_id as
                        // well as order_id. A null master_id sends nothing.
                        master_id?.apply {
                            viewModel.cancelOrder(this)
                        }
                    }
                }
                R.id.item_order_list_paid_status,
                -> {
                    // Asks the buyer to confirm receipt; only a positive answer calls
                    // buyerConfirm, whose result reloads this list and the completed tab.
                    val dialog = ConfirmDialog(context,
                        "",
                        "是否确认已收到宝贝", "",
                        "", object : ConfirmDialog.ConfirmCallback {
                            override fun onResult(confirm: Boolean) {
                                if (confirm) {
                                    viewModel.buyerConfirm(order_id)
                                }
                            }
                        })
                    dialog.show()
                }
                R.id.item_shops_order_evaluation,
                -> {
                    val list = goodsinfo
                    // Here position indexes the order's goodsinfo, and isValidIndex guards the
                    // lookup. The evaluation screen returns through request code 2, which marks
                    // those goods as reviewed on the row.
                    if (BindViewModelHelper.isValidIndex(list, position)) {
                        val goodsItem = list[position]
                        if (context != null) {
                            val intent = Intent(requireContext(), GoodsEvaluationActivity::class.java)
                            intent.putExtra("goods_id", goodsItem.goods_id)
                            intent.putExtra("order_id", order_id)
                            intent.putExtra("original_img", goodsItem.original_img)
                            intent.putExtra("goods_name", goodsItem.goods_name)
                            intent.putExtra("goods_price", goodsItem.goods_price)
                            startActivityForResult(intent, 2)
                        }
                    }
                }

                R.id.buy_wait_multi_imgs,
                -> {
                    // Same launch and request code as item_order_multiple_pay.
                    startActivityForResult(Intent(requireContext(), OrderDetailActivity::class.java).apply {
                        putExtra("orderId", master_data?.order_id)
                        putExtra("orderSn", master_data?.order_sn)
                        putExtra("order_amount", master_data?.order_amount)
                    }, 3)
                }
            }
        }
    }
}
