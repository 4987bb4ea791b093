/*
 * Header row for a goods item's evaluations. It shows the count and a "see more" link that opens
 * EvaluationListActivity with the goods_id extra. bindEvaluation fills the row from a bean, and
 * bindCount fills it from raw values. Both store goodsId, which the link reads only when it is
 * clicked, so the last bind decides which goods is opened.
 */
package com.torririo.app.ui.details

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.ui.evaluation.EvaluateListAdapter
import com.torririo.app.ui.evaluation.EvaluationListActivity

class TopItemViewHolder(
    view: View,
    private val listener: EvaluateListAdapter.OnItemClickListener2?
) :
    RecyclerView.ViewHolder(view) {
    private var evaluation: EvaluationListBean? = null
    private val evaluationCount: TextView
    private val evaluationSeeMore: TextView
    /**
     * This stays null until a bind sets it, and then the intent extra is null.
     */
    private var goodsId: String? = null
    init {
        evaluationCount = view.findViewById(R.id.evaluation_nubs)
        evaluationSeeMore = view.findViewById(R.id.evaluation_see_more)
        // The intent is built at click time, so it uses whatever goodsId the latest bind stored.
        evaluationSeeMore.setOnClickListener {
            val intent = Intent(view.context, EvaluationListActivity::class.java)
            intent.putExtra("goods_id", goodsId)
            view.context.startActivity(intent)
        }
    }

    fun bindEvaluation(evaluation: EvaluationListBean?) {
        this.evaluation = evaluation
        // A null evaluation changes nothing, so a recycled holder keeps its previous count, link
        // and goodsId.
        if (evaluation != null) {
            goodsId = evaluation.goods_id
            val totalSize = evaluation.total_size
            // The link shows only for a positive count, for example 3; a count of 0 hides it.
            if (totalSize >0 ){
                evaluationSeeMore.visibility = View.VISIBLE
            }else{
                evaluationSeeMore.visibility = View.GONE
            }
            evaluationCount.text = "宝贝评论（$totalSize）"
        }
    }
    /**
     * This never changes the link's visibility, and it always replaces goodsId, even with null,
     * while a null totalSize keeps the old count text.
     */
    fun bindCount(totalSize: Int?,goodsId: String?) {
        this.goodsId = goodsId
        if (totalSize != null) {
            evaluationCount.text = "宝贝评论（$totalSize）"
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: EvaluateListAdapter.OnItemClickListener2?): TopItemViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_evaluation_header_layout, parent, false)
            return TopItemViewHolder(inflate, listener)
        }
    }



}
