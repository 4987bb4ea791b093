package com.torririo.app.ui.evaluation_details

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.ui.circle_friends.MomentCommentsActivity
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.ui.circle_friends.common.CommentMomentsFragment
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.evaluation.CommentShopFragment
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.ScreenSizeUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * Shows one list chosen by the "param1" argument: 0 observes commentList, 1 observes replyList;
 * other values bind no data.
 */
class CommentFragment: Fragment() {
    private var type: Int? = null
    /** 标签 */
    private var label: String? = null
    private var selectedPosition = 0
    private var itemHeight = 0
    private var itemBottom = 0
    private var etHeight = 0
    lateinit var mViewModel: MyCommentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("param1", 0)
        }
        // The ViewModel is scoped to the activity, so sibling fragments share commentList,
        // replyList and commentCount.
        mViewModel = ViewModelProvider(requireActivity())[MyCommentViewModel::class.java]
    }

    lateinit var adapter: CommentAdapter
    lateinit var layoutManager: LinearLayoutManager

    private var momentsFragment: CommentMomentsFragment? = null
    private var shopFragment: CommentShopFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_comment2, container, false)
        recyclerView = rootView.findViewById(R.id.fg_comment_rv)
        recyclerView?.apply {
            this.layoutManager = CustomLayoutManager(requireContext()).also {
                this@CommentFragment.layoutManager = it
            }
            this.adapter = CommentAdapter().also {
                this@CommentFragment.adapter = it
            }
            // With no item animator, notifyItemChanged after clearing unread redraws the row
            // without a fade.
            itemAnimator = null
            // 添加尾布局
            val footerView = FrameLayout(requireContext()).apply {
                addView(View(requireContext()).apply {
                    this.layoutParams = FrameLayout.LayoutParams(-1,
                        (ScreenSizeUtils.getInstance(this@CommentFragment.context).getScreenHeight() / 2))
                })
            }
            this@CommentFragment.adapter.addFooterView(footerView)
            // Keeps the footer from showing beside the empty view.
            this@CommentFragment.adapter.footerWithEmptyEnable = false

            val emptyView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_shopping_cart_empty,
                null
            )
            emptyView?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.setText("暂无回评")
            this@CommentFragment.adapter.setEmptyView(emptyView)
            if (type == 0) {
                mViewModel.commentList.observe(viewLifecycleOwner) {
                    // The first commentCount entries are taken as unread; a null count marks none.
                    it?.forEachIndexed { index, dataModel ->
                        if (index < (mViewModel.commentCount.value ?: 0)) {
                            // 为未读消息
                            dataModel.unread = true
                        }
                    }
                    this@CommentFragment.adapter.setNewInstance(it)
                }
            } else if (type == 1) {
                mViewModel.replyList.observe(viewLifecycleOwner) {
                    it?.forEachIndexed { index, dataModel ->
                        if (index < (mViewModel.commentCount.value ?: 0)) {
                            // 为未读消息
                            dataModel.unread = true
                        }
                    }
                    this@CommentFragment.adapter.setNewInstance(it)
                }
            }

            // The listener measures the visible window on every layout to detect the keyboard; it
            // is removed in onDestroy.
            viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            etHeight = this@CommentFragment.resources.getDimensionPixelOffset(R.dimen.moments_et_height)
            this@CommentFragment.adapter.setOnItemChildClickListener { adapter, view, position ->
                val itemData = adapter.data[position] as EvaluationListBean?
                // 设置以读消息
                if (itemData?.unread == true) {
                    itemData.unread = false
                    adapter.notifyItemChanged(position)
                }
                when(view?.id){
                    R.id.item_comment_head_iv->{
                        itemData?.apply {
                            if (type==0) {
                                val intent =
                                    Intent(requireContext(), MomentsDetailActivity::class.java)
                                intent.putExtra("userId", user_id)
                                intent.putExtra("headImg", head_pic)
                                intent.putExtra("nickname", username)
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(requireContext(), MomentsDetailActivity::class.java)
                                intent.putExtra("userId", user_id)
                                intent.putExtra("headImg", head_pic)
                                intent.putExtra("nickname", nickname)
                                startActivity(intent)
                            }
                        }
                    }
                    R.id.item_comment_img->{
                        itemData?.apply {
                            if (type==0){
                                startActivity(ShoppingCartDetailsActivity.createGoodsIntent(requireContext(), goods_id, user_id, true))
                            }
                        }
                    }
                    R.id.item_comment_ll->{
                        itemData?.apply {
                            if (type==0) {
                                // The selected row's bounds are stored before the sheet opens, so
                                // the layout listener can later scroll that row above the input.
                                selectedPosition = position
                                updateItemBounds()
                                // Only one CommentShopFragment is kept; the dismiss listener
                                // clears it so the next tap creates a new one.
                                if (shopFragment == null) {
                                    shopFragment = CommentShopFragment.newInstance(
                                        comment_id,order_id,
                                        goods_id, parent_id
                                    )
                                    shopFragment?.setDismissListener(object : BaseDialogFragment.DismissListener {
                                        override fun onDismiss() {
                                            shopFragment = null
                                        }
                                    })
                                }
                                shopFragment?.show(childFragmentManager, "CommentShopFragment")
                            }else{
                                val intent = Intent(requireContext(), MomentCommentsActivity::class.java)
                                intent.putExtra("moments_id", moments_id)
                                intent.putExtra("comment_id", comment_id)
                                startActivity(intent)
                            }

                        }
                    }
                }
            }
        }

        return rootView
    }

    /**
     * Reads the height and bottom edge of the selected row from the views on screen; if it is
     * scrolled off, getChildAt returns null and the old values stay.
     */
    private fun updateItemBounds() {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        // Child indexes count from the first visible item, so the adapter position is offset by
        // firstPosition.
        val selectItemView = layoutManager.getChildAt(selectedPosition - firstPosition)
        if (selectItemView != null) {
            itemHeight = selectItemView.height
            itemBottom = itemHeight + selectItemView.top
        }

        val childCount = layoutManager.childCount
        if (childCount <= 0) return
    }

    private var recyclerView: RecyclerView? = null
    private var keyboardHeight = 0
    private var windowHeight = 0

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            //获取可视窗口区域
            val visibleRect = Rect()
            recyclerView?.getWindowVisibleDisplayFrame(visibleRect)

            val visibleAreaHeight = visibleRect.height()
            //第一次使用时的高度
            if (windowHeight == 0) {
                windowHeight = visibleAreaHeight
                return
            }

            val changeHeight = windowHeight - visibleAreaHeight
            // Returns when the height has not changed since the last pass, so each keyboard change
            // scrolls once.
            if (changeHeight == keyboardHeight) return
            keyboardHeight = changeHeight
            // 键盘弹起时，将选中条目滚动到输入框上方
            if (keyboardHeight > 200) {
                val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
                val topBarHeight = resources.getDimensionPixelOffset(R.dimen.dp_44)

                // For example, window 2000, status bar 60, top bar 132 and keyboard 800 give a
                // target of 1808 and dis of 1008; itemBottom 900 plus etHeight 150 scrolls by 42.
                val target = windowHeight - statusBarHeight - topBarHeight
                val dis = target - changeHeight
                // A negative overlap scrolls the list back down.
                val overlapsHeight = (itemBottom + etHeight) - dis
                recyclerView?.smoothScrollBy(0, overlapsHeight)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            CommentFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                }
            }
    }
}
