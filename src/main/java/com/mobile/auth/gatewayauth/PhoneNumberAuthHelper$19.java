/*
 * Extends e_2.a with two hooks that both end in PhoneNumberAuthHelper. a() passes the captured
 * timeout, request id, scene and processor, plus a new PhoneNumberAuthHelper$19$1 bound to this
 * object, to the object returned by PhoneNumberAuthHelper.k. a(Throwable) reports code "-10008"
 * with the text e_2.b derives from the error, then logs that starting LoginActivity failed.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.e_2;

public class PhoneNumberAuthHelper$19 extends e_2.a {
    public final PhoneNumberAuthHelper this$0;
    public final long val$a;
    public final String val$b;
    public final String val$c;
    public final ResultCodeProcessor val$d;
    public final TokenResultListener val$e;
    public final String val$f;
    public final MonitorStruct val$g;
    
    public PhoneNumberAuthHelper$19(final PhoneNumberAuthHelper helper, final long val$timeout, final String val$requestId, final String val$scene, final ResultCodeProcessor val$processor, final TokenResultListener val$listener, final String val$operation, final MonitorStruct val$monitor) {
        this.this$0 = helper;
        this.val$a = val$timeout;
        this.val$b = val$requestId;
        this.val$c = val$scene;
        this.val$d = val$processor;
        this.val$e = val$listener;
        this.val$f = val$operation;
        this.val$g = val$monitor;
    }
    
    @Override
    public void a() {
        try {
            // Passing this lets $19$1 read the scene, processor, listener and operation from this
            // instance when it reports, so none of them are copied into the callback.
            PhoneNumberAuthHelper.k(this.this$0).a(this.val$a, this.val$b, this.val$c, this.val$d, new PhoneNumberAuthHelper$19$1(this));
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    @Override
    public void a(final Throwable error) {
        try {
            final String message = e_2.b(error);
            // Here the second flag is true and the monitor val$g is passed, while the $19$1
            // callbacks pass false and null in those positions.
            PhoneNumberAuthHelper.a(this.this$0, false, true, "-10008", message, this.val$c, this.val$g, this.val$e, this.val$d, this.val$f);
            PhoneNumberAuthHelper.a(this.this$0).e("Start LoginActivity failed!", e_2.b(error));
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
