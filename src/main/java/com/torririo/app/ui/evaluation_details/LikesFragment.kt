package com.torririo.app.ui.evaluation_details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MyCommentLikesBean
import com.torririo.app.ui.circle_friends.MomentCommentsActivity
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.EmptyChecker

class LikesFragment : Fragment() {
    lateinit var mViewModel: MyCommentViewModel
    private var type: Int? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Any value other than 1 or 3 gets no observer, so that tab never shows data.
            type = it.getInt("param1", 1)
            param2 = it.getString("param2")
        }
        // The view model belongs to the activity, so every LikesFragment in the same activity
        // shares its lists and likeCount.
        mViewModel = ViewModelProvider(requireActivity()).get(MyCommentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_comment2, container, false)

        // If the list view is not in the layout, the bare layout is returned and no observer or
        // click handling is set up.
        val commentRv = view.findViewById<RecyclerView>(R.id.fg_comment_rv) ?: return view
            // With no item animator, clearing the unread flag redraws the row in place instead of
            // fading it.
            commentRv?.itemAnimator = null
            commentRv?.apply {
                layoutManager = CustomLayoutManager(requireContext())
            }
        val adapter = CommentLikeAdapter()
        commentRv?.adapter = adapter
        //空的加载骨架
        val empty: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_shopping_cart_empty, null)
        empty?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text = "暂无回赞"
        when (type) {
            1 -> {
                mViewModel.likeBeanList.observe(viewLifecycleOwner, DefaultLikesObserver(adapter, empty,this))
            }
            3 -> {
                mViewModel.sortedLikeBeanList.observe(viewLifecycleOwner, MyLikesObserver(adapter, empty,this))
            }
        }
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = adapter.data[position] as MyCommentLikesBean?
                if (item != null && item.unread) {
                    item.unread = false
                    adapter.notifyItemChanged(position)
                }
                when (view.id) {
                    R.id.item_comment_content_ll -> {
                        item?.list?.let {
                            val intent = Intent(requireContext(), CommentLikesActivity::class.java)
                            intent.putParcelableArrayListExtra("list", ArrayList(it))
                            startActivity(intent)
                        }
                    }
                    R.id.item_comment_head_iv -> {
                        item?.apply {
                            val intent = Intent(requireContext(), MomentsDetailActivity::class.java)
                            intent.putExtra("userId", item.user_id)
                            intent.putExtra("headImg", item.first_header_pic)
                            intent.putExtra("nickname", item.first_username)
                            startActivity(intent)
                        }
                    }
                    R.id.item_comment_time_ll, R.id.item_comment_space, R.id.item_comment_img -> {
                        item?.apply {
                            // Type 1 rows are goods likes and open the goods page; every other
                            // type opens the moment's comment thread.
                            if (type == 1) {
                                val intent =  ShoppingCartDetailsActivity.createGoodsIntent(
                                    requireContext(),
                                    goods_id,
                                    user_id
                                )
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(requireContext(), MomentCommentsActivity::class.java)
                                intent.putExtra("moments_id", moments_id)
                                intent.putExtra("comment_id", comment_id)
                                startActivity(intent)
                            }
                        }
                    }
                    R.id.item_comment_ll->{
                        item?.apply {
                            if (type == 1){
                                // For type 1 this also opens the goods page, with the extra true
                                // flag; other types ignore this tap.
                                startActivity(ShoppingCartDetailsActivity.createGoodsIntent(
                                    requireContext(),
                                    goods_id,
                                    user_id,
                                    true
                                )
                                )
                            }
                        }
                    }
                }
            }
        })

        return view
    }

    override fun onResume() {
        super.onResume()
        // The likes are loaded once per fragment instance. Coming back to this tab does not fetch
        // them again; only a new instance does.
        if (!loaded) {
            mViewModel.loadLikes(type ?: 1)
            loaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var loaded = false

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment LikesFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
            LikesFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                    // The fragment has no arguments yet at this point, so param2 is still null and
                    // a null string is stored.
                    putString("param2", param2)
                }
            }
    }
    class DefaultLikesObserver(
        private val adapter: CommentLikeAdapter,
        private val empty: View,
        private val fragment: LikesFragment
    ) : Observer<ArrayList<MyCommentLikesBean>> {
        /**
         * The first likeCount entries are flagged unread. For example, with likeCount 2 and 5
         * items, items 0 and 1 are marked. The count is then reset to 0, so the next update marks
         * nothing.
         */
        override fun onChanged(it: ArrayList<MyCommentLikesBean>?) {
            // mark the newest likes as unread
            it?.forEachIndexed { index, bean ->
                for (i in 0 until (fragment.mViewModel.likeCount.value?:0)) {
                    if (index == i)
                        bean.unread = true
                }
            }
            fragment.mViewModel.likeCount.value = 0
            // An empty or null list only sets the empty view, and the adapter keeps whatever data
            // it had before.
            if (EmptyChecker.isEmptyCollection(it)) {
                if (empty != null) adapter.setEmptyView(empty)
            } else {
                adapter.setNewInstance( it)
            }
        }
    }
    class MyLikesObserver(
        private val adapter: CommentLikeAdapter,
        private val empty: View,
        private val fragment: LikesFragment
    ) : Observer<ArrayList<MyCommentLikesBean>> {
        /**
         * This does the same as DefaultLikesObserver, but for the sorted list; both read and reset
         * the same shared likeCount.
         */
        override fun onChanged(it: ArrayList<MyCommentLikesBean>?) {
            // mark the newest likes as unread
            it?.forEachIndexed { index, bean ->
                for (i in 0 until (fragment.mViewModel.likeCount.value?:0)) {
                    if (index == i)
                        bean.unread = true
                }
            }
            fragment.mViewModel.likeCount.value = 0
            if (EmptyChecker.isEmptyCollection(it)) {
                if (empty != null) adapter.setEmptyView(empty)
            } else {
                adapter.setNewInstance(it)
            }
        }
    }
}
