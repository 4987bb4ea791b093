/*
 * Draws a filled down arrow sized to the drawable's bounds: a vertical shaft from the top edge
 * that meets two slanted head strokes at the bottom centre. The outline is rebuilt only when the
 * bounds change, then filled with the inherited paint.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

public class DownArrowDrawable extends PaintDrawable {

    /**
     * The bounds the cached path was built for; because they start at 0, the first draw with
     * non-empty bounds builds the path.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        if (cachedWidth != width || cachedHeight != height) {
            // Stroke thickness is 30/225 of the width in integer math, so width 225 gives 30 and
            // width 100 gives 13, not 13.33.
            int lineWidth = 30 * width / 225;
            arrowPath.reset();
            // 0.70710677 is about 1/√2, so with lineWidth 30 the diagonal inset is about 21.2 and
            // the shaft offset about 42.4.
            float diagonalLineMiddleLength = lineWidth * 0.70710677f;
            float diagonalLineHeight = lineWidth / 0.70710677f;
            arrowPath.moveTo(width / 2f, height); // bottom
            arrowPath.lineTo(0, height / 2f); // left
            arrowPath.lineTo(diagonalLineMiddleLength, height / 2f - diagonalLineMiddleLength); // inner-left
            arrowPath.lineTo(width / 2f - lineWidth / 2f, height - diagonalLineHeight - lineWidth / 2f); // inner-left-bottom

            arrowPath.lineTo(width / 2f - lineWidth / 2f, 0); // top-left
            arrowPath.lineTo(width / 2f + lineWidth / 2f, 0); // top-right
            arrowPath.lineTo(width / 2f + lineWidth / 2f, height - diagonalLineHeight - lineWidth / 2f); // inner-right-bottom

            arrowPath.lineTo(width - diagonalLineMiddleLength, height / 2f - diagonalLineMiddleLength); // inner-right
            arrowPath.lineTo(width, height / 2f); // right
            arrowPath.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, mPaint);
    }
}
