/*
 * Shows a paged list of comments for one user id and lets the viewer like, unlike or open each
 * comment. The id comes from the fragment arguments or, when those lack one, from the logged-in
 * user published by UserBeanLiveData. Either way, fetchComments submits the query and
 * setupCommentList builds the adapter and subscribes it to the view model. The view model is
 * scoped to the host activity, so its query, paged list and states are shared with anything else
 * in that activity using the same class. Like toggles are sent to the view model and also applied
 * to the item in place, so the row updates without a reload.
 */
package com.torririo.app.ui.shops

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.evaluation.ServiceLocator
import app.home.paging.NetworkState
import app.image2.ImageLoaders
import com.torririo.app.R
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.evaluation.EvaluateListAdapter
import com.torririo.app.ui.evaluation.EvaluationSecondListActivity
import com.torririo.app.ui.evaluation.EvaluationShopListViewModel
import com.torririo.app.ui.evaluation.datasource.EvaluateViewModelFactory
import com.torririo.app.widget.CustomLayoutManager

/**
 * These are Bundle keys. newInstance writes only ARG_PARAM1, which holds the user whose comments
 * are listed.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShopsGoodsCommentFragment : BaseFragment() {
    private var userId: String? = null
    private var mParam2: String? = null
    /**
     * It is created on first use, which must come after the fragment is attached because it calls
     * requireActivity and requireContext. Because it is keyed to the activity, a recreated
     * fragment gets the same instance.
     */
    private val viewModel: EvaluationShopListViewModel by lazy {
        ViewModelProvider(requireActivity(),
            EvaluateViewModelFactory(
                ServiceLocator.locate(requireContext()).getEvaluationRepository()))
            .get(EvaluationShopListViewModel::class.java)
    }
    
    // 评论适配器
    private var adapter: EvaluateListAdapter? = null

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_shops_godds_comment, container, false)
        // The query is submitted before the list is wired, so the paged list starts loading while
        // the observers below are attached.
        userId?.let { fetchComments(it) }
        //初始化评论列表
        val evaluationRv = view.findViewById<RecyclerView>(R.id.goods_comment_rv)
        userId?.let {
            adapter?.userId = it;setupCommentList(
            it, evaluationRv)
        }
        // Logging out passes an error state with an empty message to the adapter. Logging in while
        // the host activity has no "userId" extra clears userId, so the user-bean observer below
        // can refill it from the logged-in user.
        LoginInfoLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            if (it == null || !it.isLogin) {
                // 取消登录，清空列表
                adapter?.setNetworkState(NetworkState.error(""))
            } else if (activity?.intent?.getStringExtra("userId") == null) {
                userId = null
            }
        })
        UserBeanLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            // userId is only filled while it is still empty, so an id from the arguments takes
            // precedence over the logged-in user.
            if (EmptyChecker.isEmptyText(userId) && null != it) {
                it.user_id?.let { u -> userId = u;fetchComments(u);setupCommentList(u, evaluationRv) };
            }
        })
        
        return view
    }
    
    /**
     * commenttype 1 is sent alongside the user id, and the view model turns the map into the paged
     * query.
     */
    private fun fetchComments(user_id: String) {
        val params = HashMap<String, Any>()
        params["user_id"] = user_id
        params["commenttype"] = 1
        viewModel.submitQuery(params)   //开始获取数据
    }
    
    private fun setupCommentList(user_id: String, evaluationRv: RecyclerView) {
        // The trailing lambda is the retry action the adapter can invoke; it reloads the whole
        // list through viewModel.refresh.
        adapter = EvaluateListAdapter(ImageLoaders.with(this), user_id)
            { viewModel.refresh() }
        evaluationRv.setItemAnimator(null)
        evaluationRv.setLayoutManager(CustomLayoutManager(requireContext()))
        evaluationRv.setAdapter(adapter)
        //留言点赞点击事件
        adapter?.setOnItemClickListener(object : EvaluateListAdapter.OnItemClickListener2 {
            override fun onItemClick(v: View?, item: EvaluationListBean?, position: Int) {
                if (v?.id == R.id.item_evaluate_like_ll) {
                    if (item != null) {
                        // zan_userid is a comma-joined list of liker ids and zan_num is a numeric
                        // string. Whether user_id is in that list decides if this tap unlikes or
                        // likes.
                        if (item.zan_userid.split(",").contains(user_id)) {
                            //取消点赞
                            viewModel.unlikeComment(item.comment_id, item.user_id)
                            //这儿需要更新这条数据
                            item.zan_num = (item.zan_num.toInt() - 1).toString()
                            // For example, "a,c,b" with user "c" yields "a,b", and zan_num "3"
                            // becomes "2".
                            item.zan_userid = item.zan_userid.split(",").filter { id -> id != user_id }.joinToString(",")
                            adapter?.notifyItemChanged(position)
                        } else {
                            viewModel.likeComment(item.comment_id, item.user_id)
                            //这儿需要更新这条数据
                            item.zan_num = (item.zan_num.toInt() + 1).toString()
                            // The id is appended after a comma, so "a,b" with user "c" gives
                            // "a,b,c". An empty list gives ",c", which still splits to include
                            // "c".
                            item.zan_userid = item.zan_userid + "," + user_id
                            adapter?.notifyItemChanged(position)
                        }
                    }
                } else {
                    if (item != null) {
                        val intent =
                            Intent(requireContext(), EvaluationSecondListActivity::class.java)
                        intent.putExtra("comment_id", item.comment_id)
                        intent.putExtra("order_id", item.order_id)
                        intent.putExtra("goods_id", item.goods_id)
                        intent.putExtra("parent_id", item.comment_id)
                        intent.putExtra("zan_num", item.zan_num)
                        intent.putExtra("zan_userid", item.zan_userid)
                        intent.putExtra("comment_user_id", item.user_id)
                        intent.putExtra("userId", user_id)
                        startActivityForResult(intent, 1)
                    }
                }
            }
        })
        
        //订阅刷新
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { t: PagedList<EvaluationListBean>? ->
            adapter?.submitList(
                t
            )
        })
        viewModel.networkState.observe(viewLifecycleOwner, Observer { networkState: NetworkState? ->
            Logger.log(
                simpleName2,
                networkState!!.status.toString() + "" + networkState.msg + ""
            )
            // The adapter receives every state so it can show its loading or error footer.
            adapter?.setNetworkState(networkState)
            if (networkState.msg != null) {
            }
        })
        viewModel.refreshState.observe(viewLifecycleOwner, Observer { networkState: NetworkState ->
            //列表位于顶部时，根据是否正在加载更新刷新状态
            val listPosition =
                (evaluationRv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (listPosition == 0) {
                viewModel.loadingLiveData.value = networkState == NetworkState.running
            }
            if (networkState == NetworkState.success) {
                Logger.logMessage("")
            }
        })
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    companion object {
        @JvmStatic
        fun newInstance(param1: String?) =
            ShopsGoodsCommentFragment().apply {
                // Only the user id is stored, so passing null leaves the fragment to take the id
                // from the logged-in user.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
