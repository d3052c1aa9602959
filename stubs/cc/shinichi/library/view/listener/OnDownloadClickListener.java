/* Stand-in for the ImagePreview library (cc.shinichi.library), not served here: only the members this app calls. */
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

/** Told when the save button of the viewer is tapped; returning true from isInterceptDownload stops the save. */
public abstract class OnDownloadClickListener {

    public abstract void onClick(Activity activity, View view, int position);

    public abstract boolean isInterceptDownload();
}
