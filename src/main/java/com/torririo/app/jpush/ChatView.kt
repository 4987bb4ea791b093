package com.torririo.app.jpush

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The chat screen's root: title bar, message list and input bar stacked vertically (activity_chat_msg). */
class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Set in code, so the layout need not declare an orientation.
     */
    init {
        orientation = VERTICAL
    }
}
