/* Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), not served here: only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks Android for runtime permissions through a headless fragment of the given activity (a FragmentActivity,
 * as all of this app's are) and emits one Boolean: true when all of them are granted (at once if they already
 * were), else false.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ask(permissions, emitter);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ask(permissions, emitter);
                        }
                    });
                }
            }
        });
    }

    /** Runs on the main thread: emits at once when nothing is missing, else after Android's answer. */
    private void ask(String[] permissions, final ObservableEmitter<Boolean> emitter) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6 permissions are granted at install time: what is missing stays missing.
            emitter.onNext(missing.isEmpty());
            emitter.onComplete();
            return;
        }
        if (activity.isFinishing()) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        fragment().request(missing.toArray(new String[0]), new PermissionsFragment.Callback() {
            @Override
            public void onResult(boolean allGranted) {
                emitter.onNext(allGranted);
                emitter.onComplete();
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof PermissionsFragment) {
            return (PermissionsFragment) found;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Headless fragment that receives Android's answer to the permission request. */
    public static class PermissionsFragment extends Fragment {

        interface Callback {
            void onResult(boolean allGranted);
        }

        private final android.util.SparseArray<Callback> pending = new android.util.SparseArray<>();
        private int nextCode = 1;

        public PermissionsFragment() {
        }

        void request(String[] permissions, Callback callback) {
            int code = nextCode++ & 0xff;
            pending.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = pending.get(requestCode);
            pending.remove(requestCode);
            if (callback == null) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(all);
        }
    }
}
