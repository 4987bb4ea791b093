/*
 * Lets the user choose one coupon, or none, for an order and hands the choice back to the calling
 * screen. initViews binds the layout and creates the ViewModel. initData then reads the cart lines
 * and totals from the intent, builds per-category and per-merchant subtotals, and calls initView,
 * which wires the list and the observers before the coupon fetch starts. Each fetched coupon is
 * checked against the amount its use type applies to, and usable coupons are listed before
 * unusable ones. The selection lives in each bean's check flag, which the item click handler, the
 * value label and onConfirm all read.
 */
package com.torririo.app.ui.available_coupon

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CouponDeductType
import com.torririo.app.bean.CouponListBean
import com.torririo.app.bean.CouponUseType
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ActivityMyCouponBinding
import com.torririo.app.ui.counpon.GetCouponActivity
import listener.CouponActionListener
import app.common.support.ToastUtils

/**
 * @description 可用优惠券列表
 */

class AvailableCouponActivity : BaseActivity() {
    /**
     * Set in initClickListener, which must run before every other step that touches the views.
     */
    private lateinit var mBinding: ActivityMyCouponBinding;
    private lateinit var mViewModel: AvailableCouponViewModel;
    /**
     * Created with the activity; its data list is the single source for the selection, the value
     * label and the confirmed result.
     */
    private val adapter = AvailableCouponAdapter();

