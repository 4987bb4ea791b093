/*
 * One process-wide mutable switch, verbose, which stays off until code sets it.
 */
package qmui.internal;

public class DebugFlags {
    public static boolean verbose = false;
}
