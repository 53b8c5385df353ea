/*
 * Stand-in for Toutiao's analytics settings, which no registry here serves: what TeaConfigBuilder gathered.
 */
package com.ss.android.common.applog;

public class TeaConfig {

    final String appName;
    final String channel;
    final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }

    @Override
    public String toString() {
        return "TeaConfig{appName=" + appName + ", channel=" + channel + ", aid=" + aid + "}";
    }
}
