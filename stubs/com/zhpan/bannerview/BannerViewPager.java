/* Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served here: only the members this app calls. */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a ViewPager: pages made by a BaseBannerAdapter, looping without end, turning by themselves
 * every few seconds (paused while touched, while the lifecycle is paused and while detached), optionally
 * showing the neighbours' edges scaled down, with a row of dots.
 */
public class BannerViewPager<T> extends FrameLayout {

    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;
    private static final float SIDE_PAGE_SCALE = 0.85f;
    /**
     * The pause between automatic turns is fixed here at 3000 ms; the library lets the app change
     * it with setInterval.
     */
    private static final int INTERVAL = 3000;
    /** How many rounds of the data the looping pager holds. */
    private static final int LOOP_ROUNDS = 500;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private int scrollDuration;
    private int revealLeft;
    private int revealRight;
    private int pageMargin;
    private Lifecycle lifecycle;
    private boolean resumed = true;
    private boolean touching;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            handler.postDelayed(this, INTERVAL);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                resumed = true;
                updateLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                resumed = false;
                updateLoop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                resumed = false;
                updateLoop();
                source.getLifecycle().removeObserver(this);
                lifecycle = null;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** Pauses the turning of pages while this lifecycle is paused. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    /** Gap between pages in px. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        pager.setPageMargin(pageMargin);
        applyReveal();
        return this;
    }

    /** Duration in ms of an automatic page turn. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** How much of the previous / next page shows beside the current one, in px. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        this.revealLeft = left;
        this.revealRight = right;
        applyReveal();
        return this;
    }

    /** 8: the side pages are drawn scaled down. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                    // ViewPager counts positions from its left edge, not from the padded area.
                    float offset = clientWidth > 0 ? position - (float) pager.getPaddingLeft() / clientWidth : position;
                    float scale = 1f - (1f - SIDE_PAGE_SCALE) * Math.min(1f, Math.abs(offset));
                    page.setScaleY(scale);
                }
            });
        } else {
            // Every value but 8 clears the transformer here. The library draws its other page
            // styles as well, such as side pages overlapping the current one.
            pager.setPageTransformer(false, null);
        }
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Shows these items (replacing any shown before) and starts turning the pages. */
    public void create(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        pager.setAdapter(new LoopAdapter());
        int start = data.size() > 1 ? data.size() * (LOOP_ROUNDS / 2) : 0;
        pager.setCurrentItem(start, false);
        buildDots();
        showDot(start);
        updateLoop();
    }

    private void applyReveal() {
        int left = revealLeft > 0 ? revealLeft + pageMargin : 0;
        int right = revealRight > 0 ? revealRight + pageMargin : 0;
        pager.setPadding(left, pager.getPaddingTop(), right, pager.getPaddingBottom());
    }

    private void buildDots() {
        indicator.removeAllViews();
        if (data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void showDot(int pagerPosition) {
        if (data.isEmpty()) {
            return;
        }
        int current = pagerPosition % data.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateLoop() {
        boolean run = data.size() > 1 && resumed && !touching && isAttachedToWindow();
        if (run == looping) {
            return;
        }
        looping = run;
        handler.removeCallbacks(turnPage);
        if (run) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    /** Turns to the next page in scrollDuration ms (a drag the pager is told of, so it scrolls as a user's would). */
    private void scrollToNext() {
        final int target = pager.getCurrentItem() + 1;
        if (pager.getAdapter() == null || target >= pager.getAdapter().getCount()) {
            return;
        }
        final int distance = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight()
                + pager.getPageMargin() - 1;
        if (scrollDuration <= 0 || distance <= 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target, true);
            return;
        }
        final int[] done = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(scrollDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(-(value - done[0]));
                }
                done[0] = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                if (pager.getCurrentItem() != target) {
                    pager.setCurrentItem(target, false);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            updateLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            updateLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    /** The data repeated LOOP_ROUNDS times, so the pages can be turned on and on. */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % data.size();
            // This always asks for the layout of view type 0 and inflates a fresh view for each
            // page, with no recycling. The library asks the adapter for the view type of each
            // position and reuses page views.
            View view = LayoutInflater.from(container.getContext()).inflate(adapter.getLayoutId(0), container, false);
            adapter.bindData(new BaseViewHolder<T>(view), data.get(real), real, data.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
