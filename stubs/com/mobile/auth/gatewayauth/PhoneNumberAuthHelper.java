// Stand-in for the Aliyun one-click login SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (not served): no carrier sign-in exists here; the app signs in by SMS code and password.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {
}
