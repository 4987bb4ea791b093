package update

/** How a server version compares with the installed one ([AppUpdateUtils.compareVersion]). */
enum class VersionCheckResult(val status: Int) {
    /**
     * -1 means newVersion is lower than currentVersion, 1 higher, 0 equal.
     */
    VERSION_LOW(-1),
    VERSION_EQUAL(0),
    VERSION_HIGH(1)
}
