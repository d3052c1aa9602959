/*
 * Shows a product's ratings: the average score, a five-row star distribution, a paged comment
 * list, and the first student question. Comments load one page per request, starting at page 1.
 * Each load-more increments page and appends that page to the list, and stops once the last page
 * held fewer than 10 comments. Pull-to-refresh only ends its own animation, so data is fetched by
 * the calls at the end of onViewCreated and by load-more.
 */
package com.privitro.selfexamination.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassQuestionActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.GetCommentBean;
import com.privitro.selfexamination.bean.QuestBean;
import com.privitro.selfexamination.common.base.BaseLazyLoadFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.MyRatingBar;
import com.privitro.selfexamination.common.view.MyRatingBarSmall;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateFragment extends BaseLazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView recycler_star;
    private RecyclerView recycler_evaluate;
    private BaseQuickAdapter startAdapter;
    private BaseQuickAdapter<GetCommentBean.CommentInfoBean.ResourBean, BaseViewHolder> adapter;
    /**
     * Five star-level ratios as strings, 5 stars first; the backing list of startAdapter.
     */
    private List<String> list = new ArrayList<>();
    private String goods_id;
    /**
     * Every comment loaded so far; the adapter holds this same list instance, so appending and
     * notifying shows the new rows.
     */
    private List<GetCommentBean.CommentInfoBean.ResourBean> resourBeanList = new ArrayList<>();
    /**
     * Only the most recent page, which load-more uses to decide whether another page may exist.
     */
    private List<GetCommentBean.CommentInfoBean.ResourBean> bgaList = new ArrayList<>();
    private BGARefreshLayout bga_refresh;
    int page = 1; //评论页数

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        goods_id = getArguments().getString("goods_id");

        //刷新数据
        bga_refresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        bga_refresh.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        bga_refresh.setRefreshViewHolder(refreshViewHolder);
        // Starting a refresh calls onBGARefreshLayoutBeginRefreshing, which ends it immediately.
        bga_refresh.beginRefreshing();


        recycler_star = (RecyclerView) findViewById(R.id.recycler_star);
        recycler_star.setLayoutManager(new LinearLayoutManager(getContext()));

        recycler_evaluate = (RecyclerView) findViewById(R.id.recycler_evaluate);
        recycler_evaluate.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BaseQuickAdapter<GetCommentBean.CommentInfoBean.ResourBean, BaseViewHolder>(R.layout.layout_list_evalute, resourBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, GetCommentBean.CommentInfoBean.ResourBean item) {
                GlideUtils.displayImage((ImageView) helper.getView(R.id.img_evaluate_head), item.getHead_pic());
                helper.setText(R.id.textView2, item.getName());
                helper.setText(R.id.tv_comment_content, item.getContent());
                MyRatingBarSmall ratingBarSmall = helper.getView(R.id.my_rating);
                ratingBarSmall.setRating((float) item.getStar_point());

            }
        };

        recycler_evaluate.setAdapter(adapter);

        startAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_list_score, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                MyRatingBar my_rating = helper.getView(R.id.my_rating);
                // Position 0 gets 5 stars and position 4 gets 1, matching the order in which
                // get_comments fills list.
                my_rating.setRating((float) (5 - helper.getAdapterPosition()));

                // Each item must parse as a decimal; the ratio is scaled to a percent and
                // truncated, e.g. "0.5" gives 50.
                double v = Double.valueOf(item);

                ProgressBar pb_progress = helper.getView(R.id.progress_rating);
                Double d = v * 100;
                pb_progress.setProgress(d.intValue());
            }
        };

        recycler_star.setAdapter(startAdapter);

        findViewById(R.id.textView29).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the question screen for the same goods_id.
                getActivity().startActivity(new Intent(getContext(), ClassQuestionActivity.class)
                        .putExtra("goods_id", goods_id));
            }
        });

        get_comments();
        get_ask_qst();
    }

    /**
     * Sends the current page and goods_id; page changes only in
     * onBGARefreshLayoutBeginLoadingMore.
     */
    public void get_comments() {

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("goods_id", goods_id);

        getHttpService().get_comments(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<GetCommentBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<GetCommentBean> getCommentBean) {
                        setText(R.id.tv_avg_score, getCommentBean.getData().getComment_info().getAvg_score());
                        // bgaList is replaced by just this page before being appended to
                        // resourBeanList.
                        bgaList.clear();
                        bgaList.addAll(getCommentBean.getData().getComment_info().getResour());

                        // Ends the load-more indicator on every successful response.
                        bga_refresh.endLoadingMore();
                        if (resourBeanList != null) {
                            resourBeanList.addAll(bgaList);
                        }
                        adapter.notifyDataSetChanged();

                        GetCommentBean.CommentInfoBean info = getCommentBean.getData().getComment_info();
                        // The distribution is rebuilt from each response, so loading more pages
                        // never adds extra star rows.
                        list.clear();
                        list.add(info.getStar_point5());
                        list.add(info.getStar_point4());
                        list.add(info.getStar_point3());
                        list.add(info.getStar_point2());
                        list.add(info.getStar_point1());
                        startAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void get_ask_qst() {

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);

        getHttpService().get_ask_qst(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {

                    @Override
                    protected void onDoNext(BasicModel<List<QuestBean>> questBeanList) {
                        // Only the first question is shown; with an empty list ll_quest is left as
                        // the layout defines it.
                        if (questBeanList.getData().size() > 0) {
                            findViewById(R.id.ll_quest).setVisibility(View.VISIBLE);
                            setText(R.id.tv_question, questBeanList.getData().get(0).getProblem());
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evalute;
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends the refresh straight away without reloading any data.
        bga_refresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A last page with fewer than 10 comments means there is nothing more; returning false
        // leaves the layout out of its loading-more state.
        if (bgaList.size() < 10) {
            ToastUtil.show("已经到底了哦");
            return false;
        }
        page++;
        get_comments();
        return true;
    }
}
