// Stand-in for the JMessage chat SDK (cn.jpush.im, not served): an in-memory chat service for this
// process. Screens register as event receivers; events reach their onEvent/onEventMainThread methods.
package cn.jpush.im.android.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JMessageClient {
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }
}
