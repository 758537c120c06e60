/*
 * Writes log messages to Logcat under the tag "Clarity". Each level method checks its level
 * against the shared static threshold a and, when it passes, adds a caller prefix built by
 * a(String).
 */
package com.microsoft.clarity.n;

import android.util.Log;

import com.microsoft.clarity.models.LogLevel;

/**
 * Logs messages to Logcat.
 */
public final class j {

    /**
     * Threshold shared by every level method; a message is written only when its level's ordinal
     * is greater than or equal to this one's.
     */
    public static LogLevel a = LogLevel.None;

    /**
     * Prefixes the message with the file and method name of a calling frame.
     *
     * @param message Message to be formatted.
     * @return Formatted message.
     */
    public static String a(String message) {
        String logPrefix = "";

        try {
            // Index 5 is a fixed frame depth counted from getStackTrace, so one more or one fewer
            // wrapper call reports a different frame. A short stack or a null file name throws,
            // which is caught and leaves the prefix empty.
            final StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            logPrefix = "[" + caller.getFileName().replace(".kt", "").replace(".java", "") + "::" + caller.getMethodName() + "] ";
        } catch (Exception ignored) {
        }

        return logPrefix + message;
    }

    public static void b(String message) {
        if (LogLevel.Debug.ordinal() >= a.ordinal()) {
            Log.d("Clarity", a(message));
        }
    }

    public static void c(String message) {
        if (LogLevel.Error.ordinal() >= a.ordinal()) {
            Log.e("Clarity", a(message));
        }
    }

    public static void d(String message) {
        if (LogLevel.Info.ordinal() >= a.ordinal()) {
            Log.i("Clarity", a(message));
        }
    }

    public static void e(String message) {
        if (LogLevel.Warning.ordinal() >= a.ordinal()) {
            Log.w("Clarity", a(message));
        }
    }

    public static void a(String message, Exception ex) {
        if (LogLevel.Error.ordinal() >= a.ordinal()) {
            Log.e("Clarity", a(message), ex);
        }
    }

}
