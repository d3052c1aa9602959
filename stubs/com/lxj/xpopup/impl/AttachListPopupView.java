/* Stand-in for the XPopup library (com.lxj.xpopup), not served here: only the members this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A small list of rows shown where the watched view was last touched (centred if it never was);
 * a tap on a row reports it and closes the list.
 */
public class AttachListPopupView extends BasePopupView {

    public AttachListPopupView(Context context, final String[] data, int[] iconIds, final OnSelectListener listener) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(Ui.box(context, Color.WHITE));
        box.setElevation(Ui.dp(context, 4));
        int padH = Ui.dp(context, 20);
        int padV = Ui.dp(context, 12);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padH, padV, padH, padV);
            row.setClickable(true);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(Ui.dp(context, 8));
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    dismiss();
                }
            });
            box.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        contentFrame.addView(box);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no touch point the list simply stays centred by the base layout, whereas XPopup's
        // attach popups throw an IllegalArgumentException at show time unless atView or watchView
        // was given.
        if (popupInfo.touchPoint == null) {
            return;
        }
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        int w = contentFrame.getMeasuredWidth();
        int h = contentFrame.getMeasuredHeight();
        int x = (int) popupInfo.touchPoint.x - loc[0];
        int y = (int) popupInfo.touchPoint.y - loc[1];
        if (y + h > getHeight()) {
            y -= h; // no room below the touch: open above it
        }
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        contentFrame.layout(x, y, x + w, y + h);
    }
}
