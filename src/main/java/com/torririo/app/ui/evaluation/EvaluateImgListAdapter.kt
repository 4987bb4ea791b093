/*
 * Loads each image path into the row's evaluate_iv view with center cropping; the layout passed to
 * the constructor must hold an ImageView with that id.
 */
package com.torririo.app.ui.evaluation

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import app.image2.ImageLoaders

class EvaluateImgListAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, path: String) {
        ImageLoaders.with(context).load(path).centerCrop()
            .into(helper.getView<View>(R.id.evaluate_iv) as ImageView)

    }
}
