/*
 * Holds one chat message for the IMUI message list. The text and type are fixed by the
 * constructor; status, sender, media path, duration and time are set afterwards by callers. The
 * list reads them back through the IMessage getters.
 */
package com.torririo.app.jpush.bean;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/** A chat message for the message list: text (or media path) and type, an IMessage.MessageType ordinal. */
public class MyMessage implements IMessage {

    private final String text;
    private final int type;
    /**
     * Starts as SEND_GOING and changes only when setMessageStatus is called, so a message shows as
     * in progress until then.
     */
    private MessageStatus messageStatus = MessageStatus.SEND_GOING;
    private IUser userInfo;
    private String mediaFilePath;
    private int duration;
    private String timeString;

    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public IUser getFromUser() {
        return userInfo;
    }

    /**
     * Returns the same field as getFromUser, so setUserInfo sets the sender for both.
     */
    public IUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IUser userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
