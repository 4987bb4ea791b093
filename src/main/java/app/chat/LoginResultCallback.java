/*
 * Last link of the chain, reporting the JPush login outcome to the LoginCallback stored in
 * AutoLoginCallback.
 */
package app.chat;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

public class LoginResultCallback extends BasicCallback {
    public final AutoLoginCallback outer;

    public LoginResultCallback(AutoLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        Log.e("tag", "极光登录结果 = " + responseCode + responseMessage);
        // Only code 0 is success, and onSuccess receives the raw account id, not the prefixed
        // username.
        if (responseCode == 0) {
            outer.loginCallback.onSuccess(outer.userId);
        } else {
            Log.e("tag", "走了登录，没成功");
            outer.loginCallback.onFailure();
        }
    }
}
