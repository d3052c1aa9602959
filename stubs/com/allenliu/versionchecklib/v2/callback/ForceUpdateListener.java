/* Stand-in for the CheckVersionLib library (com.allenliu.versionchecklib), not served here: only the members this app calls. */
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down an update that is forced. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
