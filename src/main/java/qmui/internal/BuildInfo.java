/*
 * Fixed build constants; because they are static finals of primitive or String type, code that
 * reads them gets the values inlined at compile time.
 */
package qmui.internal;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.qmuiteam.qmui";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.qmuiteam.qmui";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