    /**
     * Order matters: the binding and the ViewModel must exist before initData reaches initView,
     * and the fetch is started only after initView has registered the LiveData observers.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initClickListener();
        initViewModelObserver();
        initData();
        mViewModel.fetchCoupons("0");
        registerViewModel(mViewModel);
    }

    private fun initViewModelObserver() {
        mViewModel = ViewModelProvider(this).get(AvailableCouponViewModel::class.java);
    }

    private fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this);
        mBinding.recyclerView.adapter = adapter;
        // With no item animator, each notifyItemChanged redraws the row in place without a change
        // animation.
        mBinding.recyclerView.itemAnimator = null;
        mBinding.recyclerView.addItemDecoration(
            GetCouponActivity.SpaceItemDecoration(
                resources.getDimensionPixelOffset(
                    R.dimen.dp_15
                )
            )
        );
        adapter.setOnItemChildClickListener(RuleToggleClickListener);
        // Keeps at most one coupon checked. If row 2 is checked and row 2 is clicked, it is
        // cleared and nothing stays checked. If row 4 is clicked instead, row 2 is cleared and row
        // 4 is checked.
        adapter.setOnItemClickListener { _, _, position ->

            val item: CouponListBean? = adapter.data[position];
            //获取当前选中的优惠券
            val selectIndex = adapter.data.indexOfFirst { it.check; };
            //如果当前选中有的话,就 把他 取消掉  =
            if (selectIndex > -1) {
                // selectIndex points at a checked item, so toggling here always clears it.
                adapter.data[selectIndex].check = !adapter.data[selectIndex].check;
                adapter.notifyItemChanged(selectIndex);
            }
            if (selectIndex != position && item != null) {
                item.check = true;
                adapter.notifyItemChanged(position);
            }
            updateCouponValueText();
        }
        // Runs on each fetch result and rebuilds the whole list, so a refetch resets every check
        // flag except the one restored from currentCouponItem.
        mViewModel.couponListLiveData.observe(this) {
            val list = mutableListOf<CouponListBean>();
            //不可用的优惠券,
            val unUserList = mutableListOf<CouponListBean>();

            // A coupon whose use_type matches none of the four branches goes into neither list and
            // is not shown.
            it?.forEach { bean ->
                when (bean.use_type) {
                    CouponUseType.GENERAL.type -> {
                        //通用优惠券
                        classifyCoupon(bean, totalValue, list, unUserList);
                    }
                    CouponUseType.SPECIFY_CATEGORY.type -> {
                        // The threshold is tested against the subtotal of this category only, not
                        // the order total.
                        if (goods_category_ids.contains(bean.category_id)) {
                            classifyCoupon(
                                bean, categorysMap[bean.category_id]!!, list, unUserList
                            );
                        } else {
                            unUserList.add(bean);
                        }
                    }
                    CouponUseType.SPECIFY_GOODS.type -> {
                        if (goods_ids.contains(bean.goods_id)) {
                            // Only the first cart line with this goods id counts, and its amount
                            // is goods_num times goods_price.
                            val shoppingCartBean =
                                dataSource?.firstOrNull { it.goods_id.toString() == bean.goods_id };
                            shoppingCartBean?.let { shop ->
                                val money = shop.goods_num.toDouble() * shop.goods_price.toDouble();
                                classifyCoupon(bean, money, list, unUserList);
                            }
                        } else {
                            unUserList.add(bean);
                        }
                    }
                    CouponUseType.SPECIFY_MERCHANTS.type -> {
                        // Both checks are needed because the subtotal is read with !!.
                        if (userIds.contains(bean.seller_id) && merchantsMap.containsKey(bean.seller_id)) {
                            classifyCoupon(
                                bean, merchantsMap[bean.seller_id]!!, list, unUserList
                            );
                        } else {
                            unUserList.add(bean);
                        }
                    }
                }
            };
            // Usable coupons come first, then unusable ones, each in fetch order.
            val realList = mutableListOf<CouponListBean>();
            realList.addAll(list);
            realList.addAll(unUserList);

            val iterator = realList.iterator();
            while (iterator.hasNext()) {
                val current = iterator.next();
                val currentId = current.id;
                // Hides coupons whose ids arrived in selectIds, unless the coupon is the current
                // one, which is kept and checked. Example: selectIds ["5","7"] with current id "7"
                // drops coupon 5 and checks coupon 7. The iterator allows removal during the loop.
                if (currentCouponItem?.id != currentId && selectIds?.contains(currentId) == true) {
                    iterator.remove();
                } else if (currentCouponItem?.id == currentId) {
                    current.check = true;
                }
            }
            // When the list is empty, only the empty view is set and the adapter data is left as
            // it was.
            if (realList.isEmpty()) {
                val emptyView =
                    LayoutInflater.from(this).inflate(R.layout.item_shopping_cart_empty, null);
                val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_shopping_cart_tv);
                emptyTv?.text = "暂无优惠券";
                adapter.setEmptyView(emptyView);

            } else {
                adapter.setNewInstance(realList);
            }
            updateCouponValueText();
        }
        mViewModel.exchangeSuccessLiveData.observe(this) {
            // After a code is redeemed, the list is fetched again so the new coupon appears.
            if (it == true) mViewModel.fetchCoupons("0");
        }
    }

    /**
     * @param bean         优惠券类型
     * @param value        订单总金额
     * @param list         可用优惠券列表
     * @param unUserList   不可用优惠券列表
     */
    private fun classifyCoupon(
        bean: CouponListBean,
        value: Double,
        list: MutableList<CouponListBean>,
        unUserList: MutableList<CouponListBean>
    ) {
        // A full-reduction coupon is tested against the scope amount passed in. Example: condition
        // "100" with a value of 80 makes it unusable.
        if (bean.deduct_type == CouponDeductType.FULL_REDUCTION.type) {

            val currentCondition = bean.condition.toDoubleOrNull();
            // If the amount is -1.0 or the condition does not parse, the coupon is added to
            // neither list.
            if (value != -1.0 && currentCondition != null) {
                if (value >= currentCondition) {
                    bean.meetConditions = true;
                    list.add(bean);
                } else {
                    bean.meetConditions = false;
                    unUserList.add(bean);
                }
            }
        } else {
            //直接减免失效无效规则
            val currentCondition = bean.condition.toDoubleOrNull();

            // Every other deduct type is tested against curShoppingFee, whatever scope value was
            // passed in.
            if (curShoppingFee == -1.0 || currentCondition == null) {
                bean.meetConditions = false;
                unUserList.add(bean);
            } else if (curShoppingFee >= currentCondition) {
                bean.meetConditions = true;
                list.add(bean);
            } else {
                bean.meetConditions = false;
                unUserList.add(bean);
            }
        }
    }

    /**
     * Cart lines from the intent; the sets and maps below are all derived from them in initData.
     */
    private var dataSource: MutableList<ShoppingCartBean>? = null;
    private var goods_category_ids = mutableSetOf<String>();
    private var goods_ids = mutableSetOf<String>();
    private var userIds: MutableSet<String> = mutableSetOf();
    private val merchantsMap = mutableMapOf<String, Double>();
    private val categorysMap = mutableMapOf<String, Double>();
    /**
     * -1.0 means the extra was absent; the classification checks for this value.
     */
    private var totalValue = -1.0;
    private var curShoppingFee = -1.0;
    /**
     * Ids of coupons that are hidden from this list unless they match currentCouponItem.
     */
    private var selectIds: MutableList<String>? = null;

