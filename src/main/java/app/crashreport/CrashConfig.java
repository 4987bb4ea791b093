/*
 * Holds the reporting settings as public mutable fields with no validation, so any caller can read
 * or overwrite them at any time. The no-argument constructor is the one place defaults are set.
 * The name constructor runs it first and then replaces appName. The copy constructor builds an
 * independent snapshot field by field. Fields are primitives or immutable strings, so changing a
 * copy never affects the source object.
 */
package app.crashreport;

public class CrashConfig {
    public String appName;
    public String userId;
    public String versionName;
    public String processName;

    public String tagsDirectory;
    public String logsDirectory;
    public String uploadUrl;
    public int maxLogFiles;
    public int maxRetryCount;

    public int connectTimeoutMs;
    public int readTimeoutMs;
    public int retryDelayMs;
    public int retryIntervalMs;
    public int sessionTimeoutMs;

    public int maxStringLength;
    public boolean debugMode;
    public boolean enableNativeCrash;
    public boolean enableJavaCrash;
    public boolean enableAnrMonitor;
    public boolean sendOnWifiOnly;

    public boolean enableUpload;
    public boolean enableUploadOnStart;
    public boolean compressLogs;
    public String compressSuffix;

    public int maxLogFileBytes;
    public int maxPacketBytes;
    public long maxTotalCacheBytes;
    public int maxConcurrentUploads;
    public int maxBreadcrumbs;
    public int maxEventsPerFile;
    public int maxUploadRetries;
    public int uploadQuota;

    public boolean enableCrashLog;
    public boolean enableStackDump;
    public boolean enableDeviceInfo;
    public boolean enableNetworkInfo;
    public int maxLogEntries;
    public int maxRestartAttempts;

    public int logFlushIntervalSec;
    public int anrTimeoutSec;
    public int sessionIntervalSec;
    public int uploadIntervalSec;

    public long maxDiskUsageBytes;
    public long reservedBytes;
    public long ioBufferSize;
    public boolean enableEncryption;
    public boolean enableDebugLog;
    public boolean enableFileCache;

    public boolean enableWakeLock;
    public int threadPoolSize;
    public boolean enableProxy;
    public boolean enableSilentMode;
    public boolean enableLogUpload;
    public boolean enableTestMode;

    /**
     * Assigns every field, even those that repeat Java's own defaults such as null and false, so
     * all starting values can be read in one place; CrashConfig(String) depends on this running
     * first.
     */
    public CrashConfig() {
        this.appName = "CrashSDK";
        // Identity fields other than appName, and uploadUrl below, start null and stay null until
        // a caller assigns them.
        this.userId = null;
        this.versionName = null;
        this.processName = null;

        this.tagsDirectory = "crashsdk/tags";
        this.logsDirectory = "crashsdk/logs";
        this.uploadUrl = null;
        // Counts and timeouts are plain ints with no bound enforced, so zero or negative values
        // are stored as given.
        this.maxLogFiles = 20;
        this.maxRetryCount = 10;
        this.connectTimeoutMs = 1500;
        this.readTimeoutMs = 3000;
        this.retryDelayMs = 500;
        this.retryIntervalMs = 1000;
        this.sessionTimeoutMs = 60000;
        this.maxStringLength = 32000;
        this.debugMode = false;
        this.enableNativeCrash = true;
        this.enableJavaCrash = true;
        this.enableAnrMonitor = false;
        this.sendOnWifiOnly = false;

        this.enableUpload = true;
        this.enableUploadOnStart = true;
        this.compressLogs = true;
        this.compressSuffix = ".gz";

        // Size limits are built from 1024 factors: 1024 * 1024 gives 1048576 and 800 * 1024 gives
        // 819200.
        this.maxLogFileBytes = 1024 * 1024;
        this.maxPacketBytes = 800 * 1024;
        // The L suffix makes the product a long, matching the field type; 1536 * 1024 is 1572864.
        this.maxTotalCacheBytes = 1536 * 1024L;
        this.maxBreadcrumbs = 25;
        this.maxEventsPerFile = 20;
        this.maxConcurrentUploads = 6;
        this.maxUploadRetries = 3;
        // uploadQuota is the only default below zero.
        this.uploadQuota = -1;

        this.enableCrashLog = true;
        this.enableStackDump = false;
        this.enableDeviceInfo = false;
        this.enableNetworkInfo = false;
        this.maxLogEntries = 50;
        this.maxRestartAttempts = 3;

        this.logFlushIntervalSec = 15;
        this.anrTimeoutSec = 10;
        this.sessionIntervalSec = 900;
        this.uploadIntervalSec = 300;

        // 3 * 1024 is evaluated as an int first, giving 3072, then multiplied by 1024L as a long,
        // giving 3145728.
        this.maxDiskUsageBytes = 3 * 1024 * 1024L;
        this.reservedBytes = 0L;
        // Evaluates to 16 * 1024 + 2 = 16386, not a power of two.
        this.ioBufferSize = 16 * 1024L + 2;
        this.enableEncryption = false;
        this.enableDebugLog = false;
        this.enableFileCache = true;

        this.enableWakeLock = true;
        this.threadPoolSize = 2;
        this.enableProxy = false;
        this.enableSilentMode = false;
        this.enableLogUpload = true;
        this.enableTestMode = false;
    }

