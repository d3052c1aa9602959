/*
 * Lists a course's downloadable attachments and runs each one's download through the Aria download
 * manager. onViewCreated registers this fragment as Aria's listener. initData then fetches the
 * attachment list, fills keys with one download URL per row in the same order as courseWareArr,
 * and copies the state and task id of any matching stored Aria task onto its row. Aria callbacks
 * find a row by its URL in keys and update its state or progress. The adapter turns that state
 * into a button label, and the label picks what the next click does.
 */
package com.privitro.selfexamination.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.TbsReaderActivity;
import com.privitro.selfexamination.bean.AnnexBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseLazyLoadFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.SubjectPositionEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadFragment extends BaseLazyLoadFragment implements DownloadTaskListener {

    private DownloadAdapter adapter;
    private String goods_id;
    private String course_id;
    private String class_type;
    private RecyclerView recyclerView;
    /**
     * Both storage permissions must be granted before any row action runs; getPermission checks
     * each one.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Set by getPermission's check and again by the permission request's result callback.
     */
    boolean hasPermissions = false;
    /**
     * The last row button tapped; the permission result callback replays it once every permission
     * is granted, so the tap is not lost.
     */
    private View pendingClickView;
    /**
     * Rows of the current list and also the adapter's data, so state written here appears after a
     * notify.
     */
    private List<AnnexBean.CourseWareArrBean> courseWareArr;
    /**
     * Download URL of each row at the same index as in courseWareArr, used to map an Aria task key
     * back to its row; cleared and refilled on every load.
     */
    private List<String> keys=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here makes this fragment receive the DownloadTaskListener callbacks below
        // for tasks created later.
        Aria.download(this).register();
        Aria.get(getContext()).getDownloadConfig().setMaxSpeed(10);

        // goods_id is read only here, so reloads from onEvent keep it while course and class type
        // change.
        goods_id = getArguments().getString("goods_id");
        course_id = getArguments().getString("course_id");
        class_type = getArguments().getString("class_type");

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        initRecycler();
        initData(course_id, class_type);

    }

    private void initRecycler() {
        adapter = new DownloadAdapter();

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view, an icon and a "no attachments to download" message, shows when the
        // server returns no rows.
        View v = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView = v.findViewById(R.id.imageView2);
        TextView tv_null_text = v.findViewById(R.id.tv_null_text);
        imageView.setImageResource(R.mipmap.icon_empty_download);
        tv_null_text.setText("暂无附件资料可供下载");

        adapter.setEmptyView(v);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Parameters combine the stored student id and token with goods_id and the given course and
     * class type.
     */
    private void initData(String course_id, String class_type) {

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("course_id", course_id);
        map.put("class_type", class_type);

        getHttpService().getCourseWareList(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<AnnexBean>>() {

                    @Override
                    protected void onDoNext(BasicModel<AnnexBean> bean) {
                        // Clearing keys before the new list is set keeps index lookups from
                        // pointing at rows of the previous list.
                        keys.clear();
                        courseWareArr = bean.getData().getCourseWareArr();
                        adapter.setNewData(courseWareArr);

                        if (courseWareArr.size() > 0) {
                            // The task limit equals the row count, e.g. 5 attachments allow 5
                            // concurrent tasks.
                            Aria.get(getContext()).getDownloadConfig().setMaxTaskNum(courseWareArr.size());
                            for (int i = 0; i < courseWareArr.size(); i++) {
                                String key = courseWareArr.get(i).getWareUrl();
                                keys.add(key);
                            }

                            //设置当前状态
                            List<AbsEntity> totalTaskList = Aria.download(this).getTotalTaskList();
                            if (totalTaskList != null && !totalTaskList.isEmpty()){
                                for (int i = 0; i < totalTaskList.size(); i++) {
                                    for (int j = 0; j < keys.size(); j++) {
                                        if (totalTaskList.get(i).getKey().equals(keys.get(j))) {
                                            int state = totalTaskList.get(i).getState();
                                            courseWareArr.get(j).setState(state);
                                            courseWareArr.get(j).setTask_id(totalTaskList.get(i).getId());
                                        }
                                    }
                                }
                            }

                            // One full refresh after all rows have been patched.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * These lifecycle callbacks only refresh the row's state through upState, which ignores tasks
     * whose key is not in keys.
     */
    @Override
    public void onWait(DownloadTask task) {
        Log.e("zlg", "onWait");
        upState(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        Log.e("zlg", "onPre");
        upState(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        Log.e("zlg", "onTaskPre");
        upState(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        Log.e("zlg", "onTaskResume");
        upState(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        Log.e("zlg", "任务开始");
        upState(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        Log.e("zlg", "任务停止");
        upState(task);
    }

    /**
     * Cancel also refreshes the progress value, so the row follows upProgress's rule for the
     * task's new state.
     */
    @Override
    public void onTaskCancel(DownloadTask task) {
        Log.e("zlg", "任务取消");
        upState(task);
        upProgress(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        Log.e("zlg", "任务失败");
        upState(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Log.e("zlg", "任务完成");
        upState(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }

    /**
     * Apart from cancel, this is the only callback that updates progress.
     */
    @Override
    public void onTaskRunning(DownloadTask task) {
        Log.e("zlg", "任务进行中：" + task.getCurrentProgress());

        upProgress(task);

    }


    /**
     * Returns true at once when both permissions are held. Otherwise it starts an asynchronous
     * request and returns hasPermissions as the check above left it, false unless the result
     * callback has already run. When all are granted, the callback replays pendingClickView.
     */
    private boolean getPermission() {
        hasPermissions = true;
        for (String permission : permissions) {
            if (!PermissionX.isGranted(getContext(), permission)) {
                hasPermissions = false;
            }
        }
        if (hasPermissions) return true;

        PermissionX.init(this).permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白");
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                hasPermissions = allGranted;
                if (allGranted && pendingClickView != null) {
                    // pendingClickView is cleared before performClick, so the replayed click
                    // cannot be replayed again.
                    View view = pendingClickView;
                    pendingClickView = null;
                    view.performClick();
                }
            }
        });

        return hasPermissions;
    }

    /**
     * Looks up the row by task key; indexOf gives only the first row with that URL. State 7 is
     * stored as 8, so such a row shows the "下载" (download) label again.
     */
    private void upState(DownloadTask task) {
        String key = task.getKey();
        int index = keys.indexOf(key);
        // tasks of other courses are not in the current list
        if (courseWareArr != null && index >= 0){
            courseWareArr.get(index).setState(task.getState() == 7 ? 8 : task.getState());
            adapter.notifyItemChanged(index);
        }
    }

    private void upProgress(DownloadTask task) {
        String key = task.getKey();
        int index = keys.indexOf(key);
        if (courseWareArr != null && index >= 0){
            // State 1 forces progress to 100 and state 7 resets it to 0; any other state takes the
            // task's current progress.
            if (task.getState() == 1){
                courseWareArr.get(index).setCurrentProgress(100);
            }else if (task.getState() == 7){
                courseWareArr.get(index).setCurrentProgress(0);
            } else {
                courseWareArr.get(index).setCurrentProgress(task.getCurrentProgress());
            }
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The reload uses the event's course id and class type converted to strings; the course_id and
     * class_type fields keep their original values.
     */
    @Subscribe
    public void onEvent(SubjectPositionEvent event) {
        if (event != null){
            initData(event.getCourse_id() + "", event.getClass_type() + "");
        }
    }

    /**
     * Row adapter; it is also the ValueCallback handed to QbSdk by openFileReader.
     */
    class DownloadAdapter extends BaseQuickAdapter<AnnexBean.CourseWareArrBean, BaseViewHolder> implements ValueCallback<String> {

        public DownloadAdapter() {
            super(R.layout.item_download);
        }

        @Override
        protected void convert(BaseViewHolder holder, AnnexBean.CourseWareArrBean bean) {

            // The file is named by bean.getExt() inside the public Downloads directory, and this
            // one path is used to start the download, check the file and open it.
            File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), bean.getExt());
            TextView textView = (TextView) holder.getView(R.id.tv_download);
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
            holder.setText(R.id.tv_name, bean.getWareName());

            long fileSize = bean.getFile_size_long();
            long current = bean.getCurrentProgress();
            // Percent is computed in long before the int cast, e.g. 512 of 2048 gives 25; a zero
            // size shows 0 instead of dividing by zero.
            progressBar.setProgress(fileSize == 0 ? 0 : (int) (current * 100 / fileSize));

            // Rows in state 1 show the full size on both sides; others show current over total,
            // with a negative current printed as "0".
            if (bean.getState() == 1) {
                holder.setText(R.id.tv_m, CommonUtil.formatFileSize(fileSize) + "/" + CommonUtil.formatFileSize(fileSize));
            } else {
                holder.setText(R.id.tv_m, covertCurrentSize(current) + "/" + CommonUtil.formatFileSize(fileSize));
            }

            String viewStr = "";
            // The label decides the next click's action: -1 and 0 delete, 1 open, 2 resume, 3
            // waiting with no action, 4 to 6 pause, 8 download; any other state leaves the label
            // empty.
            switch (bean.getState()) {
                case -1:
                case 0:
                    viewStr = "删除";
                    break;

                case 1:
                    progressBar.setProgress(100);
                    viewStr = "打开";
                    break;

                case 2:
                    viewStr = "继续";
                    break;

                case 3:
                    viewStr = "等待中";
                    break;

                case 4:
                case 5:
                case 6:
                    viewStr = "暂停";
                    break;

                case 8:
                    viewStr = "下载";
                    break;
            }

            textView.setText(viewStr);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored first so that, if a permission request starts now, its result can
                    // replay this click.
                    pendingClickView = v;
                    if (!getPermission()) return;

                    // Rows with flag 2 are blocked with a toast asking the user to buy the course
                    // first.
                    if (bean.getFlag() == 2){
                        ToastUtil.show("请先购买相关课程");
                        return;
                    }

                    // The action is chosen by comparing the label text that convert set from the
                    // state.
                    if (textView.getText().equals("下载")) {
                        // create() returns the task id, stored on the row for later cancel, stop
                        // and resume calls; the row's state changes later through the listener
                        // callbacks.
                        long task_id = Aria.download(getContext())
                                .load(bean.getWareUrl())
                                .setFilePath(localFile.getPath())//文件保存路径
                                .create(); // 启动下载

                        adapter.getItem(holder.getAdapterPosition()).setTask_id(task_id);

                    } else if (textView.getText().equals("删除")) {
                        Aria.download(this).load(bean.getTask_id()).cancel(true);

                    } else if (textView.getText().equals("暂停")) {
                        Aria.download(this).load(bean.getTask_id()).stop();

                    } else if (textView.getText().equals("继续")) {
                        Aria.download(this).load(bean.getTask_id()).resume(true);
                    } else if (textView.getText().equals("打开")) {

                        // If the file is gone from disk, its task is cancelled so the row goes
                        // back through the cancel callback instead of trying to open a missing
                        // file.
                        if (!localFile.exists()) {
                            ToastUtil.show("文件已被删除，请重新下载");
                            Aria.download(this).load(bean.getTask_id()).cancel(true);
                            return;
                        }

                        // Files of type "PIC" open in an in-app image viewer; all others open in
                        // TbsReaderActivity with the absolute path.
                        if (bean.getFileType().equals("PIC")) {
                            openImage(getContext(), localFile.getPath());
                        } else {
                            startActivity(new Intent(getContext(), TbsReaderActivity.class).putExtra("path",localFile.getAbsolutePath()));
                        }
                    }

                    // Rebinds the row at once; state changes from Aria arrive later through
                    // upState.
                    notifyItemChanged(holder.getAdapterPosition());
                    Log.e("zlg", "bean.getAbsEntity().getTask_id():" + bean.getTask_id());
                }
            });
        }

        @Override
        public void onReceiveValue(String value) {

            Log.e("zlg", "onReceiveValue:" + value);

        }


        /**
         * A negative value is shown as "0"; anything else is formatted as a file size.
         */
        private String covertCurrentSize(long currentSize) {
            if (currentSize < 0) {
                return "0";
            }
            return CommonUtil.formatFileSize(currentSize);
        }

        /**
         * Opens the file with QbSdk's reader, passing local set to true and a JSON menu entry
         * holding the app's package name. A JSONException only prints its stack trace, and
         * menuData is still sent. Results reach onReceiveValue, which only logs them.
         */
        private void openFileReader(Context context, String path) {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("local", "true");

            JSONObject object = new JSONObject();
            try {
                object.put("pkgName", context.getApplicationContext().getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.put("menuData", object.toString());

            QbSdk.getMiniQBVersion(context);

            QbSdk.openFileReader(context, path, bundle, this);
        }

        /**
         * Shows the single image at path, closable by dragging up or down, with no download
         * button.
         */
        private void openImage(Context context, String path) {
            ImagePreview
                    .getInstance()
                    .setContext(context)
                    .setIndex(0)
                    .setImage(path)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setShowDownButton(false)
                    .start();
        }
    }


}
