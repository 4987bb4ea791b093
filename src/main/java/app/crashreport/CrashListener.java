/*
 * Declares six callbacks an implementer supplies, plus int event constants 1 to 4; interface
 * fields are implicitly static final, and the abstract modifiers are implicit too.
 */
package app.crashreport;

import java.io.File;

public abstract interface CrashListener {
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;

    public abstract String onGetCallbackInfo(String eventId, boolean fromBg);

    /**
     * Returns a File, so an implementation may hand back a different file from the one passed in.
     */
    public abstract File onBeforeUploadLog(File logFile);

    public abstract void onCrashRestarting(boolean isRestarting);

    public abstract void onClientProcessLogGenerated(String processName, File logFile, String eventInfo);

    public abstract void onAddCrashStats(String eventId, int eventType, int value);

    public abstract void onLogGenerated(File logFile, String eventInfo);
}
