/*
 * Adapts a PreLoginResultListener to the TokenResultListener interface, adding the captured scene
 * id val$b to each callback.
 */
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper$14 implements TokenResultListener {
    public final PhoneNumberAuthHelper val$c;
    public final PreLoginResultListener val$a;
    public final String val$b;
    
    public PhoneNumberAuthHelper$14(final PhoneNumberAuthHelper helper, final PreLoginResultListener val$listener, final String val$sceneId) {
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
            // The token string given to onTokenSuccess is dropped, so only the scene id reaches
            // the pre-login listener. Failures forward both the id and the message.
            this.val$a.onTokenSuccess(this.val$b);
        }
        catch (final Throwable t) {
            ExceptionProcessor.processException(t);
        }
    }
}
