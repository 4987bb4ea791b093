// Stand-in for the Aliyun one-click login SDK's com.mobile.auth.gatewayauth.TokenResultListener (not served): receives the result of a token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
