/*
 * Binds one review row in a RecyclerView: author, text, time, score, like count and icon, a
 * three-column image grid and a single preview of the first reply. create inflates the row, and
 * the constructor wires the click areas and image grid once. bind is then called per position; it
 * copies the bean's fields into the views, calling setLikeState for the main like and
 * bindSecondComment for the reply preview. Clicks on the row's areas all reach onClick, which
 * passes the bean and position from the last bind to the listener, and updateLikes later refreshes
 * only the like states and reply total without a full rebind.
 */
package com.torririo.app.ui.evaluation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.ChildComment
import com.torririo.app.bean.EvaluationListBean
import app.binding.ViewBindingAdapter
import com.torririo.app.databinding.ItemDetailSecondCommentLayoutBinding
import com.torririo.app.live_data.UserBeanLiveData
import app.mine.binding.MineBindings
import com.torririo.app.ui.picture.PictureShowActivity
import com.torririo.app.widget.GridSpaceItemDecoration
import com.torririo.app.widget.PointsView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import analytics.EventTracker as AppComponent
import com.bumptech.glide.RequestManager

/**
 * currentUserId is matched against liker ids to choose the like icon; bind may replace it, so a
 * change of user can reach recycled rows.
 */
class EvaluateListViewHolder(view: View,
                             val glideManager: RequestManager,
                             private val itemListener: EvaluateListAdapter.OnItemClickListener2?,
                             private var currentUserId: String,
                             private val showCommentBtn: Boolean
                             )
    : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val headImageView: ImageView = itemView.findViewById(R.id.item_evaluate_headImg_iv)
    private val nameTextView: TextView = itemView.findViewById(R.id.item_evaluate_name_tv)
    private val contentTextView: TextView = itemView.findViewById(R.id.item_evaluate_content_tv)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.item_evaluate_cl)
    private val timeTextView: TextView = itemView.findViewById(R.id.item_evaluate_time_tv)
    private val commentCountTextView: TextView = itemView.findViewById(R.id.item_evaluate_tv)
    private val likeLayout:LinearLayout = itemView.findViewById(R.id.item_evaluate_like_ll)
    private val contentContainer = itemView.findViewById<LinearLayout>(R.id.item_evaluate_content_ll)
    private val likeTextView:TextView = itemView.findViewById(R.id.item_evaluate_like_tv)
    private val likeImageView:ImageView = itemView.findViewById(R.id.item_evaluate_like_iv)
    private val pointsView:PointsView = itemView.findViewById(R.id.evaluate_points)
    private val imageRecyclerView:RecyclerView = itemView.findViewById(R.id.evaluate_rv)
    val rootView:View = view
    /**
     * These point into the reply preview and stay null until bindSecondComment first binds it;
     * setLikeState and updateLikes take them as nullable, so a row without a preview still works.
     */
    private var secondLikeLayout : LinearLayout? = null
    private var secondLikeTextView : TextView? = null
    private var secondLikeImageView : ImageView? = null

    private var evaluationBean: EvaluationListBean? = null
    var secondPosition:Int = 0
    var itemPosition:Int = 0

    /**
     * Kept so updateLikes can rewrite the reply total; it refers to the binding of the single view
     * inside secondContainer.
     */
    var secondCommentBinding:ItemDetailSecondCommentLayoutBinding? = null
    private val secondContainer: FrameLayout = itemView.findViewById(R.id.item_evaluate_second_container)
    /**
     * Shows month, day and 24-hour time, with no year or seconds.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private var imageAdapter: EvaluateImgListAdapter? = null


    companion object {
        fun create(parent: ViewGroup,
                   glide: RequestManager,
                   listener: EvaluateListAdapter.OnItemClickListener2?,
                   currentUserId: String,
                   showCommentBtn: Boolean)
                : EvaluateListViewHolder {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_evaluate_layout, parent, false)
            return EvaluateListViewHolder(view, glide, listener, currentUserId, showCommentBtn)
        }
    }

    /**
     * All four areas share this holder as listener, so onClick can only tell them apart by the
     * view it receives.
     */
    init {
        ViewBindingAdapter.bindViewClickListener(likeLayout,this)
        ViewBindingAdapter.bindViewClickListener(contentLayout,this)
        ViewBindingAdapter.bindViewClickListener(contentContainer,this)
        ViewBindingAdapter.bindViewClickListener(secondContainer,this)

        // Images are laid out three per row, with a dp_5 gap added by the decoration.
        imageRecyclerView.layoutManager = GridLayoutManager(view.context,3)
        imageRecyclerView.addItemDecoration(GridSpaceItemDecoration(view.resources.getDimensionPixelOffset(R.dimen.dp_5),3))
        imageAdapter = EvaluateImgListAdapter(R.layout.item_evaluate_img_layout)
        imageAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data =  adapter.data
                // The event is only tracked when a user bean is present; the viewer opens either
                // way.
                UserBeanLiveData.getInstance().value?.let {
                    AppComponent.trackEvent(imageRecyclerView.context,"viewCommentImg", "userId", it.user_id)
                }
                // The viewer gets the whole list and the tapped index, so it can page from that
                // picture.
                PictureShowActivity.LAUNCHER.launch(view.context,data as ArrayList<String>,position,evaluationBean?.goods_id)
            }

        })
        imageRecyclerView.adapter = imageAdapter
    }

    /**
     * With a null bean only the stored bean, position and user id change; the views are left as
     * they were.
     */
    fun bind(bean: EvaluationListBean?,position: Int, currentUserId: String? = null) {
        evaluationBean = bean
        this.itemPosition = position
        // A null id keeps the one given at construction or by an earlier bind.
        currentUserId?.let {
            this.currentUserId = it
        }
        bean?.let {
            nameTextView.text = it.username
            contentTextView.text = it.content
            MineBindings.loadMineImage(headImageView, it.head_pic)
            // add_time is in seconds, so it is scaled to milliseconds; "90" becomes 90000 ms after
            // the epoch.
            timeTextView.text = dateFormat.format(Date(it.add_time.toLong() * 1000))

            val size = it.child_comment_count
            // A positive count gets the label prefix, so 3 shows "评论3"; zero or less shows a bare
            // "0".
            if (size > 0) {
                commentCountTextView.text = "评论${size}"
            }else{
                commentCountTextView.text = "0"
            }
            //加载点赞数据
           setLikeState(it.zan_num,it.zan_userid,likeTextView,likeImageView)
            //加载打分
            pointsView.setPoints(it.points)
            //加载图片
            if (it.img is ArrayList<*>){
                val imgList = it.img as ArrayList<String>
                // A list holding only one empty string, such as [""], counts as having no pictures
                // and hides the grid.
                if (imgList.isNotEmpty() && !(imgList.size == 1 && imgList[0].isEmpty())){
                    imageRecyclerView.visibility = View.VISIBLE
                    imageAdapter?.setNewInstance(imgList)
                }else{
                    imageRecyclerView.visibility = View.GONE
                }
            }

            //加载二级评论数据
            bindSecondComment(it.child_comment,size)
        }
    }

    /**
     * Each half is skipped when its input is null, leaving the old text or icon in place, which
     * lets updateLikes refresh one part without touching the other.
     */
    private fun setLikeState(zanNum: String?, zanUserId: String?, likeNbTv: TextView?, likeNbIv: ImageView?) {

        zanNum?.let {
            // "12" shows "12"; "0", "-1" or a non-number such as "abc" clears the text.
            val likeNub = zanNum.toIntOrNull()
            if (likeNub != null && likeNub > 0) {
                likeNbTv?.text = likeNub.toString()
            } else {
                likeNbTv?.text = ""
            }
        }
        zanUserId?.let {
            // The liker id string is split into whole ids, so only an exact, non-empty id match
            // shows as liked.
            if (currentUserId.isNotEmpty() && it.split(Regex("[^A-Za-z0-9_-]+")).contains(currentUserId)) {
                likeNbIv?.let {
                    glideManager.load(R.drawable.ic_comment_like_select).into(it)
                }
            } else {
                likeNbIv?.let {
                    glideManager.load(R.drawable.ic_comment_like_default).into(it)
                }
            }
        }
    }

    /**
     * Only the first reply is shown; size is the total from the bean and only feeds the count
     * text. The preview view is created once per holder and reused on later binds, since a
     * recycled row keeps its container child.
     */
    private fun bindSecondComment(secondComments: List<ChildComment>, size: Int) {
        if (size > 0 && secondComments.isNotEmpty()){
            // An empty container means no preview exists since the holder was created or last
            // cleared, so one is inflated here.
            if (secondContainer.childCount == 0){
                //二级评论没有视图
                val footerView = LayoutInflater.from(rootView.context)
                    .inflate(R.layout.item_detail_second_comment_layout, null)
                val footViewBinding = DataBindingUtil.bind<ItemDetailSecondCommentLayoutBinding>(footerView)
                secondCommentBinding = footViewBinding
                secondLikeLayout = footViewBinding?.itemSecondCommentLikeLl
                secondLikeTextView = footViewBinding?.itemSecondCommentLikeTv
                secondLikeImageView = footViewBinding?.itemSecondCommentLikeIv
                // The listener check keeps the margin and click wiring from being applied twice to
                // the same view.
                if (secondLikeLayout?.hasOnClickListeners() != true){
                    //没有监听器，添加监听器
                    ViewBindingAdapter.setMargin(secondLikeLayout!!,rootView.resources.getDimensionPixelOffset(R.dimen.dp_20))
                    ViewBindingAdapter.bindViewClickListener(secondLikeLayout,this)
                }
                val first = secondComments[0]
                //没有视图,就创建视图和监听器；有视图的话，就绑定数据即可
                secondCommentBinding?.setComment(first)
                setLikeState(first.zan_num,first.zan_userid,secondLikeTextView,secondLikeImageView)
                secondCommentBinding?.setTime(dateFormat.format(Date(first.add_time.toLong() * 1000)))
                secondCommentBinding?.setCount(rootView.resources.getString(R.string.totalSecondSize, size))
                // The view is only added in this branch, so the container holds at most one child.
                secondContainer.addView(secondCommentBinding?.root)
            }else{
                //有视图，绑定数据
                val footViewBinding = DataBindingUtil.bind<ItemDetailSecondCommentLayoutBinding>(secondContainer.getChildAt(0))
                secondCommentBinding = footViewBinding
                secondLikeLayout = footViewBinding?.itemSecondCommentLikeLl
                secondLikeTextView = footViewBinding?.itemSecondCommentLikeTv
                secondLikeImageView = footViewBinding?.itemSecondCommentLikeIv
                if (secondLikeLayout?.hasOnClickListeners() != true){
                    //没有监听器，添加监听器
                    ViewBindingAdapter.setMargin(secondLikeLayout!!,rootView.resources.getDimensionPixelOffset(R.dimen.dp_20))
                    ViewBindingAdapter.bindViewClickListener(secondLikeLayout,this)
                }
                val first = secondComments[0]
                //没有视图,就创建视图和监听器；有视图的话，就绑定数据即可
                secondCommentBinding?.setComment(first)
                setLikeState(first.zan_num,first.zan_userid,secondLikeTextView,secondLikeImageView)
                secondCommentBinding?.setTime(dateFormat.format(Date(first.add_time.toLong() * 1000)))
                secondCommentBinding?.setCount(rootView.resources.getString(R.string.totalSecondSize, size))
            }
        }else{
            // Clearing the container makes the next bind with replies inflate a fresh preview.
            secondContainer.removeAllViews()
        }
    }

    /**
     * v tells which area was tapped; the bean and position are those stored by the last bind.
     */
    override fun onClick(v: View?) {
        itemListener?.onItemClick(v,evaluationBean,itemPosition)
    }

    /**
     * Both like parts follow setLikeState's null rules; if no preview has been bound, the second
     * call finds null views and only the main like changes.
     */
    fun updateLikes(likeNub: String?, likeUserId: String?, secondLikeNub: String?, secondLikeUserId: String?, secondCount: Int) {
        setLikeState(likeNub,likeUserId,likeTextView,likeImageView)
        setLikeState(secondLikeNub,secondLikeUserId,secondLikeTextView,secondLikeImageView)
        // A negative secondCount leaves the shown reply total unchanged.
        if (secondCount >= 0){
            secondCommentBinding?.setCount(rootView.resources.getString(R.string.totalSecondSize, secondCount))
        }
    }
}
