/* Stand-in for the XXPermissions library (com.hjq.permissions), not served here: only the members this app calls. */
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions and reports its answer. Runtime permissions go through the normal request
 * (by a headless fragment of the calling FragmentActivity, as all of this app's are); "all files access"
 * (MANAGE_EXTERNAL_STORAGE) is a settings switch on Android 11+, so that screen is opened and the switch read
 * on return; below Android 11 it stands for the two storage runtime permissions.
 */
public class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String TAG = "XXPermissionsStandIn";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * Unlike the library, this stub does not check that the asked permissions are declared in the
     * manifest; the library checks that and throws in its debug mode.
     */
    public void request(final OnPermissionCallback callback) {
        final Activity activity = findActivity(context);
        final List<String> asked = new ArrayList<>(permissions);
        final boolean special = asked.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        final List<String> runtime = new ArrayList<>();
        for (String p : asked) {
            if (!MANAGE_EXTERNAL_STORAGE.equals(p)) {
                runtime.add(p);
            } else if (!special) {
                runtime.add("android.permission.READ_EXTERNAL_STORAGE");
                runtime.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        final List<String> missing = new ArrayList<>();
        for (String p : runtime) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        final boolean specialMissing = special && !isStorageManager(context);
        // When the context has no Activity behind it, this stub skips the request and reports the
        // current grants at once, with never = false; the library needs an Activity and throws in
        // its debug mode.
        if ((missing.isEmpty() && !specialMissing) || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(activity, asked, missing, specialMissing, false, callback);
            return;
        }
        final RequestFragment fragment = fragment(activity);
        final Runnable askSpecial = new Runnable() {
            @Override
            public void run() {
                if (!specialMissing) {
                    report(activity, asked, stillMissing(missing), false, true, callback);
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                fragment.openForResult(intent, new Runnable() {
                    @Override
                    public void run() {
                        report(activity, asked, stillMissing(missing), !isStorageManager(context), true,
                                callback);
                    }
                });
            }
        };
        if (missing.isEmpty()) {
            askSpecial.run();
        } else {
            fragment.requestRuntime(missing.toArray(new String[0]), askSpecial);
        }
    }

    /** Opens the app's settings page (or the all-files-access switch) so the user can grant by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent;
        if (permissions != null && permissions.contains(MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }

    /** What Environment.isExternalStorageManager() answers, asked for the app's own package: the app-op, else the grant. */
    private static boolean isStorageManager(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return ContextCompat.checkSelfPermission(context, MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private List<String> stillMissing(List<String> asked) {
        List<String> missing = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    /** Reports in the names the caller asked for; a runtime refusal counts as "never" when Android would not ask again. */
    private static void report(Activity activity, List<String> asked, List<String> runtimeMissing, boolean specialMissing,
                               boolean afterRequest, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean storageMissing = runtimeMissing.contains("android.permission.READ_EXTERNAL_STORAGE")
                || runtimeMissing.contains("android.permission.WRITE_EXTERNAL_STORAGE");
        for (String p : asked) {
            boolean missing = MANAGE_EXTERNAL_STORAGE.equals(p)
                    ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? specialMissing : storageMissing)
                    : runtimeMissing.contains(p);
            (missing ? denied : granted).add(p);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            if (afterRequest && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String p : runtimeMissing) {
                    never |= !activity.shouldShowRequestPermissionRationale(p);
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private static RequestFragment fragment(Activity activity) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that receives Android's answers (permission dialog, settings screen). */
    public static class RequestFragment extends Fragment {
        private static final int CODE_RUNTIME = 201;
        private static final int CODE_SETTINGS = 202;
        private Runnable onRuntimeDone;
        private Runnable onSettingsDone;

        public RequestFragment() {
        }

        void requestRuntime(String[] permissions, Runnable done) {
            onRuntimeDone = done;
            requestPermissions(permissions, CODE_RUNTIME);
        }

        void openForResult(Intent intent, Runnable done) {
            onSettingsDone = done;
            startActivityForResult(intent, CODE_SETTINGS);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == CODE_RUNTIME && onRuntimeDone != null) {
                Runnable done = onRuntimeDone;
                onRuntimeDone = null;
                done.run();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_SETTINGS && onSettingsDone != null) {
                Runnable done = onSettingsDone;
                onSettingsDone = null;
                done.run();
            }
        }
    }
}
