/*
 * Stateless view helpers that do not depend on one another: placing a call, a countdown delivered
 * on the main thread, and a first-line indent for a label.
 */
package com.privitro.selfexamination.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.privitro.selfexamination.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 视图相关的工具
 */
public class ViewUtil {

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials without asking the user first and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 倒计时，每秒发出一次剩余秒数：seconds, seconds-1 ... 0，在主线程接收
     */
    public static Observable<Integer> countdown(final int seconds) {
        // interval with no initial delay emits 0, 1, 2, and so on, and take(seconds + 1) stops
        // after the value that maps to 0; seconds = 3 yields 3, 2, 1, 0 over about three seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) throws Exception {
                        return seconds - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 首行缩进，给题型标签(如"单选")留出位置：缩进为 标签字数 * normal字号 + 14dp
     */
    public static SpannableString getSpannableString(Context context, String label, String text) {
        SpannableString spannableString = new SpannableString(text);
        float dimension = context.getResources().getDimension(R.dimen.normal);
        // Example: a two-character label, a normal size of 40px and 14dp converting to 42px give
        // left = 2 * 40 + 42 = 122px.
        int left = (int) (label.length() * dimension + DensityUtils.dip2px(context, 14));
        // Standard(left, 0) indents only the first line, so wrapped lines start at the margin.
        spannableString.setSpan(new LeadingMarginSpan.Standard(left, 0), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
