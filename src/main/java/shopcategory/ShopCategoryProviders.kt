package shopcategory

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.CategoryItem2

/** A top-level category in a shop's left category list: its name, marked while chosen. */
class ShopCategoryLevel1Provider(private val viewType: Int, private val layoutRes: Int) : BaseNodeProvider() {
    /**
     * Must differ from the other provider's viewType, since the node adapter picks a provider by
     * it.
     */
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast fails for any other node type, so register this provider only for
        // CategoryItem1.
        val category = item as CategoryItem1
        showName(helper, category.name, category.choose)
    }
}

/** A second-level category in a shop's left category list: its name, marked while chosen. */
class ShopCategoryLevel2Provider(private val viewType: Int, private val layoutRes: Int) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // As above, but for CategoryItem2 nodes only.
        val category = item as CategoryItem2
        showName(helper, category.name, category.choose)
    }
}

/** The chosen row shows on white with dark text; the others on grey with lighter text. */
private fun showName(helper: BaseViewHolder, name: String, chosen: Boolean) {
    val nameView = helper.getView<TextView>(R.id.tv_name)
    nameView.text = name
    // Also sets the selected state, so any state-list resources on the view follow the choice.
    nameView.isSelected = chosen
    // Both branches set a colour, so a recycled row never keeps the previous row's look.
    nameView.setTextColor(ContextCompat.getColor(nameView.context, if (chosen) R.color.color_333333 else R.color.color_999999))
    // The grey for unchosen rows is a literal opaque ARGB value.
    helper.itemView.setBackgroundColor(if (chosen) ContextCompat.getColor(nameView.context, R.color.white) else 0xFFF5F5F5.toInt())
}
