// Stand-in for haibin CalendarView (com.haibin:calendarview, not served): a month grid of day numbers, the marked
// ("scheme") days highlighted; swiping left or right turns the month within the range and tells the listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int curYear;
    private int curMonth;
    private int minMonthIndex = Integer.MIN_VALUE;
    private int maxMonthIndex = Integer.MAX_VALUE;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener listener;
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Unlike haibin's paged month view, which follows the finger, any fling here turns
                // one month by the sign of its horizontal speed, vertical flings included.
                turn(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.listener = listener;
    }

    /** Limits the months that can be shown; the shown month moves into the range if it lies outside. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // The day arguments are ignored, so the limits cover whole months only; haibin's
        // CalendarView also bounds the selectable days within the first and last month.
        minMonthIndex = minYear * 12 + minMonth - 1;
        maxMonthIndex = maxYear * 12 + maxMonth - 1;
        int index = curYear * 12 + curMonth - 1;
        if (index < minMonthIndex) show(minMonthIndex);
        else if (index > maxMonthIndex) show(maxMonthIndex);
        else render();
    }

    /** The marked days, keyed as Calendar.toString() keys them. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = new HashMap<>(schemes);
        render();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void turn(int by) {
        int index = curYear * 12 + curMonth - 1 + by;
        if (index < minMonthIndex || index > maxMonthIndex) return;
        show(index);
        if (listener != null) listener.onMonthChange(curYear, curMonth);
    }

    private void show(int monthIndex) {
        curYear = monthIndex / 12;
        curMonth = monthIndex % 12 + 1;
        render();
    }

    private void render() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(curYear, curMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView day = new TextView(getContext());
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 12, 0, 12);
            if (cell >= offset) {
                Calendar date = new Calendar();
                date.setYear(curYear);
                date.setMonth(curMonth);
                date.setDay(cell - offset + 1);
                day.setText(String.valueOf(date.getDay()));
                if (schemes.containsKey(date.toString())) {
                    day.setBackgroundColor(Color.rgb(136, 190, 76));
                    day.setTextColor(Color.WHITE);
                }
            }
            row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
