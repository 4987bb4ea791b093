/*
 * Runnable that reports a fixed failure through PhoneNumberAuthHelper.c with code "600015", a
 * constant escaped message, and the captured scene, listener, monitor and action. It then logs the
 * code, the message and the monitor's action.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$9 implements Runnable {
    public final PhoneNumberAuthHelper val$e;
    public final String val$a;
    public final TokenResultListener val$b;
    public final MonitorStruct val$c;
    public final String val$d;
    
    public PhoneNumberAuthHelper$9(final PhoneNumberAuthHelper helper, final String val$scene, final TokenResultListener val$listener, final MonitorStruct val$monitor, final String val$action) {
        this.val$e = helper;
        this.val$a = val$scene;
        this.val$b = val$listener;
        this.val$c = val$monitor;
        this.val$d = val$action;
    }
    
    @Override
    public void run() {
        try {
            // No processor is captured, so PhoneNumberAuthHelper.g is called when the task runs to
            // supply one.
            PhoneNumberAuthHelper.c(this.val$e, "600015", "\u8bf7\u6c42\u8d85\u65f6", this.val$a, this.val$b, PhoneNumberAuthHelper.g(this.val$e), this.val$c, this.val$d);
            PhoneNumberAuthHelper.a(this.val$e).e("justVerify errorCode = ", "600015", "; errorMsg = ", "\u8bf7\u6c42\u8d85\u65f6", "; action = ", this.val$c.getAction());
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
