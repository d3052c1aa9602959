/* Stand-in for the NewbieGuide library (com.app.hubert.guide), not served here: only the members this app calls. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages of a guide. {@link #show()} lays a dim layer over the activity, lighting up the views of
 * one page at a time; a tap goes to the next page and after the last the layer goes. Unless alwaysShow is
 * set, a label's guide is shown only once (remembered in SharedPreferences).
 */
public class Builder {

    static final String PREFS = "NewbieGuide";

    private final Fragment fragment;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> pages = new ArrayList<>();

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        final Activity activity = fragment.getActivity();
        if (activity == null || pages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && label != null && prefs.getInt(label, 0) > 0) {
            return;
        }
        if (label != null) {
            prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply();
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final List<GuidePage> shown = new ArrayList<>(pages);
        // The highlighted views may not be laid out yet (called from onViewCreated): wait for a layout pass.
        final View first = shown.get(0).getHighLights().isEmpty() ? decor : shown.get(0).getHighLights().get(0);
        if (first.getWidth() > 0 && first.isAttachedToWindow()) {
            decor.addView(new GuideLayout(activity, shown), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        first.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (first.getWidth() <= 0 || !first.isAttachedToWindow()) {
                    return;
                }
                first.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (activity.isFinishing()) {
                    return;
                }
                decor.addView(new GuideLayout(activity, shown), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
