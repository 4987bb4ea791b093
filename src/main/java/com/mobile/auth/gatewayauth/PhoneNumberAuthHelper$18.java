/*
 * Receives a request outcome as a RequestCallback and forwards it to PhoneNumberAuthHelper only
 * while val$a.d() returns true. A d_2 failure marks the monitor cache as "false" and records
 * result.d() as carrier failed data. It then forwards result.b() and result.c() to
 * PhoneNumberAuthHelper.e and logs the whole result serialized with fastjson. A String success
 * becomes the monitor's cache value and is followed by a call to PhoneNumberAuthHelper.a, which
 * also receives the captured long val$c and CacheKey val$d.
 */
package com.mobile.auth.gatewayauth;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$18 implements RequestCallback {
    public final PhoneNumberAuthHelper val$i;
    public final b val$a;
    public final MonitorStruct val$b;
    public final long val$c;
    public final CacheKey val$d;
    public final String val$e;
    public final ResultCodeProcessor val$f;
    public final TokenResultListener val$g;
    public final String val$h;
    
    public PhoneNumberAuthHelper$18(final PhoneNumberAuthHelper helper, final b state, final MonitorStruct val$monitor, final long val$timeout, final CacheKey val$cacheKey, final String val$scene, final ResultCodeProcessor val$processor, final TokenResultListener val$listener, final String val$action) {
        this.val$i = helper;
        this.val$a = state;
        this.val$b = val$monitor;
        this.val$c = val$timeout;
        this.val$d = val$cacheKey;
        this.val$e = val$scene;
        this.val$f = val$processor;
        this.val$g = val$listener;
        this.val$h = val$action;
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
                PhoneNumberAuthHelper.e(this.val$i, result.b(), result.c(), this.val$e, this.val$g, this.val$f, this.val$b, this.val$h);
                // The log runs after the failure has been forwarded, so an error while serializing
                // is caught by a.a without undoing the report.
                PhoneNumberAuthHelper.a(this.val$i).e("justGetLoginPhone failed!", JSON.toJSONString(result));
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
                // The argument order here differs from the failure path: val$c and val$d come
                // first, then the scene, a literal true, processor, monitor, listener and action.
                PhoneNumberAuthHelper.a(this.val$i, this.val$c, this.val$d, this.val$e, true, this.val$f, this.val$b, this.val$g, this.val$h);
            }
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
