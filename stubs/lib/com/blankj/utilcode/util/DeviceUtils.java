// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.DeviceUtils), written from this app's
// calls: getSDKVersion() and getMacAddress() (the Wi-Fi interface's hardware address, or Android's
// "02:00:00:00:00:00" when none can be read).
package com.blankj.utilcode.util;

import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class DeviceUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(String.format("%02x:", b));
                    }
                    return sb.substring(0, sb.length() - 1);
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no readable interface
        }
        return "02:00:00:00:00:00";
    }
}
