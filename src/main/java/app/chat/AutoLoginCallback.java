/*
 * Second link of the register-then-login chain: keeps the credentials, the LoginCallback and the
 * raw account id that LoginResultCallback later reads.
 */
package app.chat;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

public final class AutoLoginCallback extends BasicCallback {
    public final String username;
    public final String password;
    public final ChatHelper.LoginCallback loginCallback;
    public final String userId;

    public AutoLoginCallback(String username, String password, ChatHelper.LoginCallback loginCallback, String userId) {
        this.username = username;
        this.password = password;
        this.loginCallback = loginCallback;
        this.userId = userId;
    }

    @Override
    public void gotResult(int i, String s) {
        // The register code i is ignored, so login runs even when the account already exists.
        JMessageClient.login(username, password, new LoginResultCallback(this));
    }
}
