/*
 * Passes a request result back into PhoneNumberAuthHelper. onError and onSuccess cast the incoming
 * object to d_2 and hand it to b or a. Both paths act only when val$a.d() returns true. Each
 * records a cache value on the MonitorStruct it shares with the helper, then calls a static
 * PhoneNumberAuthHelper.a overload with values captured in the constructor. The failure path
 * forwards result.b() and result.c() with the error action in val$h. The success path forwards the
 * captured cache key name and CacheKey plus result.d().
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$1 implements RequestCallback {
    public final PhoneNumberAuthHelper val$i;
    public final b val$a;
    public final MonitorStruct val$b;
    public final String val$c;
    public final CacheKey val$d;
    public final TokenResultListener val$e;
    public final ResultCodeProcessor val$f;
    public final String val$g;
    public final String val$h;
    
    public PhoneNumberAuthHelper$1(final PhoneNumberAuthHelper helper, final b state, final MonitorStruct monitorStruct, final String val$cacheKeyName, final CacheKey val$cacheKey, final TokenResultListener val$listener, final ResultCodeProcessor val$processor, final String val$action, final String val$errorAction) {
        this.val$i = helper;
        this.val$a = state;
        this.val$b = monitorStruct;
        this.val$c = val$cacheKeyName;
        this.val$d = val$cacheKey;
        this.val$e = val$listener;
        this.val$f = val$processor;
        this.val$g = val$action;
        this.val$h = val$errorAction;
    }
    
    @Override
    public void onError(final Object o) {
        try {
            // The cast is inside the try, so an argument that is not a d_2 throws
            // ClassCastException, which is caught and passed to a.a.
            this.b((com.mobile.auth.gatewayauth.manager.base.d_2)o);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    @Override
    public void onSuccess(final Object o) {
        try {
            this.a((com.mobile.auth.gatewayauth.manager.base.d_2)o);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    public void b(final com.mobile.auth.gatewayauth.manager.base.d_2 result) {
        try {
            // When val$a.d() returns false, this callback drops the result and reports nothing to
            // val$e.
            if (this.val$a.d()) {
                this.val$b.setCache("false");
                PhoneNumberAuthHelper.a(this.val$i, result.b(), result.c(), this.val$h, this.val$e, this.val$f, this.val$b, this.val$g);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    public void a(final com.mobile.auth.gatewayauth.manager.base.d_2 result) {
        try {
            if (this.val$a.d()) {
                // The failure path stores the fixed text "false" in the cache field, but this path
                // stores String.valueOf(result.e()). It then passes the literal true and
                // result.d() to the forward call.
                this.val$b.setCache(String.valueOf(result.e()));
                PhoneNumberAuthHelper.a(this.val$i, this.val$c, this.val$d, true, this.val$e, this.val$f, result.d(), this.val$b, this.val$g);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
