/*
 * Shows one order's details and payment countdown. The order id and serial come from the launching
 * intent and are handed to the view model, and the order amount comes from the intent too. Each
 * non-empty emission of the detail LiveData rebuilds the flat multi-type list, the price line and
 * the address. A 15-minute window from the first order's add_time drives the remaining-time label.
 * When it runs out, or a cancel is confirmed, orderClosed is set and both OrderActions methods do
 * nothing.
 */
package com.torririo.app.ui.mine.order.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.OrderDetailFooterBean
import com.torririo.app.bean.OrderDetailTotalFooter
import com.torririo.app.databinding.ActivityOrderDetailBinding
import com.torririo.app.ui.buy.OrdersCenterActivity
import com.torririo.app.viewmodel.OrderDetailViewModel
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import helper.BindViewModelHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * 订单详情页
 */
class OrderDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderDetailBinding
    private lateinit var viewModel: OrderDetailViewModel
    /**
     * Replaced each time the detail emits with time left; kept so onDestroy can cancel it.
     */
    private var countDownTimer: OrderCountdownTimer? = null
    /**
     * When set, it takes the place of total_amount in the total footer and price line, and it is
     * passed on to the order center as "money".
     */
    private var orderAmount: String? = null
    /**
     * True once the payment window has passed or the order was cancelled; OrderActions reads it at
     * click time.
     */
    private var orderClosed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.4f)
            .titleBar(R.id.topbar)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId()) as ActivityOrderDetailBinding
        viewModel = ViewModelProvider(this).get(OrderDetailViewModel::class.java)
        // The action methods read viewModel, orderAmount and orderClosed only when clicked, so
        // later changes to them still apply.
        binding.click = OrderActions()

        // 请求订单详情并初始化顶部栏
        requestOrderDetail()
        setupTopBar()

        // 绑定 ViewModel
        BindViewModelHelper.bindViewModel(viewModel, this)
        BindViewModelHelper.bindViewModelEvents(viewModel, this, this)

        // 获取传递的订单金额
        orderAmount = intent.getStringExtra("order_amount")
        // Null or empty leaves orderAmount null; otherwise it becomes two decimals, e.g. "12.5"
        // gives "12.50", and unparsable text gives "0.00".
        if (!EmptyChecker.isEmptyText(orderAmount)) {
            val amount = orderAmount?.toDoubleOrNull() ?: 0.0
            orderAmount = String.format("%.2f", amount)
        }

        // 监听错误信息
        viewModel.errorLiveData.observe(this) { errorBean ->
            if (errorBean != null) {
                // An error swaps in the empty view; its retry button calls requestOrderDetail
                // again with the same intent extras.
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.show(
                    false,
                    "",
                    errorBean.msg,
                    "请重试",
                    View.OnClickListener { requestOrderDetail() }
                )
            }
        }

        // 列表适配器
        val dataList = ArrayList<MultiItemEntity>()
        val adapter = OrderDetailNewAdapter(dataList)
        binding.orderDetailRv.layoutManager = LinearLayoutManager(this)
        binding.orderDetailRv.adapter = adapter

        // 监听订单详情
        viewModel.orderDetailLiveData.observe(this) {
            // A null or empty list changes nothing, so the previous content stays on screen.
            if (it != null && it.list.isNotEmpty()) {
                dataList.clear()

                // 计算下单时间和支付倒计时
                val addTime = it.list[0].add_time.toLongOrNull() ?: 0L
                // add_time is in seconds, so it is scaled to ms and 900 000 ms (15 minutes) is
                // added, e.g. add_time 1000 gives 1 900 000. Unparsable add_time becomes 0, which
                // makes the order show as timed out.
                val payEndTime = addTime * 1000 + 900 * 1000
                val remainingTime = payEndTime - System.currentTimeMillis()

                if (remainingTime < 0) {
                    orderClosed = true
                    binding.orderDetailTimeTv.text = "订单已超时"
                } else {
                    // Ticks once per second with the remaining milliseconds.
                    countDownTimer = OrderCountdownTimer(remainingTime, 1000)
                    countDownTimer?.start()
                }

                // 组装列表数据
                for (listBean in it.list) {
                    dataList.add(listBean)

                    for (orderGoodsBean in listBean.orderGoods) {
                        dataList.add(orderGoodsBean)
                    }

                    dataList.add(
                        OrderDetailFooterBean(
                            listBean.order_amount,
                            listBean.user_note,
                            listBean.user_id,
                            listBean.discount,
                            listBean.invoice_title,
                            listBean.coupon_price,
                            listBean.shipping_price
                        )
                    )
                }

                // A single total footer closes the list, using the first order's shipping name and
                // orderAmount ahead of total_amount.
                dataList.add(
                    OrderDetailTotalFooter(
                        it.list[0].shipping_name,
                        it.service_fee,
                        orderAmount ?: it.total_amount
                    )
                )
                adapter.notifyDataSetChanged()
                binding.emptyView.visibility = View.GONE

                // 格式化显示金额
                val displayAmount = orderAmount ?: String.format("%.2f", it.total_amount.toDoubleOrNull() ?: 0.0)
                val priceString = "需付款：¥$displayAmount"
                val spannableString = SpannableString(priceString)
                // For "需付款：¥12.50", start is the index after ¥ and end stops at the first
                // non-digit, the '.', so only "12" is drawn at 18 dp (the true flag means dip).
                val start = spannableString.indexOf("¥") + 1
                val end = (start until spannableString.length).firstOrNull { i -> !spannableString[i].isDigit() } ?: spannableString.length
                val absoluteSizeSpan = AbsoluteSizeSpan(18, true)
                spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.orderDetailPriceTv.setText(spannableString)

                // 显示地址信息
                if (it.list.isNotEmpty()) {
                    val firstOrder = it.list[0]
                    // The mobile keeps its first 3 and last 4 characters, e.g. 13812345678 shows
                    // as 138****5678.
                    binding.orderDetailAddressTitle.setText(
                        firstOrder.consignee + "  " +
                                firstOrder.mobile.substring(0, 3) + "****" +
                                firstOrder.mobile.substring(firstOrder.mobile.length - 4, firstOrder.mobile.length)
                    )
                    // Full-width commas are removed from the address.
                    binding.orderDetailAddressDetail.setText(firstOrder.full_address.replace("，", ""))
                }
            }
        }

        // 监听取消订单结果
        viewModel.cancelledOrderIdLiveData.observe(this) { orderId ->
            if (!EmptyChecker.isEmptyText(orderId)) {
                // A non-empty cancelled id closes the order, returns RESULT_OK to the caller and
                // finishes.
                orderClosed = true
                binding.orderDetailTimeTv.text = "订单已取消"
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 设置顶部栏
     */
    private fun setupTopBar() {
        // 设置返回按钮
        val backBtn = binding.topbar.addLeftImageButton(
            R.drawable.ic_back_white,
            R.id.qmui_topbar_item_left_back
        )

        // 设置标题
        val mTitleView = TextView(this)
        mTitleView.gravity = Gravity.CENTER
        mTitleView.setSingleLine(true)
        mTitleView.text = "订单详情"
        mTitleView.textSize = 16f
        binding.topbar.setCenterView(mTitleView)

        // 设置返回按钮点击事件
        backBtn?.setOnClickListener { finish() }

        // 设置滚动渐变效果
        val textColor = ContextCompat.getColor(this, R.color.color_333333)
        if (binding.collapsingTopBarLayout != null) {
            // The listener swaps the back icon and title colour as the bar collapses.
            binding.collapsingTopBarLayout.addOnOffsetUpdateListener(TopBarFadeListener(backBtn, mTitleView, textColor))
        }
    }

    /**
     * 请求订单详情
     */
    private fun requestOrderDetail() {
        // Both extras may be null; they go to the view model as they are, and a retry re-reads
        // them.
        val orderId = intent.getStringExtra("orderId")
        val orderSn = intent.getStringExtra("orderSn")
        viewModel.loadOrderDetail(orderId, orderSn)
    }

    /**
     * 订单倒计时类
     */
    inner class OrderCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            ToastUtils.show("订单已超时")
            // Marks the order closed so the cancel and order-center actions stop working.
            binding.orderDetailTimeTv.text = "订单已超时"
            orderClosed = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 754 300 ms gives 754 s, then 12 min 34 s, shown as
            // "剩余：12:34".
            val timeInSeconds = millisUntilFinished / 1000
            val minutes = (timeInSeconds / 60)
            val seconds = timeInSeconds % 60

            // Each part is zero-padded to two digits.
            val minuteStr = if (minutes < 10) {
                "0$minutes"
            } else {
                minutes.toString()
            }
            val secondStr = if (seconds < 10) {
                "0$seconds"
            } else {
                seconds.toString()
            }

            binding.orderDetailTimeTv.text = "剩余：$minuteStr:$secondStr"
        }
    }

    /**
     * 顶部栏滚动渐变监听器
     */
    internal class TopBarFadeListener(
        private val backBtn: QMUIAlphaImageButton?,
        private val mTitleView: TextView,
        private val color: Int
    ) : QMUICollapsingTopBarLayout.OnOffsetUpdateListener {
        override fun onOffsetChanged(
            topBarLayout: QMUICollapsingTopBarLayout,
            offset: Int,
            scrollProgress: Float
        ) {
            // Between 0.1 and 0.6 neither branch runs, so the last state stays. Colour 0 makes the
            // title fully transparent while the bar is expanded.
            if (scrollProgress <= 0.1f) {
                backBtn?.setImageResource(R.drawable.ic_back_white)
                mTitleView.setTextColor(0)
            } else if (scrollProgress >= 0.6f) {
                backBtn?.setImageResource(R.drawable.ic_back_black)
                mTitleView.setTextColor(color)
            }
        }
    }

    /**
     * 订单操作交互类
     */
    inner class OrderActions {
        /**
         * 取消订单
         */
        fun cancelOrder() {
            if (!orderClosed) {
                // master_id is null if no detail has loaded yet; the view model gets it as is.
                viewModel.cancelOrder(viewModel.orderDetailLiveData.value?.master_id)
            }
        }

        /**
         * 打开订单中心
         */
        fun openOrderCenter() {
            if (!orderClosed) {
                val orderDetail = viewModel.orderDetailLiveData.value
                val intent = Intent(this@OrderDetailActivity, OrdersCenterActivity::class.java)
                intent.putExtra("orderId", orderDetail?.master_id)
                intent.putExtra("money", orderAmount)
                startActivity(intent)
                // Result code 3 lets the caller tell a switch to the order center from a cancel,
                // which returns RESULT_OK.
                setResult(3)
                finish()
            }
        }
    }

    /**
     * 退出时释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops callbacks of the last started timer after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
}
