/*
 * Shows the question-and-answer list for one goods_id and lets the student search it or post a new
 * question. onCreate binds views, wires the search box, builds the list adapter over
 * questBeanList, fills the shared request map with student_id, token and goods_id, then loads the
 * first page. get_ask_qst and ask_question both send that same map, so those three entries must be
 * in place before either runs. get_ask_qst sets or removes keywords and sets page on each call,
 * while ask_question adds problem, which stays in the map for later requests. Tapping a row opens
 * QuestDetailActivity with that row's QuestBean.
 */
package com.privitro.selfexamination.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassQuestionActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_class_question)
    RecyclerView recyclerClassQuestion;
    @BindView(R.id.et_ask_to_teacher)
    EditText etAskToTeacher;
    private BaseQuickAdapter adapter;
    /**
     * Page number sent with each list request; at 1, a response replaces the list instead of
     * appending to it.
     */
    private int page=1;
    /**
     * Request parameters shared by every call in this class; an entry written by one call stays
     * for the next.
     */
    private Map<String, String> map = new HashMap<>();
    private String goods_id;
    /**
     * Backing list owned by the adapter; it is changed in place and the adapter is notified, so
     * this reference must not be reassigned.
     */
    private List<QuestBean> questBeanList = new ArrayList<QuestBean>();
    private String keywords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_question);
        ButterKnife.bind(this);
        // Read before the map is filled below; a missing extra leaves the goods_id entry null.
        goods_id=getIntent().getStringExtra("goods_id");

        //搜索
        etSearch.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN gives one search per Enter press, rather than one
                // for the down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ClassQuestionActivity.this
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // With an empty box, Enter only hides the keyboard; the watcher below handles
                    // a cleared box.
                    if (!TextUtils.isEmpty(getTextStr(R.id.et_search)))
                        get_ask_qst();
                }
                // Returning false lets the EditText still process the key itself.
                return false;
            }

        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit but reloads only when the box becomes empty, so get_ask_qst
                // drops keywords and the unfiltered list comes back.
                if (TextUtils.isEmpty(s.toString())) {
                    //清空数据
                    get_ask_qst();
                }
            }
        });
        recyclerClassQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QuestBean, BaseViewHolder>(R.layout.list_my_quest, questBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, QuestBean questBean) {
                helper.setText(R.id.tv_ask_content, questBean.getProblem());
                helper.setText(R.id.tv_answer_content, questBean.getReply());
                // The date and image views in the shared row layout are hidden for this list.
                helper.getView(R.id.img_else).setVisibility(View.GONE);
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                helper.getView(R.id.ll_quest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // QuestDetailActivity reads this under the same "questBean" key.
                        startActivity(new Intent(ClassQuestionActivity.this, QuestDetailActivity.class).putExtra("questBean", questBean));
                    }
                });
            }
        };
        recyclerClassQuestion.setAdapter(adapter);

        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        // Runs only after the map holds student_id, token and goods_id, which every request sends.
        get_ask_qst();
    }

    /**
     * Reads the search box on each call, so the filter matches what is typed now; for example,
     * "abc" sends keywords=abc, and an empty box removes keywords entirely.
     */
    public void get_ask_qst() {
        keywords = getTextStr(R.id.et_search);
        if (!TextUtils.isEmpty(keywords))
            map.put("keywords", keywords);
        else
            map.remove("keywords");
        map.put("page", String.valueOf(page));
        getHttpService().get_ask_qst(map).
                compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<QuestBean>> basicModel) {
                // The list is cleared inside the callback, not before the request, so the old rows
                // stay visible until results arrive; an empty page-1 result also shows a toast.
                if (page == 1)
                    questBeanList.clear();
                questBeanList.addAll(basicModel.getData());
                if (page == 1)
                    if (questBeanList.size() == 0)
                        ToastUtil.show("暂无数据");
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void ask_question(String str){
        map.put("problem", str);
        // Sends the shared map, so this request carries the current keywords and page along with
        // problem.
        getHttpService().ask_question(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(this, true) {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                // The ask box is emptied here, after the response, not when the button is tapped.
                etAskToTeacher.setText("");
                //隐藏键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ClassQuestionActivity.this
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                ToastUtil.show("已提交问题");
            }
        });
    }

    @OnClick({ R.id.tv_quest})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_quest:
                // Trimmed so that a question of only spaces counts as empty and gets a prompt
                // toast instead of a request.
                String text = getTextStr(R.id.et_ask_to_teacher).trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show("请输入你想要提问的问题");
                    return;
                }
                ask_question(text);
                break;
        }
    }
}
