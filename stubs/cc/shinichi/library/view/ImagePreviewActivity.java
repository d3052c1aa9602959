/* Stand-in for the ImagePreview library (cc.shinichi.library), not served here: the viewer screen it opens. */
package cc.shinichi.library.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

/**
 * Full-screen viewer: one page per image (URL or local path, loaded by Glide), swiped sideways; a tap closes
 * it, so does a vertical drag when enabled; "n/m" shows the page; the save button copies the image to the
 * pictures collection.
 */
public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    public static final String EXTRA_INDEX = "cc.shinichi.library.index";
    public static final String EXTRA_DRAG_DOWN = "cc.shinichi.library.dragDown";
    public static final String EXTRA_DRAG_UP = "cc.shinichi.library.dragUp";
    public static final String EXTRA_ERROR_RES = "cc.shinichi.library.errorRes";
    public static final String EXTRA_SHOW_DOWN = "cc.shinichi.library.showDown";
    public static final String EXTRA_DURATION = "cc.shinichi.library.duration";

    private ArrayList<String> images;
    private int errorRes;
    private ViewPager pager;
    private TextView tvIndex;
    private OnDownloadClickListener downloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        errorRes = getIntent().getIntExtra(EXTRA_ERROR_RES, 0);
        downloadListener = ImagePreview.getStartedDownloadListener();
        int density = (int) getResources().getDisplayMetrics().density;

        DragCloseLayout root = new DragCloseLayout(this,
                getIntent().getBooleanExtra(EXTRA_DRAG_DOWN, false), getIntent().getBooleanExtra(EXTRA_DRAG_UP, false));
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(this);
        pager.setAdapter(new ImagesAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexLp.topMargin = 24 * density;
        root.addView(tvIndex, indexLp);
        tvIndex.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);

        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false)) {
            TextView tvSave = new TextView(this);
            tvSave.setText("保存");
            tvSave.setTextColor(Color.WHITE);
            tvSave.setTextSize(15);
            tvSave.setBackgroundColor(0x66FFFFFF);
            tvSave.setPadding(16 * density, 8 * density, 16 * density, 8 * density);
            FrameLayout.LayoutParams saveLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            saveLp.setMargins(0, 0, 20 * density, 30 * density);
            root.addView(tvSave, saveLp);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = pager.getCurrentItem();
                    if (downloadListener != null) {
                        downloadListener.onClick(ImagePreviewActivity.this, v, position);
                        if (downloadListener.isInterceptDownload()) {
                            return;
                        }
                    }
                    save(images.get(position));
                }
            });
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index, false);
        showIndex(index);
        setContentView(root);

        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(Math.max(0, getIntent().getIntExtra(EXTRA_DURATION, 200))).start();
    }

    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain ImageView scaled to fit, so this stub has no pinch or
            // double-tap zoom, unlike the library's viewer, which lets each image be zoomed.
            ImageView iv = new ImageView(ImagePreviewActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (errorRes != 0) {
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).error(errorRes).into(iv);
            } else {
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(iv);
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Fetches the image (from Glide's cache or the network) off the main thread and stores a copy. */
    private void save(final String source) {
        final Context app = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    File file = Glide.with(app).asFile().load(source).submit().get();
                    ok = copyToPictures(app, file);
                } catch (Exception e) {
                    ok = false;
                }
                final boolean saved = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static boolean copyToPictures(Context context, File file) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        String mime = bounds.outMimeType != null ? bounds.outMimeType : "image/jpeg";
        String ext = mime.startsWith("image/") ? mime.substring(6) : "jpg";
        String name = "IMG_" + System.currentTimeMillis() + "." + ("jpeg".equals(ext) ? "jpg" : ext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                copy(in, out);
            }
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mime}, null);
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    /** Moves its content with a vertical drag; past a quarter of its height (in an allowed direction) the viewer closes. */
    private class DragCloseLayout extends FrameLayout {
        private final boolean down;
        private final boolean up;
        private final int touchSlop;
        private float startX;
        private float startY;
        private boolean dragging;

        DragCloseLayout(Context context, boolean down, boolean up) {
            super(context);
            this.down = down;
            this.up = up;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!down && !up) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getRawX();
                    startY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - startX;
                    float dy = ev.getRawY() - startY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && ((dy > 0 && down) || (dy < 0 && up))) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
            float dy = ev.getRawY() - startY;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    pager.setTranslationY(dy);
                    setBackgroundColor(Color.argb((int) (255 * Math.max(0.2f, 1f - Math.abs(dy) / getHeight())), 0, 0, 0));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (Math.abs(dy) > getHeight() / 4f && ((dy > 0 && down) || (dy < 0 && up))) {
                        finish();
                    } else {
                        pager.animate().translationY(0).setDuration(150).start();
                        setBackgroundColor(Color.BLACK);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
