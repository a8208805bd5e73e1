/*
 * Static wrappers that read and write long values in a given SharedPreferences.
 */
package io.bidmachine.util;

import android.content.SharedPreferences;

// Reads and stores long values in SharedPreferences.
public final class d {

    public static long n(SharedPreferences preferences, String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void r(SharedPreferences preferences, String key, long value) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting a failure.
        preferences.edit().putLong(key, value).apply();
    }
}
