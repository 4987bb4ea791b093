// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served):
// hears the date picked in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
