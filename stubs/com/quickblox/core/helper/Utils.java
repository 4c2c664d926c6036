// Stand-in for the QuickBlox SDK class Utils (in-process, no server):
// derives a stable device id from the device's Settings.Secure.ANDROID_ID.
package com.quickblox.core.helper;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Utils {

    public static String generateDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        byte[] name = ("quickblox-device:" + androidId).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(name).toString();
    }
}
