/*
 * d_2 implementation created by PhoneNumberAuthHelper$19 that reports through the outer object's
 * helper and fields. The two-argument a reports "6000" with the first flag true, and the
 * one-argument a reports "-10001" with it false. Both ignore their string parameters and pass
 * false and null where $19's error path passes true and its MonitorStruct.
 */
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper$19$1 implements d_2 {
    public final PhoneNumberAuthHelper$19 this$1;
    
    public PhoneNumberAuthHelper$19$1(final PhoneNumberAuthHelper$19 outer) {
        this.this$1 = outer;
    }
    
    @Override
    public void a(final String s, final String s2) {
        try {
            PhoneNumberAuthHelper.a(this.this$1.this$0, true, false, "6000", "\u5524\u8d77\u6388\u6743\u9875\u6210\u529f", this.this$1.val$c, null, this.this$1.val$e, this.this$1.val$d, this.this$1.val$f);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
    
    @Override
    public void a(final String s) {
        try {
            PhoneNumberAuthHelper.a(this.this$1.this$0, false, false, "-10001", "\u5524\u8d77\u6388\u6743\u9875\u5931\u8d25", this.this$1.val$c, null, this.this$1.val$e, this.this$1.val$d, this.this$1.val$f);
        }
        catch (final Throwable t) {
            a.a(t);
        }
    }
}
