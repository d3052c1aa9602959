/* Stand-in for the ImageSelector library (com.yuyh.library.imgsel), not served here: only the members this app calls. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Opens a picker for images. This stand-in hands over to the served PictureSelector (gallery, camera, crop), whose
 * result the app's only caller reads (PictureSelector.obtainMultipleResult, the crop in LocalMedia.getCutPath())
 * on the given request code in the calling Activity or Fragment; thumbnails are drawn by the loader given to init.
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** The loader that draws thumbnails. */
    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        PictureSelector selector = source instanceof Activity ? PictureSelector.create((Activity) source)
                : PictureSelector.create((androidx.fragment.app.Fragment) source);
        selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(new LoaderEngine())
                .isCamera(config.needCamera)
                .selectionMode(config.multiSelect ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(config.maxNum)
                .isEnableCrop(config.needCrop)
                .withAspectRatio(config.aspectX, config.aspectY)
                .cropImageWideHigh(config.outputX, config.outputY)
                .forResult(requestCode);
    }

    /** PictureSelector's image engine drawn by the app's loader. */
    private class LoaderEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            imageLoader.displayImage(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            imageLoader.displayImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            imageLoader.displayImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            imageLoader.displayImage(context, url, imageView);
        }
    }
}
