/*
 * Displays one order row awaiting payment in the buyer's order list. The goods sit in a nested
 * list, with a header (shop name, avatar, points and the pay action) and a footer (price, note,
 * delivery time, order number and creation time). The holder builds the nested adapter and
 * header/footer views once, and bind() refills them each time the row is reused. Taps on the pay
 * and more views and on a goods item are routed back with the currently bound order and position.
 * A Handler counts down seconds into an optional text view.
 */
package com.torririo.app.ui.mine.order.buy

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter as ClickBindings
import app.mine.binding.MineBindings
import app.order.OrderPriceBinder
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderItemAdapter
import com.torririo.app.ui.mine.order.OrderListAdapter
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.widget.PointsView
import helper.BindViewModelHelper
import app.image2.LifecycleRequestManager as ImageLoader2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stores the bound order and position so that the click callbacks, which are set up once, always
 * report the latest bind.
 */
class OrderBuyWaitViewHolder(view: View, glide: ImageLoader2, private val listener: OrderListAdapter.OnItemClickListener2?) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var state: Int = 0;
    /**
     * The adapter position given to bind(), passed unchanged to the listener in onClick.
     */
    var itemPosition: Int =0; //位置
    private var orderBean: OrderListBean? = null;//订单
    private var orderListAdapter: OrderListAdapter? = null;//adapter
    private val recyclerView: RecyclerView;//recycleview
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private val countdownSeconds = 900; //15分钟
    private var countdownView: TextView?=null;
    private val cancelColor = Color.parseColor("#666666");
    private var itemAdapter: OrderItemAdapter?=null;
    private var headerView: View? = null;
    private lateinit var payText: CharSequence;
    private lateinit var payTextColors: ColorStateList;
    private var footerView: View?=null;
    private var countdownHandler: Handler? = null; //倒计时handler

    init {

        recyclerView = view.findViewById(R.id.item_order_rv); //条目


        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        recyclerView.layoutManager = CustomLayoutManager(view.context);
        // The goods adapter, header and footer are created once per holder and then refilled by
        // bind(), not rebuilt for each row.
        itemAdapter = OrderItemAdapter(R.layout.item_shops_order_list_layout, glide, shippingName = orderBean?.shipping_name);


        //头部
        headerView = LayoutInflater.from(view.context).inflate(R.layout.item_order_buy_wait_header_layout, null);
        // The layout's original pay label and colours are captured so that a non-cancelled row can
        // restore them after a cancelled row replaced them.
        val payView: TextView = headerView!!.findViewById(R.id.item_order_wait_immediately_pay);
        payText = payView.text;
        payTextColors = payView.textColors;
        //底部
        footerView = LayoutInflater.from(view.context).inflate(R.layout.item_order_buy_wait_footer_layout, null);
        //设置头部
        itemAdapter?.setHeaderView(headerView!!);
        //设置底部

        itemAdapter?.setFooterView(footerView!!);

        recyclerView.adapter = itemAdapter;

        itemAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data;
            // Guards against stale or out-of-range positions and non-goods entries. The details
            // screen opens only once an order has been bound, because it needs the order's
            // user_id.
            if (BindViewModelHelper.isValidIndex(data, position) && data[position] is GoodsInfoBean) {

                if (orderBean != null) {
                    val item = data[position] as GoodsInfoBean;
                    view.context.startActivity(ShoppingCartDetailsActivity.createGoodsIntent(
                            view.context,
                            item.goods_id,
                            orderBean!!.user_id));
                }
            }
        };

        //处理handle
        countdownHandler = Handler(Looper.myLooper()) { msg ->
            val what = msg.what
            // A fresh message is needed because the incoming one is recycled by the Looper after
            // this callback returns.
            val obtain = Message.obtain()
            // The message's what is the remaining seconds. Each tick reschedules itself one second
            // later with what - 1 until zero is reached. For example, what = 125 shows 02:05, and
            // the chain stops after the message with what = 0.
            if (what <= 0) {
                countdownView?.text = "00:00"
            } else {
                obtain.what = what - 1
                countdownHandler?.sendMessageDelayed(obtain, 1000)
                countdownView?.let {
                    // Minutes are taken modulo 60, so a value of 3600 seconds or more wraps the
                    // minute field.
                    it.text = String.format("剩余支付时间：%02d:%02d", what / 60 % 60, what % 60)
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            false
        }

    }

    fun bind(orderBean: OrderListBean?, position: Int, orderListAdapter: OrderListAdapter) {
        this.orderBean = orderBean
        this.itemPosition = position
        this.orderListAdapter = orderListAdapter

        // A null order skips this step and both bind calls, so the row keeps the goods, header and
        // footer from its previous bind.
        orderBean?.let { itemAdapter?.setNewData(it.goodsinfo) };

        bindHeader(orderBean);
        bindFooter(orderBean);

    }

    //绑定头部
    private fun bindHeader(orderBean: OrderListBean?) {
        orderBean?.apply bean@{

            headerView?.apply {
                val nickNameView: TextView = findViewById(R.id.item_order_list_nickname);
                nickNameView.text = this@bean.shop_name;

                //头像
                val headImgView: ImageView = findViewById(R.id.item_order_list_head_img);
                // The avatar and points come from the nested shopinfo, so they are read only after
                // the null check on the order.
                MineBindings.loadMineImage(headImgView, this@bean.shopinfo.head_pic);

                //积分
                val buyPv: PointsView = findViewById(R.id.buy_points_view);
                buyPv.setPoints(this@bean.shopinfo.points);

                val waitView: TextView = findViewById(R.id.item_order_wait_immediately_pay);
                // A cancelled order shows 已取消 in grey in place of the pay action. The view is
                // reused by other rows, so a cancelled row drops the pay listener it may have had.
                if(this@bean.order_status==OrderType.CANCEL.type){
                    //取消
                  waitView.text="已取消";
                    waitView.setTextColor(cancelColor);
                    waitView.setOnClickListener(null);
                }else{
                    waitView.text = payText;
                    waitView.setTextColor(payTextColors);
                    // A non-cancelled row routes the tap to onClick, which reports it with the
                    // bound order.
                    ClickBindings.setOnClick(waitView, this@OrderBuyWaitViewHolder, true)
                }





            }


        }

    }

    //绑定底部
    private fun bindFooter(orderBean: OrderListBean?) {
        orderBean?.apply bean@{

            footerView?.apply {

                OrderPriceBinder.bindPriceViews(this, this@bean);

                 val moreView = findViewById<View>(R.id.item_order_buyer_wait_more)
                 // The more view shares onClick with the pay view. The listener tells them apart
                 // by the view it receives.
                 ClickBindings.setOnClick(moreView, this@OrderBuyWaitViewHolder, true)
                //备注信息和配送时间

                val messageV: TextView = findViewById(R.id.item_order_buyer_message_tv);
                // Each part is prefixed with a newline, and the final trim removes the leading
                // one. For example, a note "less ice" and a time "18:00" give "备注：less
                // ice\n配送时间：18:00之前送达".
                val stringBuilder = StringBuilder()
                if (user_note.isNotEmpty()) {
                    stringBuilder.append("\n");
                    stringBuilder.append("备注：" + user_note);
                }

                //配送时间
                if (expected_shiping_time != null && expected_shiping_time.isNotEmpty()) {
                    stringBuilder.append("\n");
                    val expectedShipingTime = this@bean.expected_shiping_time
                    // The 之前送达 suffix is added only when the text does not already end with 送达 or
                    // 到店自提.
                    if (!expectedShipingTime.endsWith("送达") && !expectedShipingTime.endsWith("到店自提")) {
                        stringBuilder.append("配送时间：" + expectedShipingTime).append("之前送达")
                    } else {
                        stringBuilder.append("配送时间：" + expectedShipingTime)
                    }
                }

                // The message view is hidden when there is neither a note nor a delivery time.
                if (stringBuilder.toString().trim().isNotEmpty()) {
                    messageV.visibility = View.VISIBLE;
                    messageV.text = stringBuilder.toString().trim();

                } else {
                    messageV.visibility = View.GONE
                }

                //底部信息 单号 时间
                val numView: TextView = findViewById(R.id.item_order_footer_num);
                // The order number follows the label directly, with no separator.
                numView.text = "订单编号${this@bean.order_sn}";

                // add_time is in seconds, and Date expects milliseconds. Because the product is a
                // Long, the multiplication does not overflow Int.
                val addDate = Date(1000 * this@bean.add_time.toLong());
                val footTimeView: TextView = findViewById(R.id.item_order_footer_time);
                footTimeView.text = dateFormat.format(addDate)

            }


        }
    }

    //监听数据变化
    fun onDataChanged(orderBean: OrderListBean?) {

    }

    override fun onClick(v: View?) {
        // orderBean and itemPosition are those of the most recent bind(). Before any bind,
        // orderBean is null and the position is 0.
        listener?.onItemClick(v, orderBean, itemPosition);
    }

    companion object {
        /**
         * The row is inflated with the parent's layout params but not attached to it, as
         * RecyclerView requires for a new holder.
         */
        fun create(parent: ViewGroup, glide: ImageLoader2, mListener: OrderListAdapter.OnItemClickListener2?): OrderBuyWaitViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_order_list_layout, parent, false)
            return OrderBuyWaitViewHolder(inflate, glide, mListener)
        }
    }

}