    /**
     * Chains to the default constructor so every other field keeps its default; the given name,
     * even null, replaces appName without checks.
     */
    public CrashConfig(String appName) {
        this();
        this.appName = appName;
    }

    /**
     * Copies field by field without calling this(), so a field added to the class but not listed
     * here is left at 0, false or null in copies instead of its configured value. Passing null
     * throws NullPointerException on the first read of other.
     */
    public CrashConfig(CrashConfig other) {
        // Strings are shared by reference, which is harmless because String is immutable.
        this.appName = other.appName;
        this.userId = other.userId;
        this.versionName = other.versionName;
        this.processName = other.processName;

        this.tagsDirectory = other.tagsDirectory;
        this.logsDirectory = other.logsDirectory;
        this.uploadUrl = other.uploadUrl;
        this.maxLogFiles = other.maxLogFiles;
        this.maxRetryCount = other.maxRetryCount;
        this.connectTimeoutMs = other.connectTimeoutMs;
        this.readTimeoutMs = other.readTimeoutMs;
        this.retryDelayMs = other.retryDelayMs;
        this.retryIntervalMs = other.retryIntervalMs;
        this.sessionTimeoutMs = other.sessionTimeoutMs;
        this.maxStringLength = other.maxStringLength;
        this.debugMode = other.debugMode;
        this.enableNativeCrash = other.enableNativeCrash;
        this.enableJavaCrash = other.enableJavaCrash;
        this.enableAnrMonitor = other.enableAnrMonitor;
        this.sendOnWifiOnly = other.sendOnWifiOnly;

        this.enableUpload = other.enableUpload;
        this.enableUploadOnStart = other.enableUploadOnStart;
        this.compressLogs = other.compressLogs;
        this.compressSuffix = other.compressSuffix;

        this.maxLogFileBytes = other.maxLogFileBytes;
        this.maxPacketBytes = other.maxPacketBytes;
        this.maxTotalCacheBytes = other.maxTotalCacheBytes;
        this.maxConcurrentUploads = other.maxConcurrentUploads;
        this.maxBreadcrumbs = other.maxBreadcrumbs;
        this.maxEventsPerFile = other.maxEventsPerFile;
        this.maxUploadRetries = other.maxUploadRetries;
        this.uploadQuota = other.uploadQuota;

        this.enableCrashLog = other.enableCrashLog;
        this.enableStackDump = other.enableStackDump;
        this.enableDeviceInfo = other.enableDeviceInfo;
        this.enableNetworkInfo = other.enableNetworkInfo;
        this.maxLogEntries = other.maxLogEntries;
        this.maxRestartAttempts = other.maxRestartAttempts;

        this.logFlushIntervalSec = other.logFlushIntervalSec;
        this.anrTimeoutSec = other.anrTimeoutSec;
        this.sessionIntervalSec = other.sessionIntervalSec;
        this.uploadIntervalSec = other.uploadIntervalSec;

        this.maxDiskUsageBytes = other.maxDiskUsageBytes;
        this.reservedBytes = other.reservedBytes;
        this.ioBufferSize = other.ioBufferSize;
        this.enableEncryption = other.enableEncryption;
        this.enableDebugLog = other.enableDebugLog;
        this.enableFileCache = other.enableFileCache;

        this.enableWakeLock = other.enableWakeLock;
        this.threadPoolSize = other.threadPoolSize;
        this.enableProxy = other.enableProxy;
        this.enableSilentMode = other.enableSilentMode;
        this.enableLogUpload = other.enableLogUpload;
        this.enableTestMode = other.enableTestMode;
    }
}
