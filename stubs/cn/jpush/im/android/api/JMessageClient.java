// Stand-in for the JMessage chat SDK (cn.jpush.im, not served): an in-memory chat service for this
// process. Users register and log in with a password; each user has one conversation per chat partner;
// a sent message is copied into the receiver's conversation, where it counts as unread until the
// receiver enters that conversation. Screens register as event receivers: their public
// onEvent/onEventMainThread(Event) methods get MessageEvent when a message reaches the logged-in
// user and OfflineMessageEvent at login for messages that came while logged out. Callbacks and events
// run on the main thread.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class JMessageClient {
    public static final int ERR_USER_EXIST = 898001;
    public static final int ERR_USER_NOT_EXIST = 898002;
    public static final int ERR_INVALID_PASSWORD = 801004;
    public static final int ERR_NOT_LOGIN = 871300;
    public static final int ERR_FILE_NOT_FOUND = 871302;

    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final Object lock = new Object();
    private static final Map<String, String> passwords = new LinkedHashMap<>();
    private static final Map<String, UserInfo> users = new LinkedHashMap<>();
    /** owner -> (target -> conversation) */
    private static final Map<String, Map<String, Conversation>> conversations = new LinkedHashMap<>();
    /** owner -> targets whose messages came while the owner was logged out */
    private static final Map<String, Set<String>> offline = new LinkedHashMap<>();
    private static final AtomicInteger messageIds = new AtomicInteger();
    private static String myName;
    private static String enteredTarget;
    private static Handler mainHandler;

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Any user name and password are accepted and kept as given; the SDK first checks their format
     * and length and answers an invalid one with an error code.
     */
    public static void register(String userName, String password, BasicCallback callback) {
        int code;
        synchronized (lock) {
            if (users.containsKey(userName)) {
                code = ERR_USER_EXIST;
            } else {
                passwords.put(userName, password);
                users.put(userName, new UserInfo(userName));
                code = 0;
            }
        }
        reply(callback, code, code == 0 ? "Success" : "user exist");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        List<Conversation> offlineConversations = new ArrayList<>();
        synchronized (lock) {
            if (!users.containsKey(userName)) {
                code = ERR_USER_NOT_EXIST;
            } else if (!String.valueOf(passwords.get(userName)).equals(password)) {
                code = ERR_INVALID_PASSWORD;
            } else {
                code = 0;
                myName = userName;
                enteredTarget = null;
                Set<String> targets = offline.remove(userName);
                if (targets != null) {
                    for (String target : targets) offlineConversations.add(conversations.get(userName).get(target));
                }
            }
        }
        reply(callback, code, code == 0 ? "Success" : code == ERR_USER_NOT_EXIST ? "user not exist" : "invalid password");
        for (Conversation c : offlineConversations) postEvent(new OfflineMessageEvent(c));
    }

    public static void logout() {
        synchronized (lock) {
            myName = null;
            enteredTarget = null;
        }
    }

    /** The logged-in user's profile, or null when logged out. */
    public static UserInfo getMyInfo() {
        synchronized (lock) {
            return myName == null ? null : users.get(myName).copy();
        }
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        getUserInfo(userName, null, callback);
    }

    /**
     * appKey is ignored here, so any known user is found; in the SDK it names the app whose user
     * is looked up, for users of other apps.
     */
    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        final UserInfo info = userRecord(userName);
        post(() -> {
            if (info == null) callback.gotResult(ERR_USER_NOT_EXIST, "user not exist", null);
            else callback.gotResult(0, "Success", info);
        });
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        int code;
        synchronized (lock) {
            if (myName == null) {
                code = ERR_NOT_LOGIN;
            } else {
                UserInfo mine = users.get(myName);
                if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) mine.setNickname(info.getNickname());
                if (field == UserInfo.Field.extras || field == UserInfo.Field.all) mine.setUserExtras(info.getUserExtras());
                code = 0;
            }
        }
        reply(callback, code, code == 0 ? "Success" : "user not login");
    }

    /**
     * The avatar is only the file's local path kept in memory; the SDK uploads the file to its
     * server and gives the profile the uploaded avatar.
     */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        int code;
        synchronized (lock) {
            if (myName == null) {
                code = ERR_NOT_LOGIN;
            } else if (avatar == null || !avatar.isFile()) {
                code = ERR_FILE_NOT_FOUND;
            } else {
                users.get(myName).setAvatar(avatar.getAbsolutePath());
                code = 0;
            }
        }
        reply(callback, code, code == 0 ? "Success" : code == ERR_NOT_LOGIN ? "user not login" : "file not found");
    }

    /** The logged-in user's conversations that hold messages, latest first; null when logged out. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        synchronized (lock) {
            if (myName == null) return null;
            Map<String, Conversation> mine = conversations.get(myName);
            if (mine != null) {
                for (Conversation c : mine.values()) {
                    if (c.getLatestMessage() != null) list.add(c);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.getLatestMessage().getCreateTime(), a.getLatestMessage().getCreateTime()));
        return list;
    }

    public static Conversation getSingleConversation(String userName) {
        return getSingleConversation(userName, null);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return conversationOf(userName, appKey, false);
    }

    /** The logged-in user opens the chat with userName: its messages count as read while it stays open. */
    public static void enterSingleConversation(String userName) {
        synchronized (lock) {
            if (myName == null) return;
            enteredTarget = userName;
            Conversation c = conversationOf(userName, null, false);
            if (c != null) c.setUnReadMsgCnt(0);
        }
    }

    /** The open chat is closed: its target's messages count as unread again. */
    public static void exitConversation() {
        synchronized (lock) {
            enteredTarget = null;
        }
    }

    public static void sendMessage(Message message) {
        sendMessage(message, null);
    }

    /** Delivers the message to the conversation's target and reports the result to the message's callback. */
    public static void sendMessage(final Message message, MessageSendingOptions options) {
        // options is ignored here; in the SDK it sets such things as the notification shown to the
        // receiver and whether the message is kept for a receiver who is offline.
        if (message == null) return;
        post(() -> {
            Conversation from = message.getConversation();
            String sender = from.getOwner();
            String receiver = from.getTargetId();
            Message delivered = null;
            int code;
            synchronized (lock) {
                if (!sender.equals(myName)) {
                    code = ERR_NOT_LOGIN;
                } else if (!users.containsKey(receiver)) {
                    code = ERR_USER_NOT_EXIST;
                } else {
                    Conversation to = liveOrNew(receiver, sender, "");
                    delivered = new Message(nextMessageId(), message.getContent(), MessageDirect.receive,
                            message.getCreateTime(), to);
                    to.add(delivered);
                    boolean online = receiver.equals(myName);
                    if (!(online && sender.equals(enteredTarget))) to.setUnReadMsgCnt(to.getUnReadMsgCnt() + 1);
                    if (!online) {
                        offline.computeIfAbsent(receiver, k -> new HashSet<>()).add(sender);
                        delivered = null;
                    }
                    code = 0;
                }
            }
            message.sendCompleted(code, code == 0 ? "Success" : code == ERR_NOT_LOGIN ? "user not login" : "user not exist");
            if (delivered != null) postEvent(new MessageEvent(delivered));
        });
    }

    // ---- used by the model classes of this stand-in ----

    /** The logged-in user's conversation with target (made when create is set); null when logged out. */
    public static Conversation conversationOf(String target, String appKey, boolean create) {
        synchronized (lock) {
            if (myName == null || target == null) return null;
            Conversation c = liveConversation(myName, target);
            if (c == null && create) c = liveOrNew(myName, target, appKey);
            return c;
        }
    }

    public static Conversation liveConversation(String owner, String target) {
        synchronized (lock) {
            Map<String, Conversation> map = conversations.get(owner);
            return map == null ? null : map.get(target);
        }
    }

    /** A copy of the user's profile, or null for an unknown user. */
    public static UserInfo userRecord(String userName) {
        synchronized (lock) {
            UserInfo info = users.get(userName);
            return info == null ? null : info.copy();
        }
    }

    public static int nextMessageId() {
        return messageIds.incrementAndGet();
    }

    /** Runs the task on the main thread, after the current call returns. */
    public static void post(Runnable task) {
        Handler handler;
        synchronized (lock) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(task);
    }

    private static Conversation liveOrNew(String owner, String target, String appKey) {
        Map<String, Conversation> map = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        return map.computeIfAbsent(target, k -> new Conversation(owner, target, appKey));
    }

    private static void reply(BasicCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.gotResult(code, desc));
    }

    /** Hands the event to every receiver's public onEvent/onEventMainThread method taking its type. */
    private static void postEvent(final Object event) {
        // Both method names run here on the main thread, posted after the current call; in the SDK
        // only onEventMainThread runs on the main thread, while onEvent runs on a background
        // thread.
        post(() -> {
            for (Object receiver : receivers) {
                for (Method m : receiver.getClass().getMethods()) {
                    String name = m.getName();
                    if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                            && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isAssignableFrom(event.getClass())
                            && m.getParameterTypes()[0] != Object.class) {
                        try {
                            m.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        });
    }
}
