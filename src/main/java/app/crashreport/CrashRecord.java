/*
 * Holds one crash report's text buffer, title, status flags and four optional lists. A new record
 * starts with stack trace and log enabled, every other flag false and every list null until
 * assigned.
 */
package app.crashreport;

import java.util.ArrayList;

public class CrashRecord {
    public StringBuffer content;
    public String title;
    public boolean enableStackTrace;
    public boolean enableLog;
    public boolean isUploaded;
    public boolean isCompressed;
    public boolean isFinished;
    public boolean isSent;
    public ArrayList<String> lines;
    public ArrayList<String> frames;
    public ArrayList<String> names;
    public ArrayList<Integer> pids;

    public CrashRecord(StringBuffer sb, String title) {
        this.enableStackTrace = true;
        this.enableLog = true;
        this.isUploaded = false;
        this.isCompressed = false;
        this.isFinished = false;
        this.isSent = false;
        this.content = sb;
        this.title = title;
        this.lines = null;
        this.frames = null;
        this.names = null;
        this.pids = null;
    }

    /**
     * Shares the StringBuffer with the source, so appending through either record changes both,
     * but copies each non-null list into a new ArrayList so list edits stay separate; a null list
     * stays null.
     */
    public CrashRecord(CrashRecord other) {
        this.content = other.content;
        this.title = other.title;
        this.enableStackTrace = other.enableStackTrace;
        this.enableLog = other.enableLog;
        this.isUploaded = other.isUploaded;
        this.isCompressed = other.isCompressed;
        this.isFinished = other.isFinished;
        this.isSent = other.isSent;
        this.lines = other.lines != null ? new ArrayList<>(other.lines) : null;
        this.frames = other.frames != null ? new ArrayList<>(other.frames) : null;
        this.names = other.names != null ? new ArrayList<>(other.names) : null;
        this.pids = other.pids != null ? new ArrayList<>(other.pids) : null;
    }
}
