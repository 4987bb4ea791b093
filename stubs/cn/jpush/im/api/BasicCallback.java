// Stand-in for the JMessage chat SDK (not served): the callback an operation reports its result to
// (code 0 is success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
