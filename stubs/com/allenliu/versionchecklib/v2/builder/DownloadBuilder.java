/* Stand-in for the CheckVersionLib library (com.allenliu.versionchecklib), not served here: only the members this app calls. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One update: shows the "new version" dialog (unless silent), downloads the package from
 * {@link UIData#getDownloadUrl()} into the download folder with a progress dialog, then hands it to the
 * system installer. Turning down a forced update calls the force-update listener.
 */
public class DownloadBuilder {

    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean silentDownload;
    private ForceUpdateListener forceUpdateListener;
    private String downloadAPKPath;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    /** Folder the package is saved in. */
    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public void executeMission(final Context context) {
        if (silentDownload) {
            download(context, false);
            return;
        }
        final Dialog dialog = versionDialog(context);
        final boolean[] accepted = {false};
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accepted[0] = true;
                    dialog.dismiss();
                    download(context, true);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!accepted[0] && forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        dialog.show();
    }

    private Dialog versionDialog(Context context) {
        if (customVersionDialogListener != null) {
            return customVersionDialogListener.getCustomVersionDialog(context, uiData);
        }
        // No dialog of the app's own: a plain one with the text and two buttons.
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(uiData.getContent());
        box.addView(text);
        TextView commit = new TextView(context);
        commit.setText("立即更新");
        commit.setId(id(context, "versionchecklib_version_dialog_commit"));
        commit.setPadding(0, pad, 0, 0);
        box.addView(commit);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setId(id(context, "versionchecklib_version_dialog_cancel"));
        cancel.setPadding(0, pad, 0, 0);
        box.addView(cancel);
        dialog.setContentView(box);
        return dialog;
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Unlike CheckVersionLib, which by default runs the download in its own service and also posts
     * a progress notification, this stub downloads on a plain thread and shows no notification.
     * Its only progress display is the in-app dialog, and that appears only for a live Activity
     * context.
     */
    private void download(final Context context, boolean showProgress) {
        final String url = uiData.getDownloadUrl();
        if (url == null || url.isEmpty()) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = downloadAPKPath != null ? new File(downloadAPKPath)
                : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = context.getPackageName() + ".apk";
        }
        final File target = new File(dir, name);
        final Context app = context.getApplicationContext();

        Dialog progressDialog = null;
        ProgressBar bar = null;
        TextView percent = null;
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new Dialog(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText("正在下载新版本");
            box.addView(title);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            box.addView(bar);
            percent = new TextView(context);
            percent.setText("0%");
            box.addView(percent);
            progressDialog.setContentView(box);
            progressDialog.setCancelable(forceUpdateListener == null);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        final Dialog shownProgress = progressDialog;
        final ProgressBar shownBar = bar;
        final TextView shownPercent = percent;

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    fetch(url, target, shownBar, shownPercent);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shownProgress != null && shownProgress.isShowing()) {
                            shownProgress.dismiss();
                        }
                        if (done) {
                            install(app, target);
                        } else {
                            Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void fetch(String url, File target, final ProgressBar bar, final TextView percent) throws Exception {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            long read = 0;
            int lastShown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    if (total > 0 && bar != null) {
                        final int p = (int) (read * 100 / total);
                        if (p != lastShown) {
                            lastShown = p;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    bar.setProgress(p);
                                    percent.setText(p + "%");
                                }
                            });
                        }
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Opens the system installer on the package (through the app's FileProvider on Android 7+). */
    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = fileProviderAuthority(context);
            if (authority == null) {
                Toast.makeText(context, "无法安装：未声明 FileProvider", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                uri = FileProvider.getUriForFile(context, authority, apk);
            } catch (IllegalArgumentException e) {
                // the download folder is outside the paths the app's FileProvider shares
                Toast.makeText(context, "无法安装：" + apk.getPath(), Toast.LENGTH_SHORT).show();
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }

    /** The authority of a FileProvider the app declares in its manifest. */
    private static String fileProviderAuthority(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return null;
            }
            for (ProviderInfo provider : info.providers) {
                try {
                    if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) {
                        return provider.authority.split(";")[0];
                    }
                } catch (ClassNotFoundException ignored) {
                    // a provider of another process or library: not ours
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // cannot happen for our own package
        }
        return null;
    }
}
