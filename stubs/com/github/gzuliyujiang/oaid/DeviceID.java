/* Stand-in for the Android OAID library (com.github.gzuliyujiang.oaid), not served here: only the members this app calls. */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

/**
 * Device advertising id (OAID). This host has no vendor OAID provider, so it reports none: not supported,
 * and a request ends in the error callback.
 */
public class DeviceID {

    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
