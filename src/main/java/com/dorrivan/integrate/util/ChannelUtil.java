/*
 * Reads the DYB_SDK_SUBCHANNEL string from the app's manifest meta-data. It returns an empty
 * string when there is no meta-data, when the key is absent or holds a non-string value, or when
 * the package cannot be found.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    // 包的子渠道：manifest中的DYB_SDK_SUBCHANNEL
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData == null ? "" : appInfo.metaData.getString("DYB_SDK_SUBCHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