    /**
     * 当前选择的优惠券
     */
    private var currentCouponItem: CouponListBean? = null;

    private fun initData() {
        //传递过来的已勾选数据
        //获取已经选择的优惠券
        selectIds = intent.getStringArrayListExtra("selectIds");
        currentCouponItem = intent.getParcelableExtra("currentItem");
        dataSource = intent.getParcelableArrayListExtra("list");
        // Without the list extra, the method returns here: no totals are read and initView never
        // runs.
        dataSource ?: return;

        totalValue = intent.getDoubleExtra("totalValue", -1.0);
        curShoppingFee = intent.getDoubleExtra("curShoppingFee", -1.0);

        dataSource!!.forEach {
            goods_ids.add(it.goods_id.toString());
            val catId = it.cat_id.toString();
            goods_category_ids.add(catId);
            userIds.add(it.merchant);
            //当前分类id的金额
            if (categorysMap.containsKey(catId)) {
                categorysMap[catId] = categorysMap[catId]?.plus(it.goods_num.toDouble() * it.goods_price.toDouble())!!;
            } else {
                categorysMap[catId] = (it.goods_num.toDouble() * it.goods_price.toDouble());
            }
        }
        // Sums each merchant's lines into merchantsMap with the same goods_num times goods_price
        // rule used for categories.
        userIds.forEach { userId ->
            var merchantsValue = 0.0;
            dataSource?.forEach {
                if (userId == it.merchant) {
                    merchantsValue += it.goods_num.toDouble() * it.goods_price.toDouble()
                }
            }
            merchantsMap[userId] = merchantsValue;
        }
        initView();
    }

    private fun initClickListener() {
        // Inflates the layout and sets the click handler on the binding, so later steps can reach
        // the views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon);
        mBinding.setClick(CouponActionHandler());
    }

    inner class CouponActionHandler() : CouponActionListener {

        fun submitCouponCode() {
            // The entry is trimmed first, so input made only of spaces counts as empty.
            val inputText = mBinding.couponEditText.text?.trim().toString();
            if (inputText.isEmpty()) {
                ToastUtils.show("请输入优惠码");
                return
            }
            mViewModel.exchangeCoupon(inputText);
        }

        fun onConfirm() {
            // If nothing is checked, the caller receives a null coupon extra.
            val selectItem = adapter.data.firstOrNull { it.check }
            val resultIntent = Intent();
            resultIntent.putExtra("couponListBean", selectItem);
            // The shopId extra is passed back unchanged from the launching intent.
            resultIntent.putExtra("shopId", intent.getStringExtra("shopId"))
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        /**
         * 不使用优惠券
         */
        override fun onCancel() {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no
            // coupon.
            finish();
        }
    }

    private fun updateCouponValueText() {
        val selectItem = adapter.data.firstOrNull { it.check };
        // When a coupon is selected, its money value is appended exactly as stored, without
        // formatting.
        var valueStr = "优惠券优惠 ¥ ";
        if (selectItem == null) {
            valueStr += "0.00";
        } else {
            valueStr += selectItem.money;
        }
        val spannableString = SpannableString(valueStr);
        // The larger size starts one character before the first '.', so the last integer digit and
        // the decimals are enlarged. For "优惠券优惠 ¥ 12.50" that is "2.50"; an amount without '.'
        // keeps one size.
        val dotIndex = spannableString.indexOf(".");
        if (dotIndex > 0) spannableString.setSpan(
            AbsoluteSizeSpan(15, true),
            dotIndex - 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        mBinding.valueButton.text = spannableString;
    }

    /**
     * Holds no state and acts only on the adapter it is given, so one shared instance serves the
     * list.
     */
    object RuleToggleClickListener : OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val item = adapter.data[position] as CouponListBean?;
            item ?: return;
            // Only taps on the rules view toggle ruleCheck; the row is then redrawn to show the
            // change.
            if (view.id == R.id.et_coupon_rules_left) {
                item.ruleCheck = !item.ruleCheck;
                adapter.notifyItemChanged(position);
            }
        }
    }

}
