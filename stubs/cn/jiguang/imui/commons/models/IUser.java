// Stand-in for Aurora IMUI (cn.jiguang.imui, not served): the sender of a message.
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
