/*
 * Shows the signed-in student's saved addresses in a list and lets the user pick, edit, delete or
 * mark one as default. All three network calls share one parameter map, which onCreate seeds with
 * the student id and token. set_default_address and my_address_del each put an address_id into
 * that map and then call my_address_list again, so the list is rebuilt after every change.
 * onResume also reloads the list, so addresses added or edited in AddNewAddressActivity appear
 * when the user comes back. Picking a row posts a ChooseAddressEvent on the default EventBus and
 * closes the screen.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.AddressBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.event.ChooseAddressEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.NullView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.tv_add_new_address)
    LinearLayout tvAddNewAddress;
    @BindView(R.id.recycler_address)
    RecyclerView recyclerAddress;
    @BindView(R.id.nullview)
    NullView nullview;

    /**
     * Request parameters shared by every call in this class. Entries are never removed, so once an
     * address_id is put here it stays in the map and is sent again with later list requests until
     * it is replaced.
     */
    Map<String, String> map = new HashMap<>();
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address);
        ButterKnife.bind(this);
        // Credentials are read only once, here. A token that changes while this screen is open is
        // not picked up by later requests.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        recyclerAddress.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list on first show and again each time
        // the user returns from another screen, such as after saving in AddNewAddressActivity.
        my_address_list();

    }

    @OnClick({R.id.tv_add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_address:
                // Launched with no extra, so AddNewAddressActivity gets no addressBean here,
                // unlike the edit path below.
                launch(AddNewAddressActivity.class);
                break;
        }
    }

    /**
     * Each successful reply replaces the RecyclerView adapter with a new one rather than updating
     * an existing adapter, so the whole list is rebound after every reload.
     */
    public void my_address_list() {
        getHttpService()
                .my_address_list(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<AddressBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<AddressBean>> baseModel) {
                        // A null or empty data list shows the placeholder view. The adapter is
                        // still set below with that same data.
                        if (baseModel.getData() == null || baseModel.getData().size() == 0) {
                            nullview.setVisibility(View.VISIBLE);
                        } else {
                            nullview.setVisibility(View.GONE);
                        }
                        recyclerAddress.setAdapter(new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.list_address, baseModel.getData()) {
                            @Override
                            protected void convert(BaseViewHolder helper, final AddressBean item) {
                                // Tapping the row body hands this address to any EventBus
                                // subscriber waiting for a choice and closes the screen at once.
                                helper.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new ChooseAddressEvent(item));
                                        finish();
                                    }
                                });
                                helper.setText(R.id.tv_ad_name, item.getConsignee());
                                helper.setText(R.id.tv_mobile, item.getMobile());
                                helper.setText(R.id.tv_detail_address, item.getAddress());
                                // Only is_default == 1 shows the selected icon. Any other value
                                // shows the unselected one.
                                if (item.getIs_default() == 1) {
                                    helper.setImageResource(R.id.img_default, R.mipmap.ic_click_true);
                                } else {
                                    helper.setImageResource(R.id.img_default, R.mipmap.ic_click_false);
                                }
                                // Tapping the default marker sends the request even when this row
                                // is already the default.
                                helper.getView(R.id.linearLayout4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        set_default_address(item.getAddress_id());
                                    }
                                });
                                helper.getView(R.id.tv_ad_delete).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is kept in a field so both listeners can
                                        // dismiss it. The delete request runs only from the second
                                        // listener, after the dialog is closed.
                                        confirmDialog = new ConfirmDialog(MyAddressActivity.this, "是否确定删除此地址？", "取消", "确定",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        confirmDialog.dismiss();
                                                    }
                                                },
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        confirmDialog.dismiss();
                                                        my_address_del(item.getAddress_id());
                                                    }
                                                });
                                        confirmDialog.show();
                                    }
                                });
                                helper.getView(R.id.tv_ad_edit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The whole AddressBean goes in the addressBean extra, so
                                        // AddressBean must be Serializable or Parcelable for this
                                        // putExtra call to compile.
                                        startActivity(new Intent(MyAddressActivity.this, AddNewAddressActivity.class).putExtra("addressBean", item));
                                    }
                                });
                            }
                        });
                    }
                });
    }

    public void set_default_address(String address_id) {
        // The id is written into the shared map, so the student id and token are sent along with
        // it.
        map.put("address_id", address_id);
        getHttpService()
                .set_default_address(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel baseModel) {
                        ToastUtil.show("设置成功");
                        // The list is fetched again after a successful reply, so the default
                        // marker moves to the new row.
                        my_address_list();
                    }
                });
    }

    public void my_address_del(String address_id) {
        // Uses the same shared map as set_default_address. On success the list is reloaded so the
        // removed row disappears, and if it was the last one the placeholder shows.
        map.put("address_id", address_id);
        getHttpService()
                .my_address_del(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel baseModel) {
                        ToastUtil.show("删除成功");
                        my_address_list();
                    }
                });
    }
}
