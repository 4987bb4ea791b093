/*
 * Shows one market's shops in a two-pane linkage view, with categories on the left and grouped
 * shop rows on the right. initViews reads the market name and id from the launching intent, asks
 * the view model to load shops for that id, and hands each emitted list to the linkage view
 * together with a primary and a secondary config. The primary config styles the category column,
 * and the selected title scrolls as a marquee. The secondary config fills shop rows and section
 * headers, and opens ShopsNewActivity when a row is tapped. Both configs read colours or start
 * activities through the context stored in setContext, so binding relies on setContext having run
 * first.
 */
package com.torririo.app.ui.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder
import com.kunminx.linkage.bean.BaseGroupedItem
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ElemeGroupedItem
import com.torririo.app.databinding.ActivityMarketDetailsBinding
import com.torririo.app.ui.shops.ShopsNewActivity
import app.mine.binding.MineBindings
import ext.setOnClick
import com.gyf.immersionbar.ImmersionBar

class MarketDetailsActivity : BaseActivity() {
    /**
     * The view model is created on first access and scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel: MarketDetailsViewModel by lazy {
        ViewModelProvider(this)[MarketDetailsViewModel::class.java]
    }

    /**
     * Nothing is inflated until mBinding is first read, and that first read also installs the
     * layout as the content view.
     */
    private val mBinding: ActivityMarketDetailsBinding by lazy {
        DataBindingUtil.setContentView<ActivityMarketDetailsBinding>(
            this,
            R.layout.activity_market_details
        )
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.market_details_cl)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This is the first read of mBinding, so the layout is inflated and set here before any
        // view on it is touched.
        mBinding.click = BackClickHandler()
        // Without the extra, the name text keeps whatever the layout gives it.
        intent.getStringExtra(KEY_MARKET_NAME)?.let {
            mBinding.nameText.text = it
        }
        // Without a market id, loadShops is not called.
        intent.getStringExtra(KEY_MARKET_ID)?.let {
            viewModel.loadShops(it)
        }
        // Every non-null emission re-initialises the linkage view with fresh config instances, and
        // null emissions are skipped.
        viewModel.getShops().observe(this, Observer {
            it?.let { list ->
                mBinding.linkageView.init(list, PrimaryLinkageConfig(), ShopLinkageConfig())
            }
        })
    }

    class PrimaryLinkageConfig : ILinkagePrimaryAdapterConfig {
        private var context: Context? = null
        /**
         * Both arrays stay zero until setContext fills them: slot 0 holds the selected style and
         * slot 1 the unselected one.
         */
        private val backgroundColors = IntArray(2)
        private val textColors = IntArray(2)

        override fun setContext(context: Context) {
            backgroundColors[0] = ContextCompat.getColor(context, R.color.colorPrimary)
            backgroundColors[1] = ContextCompat.getColor(context, R.color.color_CDCBCB)
            textColors[0] = ContextCompat.getColor(context, R.color.white)
            textColors[1] = ContextCompat.getColor(context, R.color.color_5F5E5E)
            this.context = context
        }

        override fun getLayoutId(): Int {
            return R.layout.item_market_category_layout
        }

        override fun getGroupTitleViewId(): Int {
            return R.id.item_market_category_name
        }

        override fun getRootViewId(): Int {
            return R.id.item_market_category_group
        }

        /**
         * The selected title scrolls as a focusable marquee, while an unselected title is cut off
         * with an ellipsis at the end.
         */
        override fun onBindViewHolder(holder: LinkagePrimaryViewHolder, selected: Boolean, title: String) {
            // The cast assumes the view held in mGroupTitle is a TextView; any other view type throws here.
            val tvTitle = holder.mGroupTitle as TextView
            tvTitle.text = title
            tvTitle.setBackgroundColor(if (selected) backgroundColors[0] else backgroundColors[1])
            tvTitle.setTextColor(if (selected) textColors[0] else textColors[1])
            tvTitle.ellipsize =
                if (selected) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
            tvTitle.isFocusable = selected
            tvTitle.isFocusableInTouchMode = selected
            // A limit of -1 repeats the marquee indefinitely, and 0 gives no repeat for unselected
            // titles.
            tvTitle.marqueeRepeatLimit = if (selected) -1 else 0
        }

        /**
         * Tapping a category adds no behaviour of its own here.
         */
        override fun onItemClick(holder: LinkagePrimaryViewHolder, view: View, title: String) {
        }
    }

    class ShopLinkageConfig : ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {
        private var context: Context? = null
        override fun setContext(context: Context) {
            this.context = context
        }

        override fun getGridLayoutId(): Int {
            return 0
        }

        override fun getLinearLayoutId(): Int {
            // Shop rows use this linear layout, and headers use the header layout below.
            return R.layout.item_market_shops_layout
        }

        override fun getHeaderLayoutId(): Int {
            return R.layout.item_market_shops_header_layout
        }

        override fun getFooterLayoutId(): Int {
            return 0
        }

        override fun getHeaderTextViewId(): Int {
            return R.id.item_market_name
        }

        override fun getSpanCountOfGridMode(): Int {
            return 1
        }

        override fun onBindViewHolder(
            holder: LinkageSecondaryViewHolder,
            item: BaseGroupedItem<ElemeGroupedItem.ItemInfo>
        ) {
            holder.getView<TextView>(R.id.item_market_shop_name).text =
                item.info.shopName
            holder.getView<TextView>(R.id.item_market_shop_address).text =
                item.info.address
            // Only the exact string "0" hides the activity icon; any other value, such as "1",
            // shows it.
            if (item.info.activity_type == "0") {
                holder.getView<ImageView>(R.id.item_market_activity_iv).visibility = View.GONE
            } else {
                holder.getView<ImageView>(R.id.item_market_activity_iv).visibility =
                    View.VISIBLE
            }
            MineBindings.loadImage(
                    holder.getView<ImageView>(R.id.item_market_shop_iv),
                    item.info.imgUrl
                )
            // The tap opens the seller's shop, passing sellerId under "userId" and nickname under
            // "sellerName", and startActivity is skipped when context is null.
            holder.getView<View>(R.id.item_market_shop_cl).setOnClick(View.OnClickListener {
                val intent = Intent(context, ShopsNewActivity::class.java)
                intent.putExtra("userId", item.info.sellerId)
                intent.putExtra("sellerName", item.info.nickname)
                context?.startActivity(intent)
            })
        }

        override fun onBindHeaderViewHolder(
            holder: LinkageSecondaryHeaderViewHolder,
            item: BaseGroupedItem<ElemeGroupedItem.ItemInfo>
        ) {
            // A section header shows the group's header text in the same view id that
            // getHeaderTextViewId reports.
            val tvTitle = holder.getView<TextView>(R.id.item_market_name)
            tvTitle.text = item.header
        }

        override fun onBindFooterViewHolder(
            holder: LinkageSecondaryFooterViewHolder,
            item: BaseGroupedItem<ElemeGroupedItem.ItemInfo>
        ) {
        }
    }

    /**
     * Declared inner so that finish() closes this activity; an instance is assigned to the
     * binding's click variable in initViews.
     */
    inner class BackClickHandler {
        fun close() {
            finish()
        }
    }

    companion object {
        /**
         * Callers must put the market's display name and id under these keys when starting the
         * activity.
         */
        const val KEY_MARKET_NAME = "market_name"
        const val KEY_MARKET_ID = "market_id"
    }
}
