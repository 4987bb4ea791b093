/*
 * A GridLayoutManager with the given span count that adds no behaviour of its own.
 */
package com.torririo.app.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context,spanCount)
