/*
 * Moves the flying image along a path on each animation frame. The animated float is used as a
 * distance along the PathMeasure, and the point found at that distance becomes the image's
 * translation.
 */
package com.torririo.app.ui.shops

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torririo.app.bean.HotGood

internal class FlyToCartAnimatorListener(val measure: PathMeasure, val fragment: ShopGoodsFragment, val startLocation: IntArray, val endLocation: IntArray, val view: View, val offset: IntArray, val point: FloatArray, val image: ImageView, val good: HotGood, val count: Int, val position: Int, val container: ViewGroup) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only measure, point and image are read here, and point is reused as the buffer for each
        // frame's position.
        val value = animation.animatedValue as Float
        // 通过PathMeasure获得此刻执行到的path位置点，这里主要是由value的大小来确定获取哪个位置点的，即控制执行速度的
        measure.getPosTan(value, point, null)
        // 为执行动画的view设置偏移量
        image.translationX = point[0]
        image.translationY = point[1]
    }
}
