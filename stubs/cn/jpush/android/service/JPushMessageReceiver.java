// Stand-in for JPush cn.jpush.android.service.JPushMessageReceiver (not served): the broadcast receiver the app subclasses for push messages; no push service sends any here, so a broadcast is received and dropped.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * This is empty here. The library's receiver reads the intent and calls the subclass's
     * callback methods, such as onMessage.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
