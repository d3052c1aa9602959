/*
 * Screen that inflates layout_my_tiku and looks up its ll_empty container; no data is loaded here,
 * so the layout alone decides what shows.
 */
package com.privitro.selfexamination.activity.mine;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;

public class MyTikuActivity extends BaseActivity {
    private LinearLayout llEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_tiku);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
    }
}
