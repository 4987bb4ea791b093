/*
 * Runnable that reports a fixed failure when it runs. It calls PhoneNumberAuthHelper.b with code
 * "600015", a constant escaped message, and the captured scene, listener, processor, monitor and
 * action. It then writes a log line that labels the event as a justGetToken timeout.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$2 implements Runnable {
    public final PhoneNumberAuthHelper val$f;
    public final String val$a;
    public final TokenResultListener val$b;
    public final ResultCodeProcessor val$c;
    public final MonitorStruct val$d;
    public final String val$e;
    
    public PhoneNumberAuthHelper$2(final PhoneNumberAuthHelper helper, final String val$scene, final TokenResultListener val$listener, final ResultCodeProcessor val$processor, final MonitorStruct val$monitor, final String val$action) {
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
            PhoneNumberAuthHelper.b(this.val$f, "600015", "\u8bf7\u6c42\u8d85\u65f6", this.val$a, this.val$b, this.val$c, this.val$d, this.val$e);
            // The log comes after the report, so if the static call throws, control jumps to a.a
            // and this line is skipped.
            PhoneNumberAuthHelper.a(this.val$f).e("justGetToken Timeout!");
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
