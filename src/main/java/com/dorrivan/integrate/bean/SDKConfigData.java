/*
 * Read-only name-to-value string settings; the constructor copies the given map, so later edits to
 * the caller's map are not seen here.
 */
package com.dorrivan.integrate.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK的配置数据（assets中的配置文件）
 */
public class SDKConfigData {

    private final Map<String, String> configs;

    public SDKConfigData(Map<String, String> configs) {
        this.configs = new HashMap<String, String>(configs);
    }

    public String getValue(String name) {
        // Returns null when the name is absent.
        return configs.get(name);
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
