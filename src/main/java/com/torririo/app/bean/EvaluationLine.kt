/*
 * Field-less divider row for a multi-type list, always item type 7.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class EvaluationLine : MultiItemEntity {
    override val itemType: Int get() {
        return 7
    }
}
