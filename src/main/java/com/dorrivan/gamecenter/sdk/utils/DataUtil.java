/*
 * Keeps the saved accounts as a JSON array of name/pwd objects under the preferences key "users",
 * with a static cached copy for reads. init loads the cache, saveUser rewrites both the stored
 * list and the cache, and destroy drops the cache. Reads go through get, which returns an empty
 * string before init or after destroy. Preferences come from DybSdkMatrix's activity, which must
 * be set before any read or write.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The saved accounts, newest first, in the "dyb_sdk" preferences.
public class DataUtil {

    private static JSONArray users;

    public static void init() {
        try {
            users = read();
        } catch (JSONException e) {
            users = new JSONArray();
        }
    }

    public static String getUserName(int i) {
        return get(i, "name");
    }

    public static String getUserPwd(int i) {
        return get(i, "pwd");
    }

    /**
     * Reads the stored list rather than the cache, so it works even before init.
     */
    public static void saveUser(String name, String pwd) {
        try {
            JSONArray old = read();
            // The new entry goes first, followed by the old ones except any with the same name, so
            // saving b to [a, b, c] gives [b, a, c].
            JSONArray list = new JSONArray().put(new JSONObject().put("name", name).put("pwd", pwd));
            for (int i = 0; i < old.length(); i++) {
                if (!name.equals(old.getJSONObject(i).optString("name"))) {
                    list.put(old.get(i));
                }
            }
            // commit writes synchronously; the cache is updated only after the write, and only if
            // no JSONException was thrown.
            prefs().edit().putString("users", list.toString()).commit();
            users = list;
        } catch (JSONException e) {
            // the saved list is left as it was
        }
    }

    public static void destroy() {
        users = null;
    }

    public static long getTimeNow() {
        return System.currentTimeMillis();
    }

    private static String get(int i, String key) {
        // An out-of-range index or a missing key also gives an empty string.
        JSONObject user = users == null ? null : users.optJSONObject(i);
        return user == null ? "" : user.optString(key);
    }

    private static JSONArray read() throws JSONException {
        return new JSONArray(prefs().getString("users", "[]"));
    }

    private static SharedPreferences prefs() {
        return DybSdkMatrix.getActivty().getSharedPreferences("dyb_sdk", Context.MODE_PRIVATE);
    }
}
