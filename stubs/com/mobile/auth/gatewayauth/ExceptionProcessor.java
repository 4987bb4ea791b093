// Stand-in for the Aliyun one-click login SDK's com.mobile.auth.gatewayauth.ExceptionProcessor (not served): where the SDK's code hands a caught Throwable; it is logged.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {

    public static void processException(Throwable t) {
        Log.e("PhoneNumberAuthHelper", "caught", t);
    }
}
