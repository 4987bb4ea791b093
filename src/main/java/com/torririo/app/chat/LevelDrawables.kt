package com.torririo.app.chat

import android.content.Context

/**
 * Finds the level icons by name ("level1", "level2", ...) among the app's drawables.
 */
object LevelDrawables {
    /** The drawable resource named [name], or 0 when the app has none by that name. */
    @JvmStatic
    fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)
}
