/* Stand-in for the ImagePreview library (cc.shinichi.library), not served here: only the members this app calls. */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

/**
 * Collects the images (URLs or local file paths) and options, then {@link #start()} opens the full-screen
 * viewer on them. The settings are used by one start and then cleared.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();
    /** The save listener of the viewer last started (it cannot travel in the Intent). */
    private static OnDownloadClickListener startedDownloadListener;

    private Context context;
    private int index;
    private final ArrayList<String> images = new ArrayList<>();
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private int errorPlaceHolder;
    private boolean showDownButton = true;
    private OnDownloadClickListener downloadClickListener;
    private int zoomTransitionDuration = 200;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        images.clear();
        images.add(image);
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        images.clear();
        images.addAll(imageList);
        return this;
    }

    /** Dragging an image down closes the viewer. */
    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    /** Dragging an image up closes the viewer too. */
    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    /** Drawable shown when an image cannot be loaded. */
    public ImagePreview setErrorPlaceHolder(int drawableRes) {
        this.errorPlaceHolder = drawableRes;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setDownloadClickListener(OnDownloadClickListener listener) {
        this.downloadClickListener = listener;
        return this;
    }

    /** Duration in ms of the viewer's open / close animation. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    public void start() {
        if (context == null || images.isEmpty()) {
            reset();
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(images))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, Math.max(0, Math.min(index, images.size() - 1)))
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_DOWN, enableDragClose)
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_UP, enableUpDragClose)
                .putExtra(ImagePreviewActivity.EXTRA_ERROR_RES, errorPlaceHolder)
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_DOWN, showDownButton)
                .putExtra(ImagePreviewActivity.EXTRA_DURATION, zoomTransitionDuration);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startedDownloadListener = downloadClickListener;
        Context ctx = context;
        reset();
        ctx.startActivity(intent);
    }

    /** The save listener handed over by the last {@link #start()}; read by the viewer. */
    public static OnDownloadClickListener getStartedDownloadListener() {
        return startedDownloadListener;
    }

    private void reset() {
        context = null;
        index = 0;
        images.clear();
        enableDragClose = false;
        enableUpDragClose = false;
        errorPlaceHolder = 0;
        showDownButton = true;
        downloadClickListener = null;
        zoomTransitionDuration = 200;
    }
}
