/*
 * Lets the user write a circle post with text, up to three picked images or one video, and an
 * optional topic, then publishes it. Each picked local path is appended to fileList and uploaded
 * at once. Each returned URL is stored in uploadedUrls under its path, and syncUrlList rebuilds
 * urlList in fileList order, so the published pictures follow the on-screen order whatever order
 * the uploads finish in. The grid adapter holds the activity's list by reference and sends taps
 * back through PubPhotoClickListener. A topic arrives as a TopicBean.ListsBean handled by onEvent,
 * which sets the topicId that pubCircle sends with the text and URLs.
 */
package com.privitro.selfexamination.activity.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.VideoPlayActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CirclePubDataBean;
import com.privitro.selfexamination.bean.TopicBean;
import com.privitro.selfexamination.bean.UploadBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.BigImgUtil;
import com.privitro.selfexamination.util.MediaFileUtil;
import com.privitro.selfexamination.util.PictureSelectorConfig;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class PubCircleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pub)
    TextView tvPub;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.gv_photo)
    MyGridView gvPhoto;
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;
    @BindView(R.id.iv_delete_topic)
    ImageView ivDeleteTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rl_add_topic)
    RelativeLayout rlAddTopic;
    private PubPhotoAdapter adapter;

    /**
     * These permissions are requested together before the media picker opens; the picker runs only
     * when all of them are granted.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Server URLs of finished uploads, in fileList order. pubCircle refuses to publish while this
     * list is shorter than fileList.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Local paths in selection order. After the first pick or delete, the adapter holds this same
     * list object, so it is also the grid's data.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Keyed by local path so that uploads completing out of order can still be placed in display
     * order by syncUrlList.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    private List<TopicBean.ListsBean> topicModels = new ArrayList<>();
    /**
     * 0 means no topic; that is both the initial value and the value set when the topic is
     * deleted.
     */
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_pub_circle);
        ButterKnife.bind(this);
        initGvPhoto();
        initEdit();
    }

    /**
     * All four bound clickable views route here. Deleting a topic restores the "add topic" state.
     */
    @OnClick({R.id.iv_back, R.id.tv_pub, R.id.iv_delete_topic, R.id.rl_add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pub:
                pubCircle();
                break;
            case R.id.iv_delete_topic:
                topicModels.clear();
                // After a reset, a later publish sends topic_id as "0".
                topicId = 0;
                tvAddTopic.setVisibility(View.VISIBLE);
                tvTopic.setVisibility(View.GONE);
                ivDeleteTopic.setVisibility(View.GONE);
                break;
            case R.id.rl_add_topic:
                // The chosen topic comes back through onEvent, not through onActivityResult.
                launch(TopicActivity.class);
                break;
        }
    }

    /**
     * Validates the input, then sends the post in a single request. On success it shows a toast
     * and closes the screen.
     */
    private void pubCircle() {
        String msg = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("怎么也得说两个字吧~~");
            return;
        }
        // A shorter urlList means at least one upload has not yet come back. For example, with 3
        // files picked and 2 URLs received, publishing is blocked. An upload that never succeeds
        // keeps it blocked until that file is deleted from the grid.
        if (urlList.size() < fileList.size()) {
            ToastUtil.show("图片上传中，请稍后再试");
            return;
        }
        //设置请求参数
        CirclePubDataBean circlePubDataBean = new CirclePubDataBean();
        circlePubDataBean.setText(msg);
        circlePubDataBean.setPicture(urlList);
        // The text and picture URLs travel together as one JSON string under the "data" key.
        String data = new Gson().toJson(circlePubDataBean);
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("data", data);
        // topicId is sent as its decimal string, for example 12 becomes "12".
        params.put("topic_id", topicId + "");
        getHttpService().publish(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(mContext, true) {
                    @Override
                    protected void onDoNext(BasicModel response) {
                        ToastUtil.show("发布成功！");
                        finish();
                    }
                });
    }

    /**
     * Rebuilds urlList from scratch by walking fileList and keeping only paths that already have a
     * URL. Example: fileList [a, b, c] with uploads back for c and a gives urlList [url(a),
     * url(c)].
     */
    private void syncUrlList() {
        urlList.clear();
        for (String path : fileList) {
            String url = uploadedUrls.get(path);
            // Paths still uploading are skipped, which keeps urlList.size() below fileList.size()
            // until every upload has returned.
            if (url != null) {
                urlList.add(url);
            }
        }
    }

    private void initEdit() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, for example 12 characters gives "12/300".
                tvIndex.setText(s.toString().length() + "/" + 300);
            }
        });
    }

    /**
     * Creates the adapter, shows the initial empty grid, and installs the click listener that
     * handles delete, preview and add taps.
     */
    private void initGvPhoto() {
        adapter = new PubPhotoAdapter(mContext);
        gvPhoto.setAdapter(adapter);
        // urlList is empty at this point, so the grid first shows only the add tile.
        adapter.setNewInstance(urlList);
        setOnPubPhotoClickListener(new PubPhotoClickListener() {
            @Override
            public void onDeleteClick(List<String> list, int position) {
                // Guards against a position past the end of fileList. Only media cells show a
                // delete icon.
                if (fileList.size() > position) {
                    String removed = fileList.remove(position);
                    // The same path can be picked twice. Its URL is kept while another copy of
                    // that path remains in fileList.
                    if (!fileList.contains(removed)) {
                        uploadedUrls.remove(removed);
                    }
                    syncUrlList();
                    // Rebinds to fileList so the grid shows the list after the removal.
                    adapter.setNewInstance(fileList);
                }
            }

            @Override
            public void onItemClick(List<String> list, int position) {
                // The last cell is the add tile unless three files are present. In that case
                // getCount is 3 and the last cell is the third media item.
                if (position == adapter.getCount() - 1) {
                    // Example: 3 files gives a count of 3, so position 2 is a real item and opens
                    // a preview instead of the picker.
                    if (fileList.size() == 3) {
                        if (MediaFileUtil.isVideoFileType(list.get(position))) {
                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                            intent.putExtra("path", list.get(position));
                            startActivity(intent);
                        } else {
                            BigImgUtil.more(mContext, list, position);
                        }
                    } else {
                        // With fewer than three files, the last cell is the add tile, so a tap
                        // asks for permissions and then opens the picker.
                        permissionCamera();
                    }
                } else {
                    // Cells before the last one are always media: video paths open the player and
                    // images open the full-size viewer.
                    if (MediaFileUtil.isVideoFileType(list.get(position))) {
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("path", list.get(position));
                        startActivity(intent);
                    } else {
                        BigImgUtil.more(mContext, list, position);
                    }
                }
            }
        });
    }

    /**
     * Set once from initGvPhoto. The adapter's click handlers check it for null before calling it.
     */
    private PubPhotoClickListener listener;

    /**
     * Shows one cell per list entry plus a trailing add tile. The add tile is dropped once the
     * count would exceed three.
     */
    private class PubPhotoAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> mList = new ArrayList<String>();
        private Context mContext;

        public PubPhotoAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Examples: 0 items gives 1 (only the add tile), 2 items give 3, and 3 items give 4,
            // which is capped back to 3 so no add tile appears.
            final int i = mList == null ? 0 : mList.size() + 1;
            return i > 3 ? mList.size() : i;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call rather than reusing convertView, and each
            // view's click listeners capture that call's position.
            convertView = inflater.inflate(R.layout.item_pub_photo, parent, false);
            final RoundedImageView img_photo = (RoundedImageView) convertView.findViewById(R.id.iv_photo);
            final ImageView deletePhoto = (ImageView) convertView.findViewById(R.id.delete_photo);
            // Positions inside the list are media cells; the one extra position is the add tile.
            if (position < mList.size()) {
                img_photo.setVisibility(View.VISIBLE);
                deletePhoto.setVisibility(View.VISIBLE);
                String url = mList.get(position);
                Glide.with(mContext).load(url).into(img_photo);
                deletePhoto.setImageResource(R.mipmap.icon_delete_photo);
            } else {
                img_photo.setVisibility(View.VISIBLE);
                deletePhoto.setVisibility(View.VISIBLE);
                img_photo.setImageResource(R.mipmap.icon_add_photo);
                // Hiding the delete icon on the add tile means onDeleteClick only fires from media
                // cells.
                deletePhoto.setVisibility(View.GONE);
            }
            img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes mList, which is the activity's fileList once setNewInstance has been
                    // called with it.
                    if (listener != null)
                        listener.onItemClick(mList, position);// 设置设置监听器只有图片
                }
            });
            deletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDeleteClick(mList, position);
                }
            });
            return convertView;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
         * up on the next notify. A null argument is ignored.
         */
        public void setNewInstance(List<String> listArr) {
            if (listArr != null) {
                this.mList = listArr;
                notifyDataSetChanged();
            }
        }
    }

    public void setOnPubPhotoClickListener(PubPhotoClickListener listener) {
        this.listener = listener;
    }

    private interface PubPhotoClickListener {
        void onDeleteClick(List<String> list, int position);

        void onItemClick(List<String> list, int position);
    }


    /**
     * Requests the three permissions and shows explanation and settings dialogs for any that are
     * denied. If any permission stays denied, nothing further happens.
     */
    private void permissionCamera() {
        PermissionX.init(PubCircleActivity.this)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // If the first file is a video, no more media can be added. Otherwise
                            // the picker is limited to photos for the remaining slots, for example
                            // 1 photo already picked leaves 2.
                            if (fileList.size() > 0) {
                                if (MediaFileUtil.isVideoFileType(fileList.get(0))) {
                                    ToastUtil.show("只能发布一段视频");
                                } else {
                                    PictureSelectorConfig.goOnlyPhoto(mContext, 3 - fileList.size(), false);
                                }
                            } else {
                                // With nothing picked yet, the general picker opens with all 3
                                // slots available.
                                PictureSelectorConfig.goPhoto(mContext, 3 - fileList.size());
                            }
                        }
                    }
                });
    }

    /**
     * Receives the topic row tapped in TopicActivity. Every selection is appended to topicModels,
     * but only the latest one's name and id are shown and sent.
     */
    @Subscribe
    public void onEvent(TopicBean.ListsBean event) {
        topicModels.add(event);
        tvTopic.setText(event.getName());
        topicId = event.getId();
        tvAddTopic.setVisibility(View.GONE);
        tvTopic.setVisibility(View.VISIBLE);
        ivDeleteTopic.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result from the media picker. Each chosen file is added to the grid straight
                // away and uploaded in its own request.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.e("zlg", "path=====" + selectList.get(i).getRealPath());
                        // The path is added before its upload finishes, so urlList lags behind
                        // fileList until the callback runs; pubCircle checks for exactly this.
                        fileList.add(selectList.get(i).getRealPath());
                        // Captured as final so the asynchronous callback can store its URL under
                        // the right path.
                        final String path = selectList.get(i).getRealPath();
                        File file = new File(selectList.get(i).getRealPath());
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        // Each file is sent as a multipart "file" part. Several of these requests
                        // can be in flight at once and may finish in any order.
                        getHttpService().upload(body)
                                .compose(apply())
                                .subscribe(new BaseSubscriber<BasicModel<UploadBean>>() {
                                    @Override
                                    protected void onDoNext(BasicModel<UploadBean> response) {
                                        // The URL is recorded first, then urlList is rebuilt so it
                                        // matches the current fileList order.
                                        uploadedUrls.put(path, response.getData().getUrl());
                                        syncUrlList();
                                    }
                                });
                    }
                    // Points the adapter at fileList; from here on, the grid and the activity
                    // share one list.
                    adapter.setNewInstance(fileList);
                    break;
            }
        }
    }
}
