/*
 * Shows the student's collected questions for one teaching plan and subject as a paged,
 * pull-to-refresh list. onCreate reads subjectId and teachPlanId from the launching Intent, builds
 * the adapter and loads page 1, and onResume loads page 1 again each time the screen comes to the
 * front. Refresh requests replace the adapter's rows, while load-more requests append to them, and
 * the shared page field tracks the last page asked for. Tapping a row opens QuestionHjxActivity at
 * that row's index. A long press offers to uncollect the question, and a successful uncollect
 * reloads the list from page 1.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏题目
 */
public class CollectQuestionHjxActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * 教学计划表id
     */
    private String teachPlanId;
    /**
     * 学科id
     */
    private String subjectId;

    /**
     * Number of the last page requested. Refresh resets it to 1, and load-more adds one before
     * sending and takes it back on error, so after pages 1 and 2 have loaded it holds 2.
     */
    private int page = 1;
    /**
     * Created in initRecycler, which onCreate runs before any request, so the response callbacks
     * can use it without a null check.
     */
    private CollectAdapter collectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collect_question_hjx);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        // If either extra is absent, the field stays null and goes into every request map as a
        // null value.
        subjectId = getIntent().getStringExtra("subjectId");
        teachPlanId = getIntent().getStringExtra("teachPlanId");
        // initRecycler must run before the first refresh because the refresh response writes into
        // collectAdapter.
        initRecycler();
        refreshCollectQstList();
        initRefresh();
    }

    private void initRefresh(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshCollectQstList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCollectQstList();
            }
        });
    }

    /**
     * 刷新收藏列表
     */
    private void refreshCollectQstList(){
        // Restarts paging so that the next load-more asks for page 2.
        page = 1;
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("student_id", PreferencesUtils.getStudent_id());
        paramsMap.put("token", PreferencesUtils.getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("teachPlanId", teachPlanId);
        paramsMap.put("subjectId", subjectId);
        getHttpService().getCollectQstList(paramsMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<KnowledgeQuestionsBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<KnowledgeQuestionsBean>> data) {
                // Ends the pull-to-refresh animation before the new rows are applied.
                refresh.finishRefresh();
                List<KnowledgeQuestionsBean> questionsBeanList = data.getData();
                // A null or empty result clears the list, which lets the adapter show the empty
                // view set up in initRecycler. A non-empty result replaces every row, which drops
                // any pages appended earlier.
                if (questionsBeanList!=null && questionsBeanList.size()>0)
                collectAdapter.setNewData(questionsBeanList);
                else{
                    collectAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * 加载收藏列表
     */
    private void loadCollectQstList(){
        // Advanced before the request so that the map carries the next page number. The error
        // handler below undoes this so that a retry asks for the same page.
        page = page +1;
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("student_id", PreferencesUtils.getStudent_id());
        paramsMap.put("token", PreferencesUtils.getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("teachPlanId", teachPlanId);
        paramsMap.put("subjectId", subjectId);
        getHttpService().getCollectQstList(paramsMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<KnowledgeQuestionsBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<KnowledgeQuestionsBean>> data) {
                refresh.finishLoadMore();
                List<KnowledgeQuestionsBean> questionsBeanList = data.getData();
                // An empty page appends nothing, yet the footer has already been finished as a
                // normal load.
                if (questionsBeanList!=null && questionsBeanList.size()>0){
                    collectAdapter.addData(questionsBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: with page at 2, a load-more sends 3. If that request fails, page goes
                // back to 2 and the next attempt sends 3 again.
                page--;
                // Passing false finishes the load-more footer in its failed state.
                refresh.finishLoadMore(false);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycler(){
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        collectAdapter = new CollectAdapter();
        // Inflated without a parent. The adapter shows it in place of rows whenever its data is
        // empty.
        View view_null = View.inflate(mContext, R.layout.layout_null_view, null);
        ImageView imageView = view_null.findViewById(R.id.imageView2);
        TextView textView = view_null.findViewById(R.id.tv_null_text);
        textView.setText("还没有收藏过题目~");
        imageView.setImageResource(R.mipmap.icon_empty_download);
        collectAdapter.setEmptyView(view_null);
        recycler.setAdapter(collectAdapter);
    }

    /**
     * Binds each KnowledgeQuestionsBean to one item_collect_question_hjx row and attaches tap and
     * long-press handlers. convert runs again whenever a holder is bound to another item, so every
     * listener is replaced on each bind.
     */
    private class CollectAdapter extends BaseQuickAdapter<KnowledgeQuestionsBean, BaseViewHolder> {

        public CollectAdapter() {
            super(R.layout.item_collect_question_hjx);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, KnowledgeQuestionsBean item) {
            TextView tv_topic = holder.getView(R.id.tv_topic);
            RelativeLayout rl_root = holder.getView(R.id.rl_root);
            // String concatenation turns a null description into "(null)" and a null topic into
            // "null" instead of failing.
            String questionTypeDesc = "("+item.getQuestionTypeDesc()+")";
            String topic = ""+item.getTopic();
            SpannableStringBuilder style = new SpannableStringBuilder();
            SpannableString spannableString1 = new SpannableString(questionTypeDesc);
            //对第一个字符串着色--改变字体颜色
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent));
            // The type label is styled across its whole length. For a two-character description
            // the label is four characters long, so its spans cover 0 to 4 and the topic begins at
            // index 5 of the builder, after the space.
            spannableString1.setSpan(colorSpan1,0,questionTypeDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 13 a dp size, so the text scales with screen density rather than
            // being 13 raw pixels. The topic uses the same size.
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(13,true);
            spannableString1.setSpan(sizeSpan1,0,questionTypeDesc.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spannableString1);
            style.append(" ");
            SpannableString spannableString2 = new SpannableString(topic);
            //对第二个字符串着色--改变字体颜色
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black));
            spannableString2.setSpan(colorSpan2,0,topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13,true);
            spannableString2.setSpan(sizeSpan2,0,topic.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spannableString2);
            tv_topic.setText(style);
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than at bind time, so the
                    // index is the row's current place in the list. The extras pass on the same
                    // plan and subject together with the "collect" marker.
                    startActivity(new Intent(getContext(), QuestionHjxActivity.class)
                            .putExtra("collect_or_erro", "collect")
                            .putExtra("teachPlanId", teachPlanId)
                            .putExtra("subjectId", subjectId)
                            .putExtra("index", holder.getAdapterPosition()));
                }
            });
            // Watching rl_root places the attached menu at the pressed row. A new builder is made
            // on every bind.
            XPopup.Builder builder = new XPopup.Builder(getContext()).watchView(rl_root);
            rl_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The menu has a single entry, so position 0 is its only choice.
                    String[] menus = {"取消收藏"};
                    builder.asAttachList(menus, null, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            if (position == 0){
                                XPopup.Builder popupBuilder = new XPopup.Builder(getContext());
                                popupBuilder.asConfirm("提示", "是否取消收藏该题目？", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Sends the uncollect request for this bean's id. The list
                                        // changes only when that request succeeds.
                                        unCollectPaperQuestions(item.getId());
                                        dismiss();
                                    }
                                }).show();
                                dismiss();
                            }
                        }
                    }).show();
                    // Returning true consumes the long press, so the tap listener does not also
                    // open the question.
                    return true;
                }
            });
        }
    }

    /**
     * 取消收藏
     */
    private void unCollectPaperQuestions(int id){
        // The request identifies the question by its id alone, plus the student's id and token. No
        // page, plan or subject is sent.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("student_id", PreferencesUtils.getStudent_id());
        paramsMap.put("token", PreferencesUtils.getToken());
        paramsMap.put("id", String.valueOf(id));
        getHttpService().unCollectPaperQuestions(paramsMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(mContext,true) {
            @Override
            protected void onDoNext(BasicModel data) {
                // Reloads from page 1 instead of removing one row, so the list and the paging both
                // restart after each uncollect.
                refreshCollectQstList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, including straight after onCreate and on
        // return from a question opened from this list.
        refreshCollectQstList();
    }

    /**
     * Reached through the view binder's debounced click listener on the back bar, and closes this
     * screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
