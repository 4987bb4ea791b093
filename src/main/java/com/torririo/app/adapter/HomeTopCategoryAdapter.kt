/*
 * Binds home-screen category entries, each with a name and an icon loaded from the category's
 * image path.
 */
package com.torririo.app.adapter

import android.widget.ImageView
import app.binding.ViewBindingAdapter
import app.image2.ImageLoaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CategoryNewBean

class HomeTopCategoryAdapter : BaseQuickAdapter<CategoryNewBean, BaseViewHolder>(R.layout.item_home_category_layout, null) {

    override fun convert(baseViewHolder: BaseViewHolder, homeCategoryBean: CategoryNewBean) {
        baseViewHolder.setText(R.id.item_home_category_tv, homeCategoryBean.name)
        // The image value is expanded with fullImageUrl before loading, so it can be a relative
        // path.
        ImageLoaders.with(context).load(ViewBindingAdapter.fullImageUrl(homeCategoryBean.image)).into(baseViewHolder.getView<ImageView>(R.id.item_home_category_iv))
    }
}
