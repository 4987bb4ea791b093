/*
 * Provides string tag constants and bit helpers over an int flag word. Each has* test checks one
 * fixed bit; maskFlags and unmaskFlags act only on bits 1, 16, 256 and 1048576, whose sum is
 * 1048849.
 */
package app.crashreport;

public class CrashFlags {
    public static final String JAVA_TAG = "java";
    public static final String UNEXP_TAG = "unexp";
    public static final String ANR_TAG = "anr";
    public static final String JNI_TAG = "jni";

    public static final int FLAG_BIT1 = 1;
    public static final int FLAG_BIT16 = 16;
    public static final int FLAG_BIT256 = 256;
    public static final int FLAG_BIT1048576 = 1048576;

    public static final int FLAG_MASK_768 = 768;
    public static final int FLAG_MASK_1280 = 1280;
    public static final int FLAG_MASK_2304 = 2304;
    public static final int FLAG_MASK_4352 = 4352;
    public static final int FLAG_MASK_8448 = 8448;
    public static final int FLAG_MASK_16640 = 16640;
    public static final int FLAG_MASK_32512 = 32512;
    public static final int FLAG_MASK_32000 = 32000;

    public static boolean hasFlagBit16(int value) {
        return (value & FLAG_BIT16) != 0;
    }

    public static boolean hasFlagBit1(int value) {
        return (value & FLAG_BIT1) != 0;
    }

    public static boolean hasFlagBit20(int value) {
        return (value & FLAG_BIT1048576) != 0;
    }

    public static boolean hasFlagBit8(int value) {
        return (value & FLAG_BIT256) != 0;
    }

    /**
     * ORs the mask in, then keeps only those four bits, dropping all others: maskFlags(16, 768)
     * gives 784 & 1048849 = 272.
     */
    public static int maskFlags(int value, int flagMask) {
        return (flagMask | value) & 1048849;
    }

    /**
     * Clears only the mask's bits among the four and leaves every other bit alone:
     * unmaskFlags(273, 768) clears 256, returning 17.
     */
    public static int unmaskFlags(int value, int flagMask) {
        return value & (~(flagMask & 1048849));
    }
}
