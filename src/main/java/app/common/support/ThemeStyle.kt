package app.common.support

import android.content.Context

class ThemeStyle(context: Context?) : a4.a(context) {

    override fun getBackgroundColor(): Int {
        // 0x88000000 overflows Int as a literal, so it goes through toInt(). Alpha 0x88 over
        // black.
        return 0x88000000.toInt()
    }

    override fun g(): Int {
        // m and n are inherited from a4.a. The values passed are 16, 8 and 14.
        return m(16F)
    }

    override fun d(): Int {
        // Alpha 0xee over white, converted through toInt() like the background.
        return 0xeeffffff.toInt()
    }

    override fun k(): Int {
        return m(8F)
    }

    override fun h(): Float {
        return n(14F)
    }

    override fun i(): Int {
        return m(8F)
    }

}
