/*
 * Handles a request whose failure payload is a d_2 and whose success payload is a String, using
 * two a overloads that act only while val$a.d() returns true. On failure it stores "false" as the
 * cache value and result.d() as carrier failed data. It then forwards result.b() and result.c()
 * with the helper's g(...) value to PhoneNumberAuthHelper.c. On success it stores the string as
 * the cache value and continues through PhoneNumberAuthHelper.a with two true flags.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$10 implements RequestCallback {
    public final PhoneNumberAuthHelper val$g;
    public final b val$a;
    public final MonitorStruct val$b;
    public final String val$c;
    public final TokenResultListener val$d;
    public final String val$e;
    public final String val$f;
    
    public PhoneNumberAuthHelper$10(final PhoneNumberAuthHelper helper, final b state, final MonitorStruct monitorStruct, final String val$cacheKeyName, final TokenResultListener val$listener, final String val$action, final String val$errorAction) {
        this.val$g = helper;
        this.val$a = state;
        this.val$b = monitorStruct;
        this.val$c = val$cacheKeyName;
        this.val$d = val$listener;
        this.val$e = val$action;
        this.val$f = val$errorAction;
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
            // A success value that is not a String throws ClassCastException inside the try, so it
            // ends in a.a and nothing is forwarded.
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
                PhoneNumberAuthHelper.c(this.val$g, result.b(), result.c(), this.val$e, this.val$d, PhoneNumberAuthHelper.g(this.val$g), this.val$b, this.val$f);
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
                // No processor is captured here, so the auth SDK code comes from applying
                // convertCode("8000") to whatever PhoneNumberAuthHelper.g returns at this moment.
                this.val$b.setAuthSdkCode(PhoneNumberAuthHelper.g(this.val$g).convertCode("8000"));
                PhoneNumberAuthHelper.a(this.val$g, true, true, this.val$c, this.val$b, this.val$d);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
