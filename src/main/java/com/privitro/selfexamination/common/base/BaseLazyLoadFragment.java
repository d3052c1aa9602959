/*
 * Fragment base for ViewPager pages that calls onLoadEnd once per instance, the first time the
 * page is shown. Page 0 loads on its first onResume, and other pages load when setUserVisibleHint
 * reports them visible. The position comes from the ARG_POSITION argument, and isLoaded stops the
 * load from running twice.
 */
package com.privitro.selfexamination.common.base;

import android.os.Bundle;
import android.widget.Toast;

/**
 *  加载延时Fragment,结合ViewPager。
 */
@SuppressWarnings("unused")
public abstract class BaseLazyLoadFragment extends BaseFragment {

    public static final String ARG_POSITION = "position";
    int position = 0;
    boolean isLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments only produce a warning toast. position then stays 0, so the page loads
        // on its first resume.
        if (getArguments() == null||!getArguments().containsKey(ARG_POSITION)) {
            Toast.makeText(getActivity(), "BaseLazyLoadFragment 必需和ViewPager结合使用，并传入positoon", Toast.LENGTH_SHORT).show();
        }
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 0 loads in onResume rather than through the visibility hint. Any load listener set
        // by the host is called first and then cleared so it fires only once.
        if (!isLoaded && position == 0) {
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoadEnd();
                mOnLoadListener = null;
            }
            onLoadEnd();
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is added, onCreate has not read position yet, so it is read here.
        if (!isAdded() && getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
        if (isVisibleToUser && !isLoaded && position != 0) {
            // When the fragment is not yet added, the load is deferred by installing a listener
            // that runs onLoadEnd and sets isLoaded when invoked; this replaces any listener
            // already set.
            if (!isAdded()) {
                setOnLoadListener(new OnLoadListener() {
                    @Override
                    public void onLoadEnd() {
                        BaseLazyLoadFragment.this.onLoadEnd();
                        isLoaded = true;
                    }
                });
            } else {
                onLoadEnd();
                isLoaded = true;
            }
        }
    }

    /**
     * 做实际的加载操作，如网络请求等。
     * 此方法只会在第一次可见时调用。
     */
    public abstract void onLoadEnd();
}
