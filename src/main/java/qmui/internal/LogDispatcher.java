/*
 * Each static method reads the one shared delegate and, when it is set, passes the tag, message
 * and argument array through unchanged, plus the throwable for errors; formatting is left to the
 * delegate.
 */
package qmui.internal;

/** Forwards log calls to an optional delegate; calls are dropped while none is set. */
public class LogDispatcher {
    public interface LogDelegate {
        void info(String tag, String msg, Object... args);
        void verbose(String tag, String msg, Object... args);
        void warn(String tag, String msg, Object... args);
        void debug(String tag, String msg, Object... args);
        void error(String tag, Throwable tr, String msg, Object... args);
    }

    /**
     * Global for the process: setting it redirects every later call, and setting null switches
     * logging off again.
     */
    private static LogDelegate delegate = null;

    public static void setDelegate(LogDelegate d) {
        delegate = d;
    }

    public static void info(String tag, String msg, Object... args) {
        if (delegate != null) {
            delegate.info(tag, msg, args);
        }
    }

    public static void verbose(String tag, String msg, Object... args) {
        if (delegate != null) {
            delegate.verbose(tag, msg, args);
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (delegate != null) {
            delegate.warn(tag, msg, args);
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (delegate != null) {
            delegate.debug(tag, msg, args);
        }
    }

    /**
     * Error is the only level that also carries a throwable, passed before the message.
     */
    public static void error(String tag, Throwable tr, String msg, Object... args) {
        if (delegate != null) {
            delegate.error(tag, tr, msg, args);
        }
    }
}
