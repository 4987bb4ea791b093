// Stand-in for Aurora IMUI (cn.jiguang.imui, not served): a message shown in MessageList.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE, SEND_VIDEO, RECEIVE_VIDEO
    }

    enum MessageStatus {
        SEND_GOING, SEND_FAILED, SEND_SUCCEED
    }

    /** One of the MessageType ordinals. */
    int getType();

    String getText();

    IUser getFromUser();

    MessageStatus getMessageStatus();

    String getMediaFilePath();

    String getTimeString();
}
