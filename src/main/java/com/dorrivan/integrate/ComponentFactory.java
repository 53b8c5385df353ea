/*
 * A lazily created singleton that loads the assets properties file once into SDKConfigData and
 * then maps an adapter name to a class name from it. newAdapter loads that class by reflection and
 * calls its public constructor taking an Activity. getSDKConfigData must run before
 * getAdapterClass, and init must run before the one-argument newAdapter, or configData or context
 * is null. Failures are rethrown as IllegalStateException with the cause attached.
 */
package com.dorrivan.integrate;

import android.app.Activity;

import com.dorrivan.integrate.bean.SDKConfigData;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 读取SDK配置，并按配置中的类名创建渠道的适配器
 */
public class ComponentFactory {

    private static final String CONFIG_FILE = "dyb_sdk_config.properties";

    private static ComponentFactory instance;
    private Activity context;
    private SDKConfigData configData;

    /**
     * The lazy creation has no locking, so the first call should come from a single thread.
     */
    public static ComponentFactory getInstance() {
        if (null == instance) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public void init(Activity context) {
        this.context = context;
    }

    // 配置文件只读一次
    public SDKConfigData getSDKConfigData(Activity context) {
        // Later calls return the cached data and ignore their context argument.
        if (configData != null) {
            return configData;
        }
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            properties.load(in);
            in.close();
        } catch (Exception e) {
            // A missing file or a read error fails at once instead of leaving the config empty.
            throw new IllegalStateException("assets/" + CONFIG_FILE + " can't be read", e);
        }
        Map<String, String> configs = new HashMap<String, String>();
        // Copied into a plain map, so SDKConfigData receives only string keys and values.
        for (String name : properties.stringPropertyNames()) {
            configs.put(name, properties.getProperty(name));
        }
        configData = new SDKConfigData(configs);
        return configData;
    }

    // 配置中该适配器的类
    public Class<?> getAdapterClass(String adapterName) {
        try {
            // The config value must be a fully qualified class name; a class that cannot be found
            // becomes an IllegalStateException.
            return Class.forName(configData.getValue(adapterName));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(adapterName + " not found", e);
        }
    }

    // 通过适配器的(Activity)构造方法创建
    @SuppressWarnings("unchecked")
    public <T> T newAdapter(Class<?> adapterClass, Activity activity) {
        try {
            // The class needs a public constructor with exactly one Activity parameter. A missing
            // constructor, an abstract class or a constructor that throws all end as an
            // IllegalStateException. The cast to T is unchecked, so a wrong type fails only at the
            // caller's assignment.
            return (T) adapterClass.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException(adapterClass + " can't be made", e);
        }
    }

    public <T> T newAdapter(String adapterName) {
        // Uses the activity stored by init rather than one passed in.
        return newAdapter(getAdapterClass(adapterName), context);
    }
}
