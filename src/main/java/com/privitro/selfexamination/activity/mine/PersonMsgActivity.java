/*
 * Shows the signed-in student's profile and lets them edit it. onResume loads the profile from the
 * server using the student id and token held in the shared map, then fills the text and image
 * views. A row click does one of three things: it opens an edit screen with the row's current text
 * as an extra, shows the sex dialog, or starts the avatar picker. A chosen sex is posted by
 * set_sex, and the row is relabelled only when that call succeeds. A picked avatar comes back
 * through onActivityResult, which stores a multipart part in image, previews the file and then
 * calls change_headpic to upload it.
 */
package com.privitro.selfexamination.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.person.ModifyMobileStepOneActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyNameActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyPwdActivity;
import com.privitro.selfexamination.activity.mine.person.ModifySignActivity;
import com.privitro.selfexamination.activity.mine.person.MyAddressActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.UserBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.ChooseSexDialog;
import com.privitro.selfexamination.dialog.LoginOutDialog;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PictureSelectorConfig;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class PersonMsgActivity extends BaseActivity {
    @BindView(R.id.img_person)
    RoundedImageView imgPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_subject_test)
    TextView tvSubjectTest;

    private CustomPopWindow photoPup;
    private View photoView;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_user_image)
    LinearLayout llUserImage;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_user_sex)
    LinearLayout llUserSex;
    @BindView(R.id.ll_user_sign)
    LinearLayout llUserSign;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.ll_modify_pwd)
    LinearLayout llModifyPwd;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Last picked avatar file, replaced on each pick.
     */
    private File imgFile;
    /**
     * Multipart part for the picked avatar, built in onActivityResult and read by change_headpic.
     */
    MultipartBody.Part image;
    /**
     * Form fields shared by the profile and sex requests.
     */
    Map<String, String> map = new HashMap<>();
    File avatar;
    private LoginOutDialog updateDialog;
    private RxPermissions rxPermissions;

    // 选择图片的请求码
    private static final int REQUEST_LIST_CODE = 0x01;
    ChooseSexDialog chooseSexDialog;

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Code last chosen in the sex dialog, 1, 2 or 3. set_sex sends it, and its success callback
     * reads it again when the reply arrives, so the label follows the latest pick.
     */
    String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_person_msg);
        ButterKnife.bind(this);
        // The listener maps the tapped option to the code 1, 2 or 3 and sends it at once. A click
        // on any other id keeps the previous code in sex but still calls set_sex, and then the
        // dialog closes.
        chooseSexDialog = new ChooseSexDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sex_1:
                        sex = "1";
                        break;
                    case R.id.tv_sex_2:
                        sex = "2";
                        break;
                    case R.id.tv_sex_3:
                        sex = "3";
                        break;
                }
                set_sex();
                chooseSexDialog.dismiss();
            }
        });

        // student_id and token are read only once here, so the same values go with every later
        // request that uses this map. set_sex later adds a sex entry to the map, and that entry
        // then also goes with each profile reload.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        rxPermissions = new RxPermissions(this);

        // Registers a Glide-based loader with ISNav, which the list picker opened by choose() uses
        // to draw its images. onCreate runs before any click can reach choose(), so the loader is
        // always in place first.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after the user returns from an edit screen
        // started in onViewClicked or from the picker.
        getUser_2();
    }

    /**
     * Fetches the profile with the id and token map and copies its avatar URL, name, signature,
     * sex, mobile and subject into the views. Sex is shown exactly as the server sends it, while
     * set_sex writes a word label instead.
     */
    public void getUser_2() {
        getHttpService().personal_info(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> userBeanBasicModel) {
                        UserBean data = userBeanBasicModel.getData();
                        GlideUtils.displayImage(imgPerson, userBeanBasicModel.getData().getHead_pic());
                        setText(R.id.tv_name, userBeanBasicModel.getData().getName());
                        setText(R.id.tv_signature, userBeanBasicModel.getData().getPersonal_signature());
                        tvSex.setText(data.getSex());
                        tvMobile.setText(data.getMobile());
                        tvSubjectTest.setText(data.getSubject());
                    }
                });
    }

    @OnClick({R.id.ll_user_image, R.id.ll_user_name, R.id.ll_user_sex, R.id.ll_user_sign, R.id.ll_user_phone, R.id.ll_test, R.id.ll_modify_pwd, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_image:
                // Both camera and storage read must already be granted to go straight to choose().
                // If either one is missing, a confirm dialog is shown and the break skips
                // choose(), so the picker can only be opened from the permission callback.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    updateDialog = new LoginOutDialog(
                            PersonMsgActivity.this,
                            "更换头像需要相机和获取相册权限，是否授予？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_cancel:
                                            break;
                                        case R.id.tv_confirm:
                                            // Asks for both permissions together. The callback
                                            // gets one Boolean that is true only when all
                                            // requested permissions are granted; it then opens the
                                            // picker, and otherwise it shows a toast pointing to
                                            // the system settings.
                                            new RxPermissions(PersonMsgActivity.this)
                                                    .request(Manifest.permission.CAMERA,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean isGranted) throws Exception {
                                                            if (!isGranted) {
                                                                ToastUtil.show("更换头像需要相机和获取相册权限，请在设置中打开该权限");
                                                            } else {
                                                                choose();
                                                            }
                                                        }
                                                    });
                                            break;
                                    }
                                    // Runs for both buttons, so cancel and confirm each close the
                                    // dialog. The permission request keeps running after the
                                    // dialog closes.
                                    updateDialog.dismiss();
                                }
                            }
                    );
                    updateDialog.show();
                    break;
                }
                choose();
                break;
            case R.id.ll_user_name:
                // The edit screens receive the text now shown in the row, read back through
                // getTextStr, so each one starts from the last loaded value.
                startActivity(new Intent(this, ModifyNameActivity.class).putExtra("name", getTextStr(R.id.tv_name)));
                break;
            case R.id.ll_user_sex:
                chooseSexDialog.show();
                break;
            case R.id.ll_user_sign:
                startActivity(new Intent(this, ModifySignActivity.class).putExtra("sign", getTextStr(R.id.tv_signature)));
                break;
            case R.id.ll_user_phone:
                startActivity(new Intent(this, ModifyMobileStepOneActivity.class).putExtra("mobile", getTextStr(R.id.tv_mobile)));
                break;
            case R.id.ll_test:
                launch(TestCatalogActivity.class);
                break;
            case R.id.ll_modify_pwd:
                // The password screen receives the shown mobile number, not a password.
                startActivity(new Intent(this, ModifyPwdActivity.class).putExtra("mobile", getTextStr(R.id.tv_mobile)));
                break;
            case R.id.ll_address:
                launch(MyAddressActivity.class);
                break;
        }
    }

    /**
     * Uploads the avatar part held in image, with student_id and token sent as text/plain parts.
     * It must run after onActivityResult has set image. Success only shows a toast, because the
     * preview is already loaded into imgPerson.
     */
    public void change_headpic() {
        Map<String, RequestBody> map1 = new HashMap<>();
        map1.put("student_id", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getStudent_id()));
        map1.put("token", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getToken()));
        getHttpService().change_headpic(map1, image).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModelBasicModel) {
                        ToastUtil.show("修改成功");
                    }
                });


    }

    /**
     * Opens the ISNav list picker for a single image, with the camera tile shown and a 1:1 crop of
     * 200 by 200. The result comes back to onActivityResult under REQUEST_LIST_CODE.
     */
    public void choose() {
        ISListConfig config = new ISListConfig.Builder()
                .needCamera(true)// 是否显示拍照
                .multiSelect(false)// 是否多选
                .rememberSelected(false)// 是否记住上次选中记录
                .btnBgColor(getResources().getColor(R.color.white))  // 图片选择页的确认按钮背景色
                .btnTextColor(getResources().getColor(R.color.colorPrimary))// 图片选择页的确认按钮文字颜色
                .statusBarColor(getResources().getColor(R.color.white))// 图片选择页的状态栏背景色
                .backResId(R.mipmap.ic_back_black)// 返回按钮资源图片
                .title("选择图片")
                .titleColor(Color.BLACK)
                .titleBgColor(getResources().getColor(R.color.white))
                .cropSize(1, 1, 200, 200)// 裁剪尺寸
                .needCrop(true)// 是否裁剪
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Adds the current code to the shared map and posts it. On success it shows the server message
     * and turns the code into the row label; for example, 2 becomes 女. A failed call leaves the
     * old label in place.
     */
    public void set_sex() {
        map.put("sex", sex);
        getHttpService().set_sex(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModelBasicModel) {

                        ToastUtil.show(basicModelBasicModel.getMsg());
                        switch (sex) {
                            case "1":
                                setText(R.id.tv_sex, "男");
                                break;
                            case "2":
                                setText(R.id.tv_sex, "女");
                                break;
                            case "3":
                                setText(R.id.tv_sex, "保密");
                                break;
                        }
                    }
                });
    }

    /**
     * 打开头像 pop
     */
    private void showPhotoPop() {
        // The popup layout is inflated once and reused, but a new popup and new listeners are
        // created on every call.
        if (photoView == null)
            photoView = LayoutInflater.from(this).inflate(R.layout.pop_photo, null);

        TextView tv_cancel = photoView.findViewById(R.id.tv_cancel);
        final TextView tv_photo = photoView.findViewById(R.id.tv_photo);
        TextView tv_camera = photoView.findViewById(R.id.tv_camera);


        // 创建并显示popWindow
        photoPup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(photoView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .create()
                .showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPup.dissmiss();
            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                PictureSelectorConfig.goOnlyPhoto(PersonMsgActivity.this, 1, true);
                photoPup.dissmiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPup.dissmiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through untouched, so nothing is uploaded and the old
        // avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LIST_CODE:
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    imgFile = new File(selectList.get(0).getCutPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                    image = MultipartBody.Part.createFormData("head_pic", imgFile.getName(), requestBody);

                    // The file is shown locally before the upload starts, so the avatar changes
                    // while the request is still in flight.
                    Glide.with(this).load(imgFile.getAbsolutePath()).into(imgPerson);

                    change_headpic();
                    break;
                // Handles this request code the same way as the two codes above: first item,
                // cropped path, head_pic part, local preview, then upload.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    imgFile = new File(selectList1.get(0).getCutPath());
                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), imgFile);
                    image = MultipartBody.Part.createFormData("head_pic", imgFile.getName(), requestBody1);

                    Glide.with(this).load(imgFile.getAbsolutePath()).into(imgPerson);
                    change_headpic();
                    break;
            }
        }
    }


}
