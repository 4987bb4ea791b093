/*
 * Holds three build and device strings, all null by default; the copy constructor copies each
 * reference and throws NullPointerException for a null argument.
 */
package app.crashreport;

public class CrashContext {
    public String buildId;
    public String deviceModel;
    public String osVersion;

    public CrashContext() {
        this.buildId = null;
        this.deviceModel = null;
        this.osVersion = null;
    }

    public CrashContext(CrashContext other) {
        this.buildId = other.buildId;
        this.deviceModel = other.deviceModel;
        this.osVersion = other.osVersion;
    }
}
