/*
 * Builds and submits a checkout order for cart items grouped by shop, then hands off to payment.
 * The cart list from the intent becomes one flat list whose slot 0 is the delivery address,
 * followed for each shop by a header, its items and a footer that holds the per-shop subtotal,
 * fees, coupon, discount, invoice and note. View-model LiveData for shop info, delivery fees,
 * discounts, shipping types and times, and special services patches footers in place, and each
 * update ends in recalculateTotal, which rewrites the bottom-bar total. The chosen address drives
 * which shipping type is selected, and that selection requests delivery fees; results from the
 * address, note, coupon and invoice screens come back through onActivityResult. Submitting
 * flattens the footers into request parameters, and the order result routes either to a payment
 * screen or to a status screen.
 */
package com.torririo.app.ui.buy

import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import analytics.EventTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import callback.PayCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.CouponListBean
import com.torririo.app.bean.DeliveryType
import com.torririo.app.bean.InvoiceBean
import com.torririo.app.bean.MultiDiscountPostItem
import com.torririo.app.bean.OrderItemFooterBean
import com.torririo.app.bean.OrderItemHeaderBean
import com.torririo.app.bean.ShippingTimeBean
import com.torririo.app.bean.ShippingTypeBean
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ActivityOrdersBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.available_coupon.AvailableCouponActivity
import com.torririo.app.ui.invoice.InvoiceActivity
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.map.AddressViewModel
import com.torririo.app.ui.mine.order.OrderStatusActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.wxapi.WxPay
import payment.PaymentType as PayType
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.binding.setOnClickWithDebouncing as setViewClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click, checkbox and adapter-child listener. onItemChildClick is registered on
 * the adapter in buildOrderItems, and onCheckedChanged recomputes the special-service fee.
 */
class OrdersActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, OnItemChildClickListener {

