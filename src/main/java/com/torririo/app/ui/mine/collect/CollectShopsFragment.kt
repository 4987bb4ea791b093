/*
 * Shows the user's followed shops in a list. onCreateView builds the RecyclerView and
 * CollectionShopsAdapter, asks this fragment's own CollectViewModel to load shop collections, and
 * fills the adapter, or an empty view, when that LiveData emits. Tapping a row opens
 * MomentsDetailActivity for that shop's user. A result with request code 1 and result code 2
 * removes the matching row locally. The fragment is built through newInstance, whose argument key
 * must match the one onCreate reads.
 */
package com.torririo.app.ui.mine.collect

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
import com.torririo.app.bean.ShopsCollectListBean
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import com.torririo.app.widget.CustomLayoutManager
import helper.bindViewModel
import helper.isValidIndex as isValidPosition
import app.common.support.EmptyChecker

class CollectShopsFragment : Fragment() {
    private var param: String? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CollectionShopsAdapter? = null
    /**
     * Scoped to this fragment, so it is a different instance from the CollectViewModel that
     * CollectionActivity holds.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[CollectViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_collect_shops, container, false)
        recyclerView = view.findViewById(R.id.collect_shops_rv)
        recyclerView?.layoutManager = CustomLayoutManager(requireContext())
        adapter = CollectionShopsAdapter(R.layout.item_collection_shops_layout)
        // The lambda's adapter parameter shadows the field, and the index guard ignores clicks on
        // positions outside the data list.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (adapter.data.isValidPosition(position).not()) return@setOnItemClickListener
            adapter.data[position].let {
                if (it is ShopsCollectListBean) {
                    val intent = Intent(requireContext(), MomentsDetailActivity::class.java)
                    intent.putExtra("userId", it.user_id)
                    intent.putExtra("headImg", it.head_pic)
                    intent.putExtra("nickname", it.nickname)
                    startActivity(intent)
                }
            }
        }
        recyclerView?.adapter = adapter
        // Loading starts before observing, but LiveData still hands its latest value to the
        // observer once it subscribes while the view lifecycle is active.
        viewModel.loadShopCollections()
        viewModel.shopCollections.observe(viewLifecycleOwner) {
            // An empty result shows the empty-cart layout with its text replaced by the
            // no-collection string. A non-empty result replaces the adapter data wholesale through
            // setNewInstance.
            if (EmptyChecker.isEmptyCollection(it)) {
                adapter?.setEmptyView(R.layout.item_shopping_cart_empty)
                adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text =
                    getString(
                        R.string.noCollection
                    )
            } else {
                adapter?.setNewInstance(it)
            }
        }
        viewModel.bindViewModel(this)
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 2) {
            data?.getStringExtra("userId")?.let { userId ->
                val adapterData = adapter?.data ?: return
                var position = 0
                // Keeps the index of the last row whose user_id equals the returned userId.
                for (i in adapterData.indices) {
                    if (adapterData[i].user_id == userId) {
                        position = i
                    }
                }
                adapterData.removeAt(position)
                // Removing from the backing list and then notifying lets the row animate out
                // without reloading from the server.
                adapter?.notifyItemRemoved(position)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(param1: String?) =
            CollectShopsFragment().apply {
                // Written under ARG_PARAM1, the same "param1" key that onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
