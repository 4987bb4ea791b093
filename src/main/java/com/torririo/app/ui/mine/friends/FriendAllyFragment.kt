/*
 * Shows the user's friends list: a RecyclerView with FriendsAdapter is filled from the friendsData
 * LiveData of a FriendViewModel owned by this fragment. The load is started once per view
 * creation, and the observer registered right after receives the result, or the latest stored
 * value if one is already set. Tapping a row opens ShopsNewActivity for that friend, passing the
 * friend's user_id as userId and nickname as sellerName.
 */
package com.torririo.app.ui.mine.friends

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.FriendListBean
import app.common.support.EmptyChecker
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.CustomLayoutManager
import helper.BindViewModelHelper

class FriendAllyFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it is a different instance from the one FriendFansFragment
     * obtains from the activity.
     */
    val viewModel: FriendViewModel by lazy {
        ViewModelProvider(this)[FriendViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_friend_ally, container, false)

        // 初始化 RecyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.friend_ally_rv)
        val friendsAdapter = FriendsAdapter(R.layout.item_friend_list)
        recyclerView.layoutManager = CustomLayoutManager(requireContext())
        recyclerView.adapter = friendsAdapter

        // 📌 使用 BindViewModelHelper 安全点击
        friendsAdapter.setOnItemClickListener { adapter, _, position ->
            if (BindViewModelHelper.isValidIndex(adapter.data, position)) {
                val item = adapter.data[position]
                if (item is FriendListBean) {
                    val intent = Intent(requireContext(), ShopsNewActivity::class.java)
                    intent.putExtra("userId",item.user_id)
                    intent.putExtra("sellerName",item.nickname)
                    startActivity(intent)
                }
            }
        }

        // 加载数据
        viewModel.loadFriends()

        // 订阅观察者
        viewModel.friendsData.observe(viewLifecycleOwner) {
            if (!EmptyChecker.isEmptyCollection(it)) {
                friendsAdapter.setNewInstance(it)
            } else {
                // When EmptyChecker reports the list empty, the shopping-cart empty layout is
                // reused and its label is swapped for the no-friends text.
                friendsAdapter.setEmptyView(R.layout.item_shopping_cart_empty)
                val emptyView = friendsAdapter.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)
                emptyView?.text = getString(R.string.noFriends)
            }
        }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