    /**
     * The first access inflates activity_orders and installs it as the content view; initViews
     * reaches it first through refreshLayout.
     */
    val mBinding: ActivityOrdersBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_orders)
    }

    private val addressViewModel: AddressViewModel by lazy {
        ViewModelProvider(this)[AddressViewModel::class.java]
    }

    val viewModel: OrderViewStatusModel by lazy {
        ViewModelProvider(this)[OrderViewStatusModel::class.java]
    }

    private var distributionTypeLayout: QMUIFloatLayout? = null
    private lateinit var adapterNew: OrderNewAdapter
    var specialServiceLayout: LinearLayout? = null

    private var hasPendingRequest = false

    var wxPay: WxPay? = null

    /**
     * Taken from the "act" extra. When it is non-empty, submitOrder sends it as action together
     * with an item_id.
     */
    var action: String? = null
    private var cartBeans: ArrayList<ShoppingCartBean>? = null
    /**
     * Sum of the checked special-service prices, rebuilt in onCheckedChanged. It is added to the
     * shown total only while specialServiceLayout is visible.
     */
    var specialServiceFee = 0.0
    var specialServiceId: String? = null
    var distanceTextView: TextView? = null
    var tipTextView: TextView? = null
    /**
     * The type highlighted in the float layout, or null when none is. ShippingTypeClickListener
     * sets it, and it is cleared again when slot 0 holds no real address.
     */
    var selectedShippingType: ShippingTypeBean? = null
    var timePicker: ActionSheetDialog? = null
    /**
     * Picked or default shipping time in the date pattern below; clearDeliveryFee sets it back to
     * null.
     */
    var expectedShippingTime: String? = null
    /**
     * Stays -1 until the address screen returns result code 3. From then on it is 3, and the
     * address observer stops preferring the address flagged is_default "1".
     */
    private var addressStatus: Int = -1
    /**
     * Coupon ids chosen across all shops, passed to the coupon screen as selectIds.
     * onActivityResult adds an id when a coupon comes back and removes the footer's old id when
     * none does.
     */
    private var selectedCouponIds = ArrayList<String>()

    // 提示
    var shippingTipDialog: QMUITipDialog? = null
    var addressTipDialog: QMUITipDialog? = null

    /**
     * Hides the tip dialogs one second after they are shown: message 1 targets the shipping tip
     * and 2 the address tip. Senders remove a pending message with the same code first, so each
     * dialog has at most one pending dismiss.
     */
    val dismissHandler = Handler {
        when (it.what) {
            1 -> {
                shippingTipDialog?.dismiss()
            }
            2 -> {
                addressTipDialog?.dismiss()
            }
        }
        true
    }
    private var headerTextView: TextView? = null
    private var priceTextView: TextView? = null
    private var discountTextView: TextView? = null
    private var deliveryTextView: TextView? = null
    private var noteTextView: TextView? = null
    private var couponTextView: TextView? = null
    private var invoiceTextView: TextView? = null
    private var addressLayout: ConstraintLayout? = null
    private var shippingLayout: ConstraintLayout? = null
    private var distributionTimeTextView: TextView? = null
    private var distributionTimeGroup: Group? = null
    /**
     * Sum over all footers of goods total plus shipping minus coupon and discount, set by
     * recalculateTotal. It leaves out the special-service fee, and onCommit refuses to submit when
     * it is exactly 0.0.
     */
    var totalPrice = 0.0
    private var shopFeeTotal: Double = 0.0
    private var fee: Double = 0.0
    private var discountTotal: Double = 0.0
    private var deliveryFee: Double? = null
    /**
     * Flat adapter data. Index 0 is always an AddressListBean, then each shop adds a header, its
     * cart items and a footer. Many methods cast beans[0] without a check, so nothing may be
     * inserted ahead of the address.
     */
    private val beans = ArrayList<MultiItemEntity>()
    /**
     * One entry per shop group for the discount request; goods holds goods_id:goods_num pairs
     * joined by ||.
     */
    private val itemDiscounts = ArrayList<MultiDiscountPostItem>()
    /**
     * Distinct numeric shop ids in cart order, used to load shop info. A shop_id that is not a
     * number is stored as 0.
     */
    private val shopIds = ArrayList<Int>()
    private var toastMessage: String = ""

    private var addressListBean: AddressListBean? = null

    /**
     * Formats the chosen shipping time as yyyy-MM-dd HH:mm:ss for the expected_shiping_time
     * parameter, using the device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Only cartBeans is replaced here. The grouped list and adapter built in initViews stay as
     * they are, while getGoodsParam, submitOrder and the coupon screen read the new list.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        cartBeans = intent?.getParcelableArrayListExtra(EXTRA_LIST)
    }

    /**
     * Order matters here. buildOrderItems fills shopIds and itemDiscounts and creates adapterNew,
     * and every observer below calls adapterNew.notifyItemChanged, so it runs before the loads and
     * observers are set up.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.let {
            it.setEnableRefresh(false)
            it.setEnablePureScrollMode(true)
            it.setEnableOverScrollDrag(true)
        }

        cartBeans = intent.getParcelableArrayListExtra(EXTRA_LIST)
        mBinding.click = BottomBarListener()
        action = intent.getStringExtra("act")

        buildOrderItems(mBinding.orderList) // 构建订单列表

        // 默认收货地址
        addressViewModel.loadAddressList()

        // An empty list resets slot 0 with initialize false, which clears the shipping selection
        // and fees through updateSelectedAddress. Otherwise the address with is_default "1" wins
        // unless addressStatus is 3; in that case, or when no default exists, the first entry of
        // the list sorted by AddressIdComparator and reversed is taken.
        addressViewModel.addressList.observe(this) {
            if (it != null) {
                if (it.isEmpty()) {
                    // 默认地址
                    val firstBean = beans[0] as AddressListBean
                    firstBean.initialize = false
                    updateSelectedAddress(firstBean)
                }

                val addressFirst =
                    it.firstOrNull { address -> address.is_default == "1" }

                if (addressFirst != null && 3 != addressStatus) {
                    addressFirst.initialize = true

                    updateSelectedAddress(addressFirst)
                } else if (it.isNotEmpty()) {
                    val sortedList = it.sortedWith(
                        AddressIdComparator()
                    ).asReversed()

                    val firstBean = sortedList[0]
                    firstBean.initialize = true
                    updateSelectedAddress(firstBean)
                }
            }
        }

        // 获取店铺信息和配送方式
        viewModel.loadMultiShopInfo(shopIds)
        viewModel.loadDeliveryTypes(intent.getStringExtra("nationalScaleId"))
        viewModel.loadSpecialServices()

        // The three map observers here work the same way. Maps are keyed by shop_id, only footers
        // whose shop has an entry are patched and redrawn, and the total is recomputed afterwards.
        viewModel.multiShopInfo.observe(this) {
            if (it != null) {
                beans.forEachIndexed { index, multiItemEntity ->
                    if (multiItemEntity is OrderItemFooterBean) {
                        if (it[multiItemEntity.shop_id] != null) {
                            multiItemEntity.shopInfoBean =
                                it[multiItemEntity.shop_id]
                            adapterNew.notifyItemChanged(index)
                        }
                    }
                }

                recalculateTotal()
            }
        }

        // Per-shop delivery fees. A footer whose delivery_fee is set here adds shipping in
        // recalculateTotal and takes part in its free-delivery check.
        viewModel.multiDeliveryFees.observe(this) { map ->
            if (map != null) {
                beans.forEachIndexed { index, multiItemEntity ->
                    if (multiItemEntity is OrderItemFooterBean) {
                        if (map[multiItemEntity.shop_id] != null) {
                            multiItemEntity.delivery_fee =
                                map[multiItemEntity.shop_id]
                            adapterNew.notifyItemChanged(index)
                        }
                    }
                }

                recalculateTotal()
            }
        }

        // 计算商品折扣
        postDiscounts(itemDiscounts)
        // Per-shop discount strings, which recalculateTotal subtracts from the footer's total.
        viewModel.discountMap.observe(this) { discountMap ->
            if (discountMap != null) {
                beans.forEachIndexed { index, multiItemEntity ->
                    if (multiItemEntity is OrderItemFooterBean) {
                        if (discountMap[multiItemEntity.shop_id] != null) {
                            multiItemEntity.discount = discountMap[multiItemEntity.shop_id]
                            adapterNew.notifyItemChanged(index)
                        }
                    }
                }
                recalculateTotal()
            }
        }

        // The payment callback is registered here, before observeViewModel starts listening for
        // the wxPayResult that calls wxPay.pay.
        initWxPay()
        observeViewModel()
    }

    /**
     * Rebuilds beans from cartBeans in one pass and assumes items of the same shop are adjacent; a
     * shop that shows up again later starts a new header/footer group. Example: items A and B of
     * shop 5, then C of shop 8, give [address, header 5, A, B, footer 5, header 8, C, footer 8].
     */
    private fun buildOrderItems(rv: RecyclerView?) {
        beans.clear()
        beans.add(AddressListBean())

        // 对item分组
        var currentId: String = ""
        var countPrice = 0.0

        // 构建商品参数
        shopIds.clear()
        itemDiscounts.clear()
        cartBeans?.forEachIndexed { index, bean ->
            val currentShopId = bean.shop_id?.toIntOrNull() ?: 0
            if (!shopIds.contains(currentShopId)) {
                shopIds.add(currentShopId)
            }

            // A change of shop closes the previous group: its footer gets the formatted subtotal,
            // and the trailing || is cut from its discount goods string. A new discount entry and
            // a new header then open the next group. The first item skips the closing step because
            // currentId is still empty.
            if (currentId != "${bean.shop_id}") {
                if (!EmptyChecker.isEmptyText(currentId)) {
                    // Invoice eligibility of the closed group is judged only from the cart item
                    // just before the shop change, which is that group's last item.
                    val canInvoiced = canInvoice(
                        arrayListOf(
                            cartBeans?.get(index - 1) as ShoppingCartBean
                        )
                    )
                    beans.add(
                        OrderItemFooterBean(
                            null,
                            null,
                            currentId,
                            null,
                            null,
                            String.format("%.2f", countPrice), 0.0, null, 0.0, canInvoiced))
                    countPrice = 0.0

                    itemDiscounts[itemDiscounts.size - 1].goods =
                        itemDiscounts[itemDiscounts.size - 1].goods.substring(
                            0, itemDiscounts[itemDiscounts.size - 1].goods.length - 2
                        )
                }

                itemDiscounts.add(
                    MultiDiscountPostItem(user_id = "${bean.shop_id}")
                )
                beans.add(
                    OrderItemHeaderBean(bean.shop_name,
                        bean.head_pic,
                        bean.activity_type,
                        bean.shop_id))
            }

            itemDiscounts[itemDiscounts.size - 1].apply {
                goods = "$goods${bean.goods_id}:${bean.goods_num}||"
            }

            currentId = "${bean.shop_id}"
            // The member price is used whenever member_goods_price is non-empty. Example: 2 ×
            // "9.90" then 1 × "5" gives countPrice 24.8, shown as "24.80".
            countPrice +=
                bean.goods_num * (if (EmptyChecker.isEmptyText(bean.member_goods_price)) bean.goods_price else bean.member_goods_price).toDouble()
            beans.add(bean)

            // The last cart item closes the final group here, since no later shop change will do
            // it.
            if (index == (cartBeans?.size ?: 0) - 1) {
                itemDiscounts[itemDiscounts.size - 1].apply {
                    goods = goods.substring(0, goods.length - 2)
                }

                val canInvoiced = canInvoice(arrayListOf(bean))
                beans.add(
                    OrderItemFooterBean(null,
                        null,
                        currentId,
                        null,
                        null,
                        String.format("%.2f", countPrice), 0.0, null, 0.0, canInvoiced))
                countPrice = 0.0
            }
        }

        // The outer footer (shipping types, time, special services) is inflated once and bound
        // before the adapter is created. Its observers therefore exist when the shipping-type and
        // special-service loads started in initViews return.
        if (rv != null) {
            rv.layoutManager = CustomLayoutManager(this)
            val footerLayout =
                LayoutInflater.from(this).inflate(R.layout.item_order_footer_layout_new, rv, false)

            bindFooter(footerLayout)

            val isNationalWarehouse =
                !EmptyChecker.isEmptyText(intent.getStringExtra("nationalScaleId"))
            // A non-empty nationalScaleId extra puts the adapter in its national-warehouse mode;
            // the same extra is sent with the delivery-type request.
            adapterNew = OrderNewAdapter(beans, isNationalWarehouse)
            adapterNew.setFooterView(footerLayout)
            // With no item animator, notifyItemChanged redraws rows in place without change
            // animations.
            rv.itemAnimator = null
            rv.adapter = adapterNew
        }

        adapterNew.setOnItemChildClickListener(this)

        // Resets the running totals and hides special services until a delivery type that shows
        // them is chosen, then paints the initial total.
        totalPrice = 0.toDouble()

        deliveryFee = null

        shopFeeTotal = 0.0
        fee = 0.0

        specialServiceLayout?.visibility = View.GONE

        recalculateTotal()
    }

    /**
     * Merges results from the child screens into beans by request code. Footers are found by their
     * shop_id string, and a code or result that matches no branch is ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CODE_ADDRESS -> {
                when {
                    // Result code 3 from the address screen reloads the list instead of taking an
                    // address, and setting addressStatus to 3 makes the observer skip the
                    // is_default pick.
                    resultCode == 3 -> {
                        addressStatus = 3
                        addressViewModel.loadAddressList()
                    }
                    // The "address" extra must be present, or the !! throws. Setting initialize to
                    // true marks it as a real address, so updateSelectedAddress reselects the
                    // delivery type and requests fees again.
                    resultCode == Activity.RESULT_OK && data != null -> {
                        val item = data.getParcelableExtra<AddressListBean>(
                            "address"
                        )!!

                        item.initialize = true

                        updateSelectedAddress(item)
                    }
                }
            }
            // Note results carry shopId and note. A shop id that matches no footer leaves beans
            // untouched.
            requestCode == REQUEST_CODE_NOTE && resultCode == 3 -> {
                if (data != null) {
                    val shopId = data.getStringExtra("shopId")
                    if (shopId != null) {
                        val footerIndex = beans.indexOfFirst {
                            it is OrderItemFooterBean && it.shop_id == shopId
                        }

                        if (footerIndex > -1) {
                            val footerBean = beans[footerIndex] as OrderItemFooterBean
                            footerBean.remarks = data.getStringExtra("note")
                            adapterNew.notifyItemChanged(footerIndex)
                        }
                    }
                }
            }
            requestCode == 273 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val bean = data.getParcelableExtra<CouponListBean>("couponListBean")
                    val shopId = data.getStringExtra("shopId")
                    val selectIndex = beans.indexOfFirst {
                        it is OrderItemFooterBean && it.shop_id == shopId
                    }
                    if (selectIndex > -1) {
                        val itemFooterNew = (beans[selectIndex] as OrderItemFooterBean)
                        // A null coupon clears the footer's coupon and drops its previous id from
                        // selectedCouponIds; otherwise the new id is added. The footer then takes
                        // the coupon, and the total is recomputed with its money subtracted.
                        if (bean == null) {
                            itemFooterNew.coupon?.id?.let { it1 ->
                                selectedCouponIds.remove(
                                    it1
                                )
                            }
                        } else {
                            selectedCouponIds.add(bean.id.toString())
                        }
                        itemFooterNew.coupon = bean
                    }
                    adapterNew.notifyItemChanged(selectIndex)

                    recalculateTotal()
                }

            }
            requestCode == 274 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val bean = data.getParcelableExtra<InvoiceBean>("invoiceBean")
                    val curShopId = data.getStringExtra("shopId")
                    var invoiceDesc = ""
                    // A shop's cart items come before its footer, so invoiceDesc holds every goods
                    // name × count of that shop by the time the footer is reached. The entries are
                    // joined with no separator.
                    beans.forEachIndexed { i, multiItemEntity ->
                        if (multiItemEntity is ShoppingCartBean && multiItemEntity.shop_id == curShopId) {
                            invoiceDesc += multiItemEntity.goods_name + " * " + multiItemEntity.goods_num
                        } else if (multiItemEntity is OrderItemFooterBean && multiItemEntity.shop_id == curShopId) {
                            bean?.invoice_desc = invoiceDesc
                            multiItemEntity.invoiceBean = bean
                            adapterNew.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback shows the success dialog on success, toasts the message on error and only logs
     * a cancel.
     */
    private fun initWxPay() {
        wxPay = WxPay(this).also {
            it.register()
            it.setPayCallback(object : PayCallback {
                override fun onSuccess() {
                    showSuccessDialog()
                }

                override fun onError(msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onCancel() {
                    Logger.log(getLogTag(), "微信支付取消")
                }
            })
        }
    }

    private fun observeViewModel() {
        registerViewModel(viewModel)

        // An order_amount that parses to 0 means there is nothing to pay, so the order status
        // screen opens. Otherwise the pay screen opens with the order id, amount and sn. Either
        // way result 3 is set and the activity finishes.
        viewModel.orderResult.observe(this) {
            if (it != null) {
                val amount = it.order_amount?.toDoubleOrNull() ?: 0.0
                if (it.order_amount != null && amount == 0.00) {
                    val intent = Intent(this, OrderStatusActivity::class.java)
                    intent.putExtra("orderPosition", 0)
                    startActivity(intent)
                    setResult(3)
                    finish()
                } else {
                    val intent = Intent(this, OrdersCenterActivity::class.java)
                    intent.putExtra("orderId", it.order_id)
                    if (!it.order_amount.isNullOrEmpty()) {
                        intent.putExtra("money", it.order_amount)
                    } else {
                        // With no amount from the server, the money is read back from the bottom
                        // bar text: everything after the "¥" sign, without the trailing unit.
                        val moneyStr = mBinding.totalView.text.toString()
                        // Example: "合计 ¥93.00元" becomes "¥93.00元" and then "93.00".
                        var money = moneyStr.substring(moneyStr.indexOf("¥"), moneyStr.length)

                        if (money.startsWith("¥")) {
                            money = money.substring(1, money.length)
                        }
                        money = money.removeSuffix("元")

                        intent.putExtra("money", money)
                    }

                    intent.putExtra("order_sn", it.order_sn)
                    startActivity(intent)
                    setResult(3)
                    finish()
                }
            }
        }

        // loadState carries the chosen payment type. When toastMessage already holds an order id,
        // the matching payment request is sent with that type's payCode; with no id yet, the order
        // is submitted first.
        viewModel.loadState.observe(this) {
            if (it != null) {
                // 请求支付
                val orderId =
                    viewModel.toastMessage.value

                if (!orderId.isNullOrEmpty()) {
                    when (it) {
                        PayType.WEIXIN -> {
                            val params = HashMap<String, Any>()
                            params["order_id"] = orderId
                            params["pay_code"] = it.payCode
                            viewModel.payWithWechat(params)
                        }
                        PayType.ZHIFUBAO -> {
                            val params = HashMap<String, Any>()
                            params["order_id"] = orderId
                            params["pay_code"] = it.payCode
                            viewModel.payWithAlipay(params)
                        }
                        else -> {
                        }
                    }
                } else {
                    // 提交订单
                    submitOrder()
                }
            }
        }

        viewModel.wxPayResult.observe(
            this
        ) {
            if (it != null) {
                // Each non-null result starts a payment through WxPay; the outcome arrives in the
                // PayCallback set in initWxPay.
                wxPay?.pay(it)
            }
        }

        viewModel.payMessage.observe(
            this,
            PayOrderObserver(
                this
            )
        )

        // Single delivery-fee result. It stores the parsed fee, shows the distance in km and
        // repaints the total; recalculateTotal itself reads only the footer fees.
        viewModel.deliveryFee.observe(this) {
            if (it != null) {
                deliveryFee = it?.fee?.toDoubleOrNull()
                distanceTextView?.text = "${it.distance}km"

                shopFeeTotal = 0.0
                fee = 0.0

                recalculateTotal()
            }
        }
    }

    /**
     * Total = sum over footers of (goods total + shipping − coupon money − discount), plus the
     * checked special-service fee while its layout is visible, floored at 0. A footer with no
     * delivery_fee adds no shipping.
     */
    private fun recalculateTotal() {
        val tmpSpecialServiceFee: Double =
            if (specialServiceLayout != null && specialServiceLayout!!.visibility == View.VISIBLE) {
                specialServiceFee
            } else {
                0.0
            }

        totalPrice = 0.0
        beans.forEach { item ->
            if (item is OrderItemFooterBean) {
                // Shipping is waived only when all of these hold: the shop has a positive
                // exemption amount, the goods total reaches it, the distance is known and
                // positive, and the exemption distance covers it. Example: exemption 88, total
                // 100, distance 3 and exemption_distance 5 give 0; with distance 6 the fee is
                // charged.
                val currentShippingFee = if (item.delivery_fee != null) {
                    // 是否有免费配送
                    val exemption = item.shopInfoBean?.exemption?.toDoubleOrNull() ?: -1.0
                    val exemptionDistance = item.shopInfoBean?.exemption_distance?.toDoubleOrNull() ?: -1.0
                    val total = item.total?.toDoubleOrNull() ?: 0.0
                    val deliveryDistance = item.delivery_fee?.distance?.toDoubleOrNull() ?: -1.0
                    if (exemption > 0 && total >= exemption && deliveryDistance > 0.0 && exemptionDistance >= deliveryDistance) {
                        0.0
                    } else {
                        item.delivery_fee?.fee?.toDoubleOrNull() ?: 0.0
                    }
                } else {
                    0.0
                }

                // Example: total 100, shipping 0, coupon 5 and discount 2 add 93. Values that
                // cannot be parsed count as 0.
                totalPrice += (item.total?.toDoubleOrNull()
                    ?: 0.0) + currentShippingFee -
                        (item.coupon?.money?.toDoubleOrNull() ?: 0.0) - (item.discount?.toDoubleOrNull() ?: 0.0)
            }
        }

        var total = totalPrice + tmpSpecialServiceFee

        // Coupons and discounts together can push the sum below zero; such a sum is shown as 0.00.
        if (total < 0) {
            total = 0.0
        }

        // Locale.US keeps a dot as the decimal separator, and observeViewModel passes this text on
        // as the money extra.
        mBinding.totalView.text = "合计 ¥" + String.format(Locale.US, "%.2f", total) + "元"
    }

    private fun postDiscounts(itemDiscounts: ArrayList<MultiDiscountPostItem>) {
        viewModel.calculateMultiDiscount(itemDiscounts)
    }

    /**
     * Returns false as soon as any item has an empty can_invoiced or "0"; an empty list returns
     * true.
     */
    private fun canInvoice(cartBeans: ArrayList<ShoppingCartBean>): Boolean {
        cartBeans.forEach {
            if (EmptyChecker.isEmptyText(it.can_invoiced) || it.can_invoiced == "0") {
                return false
            }
        }

        return true
    }

    /**
     * Looks up the shared footer views and registers the shipping-type, special-service and
     * shipping-time observers. distributionTimeTextView must be bound before observeShippingTime
     * sets its click listener.
     */
    private fun bindFooter(footerLayout: View) {
        distributionTimeTextView = footerLayout.findViewById(R.id.order_footer_distribution_time)
        distributionTypeLayout = footerLayout.findViewById(R.id.order_footer_distribution_type_float_layout)
        specialServiceLayout = footerLayout.findViewById(R.id.order_footer_sepc_service_ll)

        // 加载配送方式
        loadShippingTypes(distributionTypeLayout)

        // 获取特殊服务费
        observeShippingTypes()

        // 预计配送时间
        distributionTimeGroup = footerLayout.findViewById(R.id.order_footer_shipping_distribution_time_group)

        observeShippingTime()
    }

    private fun observeShippingTypes() {
        viewModel.specialServices.observe(this, SpecialServiceObserver(this))
    }

    /**
     * 加载配送方式
     */
    private fun loadShippingTypes(shippingFloat: QMUIFloatLayout?) {
        // One listener instance is shared by all shipping buttons, and each button carries its
        // ShippingTypeBean as its tag.
        val shippingListener = ShippingTypeClickListener()
        // Every emission rebuilds the buttons from scratch in reversed DeliveryTypeComparator
        // order and leaves out delivery_type "3". A null list leaves the layout empty.
        viewModel.shippingTypes.observe(this) { types ->
            shippingFloat?.removeAllViews()

            if (types != null) {
                val sortedTypes = types.sortedWith(
                    DeliveryTypeComparator()
                ).asReversed()

                sortedTypes.forEach {
                    if (it.delivery_type != "3") {
                        createShippingButton(it, shippingListener, shippingFloat)
                    }
                }
            }
        }
    }

    private fun createShippingButton(
        bean: ShippingTypeBean,
        shippingListener: ShippingTypeClickListener,
        shippingFloat: QMUIFloatLayout?
    ) {
        val btn =
            LayoutInflater.from(this).inflate(R.layout.item_shipping_type_layout, null) as QMUIRoundButton
        btn.text = bean.shipping_name
        btn.tag = bean
        btn.setOnClickListener(shippingListener)
        shippingFloat?.addView(btn)
        // A type "7" button selects itself as soon as it is added. The listener demands an address
        // only for other types.
        if (bean.delivery_type == "7") {
            btn.performClick()
        }
    }

    /**
     * 预计配送时间
     */
    private fun observeShippingTime() {
        // clicked stays false until the user taps the time text. Before that, a time list only
        // fills in its first entry as the default; after it, every list opens the picker. It never
        // goes back to false.
        var clicked = false
        distributionTimeTextView.setViewClickListener(View.OnClickListener {
            clicked = true

            viewModel.loadShipTimes(selectedShippingType?.shipping_id)
        }, true)

        viewModel.shippingTimes.observe(this) { uploadTimeList ->
            if (uploadTimeList != null && !EmptyChecker.isEmptyCollection(
                    uploadTimeList
                )
            ) {
                if (!clicked) {
                    // Names starting with 当天配送 are shown as just that prefix. The first entry's
                    // realTime() is read as epoch milliseconds and formatted for submission.
                    if (uploadTimeList[0].name.startsWith("当天配送")) {
                        distributionTimeTextView?.text = "当天配送"
                    } else {
                        distributionTimeTextView?.text = uploadTimeList[0].name
                    }
                    expectedShippingTime = date.format(Date(uploadTimeList[0].realTime()))
                } else {
                    showTimePicker(uploadTimeList)
                }
            }
        }
    }

    /**
     * Undoes a delivery selection: it hides the time and special-service rows, removes every
     * footer's delivery fee so shipping drops out of the total, and forgets the expected time.
     * recalculateTotal has to run after the fees and the special-service layout are cleared.
     */
    private fun clearDeliveryFee() {
        distributionTimeGroup?.visibility = View.GONE

        beans.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is OrderItemFooterBean) {
                multiItemEntity.delivery_fee = null
                adapterNew.notifyItemChanged(index)
            }
        }

        specialServiceLayout?.visibility = View.GONE

        recalculateTotal()

        expectedShippingTime = null
    }

    /**
     * 请求配送费
     */
    private fun requestShippingTime(type: Int) {
        // The fee request uses the coordinates of the address in slot 0 and the ids of all shop
        // headers in list order.
        val beanFirst = beans[0] as AddressListBean

        val ids = ArrayList<String>()
        var shopIdsStr = "["
        beans.forEach {
            if (it is OrderItemHeaderBean) {
                shopIdsStr += it.shop_id.toString() + ","
                ids.add(it.shop_id.toString())
            }
        }

        shopIdsStr = shopIdsStr.substring(0, shopIdsStr.length - 1) + "]"

        viewModel.loadMultiDeliveryFee(  // 使用多配送费请求
            ids, type, beanFirst.longitude, beanFirst.latitude
        )
    }

    private fun showTimePicker(uploadTimeList: java.util.ArrayList<ShippingTimeBean>) {
        val timeList = ArrayList<String>()

        uploadTimeList.forEach {
            timeList.add(it.name)
        }

        // Positions in timeList and uploadTimeList match, because the names were copied in order.
        // A tap sets the label and the expected time, then closes the sheet.
        timePicker = ActionSheetDialog.ActionSheetBuilder(this)
            .setVisible(false)
            .setItemHeight(50)
            .setItemWidth(0.9f)
            .setItemTextColor(R.color.color_333333)
            .setItemTextSize(16)
            .setCancelText(getString(R.string.cancle))
            .setItemListener(object : ActionSheetListener {
                override fun onItemClick(button: Button?, position: Int) {
                    if (timeList[position].startsWith("当天配送")) {
                        distributionTimeTextView?.text = "当天配送"
                    } else {
                        distributionTimeTextView?.text = timeList[position]
                    }

                    expectedShippingTime = date.format(Date(uploadTimeList[position].realTime()))

                    timePicker?.dismiss2()
                }
            })
            .setTouchOutside(true)
            .build()

        timePicker?.let {
            it.setItems(timeList)
            it.show()
        }
    }

    /**
     * The same address-picker launch as onItemChildClick, for clicks delivered through
     * View.OnClickListener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.order_header_add_address,
            R.id.order_header_address_cl -> {
                val intent = Intent(this, AddressActivity::class.java)
                intent.putExtra("noShowQuickSelectAddress", true)
                intent.putExtra("fromOrdersActivity", true)
                startActivityForResult(intent, REQUEST_CODE_ADDRESS)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("addressListBean", addressListBean)
    }

    /**
     * Slot 0 always takes the new address. With initialize true, the button whose delivery_type
     * matches the deliveryType extra (default "1") is clicked; then, if "1" is the current type,
     * its button is clicked again so fees are requested for this address. With initialize false,
     * the selection is dropped, all buttons are greyed and delivery fees are cleared. Buttons are
     * left alone while distributionTypeLayout is null.
     */
    private fun updateSelectedAddress(addressListBean: AddressListBean) {
        beans[0] = addressListBean
        adapterNew.notifyItemChanged(0)

        if (addressListBean.initialize) {
            // 是否有指定配送方式的请求
            var deliveryType = intent.getStringExtra("deliveryType")
            if (EmptyChecker.isEmptyText(deliveryType)) {
                deliveryType = "1" // 默认配送方式
            }
            if (!EmptyChecker.isEmptyText(deliveryType) && distributionTypeLayout != null) {
                for (i in 0 until distributionTypeLayout!!.childCount) {
                    val child = distributionTypeLayout!!.getChildAt(i)
                    if (child is QMUIRoundButton && (child.tag as ShippingTypeBean?)?.delivery_type == deliveryType) {
                        child.performClick()
                    }
                }
            }

            if (selectedShippingType?.delivery_type == "1" && distributionTypeLayout != null) {
                for (i in 0 until distributionTypeLayout!!.childCount) {
                    val child = distributionTypeLayout!!.getChildAt(i)
                    if (child is QMUIRoundButton) {
                        if (child.tag == selectedShippingType) {
                            child.performClick()
                        }
                    }
                }
            }
        } else {
            this.selectedShippingType = null

            if (distributionTypeLayout != null) {
                val normalColor = ContextCompat.getColor(this, R.color.color_666666)
                for (i in 0 until distributionTypeLayout!!.childCount) {
                    val child = distributionTypeLayout!!.getChildAt(i)
                    if (child is QMUIRoundButton) {
                        child.setTextColor(normalColor)
                        child.setStrokeColors(ColorStateList.valueOf(normalColor))
                    }
                }

                clearDeliveryFee()
            }
        }
    }

    /**
     * 显示订单支付成功提示框
     */
    fun showSuccessDialog() {
        val successFragment = OrderSuccessFragment()
        successFragment.show(supportFragmentManager, "OrderSuccessFragment")
        // Dismissing the success dialog also finishes the activity.
        successFragment.setDismissListener(object : BaseDialogFragment.DismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    private fun showPaymentDialog() {
        viewModel.apply {
            loadState.setValue(null)
            wxPayResult.setValue(null)
            payMessage.setValue(null)
        }

        val selectPayDialog = PaymentTypeFragment()
        selectPayDialog.show(supportFragmentManager, "PaymentTypeFragment")
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Builds the submit request. Footer parameters take two forms: with one shop they are
        // plain values, and with several they are shop_id:value pairs joined by |, with the
        // trailing bar cut off.
        val params = HashMap<String, Any>()
        params["goods"] = getGoodsParam()
        params["act"] = "submit_order"

        // With an action extra, item_id is overwritten for each cart item, so the last item's
        // item_id is the one sent.
        if (!EmptyChecker.isEmptyText(action)) {
            params["action"] = action!!
            cartBeans?.forEach {
                params["item_id"] = it.item_id
            }
        }

        val beanFirst = beans[0] as AddressListBean

        params["address_id"] = beanFirst.address_id

        // No delivery_type is sent when no type is selected; onCommit stops before this point in
        // that case.
        selectedShippingType?.delivery_type?.let {
            params["delivery_type"] = it
        }
        var newShippingFee = ""
        var singleShippingFee = ""
        var couponId: String? = ""
        var couponIds = ""
        var userNotes = ""
        val invoiceBeans: ArrayList<InvoiceBean> = ArrayList()
        var singleBean: InvoiceBean? = null

        var familyNum = 0
        var singleNote = ""

        beans.forEach {
            if (it is OrderItemFooterBean) {
                // Example with shops 25 and 22 whose real fees are 22.2 and 33.9: newShippingFee
                // becomes "25:22.20|22:33.90|", which is later trimmed to "25:22.20|22:33.90".
                // singleShippingFee, couponId, singleBean and singleNote keep only the last
                // footer's values, which are used only when familyNum is 1.
                familyNum++

                singleShippingFee = String.format("%.2f", it.real_fee)
                // param: new_shipping_fee=25:22.2|22:33.9
                newShippingFee += "${it.shop_id}:${
                    String.format("%.2f", it.real_fee)
                }|"

                it.coupon?.id?.let { id ->
                    couponId = id
                }

                it.coupon?.id?.let { id ->
                    couponIds += "${it.shop_id}:$id|"
                }

                // Each invoice is stamped with its footer's shop_id in userid before it is
                // collected for the multi-shop invoices JSON.
                it.invoiceBean?.let { bean ->
                    bean.userid = it.shop_id
                    invoiceBeans.add(bean)
                }

                singleBean = it.invoiceBean

                if (!EmptyChecker.isEmptyText(it.remarks)) {
                    singleNote = it.remarks!!
                    userNotes += "${it.shop_id}:${it.remarks}|"
                }
            }
        }

        // With one shop, the invoice fields go out as separate parameters instead of the JSON
        // list.
        if (familyNum == 1) {
            if (!EmptyChecker.isEmptyText(singleShippingFee)) {
                params["new_shipping_fee"] = singleShippingFee
            }

            if (!EmptyChecker.isEmptyText(couponId)) {
                params["coupon_id"] = couponId!!
            }
            singleBean?.let {
                params["invoice_title"] = it.invoice_title
                params["taxpayer"] = it.taxpayer
                params["invoice_desc"] = it.invoice_desc
                params["invoice_phone"] = it.invoice_phone
                params["invoice_email"] = it.invoice_email
            }

            if (!EmptyChecker.isEmptyText(singleNote)) {
                params["user_note"] = singleNote
            }
        } else {
            if (!EmptyChecker.isEmptyText(newShippingFee)) {
                params["new_shipping_fee"] = newShippingFee.substring(0,
                    newShippingFee.length - 1)
            }

            if (!EmptyChecker.isEmptyText(couponIds)) {
                params["coupon_id"] = couponIds.substring(0, couponIds.length - 1)
            }

            if (!EmptyChecker.isEmptyCollection(invoiceBeans)) {
                params["invoices"] = Gson().toJson(invoiceBeans)
            }

            if (!EmptyChecker.isEmptyText(userNotes)) {
                params["user_note"] = userNotes.substring(0, userNotes.length - 1)
            }
        }

        // Special service is sent only when a service is checked and its layout is visible; type
        // "1" makes the layout visible and clearDeliveryFee hides it.
        if (specialServiceId != null && specialServiceLayout != null && specialServiceLayout!!.visibility == View.VISIBLE) {
            params["special_service"] = specialServiceFee
            params["service_id"] = specialServiceId!!
        }

        // 预计配送时间
        if (distributionTimeGroup != null && distributionTimeGroup!!.visibility == View.VISIBLE &&
            !EmptyChecker.isEmptyText(expectedShippingTime)
        ) {
            // Sent only while the time row is visible and a time has been picked or defaulted.
            params["expected_shiping_time"] = expectedShippingTime!!
        }

        viewModel.commitOrders(params)
    }

    private fun isPastDeliveryCutoff(): Boolean {
        if (!expectedShippingTime.isNullOrEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val date =
                format.parse(expectedShippingTime!!)
            val c = Calendar.getInstance()
            c.time = date
            val hour =
                c[Calendar.HOUR_OF_DAY]
            val day =
                c[Calendar.DAY_OF_MONTH]
            val currentDay =
                Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            if (day == currentDay) { // 当前日期
                // 所选时间前移5小时早于16点且当前已过16点时，当天无法送达
                c.set(
                    Calendar.HOUR_OF_DAY, hour - 5
                )
                val selectTimeHour =
                    c[Calendar.HOUR_OF_DAY]
                Logger.log("time",
                    "下单时候的hour $selectTimeHour")
                if (selectTimeHour < 16) {
                    val currentCalendar =
                        Calendar.getInstance()
                    val currentHour =
                        currentCalendar[Calendar.HOUR_OF_DAY]
                    if (currentHour >= 16) {
                        ToastUtils.show("当前已经超过16点，今日不能送达，请您选择其他时间，敬请谅解")
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * 获取对应的goods参数
     *
     * @return goodsParams
     */
    private fun getGoodsParam(): String {
        // Example: goods 10 × 2 with item_id 7 and goods 11 × 1 with none give "10:2:7||11:1". An
        // empty or null cart gives "".
        var goodsParams = ""

        cartBeans?.forEach {
            goodsParams += if (it.item_id > 0) {
                "${it.goods_id}:${it.goods_num}:${it.item_id}||"
            } else {
                "${it.goods_id}:${it.goods_num}||"
            }
        }

        if (goodsParams.isNotEmpty()) {
            goodsParams = goodsParams.substring(0, goodsParams.length - 2)
        }

        return goodsParams
    }

    /**
     * Unregisters the payment receiver, closes any open tip and drops pending dismiss messages, so
     * no dismiss runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        wxPay?.unregister()
        shippingTipDialog?.dismiss()
        addressTipDialog?.dismiss()
        dismissHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 勾选特殊服务项
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Recomputes from scratch on every change. Each row is a ViewGroup whose first child is
        // the CheckBox, with its price string as tag, and whose own tag is the service id.
        // Example: rows with id "12" at "5" and id "15" at "3.5", both checked, give fee 8.5 and
        // id "12,15"; with none checked the fee is 0.0 and the id null.
        specialServiceFee = 0.0

        val idSb = StringBuilder()
        val count = specialServiceLayout?.childCount ?: 0
        for (j in 0 until count) {
            val ll = specialServiceLayout?.getChildAt(j)
            val cb = (ll as ViewGroup?)?.getChildAt(0) as CheckBox
            val money =
                ll?.findViewById<TextView>(R.id.item_special_service_money)
            if (cb.isChecked) {
                specialServiceFee += (cb.tag as String).toDouble()

                idSb.append((ll as ViewGroup?)?.tag as String).append(",")

                // The price label shows only on checked rows; INVISIBLE keeps its space in the
                // layout.
                money?.visibility = View.VISIBLE
            } else {
                money?.visibility = View.INVISIBLE
            }
        }

        specialServiceId = if (idSb.isNotEmpty()) {
            idSb.substring(0, idSb.length - 1)
        } else {
            null
        }

        recalculateTotal()
    }

    /**
     * position is used directly as an index into beans.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.order_header_add_address, R.id.order_header_address_cl -> {
                val intent = Intent(this, AddressActivity::class.java)
                intent.putExtra("noShowQuickSelectAddress", true)
                intent.putExtra("fromOrdersActivity", true)
                startActivityForResult(intent, REQUEST_CODE_ADDRESS)
            }
            R.id.order_footer_invoice_supported_tv -> {
                val intent = Intent(this, InvoiceActivity::class.java)
                val multiItemEntity = beans[position]

                if (multiItemEntity is OrderItemFooterBean) {
                    intent.putExtra("invoiceBean", multiItemEntity.invoiceBean)
                    intent.putExtra("shopId", multiItemEntity.shop_id)

                    startActivityForResult(intent, 274)
                }
            }
            // The coupon screen opens only once a delivery type and a real address are set. It
            // receives the shop subtotal, the current coupon, the current delivery fee (-1.0 when
            // there is none), the coupon ids already taken and the full cart.
            R.id.order_footer_coupon -> {
                if (selectedShippingType == null) {
                    ToastUtils.show("请选择配送方式")
                    return
                }

                val addressListBeanNew = beans[0] as AddressListBean
                val isSelectAddress = addressListBeanNew.initialize

                if (!isSelectAddress) {   // 没有选择地址
                    ToastUtils.show("请选择地址")
                    return
                }

                val intent = Intent(this, AvailableCouponActivity::class.java)
                val multiItemEntity = beans[position]

                if (multiItemEntity is OrderItemFooterBean) {
                    intent.putExtra("totalValue", multiItemEntity.total?.toDoubleOrNull() ?: 0.0)
                    intent.putExtra("shopId", multiItemEntity.shop_id)
                    intent.putExtra("currentItem", multiItemEntity.coupon)

                    val curShoppingFreight =
                        multiItemEntity.delivery_fee?.fee?.toDoubleOrNull() ?: -1.0
                    intent.putExtra("curShoppingFee", curShoppingFreight)
                }

                intent.putStringArrayListExtra("selectIds", selectedCouponIds)
                intent.putParcelableArrayListExtra("list", cartBeans)
                startActivityForResult(intent, 273)
            }

            R.id.order_footer_note_detail -> {
                val intent = Intent(this, OrderNoteActivity::class.java)

                val multiItemEntity = beans[position]
                if (multiItemEntity is OrderItemFooterBean) {
                    intent.putExtra("note", multiItemEntity.remarks)
                    intent.putExtra("shopId", multiItemEntity.shop_id)
                }

                startActivityForResult(intent, REQUEST_CODE_NOTE)
            }
        }
    }

    /**
     * Handles a shipping-type tap, whether it comes from the user or from performClick. Types
     * other than "7" need a real address; without one, a one-second tip shows and the selection is
     * undone. Otherwise all buttons are greyed and the tapped one is highlighted before the type's
     * action runs.
     */
    inner class ShippingTypeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            selectedShippingType = v?.tag as ShippingTypeBean?

            val addressItem = beans[0] as AddressListBean

            if (selectedShippingType?.delivery_type != "7" && !addressItem.initialize) {
                if (addressTipDialog == null) {
                    addressTipDialog =
                        QMUITipDialog.Builder(this@OrdersActivity).setIconType(4)
                            .setTipWord("请添加收货地址").create()
                }

                if (addressTipDialog != null && !addressTipDialog!!.isShowing) {
                    addressTipDialog!!.show()
                    dismissHandler.removeMessages(2)
                    dismissHandler.sendEmptyMessageDelayed(2, 1000)
                }

                selectedShippingType = null

                return
            }

            val normalColor = ContextCompat.getColor(
                this@OrdersActivity, R.color.color_666666
            )

            val selectColor = ContextCompat.getColor(
                this@OrdersActivity, R.color.colorPrimary
            )

            if (distributionTypeLayout == null) {
                return
            }

            val shopInfoBean = viewModel.shopInfo.value
            val exemption = shopInfoBean?.exemption?.toIntOrNull() ?: 0
            if (selectedShippingType?.delivery_type == "3" && exemption > totalPrice) {
                AlertDialog.Builder(this@OrdersActivity).setMessage("您选购的商品未达到$exemption" + "元，无法提供免费配送")
                    .setNegativeButton(
                        "我付运费"
                    ) { dialog, _ ->
                        dialog.dismiss()

                        val count = distributionTypeLayout?.childCount ?: 0
                        for (j in 0 until count) {
                            val child = distributionTypeLayout?.getChildAt(j)
                            val type = child?.tag as ShippingTypeBean?
                            if (type?.delivery_type == "1") {
                                distributionTypeLayout?.getChildAt(j)?.performClick()
                            }
                        }
                    }.setPositiveButton(
                        "去挑选"
                    ) { _, _ ->
                        val infoBean = viewModel.shopInfo.value
                        ShopsNewActivity.start(this@OrdersActivity,
                            infoBean?.user_id,
                            null,
                            null)
                    }.show()
            } else {
                val count =
                    distributionTypeLayout?.childCount ?: 0
                for (i in 0 until count) {
                    val child =
                        distributionTypeLayout!!.getChildAt(i)
                    if (child is QMUIRoundButton) {
                        child.setTextColor(normalColor)
                        child.setStrokeColors(
                            ColorStateList.valueOf(
                                normalColor
                            )
                        )
                    }
                }

                (v as QMUIRoundButton).setTextColor(selectColor)
                v.setStrokeColors(
                    ColorStateList.valueOf(
                        selectColor
                    )
                )

                when (selectedShippingType?.delivery_type) {
                    "7" -> {
                    }
                    "1" -> {
                        // Shipping times load here only while the time text still reads 去使用, so a
                        // time already chosen is kept.
                        if (distributionTimeTextView?.text.toString() == "去使用") {
                            viewModel.loadShipTimes(selectedShippingType?.shipping_id)
                        }

                        specialServiceLayout?.visibility = View.VISIBLE
                        distributionTimeGroup?.visibility = View.VISIBLE

                        // Requests fees for every shop at the slot-0 address; the results arrive
                        // in multiDeliveryFees and are written into the footers.
                        requestShippingTime(DeliveryType.HLL.type)

                        // Posted so the scroll runs after the layout pass that shows the new rows.
                        // Position beans.size lies past the last bean, which is where the outer
                        // footer sits.
                        mBinding.orderList.post {
                            mBinding.orderList.smoothScrollToPosition(beans.size
                            )
                        }
                    }
                    "0" -> {
                        // Type "0" drops the delivery fees and the time and special-service rows.
                        clearDeliveryFee()
                    }
                    else -> {
                        ToastUtils.show("暂不支持")
                    }
                }
            }
        }
    }

    inner class BottomBarListener {
        fun onBack() {
            finish()
        }

        /**
         * Checks run in order: a delivery type must be selected, then a real address unless the
         * type is "0", and then the commit event is logged for a signed-in user. toastMessage is
         * cleared so the loadState observer treats the next payment-type emission as needing a new
         * order. A totalPrice of exactly 0.0, with special service not counted, is refused with a
         * toast.
         */
        fun onCommit() {
            if (selectedShippingType == null) { // 没有选择配送方式
                if (shippingTipDialog == null) {
                    shippingTipDialog =
                        QMUITipDialog.Builder(this@OrdersActivity).setIconType(4)
                            .setTipWord("请选择配送方式").create()
                }

                if (shippingTipDialog != null && !shippingTipDialog!!.isShowing) {
                    shippingTipDialog!!.show()
                    dismissHandler.removeMessages(1)
                    dismissHandler.sendEmptyMessageDelayed(1, 1000)
                }

                return
            }

            // 判断有地址
            val firstAddress = beans[0]

            val addressListBeanNew =
                if (firstAddress is AddressListBean) firstAddress else null
            val isSelectAddress =
                addressListBeanNew != null && addressListBeanNew.initialize

            if (!isSelectAddress && selectedShippingType?.delivery_type != "0") {
                // 没有选择地址
                if (addressTipDialog == null) {
                    addressTipDialog =
                        QMUITipDialog.Builder(this@OrdersActivity).setIconType(4)
                            .setTipWord("请添加收货地址").create()
                }

                if (addressTipDialog != null && !addressTipDialog!!.isShowing) {
                    addressTipDialog!!.show()
                    dismissHandler.removeMessages(2)
                    dismissHandler.sendEmptyMessageDelayed(2, 1000)
                }

                return
            }

            val ub = UserBeanLiveData.instance.value

            if (ub != null) {
                // 记录提交过订单
                EventTracker.onEvent(this@OrdersActivity,
                    "commitOrderNub",
                    "userId",
                    ub.user_id)
            }

            viewModel.toastMessage.value = null
            if (totalPrice == 0.0) {
                ToastUtils.show("0元商品不能单独付款")
            } else {
                submitOrder()
            }
        }
    }

    /**
     * Request codes and extras shared with the screens that launch this one.
     */
    companion object {
        const val REQUEST_CODE_ADDRESS: Int = 17

        const val REQUEST_CODE_NOTE: Int = 2

        const val EXTRA_LIST = "list"
        private const val EXTRA_IS_FROM_SHOPS = "isFromShops"

        fun start(context: Context,
                  list: ArrayList<ShoppingCartBean>,
                  nationalScaleId: String? = null
        ) {
            val intent = Intent(context, OrdersActivity::class.java)

            intent.putParcelableArrayListExtra(EXTRA_LIST, list)
            intent.putExtra("nationalScaleId", nationalScaleId)

            context.startActivity(intent)
        }

        /**
         * Starts for a result with REQUEST_CODE_NOTE (2) as the request code; this screen sets
         * result 3 when it finishes after an order.
         */
        fun startForResult(context: Activity,
                           list: ArrayList<ShoppingCartBean>,
                           nationalScaleId: String? = null
        ) {
            val intent = Intent(context, OrdersActivity::class.java)

            intent.putParcelableArrayListExtra(EXTRA_LIST, list)
            intent.putExtra("nationalScaleId", nationalScaleId)

            context.startActivityForResult(intent, REQUEST_CODE_NOTE)
        }

        /**
         * updateSelectedAddress reads the deliveryType extra to preselect that type once a real
         * address is set.
         */
        fun startWithDeliveryType(
            context: Activity,
            list: ArrayList<ShoppingCartBean>,
            deliveryType: String) {
            val intent = Intent(context, OrdersActivity::class.java)

            intent.putParcelableArrayListExtra(EXTRA_LIST, list)
            intent.putExtra("deliveryType", deliveryType)

            context.startActivity(intent)
        }
    }
}
