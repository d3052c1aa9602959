/*
 * Opens a full-screen image viewer, either for one URL or for a list starting at a chosen
 * position. Both entry points set the same options: drag up or down to close, a placeholder for
 * images that fail to load, a 500 ms zoom transition, and a download button. That button's
 * interceptor check shows a toast and answers true when external storage isn't mounted.
 */
package com.privitro.selfexamination.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import com.privitro.selfexamination.R;

import java.util.List;

public class BigImgUtil {

    public static void single(Context context,String url){
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(0)
                .setImage(url)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.drawable.ic_default_image)
                .setShowDownButton(true)
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {

                    }

                    @Override
                    public boolean isInterceptDownload() {
                        // Returns true after a toast saying no SD card is inserted when storage
                        // isn't mounted, and false otherwise.
                        if (!hasSdCard()){
                            ToastUtil.show("SD卡未插入");
                            return true;
                        }
                        return false;
                    }
                })
                .setZoomTransitionDuration(500)
                .start();
    }

    /**
     * position indexes into list and picks the image shown first.
     */
    public static void more(Context context,List<String> list,int position){
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(position)
                .setImageList(list)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.drawable.ic_default_image)
                .setShowDownButton(true)
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {

                    }

                    @Override
                    public boolean isInterceptDownload() {
                        if (!hasSdCard()){
                            ToastUtil.show("SD卡未插入");
                            return true;
                        }
                        return false;
                    }
                })
                .setZoomTransitionDuration(500)
                .start();
    }

    private static boolean hasSdCard() {
        // Only the fully mounted state counts; read-only, removed or unmounted storage makes this
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
