/*
 * Walks the user down a region hierarchy (province, then city, then district) in a dialog that
 * fills the screen below a top gap. Each step calls region(), which requests the region list with
 * the stored student id and token, adds parent_id when it is set, and replaces the RecyclerView
 * adapter with the result. Tapping a level 1 or level 2 item records it in chooseCityBean, sets
 * parent_id to its id and calls region() again for the next level. A level 3 tap completes the
 * choice, posts a ChooseCityEvent carrying chooseCityBean and dismisses. The province and city
 * tabs step back by resetting parent_id and reloading.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.person.AddNewAddressActivity;
import com.privitro.selfexamination.bean.AreaBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ChooseCityBean;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.event.ChooseCityEvent;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseAreaDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;
    private RecyclerView recycler_area;
    /**
     * Collects the names and ids picked at each level; it is the payload of the final
     * ChooseCityEvent.
     */
    private ChooseCityBean chooseCityBean;
    /**
     * Parent region id for the next request; while it is empty the request is sent without
     * parent_id, which is how the first list is loaded.
     */
    String parent_id = "";

    public ChooseAreaDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setContentView(R.layout.layout_choose_area);
        tvProvince = findViewById(R.id.tv_province);
        tvProvince.setOnClickListener(this);
        tvCity = findViewById(R.id.tv_city);
        tvCity.setOnClickListener(this);
        tvDistrict = findViewById(R.id.tv_district);
        tvDistrict.setOnClickListener(this);
        findViewById(R.id.img_dismiss).setOnClickListener(this);

        recycler_area = findViewById(R.id.recycler_area);
        recycler_area.setLayoutManager(new LinearLayoutManager(context));
        chooseCityBean = new ChooseCityBean();
        // Loads the first level as soon as the dialog is built, before show() is called.
        region();
    }

    /**
     * Each response replaces the adapter, so only the latest level's items are shown. The request
     * is composed with the transformer from AddNewAddressActivity.addressActivity, so that static
     * field must be non-null whenever this runs.
     */
    public void region() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        if (!TextUtils.isEmpty(parent_id)) {
            map.put("parent_id", parent_id);
        }
        HttpManager.get().getHttpService()
                .get_region_infos(map)
                .compose(AddNewAddressActivity.addressActivity.<BasicModel<List<AreaBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<AreaBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<AreaBean>> content) {
                        recycler_area.setAdapter(new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_choose_area, content.getData()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, AreaBean item) {
                                baseViewHolder.setText(R.id.tv_area, item.getName());
                                baseViewHolder.getView(R.id.tv_area).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The tapped item's level, not the tab opened last,
                                        // decides which field is filled. For example, a province
                                        // with id 11 sets parent_id to 11 and loads its cities; a
                                        // city with id 1101 then sets parent_id to 1101 and loads
                                        // its districts.
                                        if (item.getLevel() == 1) {
                                            tvProvince.setText(item.getName());
                                            tvProvince.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                            chooseCityBean.setProvince(item.getName());
                                            chooseCityBean.setProvinceId(item.getId());
                                            parent_id = item.getId();
                                            region();
                                        } else if (item.getLevel() == 2) {
                                            tvCity.setText(item.getName());
                                            tvCity.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                            chooseCityBean.setCity(item.getName());
                                            chooseCityBean.setCityId(item.getId());
                                            parent_id = item.getId();
                                            region();
                                        } else if (item.getLevel() == 3) {
                                            tvDistrict.setText(item.getName());
                                            tvDistrict.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                            chooseCityBean.setDistrict(item.getName());
                                            chooseCityBean.setDistrictId(item.getId());
                                            // Posting and dismissing happen only for a level 3
                                            // item; an item with any other level matches no branch
                                            // and the tap does nothing.
                                            EventBus.getDefault().post(new ChooseCityEvent(chooseCityBean));
                                            dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sizes the window to the full screen and pushes its content 300 pixels down from the top
        // through the decor view's padding.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 300, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Taps on tv_district reach this switch but match no case, so that tab does nothing.
        switch (v.getId()) {
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.tv_province:
                // Clearing parent_id reloads the top level, and the city and district labels
                // return to the placeholder text. chooseCityBean keeps its earlier values until
                // new taps overwrite them.
                parent_id = "";
                tvCity.setText("请选择");
                tvCity.setTextColor(context.getResources().getColor(R.color.gray_text));
                tvDistrict.setText("请选择");
                tvDistrict.setTextColor(context.getResources().getColor(R.color.gray_text));
                region();
                break;
            case R.id.tv_city:
                // Once a city has been picked, parent_id holds that city's id, so it is reset to
                // the province id to list cities again. Before a city is picked, parent_id already
                // holds the province id, or is empty if no province was picked.
                if (!TextUtils.isEmpty(chooseCityBean.getCityId())) {
                    parent_id = chooseCityBean.getProvinceId();
                }
                tvDistrict.setText("请选择");
                tvDistrict.setTextColor(context.getResources().getColor(R.color.gray_text));
                region();
                break;
        }
    }
}
