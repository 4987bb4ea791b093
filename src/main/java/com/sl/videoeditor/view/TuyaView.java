/*
 * Records each finger stroke as a Path with its own Paint, and onDraw paints all recorded strokes
 * in order. ACTION_DOWN starts a stroke and adds it to the list. Each ACTION_MOVE extends it with
 * a quadratic curve, and ACTION_UP finishes it with a line. undo drops the most recent stroke, and
 * getPathSum counts the strokes that remain. The listener hears each stroke begin and end.
 */
package com.sl.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle layer of the editor: while draw mode is on, a finger drags a stroke in the current
 * paint colour; strokes can be undone one by one. Off draw mode, touches pass through.
 */
public class TuyaView extends View {

    /** Told when a stroke starts and ends, so the editor can hide its bars while drawing. */
    public interface OnTouchListener {
        void onDown();

        void onUp();
    }

    /**
     * Each stroke keeps its own paint, so changing the colour later leaves earlier strokes as they
     * were.
     */
    private static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Strokes are kept in drawing order. The last one is drawn on top and is the one undo removes.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * The stroke under the finger, or null between touches.
     */
    private Stroke current;
    private int paintColor = Color.WHITE;
    private float strokeWidth;
    private boolean drawMode;
    private OnTouchListener touchListener;
    private float lastX;
    private float lastY;

    public TuyaView(Context context) {
        this(context, null);
    }

    public TuyaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuyaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * Takes this class's OnTouchListener. It is an overload beside View's own setOnTouchListener.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void setNewPaintColor(int color) {
        this.paintColor = color;
    }

    /** Removes the last stroke, if any. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    /** The number of strokes drawn (and not undone). */
    public int getPathSum() {
        return strokes.size();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // The colour is read when a stroke begins, so a new colour applies from the next stroke
        // on.
        paint.setColor(paintColor);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawMode) {
            // Returning false lets touches reach whatever lies beneath this view.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                current = new Stroke(path, newPaint());
                // The stroke is added on down, so it shows while being drawn and getPathSum
                // already counts it.
                strokes.add(current);
                lastX = x;
                lastY = y;
                if (touchListener != null) {
                    touchListener.onDown();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // The last touch point is the control point and the midpoint is the end. From
                    // last (0,0) to (10,20), the curve ends at (5,10), which smooths the line.
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // Closes the gap from the last midpoint to where the finger lifted.
                    current.path.lineTo(x, y);
                    current = null;
                    invalidate();
                }
                if (touchListener != null) {
                    touchListener.onUp();
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed and ignored.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
