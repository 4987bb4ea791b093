// Stand-in for the JMessage chat SDK (not served): a single chat between the conversation's owner (the
// logged-in user) and its target. The service keeps one live conversation per owner and target;
// fromJson(toJson()) gives a copy frozen at that moment (messages and unread count), which a list can
// compare with a later copy.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String owner;
    private final String target;
    private final String targetAppKey;
    private final List<Message> messages;
    private int unreadCount;
    private final boolean frozen;

    public Conversation(String owner, String target, String targetAppKey) {
        this(owner, target, targetAppKey, new ArrayList<>(), 0, false);
    }

    private Conversation(String owner, String target, String targetAppKey, List<Message> messages, int unreadCount, boolean frozen) {
        this.owner = owner;
        this.target = target;
        this.targetAppKey = targetAppKey == null ? "" : targetAppKey;
        this.messages = messages;
        this.unreadCount = unreadCount;
        this.frozen = frozen;
    }

    /** The logged-in user's conversation with userName, made if it is not there yet; null when logged out. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.conversationOf(userName, appKey, true);
    }

    public static Conversation fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String owner = o.getString("owner");
            String target = o.getString("target");
            String appKey = o.optString("targetAppKey", "");
            Conversation live = JMessageClient.liveConversation(owner, target);
            List<Message> snapshot = new ArrayList<>();
            if (live != null) {
                synchronized (live) {
                    snapshot.addAll(live.messages.subList(0, Math.min(o.getInt("messageCount"), live.messages.size())));
                }
            }
            return new Conversation(owner, target, appKey, snapshot, o.getInt("unreadCount"), true);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a conversation: " + json, e);
        }
    }

    public synchronized String toJson() {
        try {
            return new JSONObject()
                    .put("owner", owner)
                    .put("target", target)
                    .put("targetAppKey", targetAppKey)
                    .put("messageCount", messages.size())
                    .put("unreadCount", unreadCount)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getId() {
        return owner + "_" + target;
    }

    public String getOwner() {
        return owner;
    }

    public String getTargetId() {
        return target;
    }

    /** The target's profile (a UserInfo), read from the service now. */
    public Object getTargetInfo() {
        return JMessageClient.userRecord(target);
    }

    public String getTitle() {
        UserInfo info = JMessageClient.userRecord(target);
        return info == null ? target : info.getDisplayName();
    }

    public File getAvatarFile() {
        UserInfo info = JMessageClient.userRecord(target);
        return info == null ? null : info.getAvatarFile();
    }

    /** A new message from the owner to the target, kept in this conversation; it goes out with JMessageClient.sendMessage. */
    public Message createSendMessage(MessageContent content) {
        Conversation live = frozen ? JMessageClient.liveConversation(owner, target) : this;
        if (live == null) live = JMessageClient.conversationOf(target, targetAppKey, true);
        Message message = new Message(JMessageClient.nextMessageId(), content, MessageDirect.send, System.currentTimeMillis(), live);
        live.add(message);
        return message;
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getLatestText() {
        Message latest = getLatestMessage();
        if (latest == null || latest.getContent() == null) return "";
        ContentType type = latest.getContentType();
        switch (type) {
            case text: return ((TextContent) latest.getContent()).getText();
            case image: return "[图片]";
            case voice: return "[语音]";
            case video: return "[视频]";
            case file: return "[文件]";
            case location: return "[位置]";
            default: return "";
        }
    }

    public synchronized Message getMessage(int id) {
        for (Message m : messages) {
            if (m.getId() == id) return m;
        }
        return null;
    }

    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    /** Used by the service: a message joins the conversation. */
    public synchronized void add(Message message) {
        messages.add(message);
    }

    /** Used by the service: one more unread message, or all read. */
    public synchronized void setUnReadMsgCnt(int count) {
        unreadCount = count;
    }
}
