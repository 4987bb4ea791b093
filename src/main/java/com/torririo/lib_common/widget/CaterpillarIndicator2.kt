package com.torririo.lib_common.widget

import android.content.Context
import android.util.AttributeSet

/** The tab row of CaterpillarIndicator, under the name the newer screens use. */
class CaterpillarIndicator2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CaterpillarIndicator(context, attrs) {

    /**
     * Extends the parent's TitleItem, so these titles can be passed to init.
     */
    open class TitleItem(title: String) : CaterpillarIndicator.TitleItem(title)

    class TitleInfo(title: String) : TitleItem(title)
}
