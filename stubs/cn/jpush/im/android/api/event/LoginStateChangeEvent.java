// Stand-in for the JMessage chat SDK (not served): the event telling receivers that the chat login changed.
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
}
