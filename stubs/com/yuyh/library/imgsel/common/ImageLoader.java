/* Stand-in for the ImageSelector library (com.yuyh.library.imgsel), not served here: only the members this app calls. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/** Draws an image file into a view (the app hands in its Glide call). */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
