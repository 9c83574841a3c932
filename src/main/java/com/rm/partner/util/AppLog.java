/*
 * Static wrappers around android.util.Log at info, debug, error and verbose levels. Each method is
 * gated by isDebug() and wrapped in a try/catch that prints any exception's stack trace, so the
 * exception never reaches the caller. The overloads that take no tag forward to the tagged ones
 * with the tag "custom".
 */
package com.rm.partner.util;

import android.util.Log;

public class AppLog {
    private static final boolean isDebug = true;

    public static void i(String message) {
        try {
            if (isDebug()) {
                // Because this call delegates, isDebug() is checked here and again in the tagged
                // overload, and both checks must pass before Log.i runs.
                i("custom", message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void i(String tag, String message) {
        try {
            if (isDebug()) {
                Log.i(tag, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void i(Object message) {
        try {
            if (isDebug()) {
                // A null message makes toString() throw a NullPointerException inside the try, so
                // it is caught and printed rather than propagated.
                i("custom", message.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void d(String message) {
        try {
            if (isDebug()) {
                d("custom", message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void d(String tag, String message) {
        try {
            if (isDebug()) {
                Log.d(tag, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void e(String message) {
        try {
            if (isDebug()) {
                e("custom", message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void e(String tag, String message) {
        try {
            if (isDebug()) {
                Log.e(tag, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void e(String tag, String message, Exception e) {
        try {
            if (isDebug()) {
                // Passing e lets Log.e write the exception's stack trace after the message.
                Log.e(tag, message, e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void v(String tag, String message) {
        try {
            if (isDebug()) {
                Log.v(tag, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Logging is switched off regardless of the isDebug field.
    public static boolean isDebug() {
        return false;
    }
}
