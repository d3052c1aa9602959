/* Stand-in for the CheckVersionLib library (com.allenliu.versionchecklib), not served here: only the members this app calls. */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the app's own "new version" dialog. Its view with id versionchecklib_version_dialog_commit starts the
 * download; the one with id versionchecklib_version_dialog_cancel (if any) closes it.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
