/*
 * Lets the user choose the region where they register for the exam, shown in tvAddress, in one of
 * three ways: tapping a hot city, tapping a city in a letter-grouped list, or using the device
 * location. One area request fills the hot-city grid and the grouped list, and each group row
 * hosts its own nested city list. The location path asks for permission through a dialog, shows a
 * loading popup, and listens for GPS fixes; the first fix is reverse-geocoded to a province name,
 * and then the listener removes itself. Next saves whatever tvAddress holds as the province
 * preference and opens EducationStateActivity. onDestroy stops location updates and releases the
 * popup.
 */
package com.privitro.selfexamination.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.bean.AreaListBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.LoginOutDialog;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description 报名地区
 */
public class ExamAddressActivity extends BaseActivity {

    /**
     * Request code used when getUserProvince asks for the runtime permission directly.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_hot_city)
    RecyclerView recycleHotCity;
    @BindView(R.id.recycle_city_list)
    RecyclerView recycleCityList;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private HotCityAdapter hotCityAdapter;
    private CityListAdapter cityListAdapter;
    /**
     * Index of the highlighted hot city, or -1 for none. Only HotCityAdapter reads or changes it.
     */
    private int selectedPosition = -1;
    private LoginOutDialog updateDialog;
    private BasePopupView popupView;
    /**
     * Kept as a field so the listener can unregister itself and onDestroy can remove updates if no
     * fix ever arrived.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_address);
        ButterKnife.bind(this);
        // The popup is built first so the location path can show it.
        initPop();
        initRecycler();
        getData();
        // On first run the saved province is not preloaded and the field starts empty. On later
        // visits the stored value is shown.
        if (SelfExApp.get().isFirst()) {
            return;
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getProvince())) {
            tvAddress.setText(PreferencesUtils.getProvince());
        }
    }

    private void initPop() {
        // Created once and reused: it is shown when a location lookup starts and dismissed after
        // the first fix.
        popupView = new XPopup.Builder(mContext).asLoading().setTitle("请稍后...");
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // The response supplies hot as a flat list of names and cityList as letter groups, each
        // holding a list of names.
        getHttpService().areaList(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<AreaListBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<AreaListBean> model) {
                        AreaListBean data = model.getData();
                        List<String> hot = data.getHot();
                        List<AreaListBean.CityListBean> cityList = data.getCityList();
                        hotCityAdapter.setNewData(hot);
                        cityListAdapter.setNewData(cityList);
                    }
                });
    }

    private void initRecycler() {
        // Three hot cities per row.
        recycleHotCity.setLayoutManager(new GridLayoutManager(mContext, 3));
        hotCityAdapter = new HotCityAdapter();
        recycleHotCity.setAdapter(hotCityAdapter);
        recycleCityList.setLayoutManager(new LinearLayoutManager(mContext));
        cityListAdapter = new CityListAdapter();
        recycleCityList.setAdapter(cityListAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                requestLocationPermission();
                break;
            case R.id.tv_next:
                // The trimmed address text is the only source of the choice, however it was
                // filled. An empty or whitespace-only field blocks this step.
                String address = tvAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("请先选择报考地区");
                    return;
                }
                // Saved under the "province" key. This screen then closes, so going back from the
                // education screen skips it.
                PreferencesUtils.putSharePre(this, "province", address);
                if (SelfExApp.get().isFirst()) {
                    startActivity(new Intent(mContext, EducationStateActivity.class));
                } else {
                    startActivity(new Intent(mContext, EducationStateActivity.class));
                }
                finish();
                break;

        }
    }

    private void requestLocationPermission() {
        // Without fine location permission, the user first sees an explanation dialog: cancel only
        // dismisses it, and confirm starts the system request. With the permission already
        // granted, the lookup starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            updateDialog = new LoginOutDialog(this, "获取对应省份的报考服务和资料需要定位权限，是否授予？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            break;
                        case R.id.tv_confirm:
                            RxPermissions rxPermissions = new RxPermissions(ExamAddressActivity.this);
                            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // A denial only shows a toast pointing to the settings. A
                                    // grant shows the loading popup and starts the lookup.
                                    if (!aBoolean) {
                                        ToastUtil.show("获取对应省份的报考服务和资料需要定位权限，请在设置中打开该权限");
                                    } else {
                                        if (popupView != null) {
                                            popupView.show();
                                        }
                                        getUserProvince(ExamAddressActivity.this);
                                    }
                                }
                            });
                            break;
                    }
                    // Runs after either button, so the dialog closes on cancel or confirm.
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        } else {
            if (popupView != null) {
                popupView.show();
            }
            getUserProvince(this);
        }
    }

    private void getUserProvince(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The geocoder uses the device locale, so province names come back in that language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // 获取到位置信息，进行逆地理编码
                try {
                    // Asks for at most one address for the fix and shows its admin area, the
                    // province or state level. An empty result, or an IOException (which is
                    // printed), leaves tvAddress unchanged.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (!addresses.isEmpty()) {
                        String province = addresses.get(0).getAdminArea();
                        tvAddress.setText(province);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The popup is dismissed and updates are removed whatever the geocoding outcome,
                // so only the first fix is used.
                if (popupView != null){
                    popupView.dismiss();
                }
                // 取消监听
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                }
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                // 不使用，空实现
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
                // 不使用，空实现
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // 不使用，空实现
            }
        };

        // 检查定位权限并申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Reached only when neither fine nor coarse permission is granted. It asks for fine
            // location, and no listener is registered on this call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // Zero minimum time and distance ask for updates as often as GPS supplies them. The
            // listener removes itself after the first one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }

    /**
     * Highlights the tapped hot city through selectedPosition and copies its name into tvAddress.
     */
    private class HotCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HotCityAdapter() {
            super(R.layout.item_hot_city);
        }

        @Override
        protected void convert(BaseViewHolder helper, String city) {
            final int position = helper.getAdapterPosition();
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(city);
            tvName.setSelected(position == selectedPosition);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedPosition(position);
                    tvAddress.setText(city);
                }
            });
        }

        /**
         * Refreshes the previous row and then the new one so exactly one stays highlighted. Coming
         * from -1, only the new row redraws.
         */
        public void setSelectedPosition(int position) {
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    private class CityListAdapter extends BaseQuickAdapter<AreaListBean.CityListBean, BaseViewHolder> {

        public CityListAdapter() {
            super(R.layout.item_city_letter);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaListBean.CityListBean bean) {
            TextView tvIndex = helper.getView(R.id.tv_index);
            RecyclerView recycler_city = helper.getView(R.id.recycler_city);
            tvIndex.setText(bean.getFirst());
            recycler_city.setLayoutManager(new LinearLayoutManager(ExamAddressActivity.this.mContext));
            CityAdapter cityAdapter = new CityAdapter();
            recycler_city.setAdapter(cityAdapter);
            cityAdapter.setNewData(bean.getName());
        }

    }

    private class CityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CityAdapter() {
            super(R.layout.item_city);
        }

        @Override
        protected void convert(BaseViewHolder helper, String city) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(city);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvAddress.setText(city);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener in case the screen closes before any fix arrived.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Releases the loading popup built in initPop.
        popupView.onDestroy();
    }
}
