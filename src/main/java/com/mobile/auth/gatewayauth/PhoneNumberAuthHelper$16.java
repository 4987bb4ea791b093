/*
 * Handles a request whose failure payload is a d_2 and whose success payload is a String, acting
 * only while val$a.d() returns true. On failure it marks the monitor cache as "false" and stores
 * result.d() as carrier failed data. It then forwards result.b() and result.c() to
 * PhoneNumberAuthHelper.d with the captured action, listener, processor, monitor and error action.
 * On success it stores the string as the cache value, sets the auth SDK code, and forwards to
 * PhoneNumberAuthHelper.a with two true flags and the scene.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$16 implements RequestCallback {
    public final PhoneNumberAuthHelper val$h;
    public final b val$a;
    public final MonitorStruct val$b;
    public final ResultCodeProcessor val$c;
    public final String val$d;
    public final TokenResultListener val$e;
    public final String val$f;
    public final String val$g;
    
    public PhoneNumberAuthHelper$16(final PhoneNumberAuthHelper helper, final b state, final MonitorStruct val$monitor, final ResultCodeProcessor val$processor, final String val$scene, final TokenResultListener val$listener, final String val$action, final String val$errorAction) {
        this.val$h = helper;
        this.val$a = state;
        this.val$b = val$monitor;
        this.val$c = val$processor;
        this.val$d = val$scene;
        this.val$e = val$listener;
        this.val$f = val$action;
        this.val$g = val$errorAction;
    }
    
    @Override
    public void onError(final Object o) {
        try {
            this.a((com.mobile.auth.gatewayauth.manager.base.d_2)o);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    @Override
    public void onSuccess(final Object o) {
        try {
            // Both casts run inside try blocks, so a payload of the wrong type ends in a.a before
            // any forward call is made.
            this.a((String)o);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    public void a(final com.mobile.auth.gatewayauth.manager.base.d_2 result) {
        try {
            if (this.val$a.d()) {
                this.val$b.setCache("false");
                this.val$b.setCarrierFailedResultData(result.d());
                PhoneNumberAuthHelper.d(this.val$h, result.b(), result.c(), this.val$f, this.val$e, this.val$c, this.val$b, this.val$g);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    public void a(final String s) {
        try {
            if (this.val$a.d()) {
                this.val$b.setCache(s);
                // The SDK code is val$c's mapping of "8000". It is set before the forward call, so
                // the monitor already carries it when PhoneNumberAuthHelper.a runs.
                this.val$b.setAuthSdkCode(this.val$c.convertCode("8000"));
                PhoneNumberAuthHelper.a(this.val$h, true, true, this.val$d, this.val$b, this.val$e);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
