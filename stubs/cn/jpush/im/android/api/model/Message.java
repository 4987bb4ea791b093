// Stand-in for the JMessage chat SDK (not served): one message held in a conversation, either sent by
// the conversation's owner or received from its target.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final int id;
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime;
    private final Conversation conversation;
    private BasicCallback onSendComplete;
    private boolean sendDone;
    private int sendCode;
    private String sendDesc;

    public Message(int id, MessageContent content, MessageDirect direct, long createTime, Conversation conversation) {
        this.id = id;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
        this.conversation = conversation;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content == null ? null : content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** Milliseconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** The callback hears the send result; set after sending, it hears a result already known. */
    public synchronized void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
        if (sendDone && callback != null) {
            final int code = sendCode;
            final String desc = sendDesc;
            JMessageClient.post(() -> callback.gotResult(code, desc));
        }
    }

    /** Called by the service when a send ends. */
    public void sendCompleted(int code, String desc) {
        BasicCallback callback;
        synchronized (this) {
            sendDone = true;
            sendCode = code;
            sendDesc = desc;
            callback = onSendComplete;
        }
        if (callback != null) callback.gotResult(code, desc);
    }
}
