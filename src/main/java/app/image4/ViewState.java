/*
 * Serializable snapshot of a scale, a center point and an orientation. The center is kept as two
 * plain floats rather than a PointF, and the getter rebuilds a PointF from them.
 */
package app.image4;

import android.graphics.PointF;

import java.io.Serializable;

public class ViewState implements Serializable {

    private float scale;
    private float centerX;
    private float centerY;
    private int orientation;

    /**
     * center must be non-null, since its x and y are read immediately.
     */
    public ViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        // A new PointF is created on each call, so a caller changing it leaves the stored center
        // untouched.
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }

}
