// Stand-in for JPush/JCore cn.jpush.android.service.JCommonService (not served): the service the app subclasses for the push SDK; no push connection exists here, so it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
