/* Stand-in for the XXPermissions library (com.hjq.permissions), not served here: only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the permissions are granted; all = every one asked for. */
    void onGranted(List<String> permissions, boolean all);

    /** These permissions were refused; never = Android will not ask the user again. */
    void onDenied(List<String> permissions, boolean never);
}
