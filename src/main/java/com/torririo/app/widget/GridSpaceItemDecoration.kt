/*
 * Sets spacing around RecyclerView items according to spanCount. Two-column grids get full outer
 * margins, half inner gaps and top spacing. Three-column grids get only right spacing, and any
 * other count gets no offsets.
 */
package com.torririo.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    val space:Int,
    val spanCount:Int = 2
) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when(spanCount){
            2 ->{
                // Even adapter positions form the left column: with space 16, position 0 gets left
                // 16 and right 8, and position 1 gets left 8 and right 16, so the inner gap totals
                // 16.
                if (parent.getChildAdapterPosition(view) % spanCount == 0){
                    outRect.left = space
                    outRect.right = space/2
                }else{
                    outRect.left = space/2
                    outRect.right = space
                }
                outRect.top = space

            }
            3 ->{
                outRect.right = space
            }
        }


    }

}
