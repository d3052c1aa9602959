/*
 * Shows two three-column grids, each filled by a ChooseClassCartAdapter built on the same three
 * strings. The other bound views are held in fields but never changed here.
 */
package com.privitro.selfexamination.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.ChooseClassCartAdapter;
import com.privitro.selfexamination.common.base.BaseActivity;

import java.util.Arrays;

public class TestCatalogActivity extends BaseActivity {

    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.recycler_class_cart1)
    RecyclerView recyclerClassCart1;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.recycler_class_cart2)
    RecyclerView recyclerClassCart2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view2)
    View view2;

    private ChooseClassCartAdapter classCartAdapter1;

    private ChooseClassCartAdapter classCartAdapter2;

    /**
     * Arrays.asList wraps this array without copying it, so both adapters read the same backing
     * array in the order 3, 2, 1.
     */
    private String[] list = {"3", "2", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_catalog);
        ButterKnife.bind(this);
        // Layout managers are set before the adapters, so each grid lays its items out in three
        // columns.
        recyclerClassCart1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerClassCart2.setLayoutManager(new GridLayoutManager(this, 3));

        classCartAdapter1 = new ChooseClassCartAdapter(this,Arrays.asList(list));
        classCartAdapter2 = new ChooseClassCartAdapter(this, Arrays.asList(list));
        recyclerClassCart1.setAdapter(classCartAdapter1);
        recyclerClassCart2.setAdapter(classCartAdapter2);
    }
}
