/*
 * Form for adding a shipping address, or for editing one passed in as the "addressBean" extra. Two
 * checkmark drawables show the default flag, a dialog lets the user pick an area, and the picked
 * area arrives later as a ChooseCityEvent. On confirm the fields are checked and packed into a
 * string map together with the stored student id and token. The map goes to the update call when
 * editing and to the add call otherwise, and the screen closes once onDoNext handles the reply.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.AddressBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.ChooseAreaDialog;
import com.privitro.selfexamination.event.ChooseCityEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddNewAddressActivity extends BaseActivity {

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    /**
     * img is the unchecked mark and img2 the checked one. setCompoundDrawables only draws a
     * drawable whose bounds are set, which is why setBounds runs first.
     */
    Drawable img, img2;
    /**
     * Sent to the server as "1" when true and "2" when false.
     */
    private Boolean isdefault = false;
    private ChooseAreaDialog chooseAreaDialog;
    /**
     * Points at the live instance from onCreate until onDestroy clears it, unless a newer instance
     * has replaced it in the meantime.
     */
    public static AddNewAddressActivity addressActivity;
    /**
     * Non-null means edit mode: it prefills the form, supplies address_id for the update call, and
     * gives the area when none was picked.
     */
    private AddressBean addressBean;
    /**
     * Holds the latest area picked in the dialog; when set, it takes priority over the area stored
     * in addressBean.
     */
    private ChooseCityEvent chooseCityEvent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_new_address);
        ButterKnife.bind(this);
        img = getResources().getDrawable(R.mipmap.ic_click_false);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        img2 = getResources().getDrawable(R.mipmap.ic_click_true);
        img2.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        // Null when the activity is opened to add a new address.
        addressBean = getIntent().getParcelableExtra("addressBean");
        if (addressBean != null) {
            etConsignee.setText(addressBean.getConsignee());
            etMobile.setText(addressBean.getMobile());
            etAddress.setText(addressBean.getAddress());
            tvArea.setText(addressBean.getSimple_address());
            // The server marks the default address with 1; any other value leaves the unchecked
            // mark and isdefault false.
            if (addressBean.getIs_default()==1){
                isdefault=true;
                tvIsDefault.setCompoundDrawables(img2, null, null, null);
            }else{
                tvIsDefault.setCompoundDrawables(img, null, null, null);
            }
        }

        addressActivity = this;
        chooseAreaDialog = new ChooseAreaDialog(this);

    }

    @OnClick({R.id.tv_area, R.id.tv_confirm, R.id.tv_is_default})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                my_address_add();
                break;
            case R.id.tv_area:
                chooseAreaDialog.show();
                break;
            case R.id.tv_is_default:
                // The icon is swapped to the opposite of the current flag before the flag flips,
                // so the icon ends up showing the new state.
                if (isdefault) {
                    tvIsDefault.setCompoundDrawables(img, null, null, null);
                } else {
                    tvIsDefault.setCompoundDrawables(img2, null, null, null);
                }
                isdefault = !isdefault;

                break;
        }
    }

    /**
     * Checks run in form order and stop at the first empty field with a toast. For example, an
     * empty mobile field shows its message and sends nothing. The area check fails only when no
     * area was picked and no address is being edited.
     */
    public void my_address_add() {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(getTextStr(R.id.et_consignee))){
            ToastUtil.show("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(getTextStr(R.id.et_mobile))){
            ToastUtil.show("请输入收货人电话");
            return;
        }
        if (TextUtils.isEmpty(getTextStr(R.id.et_address))){
            ToastUtil.show("请输入收货人详细地址");
            return;
        }
        // a new address has no stored area to fall back on
        if (chooseCityEvent == null && addressBean == null){
            ToastUtil.show("请选择所在地区");
            return;
        }
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("consignee", getTextStr(R.id.et_consignee));
        map.put("mobile", getTextStr(R.id.et_mobile));
        // Picked ids are used as they are, while stored ids are converted with String.valueOf.
        if (chooseCityEvent!=null){
            map.put("province",chooseCityEvent.getChooseCityBean().getProvinceId());
            map.put("city",chooseCityEvent.getChooseCityBean().getCityId());
            map.put("district",chooseCityEvent.getChooseCityBean().getDistrictId());
        }else {
            map.put("province",String.valueOf(addressBean.getProvince()));
            map.put("city",String.valueOf(addressBean.getCity()));
            map.put("district",String.valueOf(addressBean.getDistrict()));
        }
        map.put("address", getTextStr(R.id.et_address));
        map.put("is_default", isdefault ? "1" : "2");

        // Editing sends address_id to the update call, and a new address goes to the add call with
        // the same other keys. In both cases finish() runs only inside onDoNext.
        if (addressBean != null) {
            map.put("address_id", addressBean.getAddress_id());
            getHttpService().my_address_upd(map)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                        @Override
                        protected void onDoNext(final BasicModel basicModel) {
                            ToastUtil.show("编辑成功");
                            finish();
                        }
                    });
        } else {
            getHttpService().my_address_add(map)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                        @Override
                        protected void onDoNext(final BasicModel basicModel) {
                            ToastUtil.show("添加成功");
                            finish();
                        }
                    });
        }
    }


    /**
     * Stores the picked area and shows province, city and district joined with no separator.
     */
    @Subscribe
    public void onEvent(ChooseCityEvent chooseCityEvent) {
        if (chooseCityEvent != null) {
            this.chooseCityEvent =chooseCityEvent;
            tvArea.setText(chooseCityEvent.getChooseCityBean().getProvince() + chooseCityEvent.getChooseCityBean().getCity() + chooseCityEvent.getChooseCityBean().getDistrict());
        }
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer instance's
        // reference is left in place.
        if (addressActivity == this) {
            addressActivity = null;
        }
        super.onDestroy();
    }
}
