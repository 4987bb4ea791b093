/*
 * Wraps JPush IM (JMessageClient) account handling keyed by an app account id, where each id maps
 * to a username and password by prefixing "taohua_". registerChat queries the user first and
 * registers only when the lookup fails. loginChat registers unconditionally and chains login
 * through AutoLoginCallback and LoginResultCallback before reporting to a LoginCallback.
 * updateProfile edits the current user's nickname and uploads an avatar fetched with Glide,
 * startChat opens the chat screen for a peer, and all results arrive asynchronously through
 * callbacks.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.load.engine.GlideException;
import com.torririo.app.jpush.chat.ChatMsgActivity;
import com.torririo.app.jpush.bean.SessionUserInfo;
import com.torririo.lib_common.utils.Utils;

import com.bumptech.glide.load.DataSource;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ChatHelper {

    public interface LoginCallback {
        void onSuccess(String uid);

        void onFailure();
    }

    public interface RegisterCallback {
        void onSuccess();

        void onFailure();
    }

    // ====================== appkey ======================
    public static String getAppKey() {
        // This initial value is what gets returned when the package lookup throws
        // NameNotFoundException.
        String appkey = "";
        try {
            ApplicationInfo ai = Utils.getApp().getPackageManager().getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the JPUSH_APPKEY entry from the application's manifest meta-data.
            appkey = ai.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    // ====================== 工具方法 ======================
    public static String stripUsernamePrefix(String username) {
        if (username != null) {
            // replace removes every occurrence, not only a leading one, so "taohua_42" becomes
            // "42"; null input yields an empty string.
            return username.replace("taohua_", "");
        }
        return "";
    }

    public static String toUsername(String accountId) {
        return "taohua_" + accountId;
    }

    /**
     * Int overload of toUsername: 42 gives "taohua_42", the same as toUsername("42").
     */
    public static String toUsernameFromId(int accountId) {
        return "taohua_" + accountId;
    }

    /**
     * Derived exactly like the username, so registering or logging in an id needs nothing but the
     * id itself.
     */
    public static String toPassword(String accountId) {
        return "taohua_" + accountId;
    }

    public static String toIdString(int accountId) {
        return String.valueOf(accountId);
    }

    public static void init() {
        // 如需 init 逻辑可在此实现
    }

    /**
     * 更新极光用户头像和昵称
     */
    public static void updateProfile(Context context, String nickName, String imgUrl) {
        // With no current user info, the method returns without touching the nickname or the
        // avatar.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            if (!TextUtils.isEmpty(nickName)) {
                myInfo.setNickname(nickName);
            }
            // Pushes all fields of the fetched info, so an empty nickname leaves the existing one
            // in place; the outcome is ignored.
            JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    // 结果不处理
                }
            });

            if (!TextUtils.isEmpty(imgUrl)) {
                // Glide downloads the image to a local file, and only on success is that file
                // uploaded as the avatar. Returning false from both listener methods lets Glide
                // continue its normal handling.
                Glide.with(context).downloadOnly().load(imgUrl)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                JMessageClient.updateUserAvatar(resource, new BasicCallback() {
                                    @Override
                                    public void gotResult(int code, String str) {
                                        Log.e("tag", code + str);
                                    }
                                });
                                return false;
                            }
                        }).submit(100, 100);
            }
        }
    }

    public static void registerChat(String accountId, RegisterCallback registerCallback) {
        String username = toUsername(accountId);
        String password = toPassword(accountId);

        getUserInfo(accountId, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // Code 0 from the lookup means the account exists, so success is reported without
                // registering. Any nonzero code, not just user-not-found, leads to a registration
                // attempt.
                if (i == 0) {
                    // 极光已存在，认为注册成功
                    registerCallback.onSuccess();
                } else {
                    // 查询失败则注册
                    JMessageClient.register(username, password, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                Log.e("tag", "注册成功");
                                registerCallback.onSuccess();
                            } else {
                                Log.e("tag", "走了注册");
                                registerCallback.onFailure();
                            }
                        }
                    });
                }
            }
        });
    }

    public static void getUserInfo(String accountId, GetUserInfoCallback getUserInfoCallback) {
        String username = toUsername(accountId);
        // Looks up the prefixed username within the app key read from the manifest.
        JMessageClient.getUserInfo(username, getAppKey(), getUserInfoCallback);
    }

    /** 先注册，注册结果返回后再登录 */
    public static void loginChat(String accountId, LoginCallback loginCallback) {
        String username = toUsername(accountId);
        String password = toPassword(accountId);

        // Registration runs every time, and AutoLoginCallback then logs in whatever the register
        // code is. An id that is already registered therefore still ends up logged in, with the
        // outcome delivered by LoginResultCallback.
        JMessageClient.register(username, password,
                new AutoLoginCallback(username, password, loginCallback, accountId));
    }

    public static void startChat(Context context, String accountId, String toNick, String avatar) {
        Intent intent = new Intent(context, ChatMsgActivity.class);
        // Passes the peer as a SessionUserInfo under the "toUserInfo" extra, holding the raw id,
        // the prefixed username and the nickname.
        intent.putExtra("toUserInfo", new SessionUserInfo(accountId, "taohua_" + accountId, toNick));
        context.startActivity(intent);
    }
}
