package com.torririo.app.jpush.bean;

import cn.jiguang.imui.commons.models.IUser;

/** Sender of a chat message: id, shown name and avatar (URL, file URI or "R.drawable.name"). */
public class DefaultUser implements IUser {

    private final String id;
    private final String displayName;
    private final String avatar;

    /**
     * All three are final and kept as given, nulls included; a new name or avatar needs a new
     * DefaultUser.
     */
    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
