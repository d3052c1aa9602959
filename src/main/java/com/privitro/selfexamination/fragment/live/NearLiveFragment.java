/*
 * Inflates the near-live layout and, after super.onViewCreated, looks up its list view and keeps
 * it in a field; no adapter or items are set on it in this class.
 */
package com.privitro.selfexamination.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseFragment;

public class NearLiveFragment extends BaseFragment {
    private RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.fargment_near_live;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         recycler = findViewById(R.id.recycler);
    }

}
