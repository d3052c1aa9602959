/*
 * Settings screen. On creation it loads agreement entries into a RecyclerView, and each entry
 * opens WebActivity with its url and title. Taps fetch the about text and show it in a dialog,
 * send the typed feedback, or log out after a confirmation dialog. The about, feedback and logout
 * requests carry the stored student id and token. Every request goes through getHttpService and
 * apply() and acts only in onDoNext. Logging out clears the preferences and restarts at the phone
 * login screen in a new task.
 */
package com.privitro.selfexamination.activity.mine.set;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.AboutUsBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.DaysBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置：协议列表、关于我们、意见反馈、退出登录
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_agreement)
    RecyclerView recyclerAgreement;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    /**
     * Created once in onCreate and filled when the agreement response arrives; until then the list
     * shows no rows.
     */
    private AgreementAdapter agreementAdapter;
    /**
     * The dialog's button listeners are passed to its own constructor, so they cannot name a local
     * being built. They read this field when clicked, and by then it has been assigned.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        recyclerAgreement.setLayoutManager(new LinearLayoutManager(mContext));
        agreementAdapter = new AgreementAdapter();
        recyclerAgreement.setAdapter(agreementAdapter);
        // The request starts only after the adapter is attached, so the response always has an
        // adapter to fill.
        agreementList();
    }

    /**
     * Sends no student id or token. The data lists in the response replace the whole adapter
     * contents through setNewData, and the subscriber is built without the activity argument the
     * other requests pass.
     */
    private void agreementList() {
        getHttpService().agreementList()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<DaysBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<DaysBean> model) {
                        agreementAdapter.setNewData(model.getData().getLists());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_about, R.id.tv_feedback, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_about:
                about_ours();
                break;
            case R.id.tv_feedback:
                feedback();
                break;
            case R.id.tv_login_out:
                // A new dialog is built on every tap and replaces the field. Cancel only dismisses
                // it; confirm dismisses it first and then calls login_out.
                confirmDialog = new ConfirmDialog(this, "确定退出登录吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        login_out();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Empty or missing content gives a blank message; otherwise the HTML is rendered with
     * Html.fromHtml. The single button has a null listener, so tapping it only closes the dialog.
     */
    private void about_ours() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().about_ours(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<AboutUsBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<AboutUsBean> model) {
                        String content = model.getData().getContent();
                        new AlertDialog.Builder(SetActivity.this)
                                .setTitle("关于我们")
                                .setMessage(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content))
                                .setPositiveButton("确定", null)
                                .show();
                    }
                });
    }

    /**
     * Reads the feedback box through getTextStr, and empty text shows a toast and sends nothing.
     * On success the server's message is shown and the box is cleared, so a second tap hits the
     * empty check instead of sending the same text again.
     */
    private void feedback() {
        String content = getTextStr(R.id.et_feedback);
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("content", content);
        getHttpService().feedback(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        etFeedback.setText("");
                    }
                });
    }

    /**
     * Local preferences are cleared only in the success handler, so a request that does not
     * succeed leaves the user logged in locally.
     */
    private void login_out() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().login_out(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        PreferencesUtils.setEmpty();
                        Intent intent = new Intent(mContext, LoginPhoneActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // Back from the login screen cannot reach a logged-in screen. finish()
                        // then ends this activity as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Each row shows the entry's title. The click listener is set in convert, so a recycled row
     * gets a fresh listener bound to the item it currently shows.
     */
    private class AgreementAdapter extends BaseQuickAdapter<DaysBean.ListsBean, BaseViewHolder> {

        public AgreementAdapter() {
            super(R.layout.item_set_agreement);
        }

        @Override
        protected void convert(BaseViewHolder helper, DaysBean.ListsBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, WebActivity.class)
                            .putExtra("webUrl", item.getUrl())
                            .putExtra("title", item.getTitle()));
                }
            });
        }
    }
}
