/*
 * Lists labels and returns the ones the user checks to the calling activity. `initViews` starts
 * the load through the view model and attaches an adapter that reads the shared `labels` list.
 * When labels arrive, entries whose id matches an entry in the incoming "list" extra are
 * pre-checked, then copied into `labels`. Row clicks toggle `check` on the bean itself, and
 * `confirmSelection` sends back every checked bean under the same "list" key. Loading, toast and
 * server-error events from the view model become the progress display, toasts and the adapter's
 * network-state row.
 */
package com.torririo.app.ui.circle_friends.label

import listener.CouponActionListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.databinding.ActivityMomentsLableBinding
import com.torririo.lib_common.net.ServerException
import app.image2.ImageLoaders
import listener.ItemSelectListener
import app.home.paging.NetworkState
import app.common.support.EmptyChecker
import app.common.support.ToastUtils

class MomentsLabelActivity : BaseActivity() {

    private lateinit var binding: ActivityMomentsLableBinding
    private lateinit var viewModel: MomentsLabelViewModel
    /**
     * The adapter holds this same list instance, so it must be mutated in place and the adapter
     * notified afterwards.
     */
    private val labels = ArrayList<MomentsLabelBean>()
    override fun getLayoutId(): Int {
        return R.layout.activity_moments_lable
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.click = LabelSelectionCallback()
        viewModel = ViewModelProvider(this).get(MomentsLabelViewModel::class.java)
        viewModel.loadLabels()
        val glide = ImageLoaders.with(this)
        // Passed to the adapter as the retry action for its network-state row.
        val callback = {
            viewModel.loadLabels()
        }
        val adapter = MomentsLabelListAdapter(glide, labels, callback)
        binding.addLableRv.layoutManager = LinearLayoutManager(this)
        binding.addLableRv.adapter = adapter
        val sourcelist = intent.getParcelableArrayListExtra<MomentsLabelBean>("list")
        adapter.setClickListener(LabelClickListener(adapter))
        viewModel.labelList.observe(this, Observer<ArrayList<MomentsLabelBean>>{
            it?.let { list ->
                if (!EmptyChecker.isEmptyCollection(sourcelist)) {
                    list.forEach{ bean ->
                        sourcelist.forEach{ dt ->
                            if (bean.id == dt.id)  bean.check = true
                        }
                    }
                }
                // Clearing and refilling keeps the adapter's list reference valid instead of
                // swapping in a new list.
                labels.clear()
                labels.addAll(list)
                adapter.notifyDataSetChanged()
                // A loaded state drops the adapter's trailing network-state row.
                adapter.setNetworkState(NetworkState.LOADED)
            }
        })
        viewModel.toastLiveData.observe(this, MessageToastObserver)
        viewModel.loadingLiveData.observe(this, Observer<Boolean>{
            if (it) showLoading() else hideLoading()
        })
        viewModel.exceptionLiveData.observe(this, ServerErrorObserver(adapter))

    }

    inner class LabelSelectionCallback : CouponActionListener {
        override fun onBack() {
            finish()
        }

        /**
         * Reads `check` on the beans in `labels`, which `LabelClickListener` toggles directly. If
         * nothing is checked, a toast is shown and the activity stays open.
         */
        fun confirmSelection() {
            val resultList = ArrayList<MomentsLabelBean>()
            labels.forEach {
                if (it.check){
                    resultList.add(it)
                }
            }

            if (EmptyChecker.isEmptyCollection(resultList)) {
                ToastUtils.show("请选择标签")
            } else {
                val intent = Intent()
                intent.putParcelableArrayListExtra("list", resultList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * A single shared observer; a null message is ignored.
     */
    object MessageToastObserver: Observer<String> {
        override fun onChanged(message: String?) {
            message?.apply {
                ToastUtils.show(this)
            }
        }
    }

    class LabelClickListener(val adapter: MomentsLabelListAdapter): ItemSelectListener<MomentsLabelBean> {
        override fun onItemClick(view: View?, position: Int, data: MomentsLabelBean?) {
            data?.let { bean ->
                bean.check = !bean.check
                adapter.notifyItemChanged(position)
            }
        }

    }

    class ServerErrorObserver(val adapter: MomentsLabelListAdapter) :
        Observer<ServerException> {
        override fun onChanged(t: ServerException?) {
            t?.let {
                // Turns the server message into an error state, which the adapter shows as a
                // trailing row wired to the retry callback.
                adapter.setNetworkState(NetworkState.error(it.msg))
            }
        }
    }


}
