/*
 * Keeps one account, a user name and a password, in the private preferences file
 * "dyb_simulate_user". initSharedPreference must run once with a Context before getInstance
 * returns anything but null, and getUser reads back what putUser last wrote.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存上次登录的账号
 */
public class SharedPreUtil {

    private static SharedPreUtil instance;
    private final SharedPreferences preferences;

    private SharedPreUtil(Context context) {
        preferences = context.getSharedPreferences("dyb_simulate_user", Context.MODE_PRIVATE);
    }

    public static void initSharedPreference(Context context) {
        instance = new SharedPreUtil(context);
    }

    public static SharedPreUtil getInstance() {
        return instance;
    }

    public UserEntity getUser() {
        UserEntity user = new UserEntity();
        // A key that was never written reads as an empty string, so before any save getUser gives
        // an entity with empty name and password.
        user.setUserName(preferences.getString("userName", ""));
        user.setPassword(preferences.getString("password", ""));
        return user;
    }

    public void putUser(UserEntity user) {
        // apply writes to disk in the background, but the in-memory preferences, and so getUser,
        // see the new values at once.
        preferences.edit().putString("userName", user.getUserName()).putString("password", user.getPassword()).apply();
    }
}
