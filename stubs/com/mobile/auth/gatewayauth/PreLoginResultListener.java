// Stand-in for the Aliyun one-click login SDK's com.mobile.auth.gatewayauth.PreLoginResultListener (not served): receives the result of a pre-login for a carrier.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
