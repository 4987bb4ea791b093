/*
 * Registered on each category row's radio group by ReleaseCategoryAdapter.convert, it reacts to a
 * checked button by adding that button's id to the adapter's child-click view ids. The stored
 * group, padding, holder and list are never read in onCheckedChanged.
 */
package com.torririo.app.ui.release

import android.widget.RadioGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.widget.MyRadioGroup
import app.common.support.Logger

internal class CategoryCheckedChangeListener(
    private val group: MyRadioGroup,
    private val padding: Int,
    private val holder: BaseViewHolder,
    private val adapter: ReleaseCategoryAdapter,
    private val list: List<ReleaseCategoryBean>
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        Logger.log("categoryName", "checkedId $checkedId")
        // All three branches run the same check-then-add; the two flower ids only get their own
        // branches by name.
        when (checkedId) {
            R.id.Big_flower ->{
                // The contains check keeps each id in the adapter's child-click set once, so
                // checking the same button again adds no duplicate.
                if (adapter.getChildClickViewIds().contains(R.id.Big_flower)) {
                    return
                } else {
                    adapter.addChildClickViewIds(R.id.Big_flower)
                }
            }
            R.id.Small_flower ->{
                if (adapter.getChildClickViewIds().contains(R.id.Small_flower)) {
                    return
                } else {
                    adapter.addChildClickViewIds(R.id.Small_flower)
                }
            }
            else ->{
                if (adapter.getChildClickViewIds().contains(checkedId)) {
                    return
                } else {
                    adapter.addChildClickViewIds(checkedId)
                }
            }
        }
        return
    }
}
