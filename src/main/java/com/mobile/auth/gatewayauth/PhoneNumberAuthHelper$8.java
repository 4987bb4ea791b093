/*
 * Adapts a PreLoginResultListener to the TokenResultListener interface, reporting each outcome
 * under the scene id val$b captured at construction.
 */
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper$8 implements TokenResultListener {
    public final PhoneNumberAuthHelper val$c;
    public final PreLoginResultListener val$a;
    public final String val$b;
    
    public PhoneNumberAuthHelper$8(final PhoneNumberAuthHelper helper, final PreLoginResultListener val$listener, final String val$sceneId) {
        this.val$c = helper;
        this.val$a = val$listener;
        this.val$b = val$sceneId;
    }
    
    @Override
    public void onTokenFailed(final String s) {
        try {
            this.val$a.onTokenFailed(this.val$b, s);
        }
        catch (final Throwable t) {
            ExceptionProcessor.processException(t);
        }
    }
    
    @Override
    public void onTokenSuccess(final String s) {
        try {
            // The incoming token string is ignored, and the pre-login listener is told only which
            // scene succeeded. Failures pass both the scene id and the message.
            this.val$a.onTokenSuccess(this.val$b);
        }
        catch (final Throwable t) {
            ExceptionProcessor.processException(t);
        }
    }
}
