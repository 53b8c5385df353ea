/*
 * Resolves layout, view id and string resources by name against the app's package instead of
 * through compiled constants. init must run first, or every lookup throws a NullPointerException.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.res.Resources;

// Looks the SDK's resources up by name.
public class ResourceUtil {

    private static String packageName;
    private static Resources resources;

    public static void init(Activity activity) {
        packageName = activity.getPackageName();
        resources = activity.getResources();
    }

    public static int getLayoutId(String name) {
        // Returns 0 when no layout of that name exists.
        return resources.getIdentifier(name, "layout", packageName);
    }

    public static int getId(String name) {
        return resources.getIdentifier(name, "id", packageName);
    }

    public static String getString(String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return resources.getString(resources.getIdentifier(name, "string", packageName));
    }
}
