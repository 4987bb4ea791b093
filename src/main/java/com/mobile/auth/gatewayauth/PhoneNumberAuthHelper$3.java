/*
 * Passes a request result back into PhoneNumberAuthHelper. onError sends the d_2 result to b and
 * onSuccess sends it to a, and both act only while val$a.d() returns true. Failure marks the
 * monitor cache as "false" and stores result.d() as carrier failed data. It then forwards
 * result.b() and result.c() with the error action val$h to PhoneNumberAuthHelper.b. Success stores
 * String.valueOf(result.e()) as the cache value and forwards the captured cache key name and
 * CacheKey to PhoneNumberAuthHelper.a.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$3 implements RequestCallback {
    public final PhoneNumberAuthHelper val$i;
    public final b val$a;
    public final MonitorStruct val$b;
    public final String val$c;
    public final CacheKey val$d;
    public final ResultCodeProcessor val$e;
    public final TokenResultListener val$f;
    public final String val$g;
    public final String val$h;
    
    public PhoneNumberAuthHelper$3(final PhoneNumberAuthHelper helper, final b state, final MonitorStruct monitorStruct, final String val$cacheKeyName, final CacheKey val$cacheKey, final ResultCodeProcessor val$processor, final TokenResultListener val$listener, final String val$action, final String val$errorAction) {
        this.val$i = helper;
        this.val$a = state;
        this.val$b = monitorStruct;
        this.val$c = val$cacheKeyName;
        this.val$d = val$cacheKey;
        this.val$e = val$processor;
        this.val$f = val$listener;
        this.val$g = val$action;
        this.val$h = val$errorAction;
    }
    
    @Override
    public void onError(final Object o) {
        try {
            // The cast is inside the try, so a payload that is not a d_2 fails with
            // ClassCastException handled by a.a.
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
            if (this.val$a.d()) {
                this.val$b.setCache("false");
                // The similar $1 callback does not record carrier failed data; this one stores
                // result.d() before forwarding the failure.
                this.val$b.setCarrierFailedResultData(result.d());
                PhoneNumberAuthHelper.b(this.val$i, result.b(), result.c(), this.val$h, this.val$f, this.val$e, this.val$b, this.val$g);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    public void a(final com.mobile.auth.gatewayauth.manager.base.d_2 result) {
        try {
            if (this.val$a.d()) {
                this.val$b.setCache(String.valueOf(result.e()));
                // Compared with $1, this call places the processor before the monitor and passes
                // result.d() after the monitor, next to the listener and action.
                PhoneNumberAuthHelper.a(this.val$i, this.val$c, this.val$d, true, this.val$e, this.val$b, result.d(), this.val$f, this.val$g);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
