/*
 * Tracks whether the device has no network, a Wi-Fi-like link or mobile data, and keeps a flag for
 * whether the user agreed to play over mobile data. The constructor reads the current type and
 * registers a connectivity broadcast receiver on the application context. The receiver notifies
 * the listener only when the type actually changes. isMobileType and isWifiType re-read the type
 * on each call instead of trusting the cached value. destroy() unregisters the receiver and drops
 * the listener.
 */
package com.privitro.selfexamination.polyv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型监听，并记录用户是否允许用移动网络播放
 */
public class PolyvNetworkDetection {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private Context context;
    private int networkType;
    private boolean allowMobile;
    private IOnNetworkChangedListener onNetworkChangedListener;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = readNetworkType();
            // Repeated broadcasts that report the same type are ignored.
            if (type != networkType) {
                networkType = type;
                if (onNetworkChangedListener != null) {
                    onNetworkChangedListener.onChanged(type);
                }
            }
        }
    };

    public PolyvNetworkDetection(Context context) {
        // The application context is used for both the service lookup and the receiver, so this
        // object does not hold the caller's activity.
        this.context = context.getApplicationContext();
        networkType = readNetworkType();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int readNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing active network and a network that is not connected both count as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet is grouped with Wi-Fi, so it never triggers the mobile-data prompt.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any other connected type counts as mobile.
        return NETWORK_MOBILE;
    }

    public void setOnNetworkChangedListener(IOnNetworkChangedListener listener) {
        this.onNetworkChangedListener = listener;
    }

    public boolean isMobileType() {
        networkType = readNetworkType();
        return networkType == NETWORK_MOBILE;
    }

    public boolean isWifiType() {
        networkType = readNetworkType();
        return networkType == NETWORK_WIFI;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    /**
     * 允许使用移动网络播放
     */
    public void allowMobile() {
        // A one-way switch. Nothing here sets it back to false.
        allowMobile = true;
    }

    public void destroy() {
        if (receiver != null) {
            // The receiver is then set to null, so a second destroy() skips unregistering.
            // Unregistering twice would throw IllegalArgumentException.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        onNetworkChangedListener = null;
    }

    public interface IOnNetworkChangedListener {
        void onChanged(int networkType);
    }
}
