/*
 * Single, lazily created object that keeps the last player level set and writes a log line under
 * its TAG on each level change and on each onResume and onPause. Each lifecycle line includes the
 * current level; no call is passed on anywhere else.
 */
package com.dorrivan.integrate.umeng;

import android.app.Activity;
import android.util.Log;

/**
 * Umeng统计：Umeng的统计库在这里没有仓库提供，只记录游戏等级并用日志记下每次调用
 */
public class UmengSdk {

    private static final String TAG = "UmengSdk";
    private static UmengSdk instance;
    private int playerLevel;

    public static UmengSdk getInstance() {
        if (null == instance) {
            instance = new UmengSdk();
        }
        return instance;
    }

    public void setPlayerLevel(int level) {
        playerLevel = level;
        Log.i(TAG, "setPlayerLevel " + level);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity + " level " + playerLevel);
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity + " level " + playerLevel);
    }
}
