// Stand-in for the Aliyun one-click login SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (not served; a
// carrier sign-in service): there is no carrier network here, so every token request reports that one-click login
// is unavailable, and the app falls back to its SMS-code login.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Asks the carrier for a login token of this SIM's number; here the answer is always a failure. */
    public void getLoginToken(Context context, int timeoutMillis) {
        // timeoutMillis is ignored, and the listener hears the failure before getLoginToken
        // returns. The SDK answers later, once the carrier replies.
        listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}");
    }
}
