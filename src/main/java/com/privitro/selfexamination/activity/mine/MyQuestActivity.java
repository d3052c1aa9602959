/*
 * Lists the questions the student has asked, fetched page by page from my_ask_question with
 * student_id, token and page. The activity itself only loads page 1 to decide whether the empty
 * view shows. The nested MyQuestFragment keeps its own page counter. It replaces its list on page
 * 1, appends on later pages, and stops load-more when a page brings fewer than ten items. Each row
 * shows the question and its reply, or a placeholder, and opens QuestDetailActivity on tap.
 */
package com.privitro.selfexamination.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.QuestDetailActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestActivity extends BaseActivity {
    private LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_quest);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        my_ask_question();
    }

    /**
     * Static, so the framework can recreate the fragment without an enclosing activity instance.
     */
    public static class MyQuestFragment extends BaseListFragment<QuestBean, BaseViewHolder> {
        /**
         * Next page to request; a value of 1 makes the response replace the list instead of
         * appending to it.
         */
        int page = 1;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Each load-more raises page before fetching, so the response handler sees the page
            // that was asked for.
            getQuickAdapter().getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page++;
                    my_ask_question();
                }
            });
        }

        @Override
        public void onRefresh() {
            // Reset before the request so that onDoNext replaces the list instead of appending to
            // it.
            page = 1;
            my_ask_question();
            onRefreshComplete();
        }

        public void my_ask_question() {
            Map<String, String> params = new HashMap<>();
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            final int requestPage = page;
            params.put("page", String.valueOf(requestPage));
            getHttpService().my_ask_question(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
                        @Override
                        protected void onDoNext(BasicModel<List<QuestBean>> listBasicModel) {
                            // A later page answered after page moved on (e.g. a refresh) is stale.
                            if (requestPage != 1 && page != requestPage) {
                                return;
                            }
                            if (requestPage == 1) {
                                getQuickAdapter().setNewData(listBasicModel.getData());
                            } else {
                                getQuickAdapter().addData(listBasicModel.getData());
                            }
                            // Fewer than ten items is taken as the end of the list: loading is
                            // marked complete and ended, and page steps back by one. For example,
                            // page 3 with 4 items ends loading and leaves page at 2. A full page
                            // only completes loading, so the next page can be asked for.
                            if (listBasicModel.getData().size() == 0 || listBasicModel.getData().size() < 10) {
                                getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                                getQuickAdapter().getLoadMoreModule().loadMoreEnd();
                                page--;
                            } else {
                                getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    });
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.list_my_quest;
        }

        @Override
        protected void cover(BaseViewHolder holder, QuestBean questBean) {
            holder.setText(R.id.tv_ask_content, questBean.getProblem());
            // An empty or null reply shows a waiting note instead of blank text.
            if (TextUtils.isEmpty(questBean.getReply())) {
                holder.setText(R.id.tv_answer_content, "暂无回答，请耐心等待哦！");
            } else {
                holder.setText(R.id.tv_answer_content, questBean.getReply());
            }
            holder.getView(R.id.ll_quest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean goes as the extra, so QuestBean must be Serializable or
                    // Parcelable for this putExtra to compile.
                    startActivity(new Intent(getContext(), QuestDetailActivity.class).putExtra("questBean", questBean));
                }
            });
        }

    }

    /**
     * Always asks for page 1 and uses only the count: any item hides llEmpty, and none shows it.
     * The fetched list itself is not displayed by the activity.
     */
    public void my_ask_question() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("page", "1");
        getHttpService().my_ask_question(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<QuestBean>> listBasicModel) {
                        if (listBasicModel.getData().size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
