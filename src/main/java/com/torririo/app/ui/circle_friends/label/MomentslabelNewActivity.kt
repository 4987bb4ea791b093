/*
 * Lets the user search moment labels and pick one, returning it added to the list of labels passed
 * in. Labels from the incoming "list" extra seed selectedLabels. Typed text is debounced through
 * WeakActivityHandler into searchLabels, which asks the view model to search. The view model's
 * labelList results fill the adapter. Tapping a row, or an emission of selectedLabel, runs
 * finishWithLabel, which returns the merged list with RESULT_OK and closes the screen.
 */
package com.torririo.app.ui.circle_friends.label

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torririo.app.R
import com.torririo.app.adapter.MomentsLabelListNewAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.databinding.ActivityMomentslabelNewBinding

import listener.CouponActionListener
import keyboard.KeyboardUtils

import java.lang.ref.WeakReference

class MomentslabelNewActivity : BaseActivity() {


    private lateinit var viewModel: MomentsLabelViewModel

    private lateinit var binding: ActivityMomentslabelNewBinding
    private lateinit var listAdapter: MomentsLabelListNewAdapter

    /**
     * Holds the activity only weakly, so a pending delayed search message does not keep a closed
     * screen in memory.
     */
    private val handler = WeakActivityHandler(this)

    /**
     * Starts as the labels passed in by the caller and is returned whole on finish;
     * finishWithLabel keeps its ids unique.
     */
    private val selectedLabels = ArrayList<MomentsLabelBean>()

    override fun getLayoutId() = R.layout.activity_momentslabel_new

    override fun initPreContent() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(MomentsLabelViewModel::class.java)
        observeViewModel(viewModel)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.click = NavigationActionHandler()
        val list = intent.getParcelableArrayListExtra<MomentsLabelBean>("list")
        list?.let {
            selectedLabels.addAll(list)
        }
        // Opens the keyboard on the search box half a second after setup.
        binding.searchEt.postDelayed({
            KeyboardUtils.showSoftInput(this, binding.searchEt)
        }, 500)
        // The search key is always consumed; blank or whitespace-only input does nothing and
        // leaves the keyboard open.
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = binding.searchEt.text.toString().trim()
                if (s.isNotEmpty()) {
                    viewModel.searchLabels(s)
                    KeyboardUtils.hideSoftInput(this)
                }
                true
            } else false
        }

        //搜索框字符改变回调
        listAdapter = MomentsLabelListNewAdapter()
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            // Debounce: each edit cancels any pending TIME message and schedules a new one. Typing
            // "abc" quickly therefore runs a single search, 300 ms after the last key.
            override fun afterTextChanged(s: Editable?) {
                handler.removeMessages(TIME)
                handler.sendEmptyMessageDelayed(TIME, 300)
            }
        })

        binding.momentsLabelRv.layoutManager = LinearLayoutManager(this)
        binding.momentsLabelRv.adapter = listAdapter
        viewModel.labelList.observe(this) {
            listAdapter.setNewInstance(it)
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            val label = adapter.data[position] as MomentsLabelBean
            finishWithLabel(label)
        }

        // Picking through the view model closes the screen the same way a tapped row does; null
        // emissions are ignored.
        viewModel.selectedLabel.observe(this) {
            it?.let {
                finishWithLabel(it)
            }
        }
    }

    /**
     * 动态标签搜索查询
     */
    private fun searchLabels() {
        val s = binding.searchEt.text.toString().trim()
        if (s.isNotEmpty()) {
            viewModel.searchLabels(s)
        } else {
            // An empty query clears the result list instead of searching.
            listAdapter.setNewInstance(null)
        }
    }

    private fun finishWithLabel(item: MomentsLabelBean) {
        val intent = Intent()
        // Matches by id, so picking a label whose id is already in the list returns the list
        // unchanged, still with RESULT_OK.
        val first = selectedLabels.firstOrNull { it.id == item.id }
        if (first == null) selectedLabels.add(item)
        intent.putParcelableArrayListExtra("list", selectedLabels)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        super.finish()
        // Because the animation is set here, every way of closing gets the bottom exit animation,
        // including back and a picked label.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
    }

    class WeakActivityHandler(activity: Activity) : Handler() {
        var activityRef: WeakReference<Activity>
        override fun handleMessage(msg: Message) {
            // If the activity has been collected, the message is dropped.
            if (activityRef.get() != null) {
                val activity = activityRef.get() as MomentslabelNewActivity?
                when (msg.what) {
                    TIME ->
                        activity?.searchLabels()
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }

    companion object {
        /**
         * The message code for the debounced search.
         */
        const val TIME = 1
    }

    inner class NavigationActionHandler : CouponActionListener {
        override fun onBack() = finish()
        fun onSearchSubmit() {
            // Unlike the other search paths, this text is not trimmed before it reaches the view
            // model; blank input is ignored.
            val s = binding.searchEt.text.toString()
            if (s.isNotBlank()) viewModel.selectOrAddLabel(s)
        }
    }

}
