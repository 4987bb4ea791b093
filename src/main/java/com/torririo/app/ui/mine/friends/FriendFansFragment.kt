/*
 * Shows the user's fans: FansAdapter rows in a RecyclerView fed by the fansData LiveData of an
 * activity-scoped FriendViewModel. The observer is attached in onCreateView and the load is
 * started in onResume, so the list is fetched again each time the fragment resumes. Tapping a fan
 * opens MomentsDetailActivity with that user's id, avatar and nickname. A result with request code
 * 1 and result code 2 that carries a userId removes that fan from the list in place.
 */
package com.torririo.app.ui.mine.friends

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.FriendListBean
import app.common.support.EmptyChecker
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.widget.CustomLayoutManager
import helper.BindViewModelHelper

class FriendFansFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: FansAdapter? = null
    private val viewModel: FriendViewModel by lazy {
        // Obtained from the host activity, so any fragment of that activity that asks the same way
        // gets this instance and its LiveData.
        ViewModelProvider(requireActivity())[FriendViewModel::class.java]
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_collect_shops, container, false)
        recyclerView = view.findViewById(R.id.collect_shops_rv)
        recyclerView?.layoutManager = CustomLayoutManager(requireContext())
        adapter = FansAdapter(R.layout.item_collection_shops_layout)
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (BindViewModelHelper.isValidIndex(adapter.data, position)) {
                val item = adapter.data[position]
                if (item is FriendListBean) {
                    val intent = Intent(requireContext(),MomentsDetailActivity::class.java)
                    intent.putExtra("userId", item.user_id)
                    intent.putExtra("headImg", item.head_pic)
                    intent.putExtra("nickname", item.nickname)
                    startActivity(intent)
                }
            }
        }
        recyclerView?.adapter = adapter

        // 观察粉丝数据
        viewModel.fansData.observe(viewLifecycleOwner) {
            // An empty result shows the shopping-cart empty layout with the no-fans label, while a
            // non-empty one replaces the adapter's data.
            if (EmptyChecker.isEmptyCollection(it)) {
                adapter?.setEmptyView(R.layout.item_shopping_cart_empty)
                val emptyView = adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)
                emptyView?.text = getString(R.string.noFans)
            } else {
                adapter?.setNewInstance(it)
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFans()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 2 && data != null) {
            val userId = data.getStringExtra("userId")
            if (userId != null) {
                adapter?.data?.let { list ->
                    val index=list.indices.lastOrNull { list[it].user_id == userId }
                    index?.let {
                        list.removeAt(it)
                        // The entry is removed from the adapter's own list first, and then only
                        // that one position is notified, so the row animates out without rebinding
                        // the rest.
                        adapter?.notifyItemRemoved(it)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
