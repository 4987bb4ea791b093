// Stand-in for the JMessage chat SDK (not served): a chat user's profile. The service keeps one record
// per user and hands out copies, so a change reaches it only through JMessageClient.updateMyInfo.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    public enum Field {
        nickname, extras, all
    }

    private final String userName;
    private String nickname;
    private String avatarPath;
    private Map<String, String> extras = new HashMap<>();

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public UserInfo copy() {
        UserInfo copy = new UserInfo(userName);
        copy.nickname = nickname;
        copy.avatarPath = avatarPath;
        copy.extras = new HashMap<>(extras);
        return copy;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The avatar's local path, or null when the user has none. */
    public String getAvatar() {
        return avatarPath;
    }

    public void setAvatar(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, String> getUserExtras() {
        return new HashMap<>(extras);
    }

    public void setUserExtras(Map<String, String> extras) {
        this.extras = extras == null ? new HashMap<>() : new HashMap<>(extras);
    }

    /** Shown name: the nickname, else the user name. */
    String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}
