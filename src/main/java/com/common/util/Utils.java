/*
 * Static helpers for the Java side: a caller trace switched by debug, string storage in private
 * SharedPreferences files, JSON reads that give empty or null values instead of throwing on a
 * missing key, and a weighted random pick.
 */
package com.common.util;

import android.content.Context;
import android.util.Log;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Utils {
    // setLoggingEnabled turns this on; log() writes nothing while it is off.
    public static boolean debug = false;
    /**
     * One generator shared by every selectByWeight call.
     */
    private static final Random random = new Random();

    /** Logs the calling method and line. */
    public static void log() {
        if (debug) {
            // Index 1 is the frame that called log(); index 0 is log itself.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d("Utils", caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    /** The stored string, or "" when there is none. */
    public static String readString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writeString(Context context, String prefsName, String key, String value) {
        // commit() writes synchronously, so a readString right after sees the value.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** A list kept as one string, its items separated by commas. */
    public static String[] readStringArray(Context context, String prefsName, String key) {
        // Nothing stored gives one empty item, not an empty array; split drops trailing empty
        // items.
        return readString(context, prefsName, key).split(",");
    }

    /** The object under key, or null when root is null or has none. */
    public static JSONObject getJsonObject(JSONObject root, String key) {
        return root == null ? null : root.optJSONObject(key);
    }

    /** The string under key, or "" when the object is null or has none. */
    public static String getJsonString(JSONObject item, String key) {
        return item == null ? "" : item.optString(key, "");
    }

    public static JSONArray getJsonArray(JSONObject root, String key) {
        // Unlike getJsonObject, root must not be null; a missing key gives null.
        return root.optJSONArray(key);
    }

    public static int getArrayInt(JSONArray array, int index) {
        // 0 when the index is out of range or the value is not a number.
        return array.optInt(index);
    }

    public static String getArrayString(JSONArray array, int index) {
        return array.optString(index);
    }

    /** An index picked with a chance in proportion to its weight. */
    public static int selectByWeight(int[] weights) {
        int total = 0;
        for (int weight : weights) total += weight;
        if (total <= 0) return 0;
        // Example: weights {0, 5, 0} give total 5 and a pick from 0 to 4; index 0 subtracts
        // nothing, index 1 takes the pick below 0, so 1 is always chosen.
        int pick = random.nextInt(total);
        for (int n = 0; n < weights.length; n++) {
            pick -= weights[n];
            if (pick < 0) return n;
        }
        // Reached only when some weight is negative; with non-negative weights the loop always
        // returns.
        return weights.length - 1;
    }
}
