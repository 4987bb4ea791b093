package app.util;

/**
 * Final with a private constructor, so it can neither be subclassed nor created elsewhere.
 */
public final class Utils2 {

    private Utils2() {
        /* cannot be instantiated */
    }
}
