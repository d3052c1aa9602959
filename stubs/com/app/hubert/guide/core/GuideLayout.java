/* Stand-in for the NewbieGuide library (com.app.hubert.guide), not served here: only the members this app calls. */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

/** The dim layer of a guide: holes over the current page's views, each page's layouts beside them. */
class GuideLayout extends FrameLayout {

    private static final int DIM = 0xB0000000;

    private final List<GuidePage> pages;
    private final List<RectF> holes = new ArrayList<>();
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private int current = -1;

    GuideLayout(Context context, List<GuidePage> pages) {
        super(context);
        this.pages = pages;
        padding = 6 * context.getResources().getDisplayMetrics().density;
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (current < 0) {
            showPage(0);
        }
    }

    private void showPage(int index) {
        current = index;
        removeAllViews();
        holes.clear();
        int[] self = new int[2];
        getLocationInWindow(self);
        GuidePage page = pages.get(index);
        for (int i = 0; i < page.getHighLights().size(); i++) {
            View target = page.getHighLights().get(i);
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            // Every hole is padded by 6dp on each side and drawn with rounded corners.
            // NewbieGuide's addHighLight(view, relativeGuide) uses a plain rectangle with no
            // padding.
            RectF rect = new RectF(loc[0] - self[0] - padding, loc[1] - self[1] - padding,
                    loc[0] - self[0] + target.getWidth() + padding, loc[1] - self[1] + target.getHeight() + padding);
            holes.add(rect);
            RelativeGuide guide = page.getRelativeGuides().get(i);
            if (guide != null && guide.getLayout() != 0) {
                View view = LayoutInflater.from(getContext()).inflate(guide.getLayout(), this, false);
                addView(view, place(rect, guide.getGravity()));
            }
        }
        invalidate();
    }

    /** Puts the guide layout on the given side of the lit area. */
    private LayoutParams place(RectF rect, int gravity) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.leftMargin = (int) rect.left;
                lp.bottomMargin = (int) (getRootHeight() - rect.top);
                break;
            case Gravity.LEFT:
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.topMargin = (int) rect.top;
                lp.rightMargin = (int) (getRootWidth() - rect.left);
                break;
            case Gravity.RIGHT:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.topMargin = (int) rect.top;
                lp.leftMargin = (int) rect.right;
                break;
            default:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.topMargin = (int) rect.bottom;
                lp.leftMargin = (int) rect.left;
                break;
        }
        return lp;
    }

    private int getRootHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private int getRootWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM);
        for (RectF hole : holes) {
            canvas.drawRoundRect(hole, padding, padding, clear);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (current + 1 < pages.size()) {
                showPage(current + 1);
            } else if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
        return true;
    }
}
