/*
 * A LinearLayoutManager, vertical by default, that adds no behaviour of its own.
 */
package com.torririo.app.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLayoutManager(context: Context) : LinearLayoutManager(context)
