/*
 * Runnable that reports a fixed failure when it runs. It calls PhoneNumberAuthHelper.d with code
 * "600015", a constant escaped message, and the scene, listener, processor, monitor and action it
 * captured. It then logs the same code and message.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$15 implements Runnable {
    public final PhoneNumberAuthHelper val$f;
    public final String val$a;
    public final TokenResultListener val$b;
    public final ResultCodeProcessor val$c;
    public final MonitorStruct val$d;
    public final String val$e;
    
    public PhoneNumberAuthHelper$15(final PhoneNumberAuthHelper helper, final String val$scene, final TokenResultListener val$listener, final ResultCodeProcessor val$processor, final MonitorStruct val$monitor, final String val$action) {
        this.val$f = helper;
        this.val$a = val$scene;
        this.val$b = val$listener;
        this.val$c = val$processor;
        this.val$d = val$monitor;
        this.val$e = val$action;
    }
    
    @Override
    public void run() {
        try {
            PhoneNumberAuthHelper.d(this.val$f, "600015", "\u8bf7\u6c42\u8d85\u65f6", this.val$a, this.val$b, this.val$c, this.val$d, this.val$e);
            // The action in this log line is read from the MonitorStruct through getAction, not
            // taken from val$e. It shows whatever action the monitor holds when the task runs.
            PhoneNumberAuthHelper.a(this.val$f).e("justPreLogin errorCode = ", "600015", "; errorMsg = ", "\u8bf7\u6c42\u8d85\u65f6", "; action = ", this.val$d.getAction());
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
