/*
 * Sets up a two-tab pager, comments then likes, under a caterpillar title bar. It shows a count on
 * each tab's red dot from the activity's MyCommentViewModel. The activity starts the comment list
 * and both counts loading, and each count's LiveData drives its dot through showCount.
 */
package com.torririo.app.ui.evaluation_details

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityEvaluationDetailsBinding
import com.torririo.app.ui.mine.order.BuyVpAdapter
import com.torririo.lib_common.widget.CaterpillarIndicator
import com.torririo.lib_common.widget.RedDotView
import listener.CouponActionListener

/**
 * "Interactive messages" of the mine tab: the comments on the user's reviews (CommentFragment,
 * type 0) and the likes they got (LikesFragment, type 1). The view model is shared with both
 * fragments; the red dots show the unread counts.
 */
class EvaluationDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityEvaluationDetailsBinding
    private lateinit var viewModel: MyCommentViewModel

    /**
     * Colors the status bar with colorPrimary and pads the content so it is not drawn under the
     * bar.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluation_details)
        binding.click = ClickHandler()
        viewModel = ViewModelProvider(this).get(MyCommentViewModel::class.java)

        val titles = arrayListOf(CaterpillarIndicator.TitleItem("评论"), CaterpillarIndicator.TitleItem("点赞"))
        // Titles and fragments go by index, so the two lists must stay in the same order; setup
        // starts on index 0.
        val fragments = arrayListOf<Fragment>(CommentFragment.newInstance(0), LikesFragment.newInstance(1))
        binding.evaluationVp.adapter = BuyVpAdapter(supportFragmentManager, fragments)
        binding.evaluationTitleBar.setup(0, titles, binding.evaluationVp)

        viewModel.commentCount.observe(this) { showCount(binding.evaluateCommentDot, it) }
        viewModel.likeCount.observe(this) { showCount(binding.evaluateLikeDot, it) }
        viewModel.loadComments()
        viewModel.loadCommentCountOne()
        viewModel.loadCommentCountTwo()

        registerViewModel(viewModel)
    }

    /** A dot is shown only for a count above 0. */
    private fun showCount(dot: RedDotView, count: Int?) {
        // A null count hides the dot as 0 does.
        if (count != null && count > 0) {
            dot.text = count.toString()
            dot.visibility = View.VISIBLE
        } else {
            dot.visibility = View.GONE
        }
    }

    inner class ClickHandler : CouponActionListener {
        override fun onBack() {
            finish()
        }
    }
}
