package pkg.dataeaze.dzeventscollector;

import android.util.Log;

/**
 * Static logging facade over android.util.Log; every method is a no-op unless isDebug() returns
 * true.
 */
public class AppLog {

    /**
     * Compile-time switch: while false, no message, tag or exception reaches Log at all.
     */
    private static final boolean isDebug = false;

    /**
     * Logging 'information' level message
     */
    public static void i(String s) {
        if (isDebug()) i("custom", s);
    }

    /**
     * Logging 'information' level message with tag and message
     */
    public static void i(String s1, String s2) {
        if (isDebug()) Log.i(s1, s2);
    }

    /**
     * Logging 'information' level message
     */
    public static void i(Object o) {
        // o.toString() runs only when debugging is on, so a null argument throws only in debug
        // builds.
        if (isDebug()) i("custom", o.toString());
    }

    /**
     * Logging 'debug' level message
     */
    public static void d(String s) {
        if (isDebug()) d("custom", s);
    }

    /**
     * Logging 'debug' level message with additional tag as a string
     */
    public static void d(String s1, String s2) {
        if (isDebug()) Log.d(s1, s2);
    }

    /**
     * Logging 'error' level message
     */
    public static void e(String s) {
        if (isDebug()) e("custom", s);
    }

    /**
     * Logging 'error' level message with additional tag as a string
     */
    public static void e(String s1, String s2) {
        if (isDebug()) Log.e(s1, s2);
    }

    /**
     * Logging 'error' level message
     */
    public static void e(String s1, String s2, Exception e) {
        if (isDebug()) Log.e(s1, s2, e);
    }

    /**
     * Logging 'verbose' level message
     */
    public static void v(String s1, String s2) {
        if (isDebug()) Log.v(s1, s2);
    }

    /**
     * Whether logging is enabled
     */
    public static boolean isDebug() {
        // Checked on every call instead of once, so flipping the constant silences or enables all
        // overloads together.
        return isDebug;
    }
}
