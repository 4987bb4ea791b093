/*
 * Shows a three-level category tree as a single flat list in which each row's level picks its
 * layout and binder. getItemType maps each node's class to view type 1, 2 or 3, and the init block
 * registers one full-span provider per type with a matching layout. Levels 1 and 2 show an arrow
 * only when they have children, pointing down or right depending on whether the node is expanded.
 * Deeper rows show their ancestor names joined with " > ", so each row reads as a path.
 */
package com.torririo.app.adapter

import android.view.View
import android.widget.ImageView
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.CategoryItem2
import com.torririo.app.bean.CategoryItem3

class CategoryListAdapter(data: MutableList<BaseNode>) : BaseNodeAdapter(data) {

    init {
        // Taps on this view inside any row go to the adapter's child-click listener rather than
        // the row click listener.
        addChildClickViewIds(R.id.item_category_confirm_tv)
        // The first constructor argument must equal the number that getItemType returns for that
        // node class, or rows of that class will not find their provider.
        addFullSpanNodeProvider(CategoryLevel1Provider(1, R.layout.list_category_list_item))
        addFullSpanNodeProvider(CategoryLevel2Provider(2, R.layout.list_category_list_item1))
        addFullSpanNodeProvider(CategoryLevel3Provider(3, R.layout.list_category_list_item2))
    }

    /**
     * Any node that is not one of the three category classes gets -1, which matches none of the
     * providers registered above.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is CategoryItem1) {
            1
        } else if (node is CategoryItem2) {
            2
        } else if (node is CategoryItem3) {
            3
        } else {
            -1
        }
    }

    //一级分类
    class CategoryLevel1Provider constructor(private val viewType: Int, private val layoutRes: Int) :
        BaseNodeProvider() {

        override val itemViewType: Int
            get() {
                return viewType
            }

        override val layoutId: Int
            get() {
                return layoutRes
            }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {

            // The cast is valid only because this provider is registered under type 1, which
            // getItemType returns only for CategoryItem1.
            val item_temp = (item as CategoryItem1)
            helper.setText(R.id.tv_name, item_temp.name)
            val iv: ImageView = helper.getView(R.id.item_right)
            // The arrow appears only when the node has at least one child; otherwise it is set to
            // GONE, so it takes no space.
            if (!EmptyChecker.isEmptyCollection(item_temp.childNode)) {
                iv.visibility = View.VISIBLE
                // Because the arrow is reloaded on every bind, a recycled view always shows the
                // current expanded state.
                if (item_temp.isExpanded) {
                    ImageLoaders.with(iv).load(R.drawable.ic_double_arrow_down).into(iv)
                } else {
                    ImageLoaders.with(iv).load(R.drawable.ic_double_arrow_right).into(iv)
                }
            } else iv.visibility = View.GONE

        }

    }

    //二级分类
    class CategoryLevel2Provider constructor(private val viewType: Int, private val layoutRes: Int) :
        BaseNodeProvider() {

        override val itemViewType: Int
            get() {
                return viewType
            }

        override val layoutId: Int
            get() {
                return layoutRes
            }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {

            val item_temp2 = item as CategoryItem2
            // With parent_name "Plants" and name "Succulents", the row reads "Plants >
            // Succulents".
            helper.setText(R.id.tv_name, item_temp2.parent_name + " > " + item_temp2.name)
            val iv: ImageView = helper.getView(R.id.item_right)
            if (!EmptyChecker.isEmptyCollection(item_temp2.childNode)) {
                iv.visibility = View.VISIBLE
                if (item_temp2.isExpanded) {
                    ImageLoaders.with(iv).load(R.drawable.ic_double_arrow_down).into(iv)
                } else {
                    ImageLoaders.with(iv).load(R.drawable.ic_double_arrow_right).into(iv)
                }
            } else iv.visibility = View.GONE

        }
    }

    //三级分类
    class CategoryLevel3Provider constructor(private val viewType: Int, private val layoutRes: Int) :
        BaseNodeProvider() {

        override val itemViewType: Int
            get() {
                return viewType
            }

        override val layoutId: Int
            get() {
                return layoutRes
            }

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            // Level 3 rows never bind item_right, and their label is the full path, for example
            // "Plants > Succulents > Echeveria".
            val item_temp3 = (item as CategoryItem3)
            helper.setText(
                R.id.tv_name,
                item_temp3.parent_name + " > " + item_temp3.parent1_name + " > " + item_temp3.name
            )
        }
    }
}
