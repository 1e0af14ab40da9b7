/*
 * Reads and writes int and boolean values in the app's default SharedPreferences, where a missing
 * key returns the given default. Writes use apply, which updates the in-memory values at once and
 * saves to disk in the background, so a read made right after a write sees the new value.
 */
package ua.com.valvoza.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the default shared preferences.
 */
public class PreferencesHelper {

    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
