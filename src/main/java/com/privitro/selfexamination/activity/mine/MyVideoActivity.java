/*
 * Screen that inflates layout_my_video and keeps a reference to its ll_empty container; nothing is
 * fetched or toggled here, so the layout's own defaults show.
 */
package com.privitro.selfexamination.activity.mine;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;

public class MyVideoActivity extends BaseActivity {
    private LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_video);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
    }
}
