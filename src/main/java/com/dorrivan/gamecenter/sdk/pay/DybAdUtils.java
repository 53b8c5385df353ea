package com.dorrivan.gamecenter.sdk.pay;

import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.integrate.util.DeviceUtil;

// The device's wifi mac, the last resort device id.
public class DybAdUtils {

    public static String getWifiMac() {
        return DeviceUtil.getLocalMacAddress(DybSdkMatrix.getActivty());
    }
}
