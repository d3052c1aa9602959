/*
 * Shows a feed screen with a vertical list of posts and a horizontal strip of topic names, both
 * loaded from the HTTP service using the stored student id and token. onViewCreated builds the two
 * adapters, requests topics and posts, then sets up pull-to-refresh, and each pull reloads only
 * the post list. Each post row has its own three-column image grid. A row also lets the user
 * toggle a like against the server, updating the row in place, and opens a detail screen with the
 * post id. The two header icons launch MyCirclerActivity and PubCircleActivity.
 */
package com.privitro.selfexamination.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.circle.CirclerDetailActivity;
import com.privitro.selfexamination.activity.circle.MyCirclerActivity;
import com.privitro.selfexamination.activity.circle.PubCircleActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CircleLaudBean;
import com.privitro.selfexamination.bean.CircleListBean;
import com.privitro.selfexamination.bean.TopicBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.BigImgUtil;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends BaseFragment {


    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_pub)
    ImageView ivPub;
    @BindView(R.id.recycler_topic)
    RecyclerView recyclerTopic;
    private CircleAdapter circleAdapter;
    private TopicAdapter topicAdapter;

    /**
     * initRecycler must run before getTopic and getList, because their callbacks call setNewData
     * on the adapters it creates. initRefresh comes last and reloads only posts, so topics are
     * fetched once per view creation.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        getTopic();
        getList();
        initRefresh();
    }

    private void initRefresh() {
        // Only pull-down refresh is used; each load replaces the whole list, so there is no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();

            }
        });
    }

    /**
     * Fetches the full post list and replaces the adapter's contents with it, also ending the
     * refresh indicator when the response arrives.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        getHttpService().lists(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<CircleListBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<CircleListBean> circleListBeanBasicModel) {
                        // Ends the pull-to-refresh indicator that the listener in initRefresh left
                        // running.
                        refresh.finishRefresh();
                        CircleListBean data = circleListBeanBasicModel.getData();
                        // setNewData replaces rather than appends, so repeated refreshes do not
                        // duplicate posts.
                        circleAdapter.setNewData(data.getLists());
                    }
                });
    }

    /**
     * Fills the horizontal topic strip; unlike getList it is called only from onViewCreated, not
     * on refresh.
     */
    private void getTopic() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        getHttpService().getTopicLists(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TopicBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<TopicBean> topicBeanBasicModel) {
                        topicAdapter.setNewData(topicBeanBasicModel.getData().getLists());
                    }
                });
    }

    /**
     * A LayoutManager can be attached to only one RecyclerView, so the topic strip gets its own
     * manager switched to horizontal, while posts use the default vertical one.
     */
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        circleAdapter = new CircleAdapter();
        recycler.setAdapter(circleAdapter);

        LinearLayoutManager hor = new LinearLayoutManager(mContext);
        hor.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTopic.setLayoutManager(hor);
        topicAdapter = new TopicAdapter();
        recyclerTopic.setAdapter(topicAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }


    /**
     * Both icons share one handler, and the clicked view's id selects which activity class is
     * passed to launch.
     */
    @OnClick({R.id.iv_msg, R.id.iv_pub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                launch(MyCirclerActivity.class);
                break;
            case R.id.iv_pub:
                launch(PubCircleActivity.class);
                break;
        }
    }

    /**
     * Binds one post per row from item_circle. convert runs on every bind, so the nested image
     * adapter and both listeners are recreated each time a row is reused.
     */
    private class CircleAdapter extends BaseQuickAdapter<CircleListBean.ListsBean, BaseViewHolder> {

        public CircleAdapter() {
            super(R.layout.item_circle);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CircleListBean.ListsBean bean) {
            RelativeLayout rl_root = holder.getView(R.id.rl_root);
            RoundedImageView riv_head = holder.getView(R.id.riv_head);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_comm = holder.getView(R.id.tv_comment);
            final TextView tv_like = holder.getView(R.id.tv_like);
            RecyclerView recyclerImg = holder.getView(R.id.recycler_imgs);
            // A fresh 3-column grid is set up per bind; for example, a post with 5 pictures lays
            // out as a row of 3 and a row of 2.
            recyclerImg.setLayoutManager(new GridLayoutManager(CircleFragment.this.mContext, 3));
            ImgAdapter imgAdapter = new ImgAdapter(bean.getPicture());
            recyclerImg.setAdapter(imgAdapter);

            // Requires the fragment's mContext to be an Activity, or the cast throws
            // ClassCastException.
            Glide.with((Activity) CircleFragment.this.mContext).load(bean.getUserInfo().getHead_pic())
                    .placeholder(R.drawable.ic_default_image)
                    .into(riv_head);

            tv_name.setText(bean.getUserInfo().getMobile());
            tv_time.setText(bean.getAdd_time());
            tv_content.setText(bean.getText());
            // Concatenating with an empty string passes text to setText; an int argument would
            // select the string-resource-id overload instead.
            tv_comm.setText(bean.getComment_num()+"");
            tv_like.setText(bean.getLaud_num()+"");

            // isLaud equal to 1 selects the filled icon and any other value the outline. setBounds
            // is required because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
            // uses the drawable's existing bounds.
            Drawable drawable = getResources().getDrawable(bean.getIsLaud() == 1 ? R.mipmap.icon_likeed : R.mipmap.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like.setCompoundDrawables(drawable, null, null, null);

            imgAdapter.setNewData(bean.getPicture());

            // Sends a like toggle for this post; the isLaud value the server returns decides the
            // new state, not the local one.
            tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("student_id", PreferencesUtils.getStudent_id());
                    map.put("token", PreferencesUtils.getToken());
                    // The post id is sent as a string; the detail screen below receives the same
                    // value under the same key.
                    map.put("cid", bean.getId() + "");

                    getHttpService().circleLaud(map)
                            .compose(apply())
                            .subscribe(new BaseSubscriber<BasicModel<CircleLaudBean>>() {
                                @Override
                                protected void onDoNext(BasicModel<CircleLaudBean> circleLaudBeanBasicModel) {
                                    int isLaud = circleLaudBeanBasicModel.getData().getIsLaud();

                                    // Writing back into the bean keeps the row correct when it is
                                    // rebound after scrolling, since convert reads isLaud and
                                    // laud_num from the bean.
                                    bean.setIsLaud(isLaud);
                                    Drawable drawable = getResources().getDrawable(isLaud == 1 ? R.mipmap.icon_likeed : R.mipmap.icon_like);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_like.setCompoundDrawables(drawable, null, null, null);

                                    // The count moves by one toward the new state: with 7 likes, a
                                    // response of 1 shows 8 and any other value shows 6.
                                    int i = isLaud == 1 ? 1 : -1;
                                    int num = bean.getLaud_num()+i;
                                    bean.setLaud_num(num);
                                    tv_like.setText(String.valueOf(num));
                                }
                            });
                }
            });
            // Tapping the row opens CirclerDetailActivity with the post id as the string extra
            // "cid".
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CircleFragment.this.mContext,CirclerDetailActivity.class).putExtra("cid",bean.getId()+""));
                }
            });
        }
    }

    /**
     * Shows one post's picture paths as thumbnails; mPath holds the list given to the constructor
     * so a tap can hand the whole list to BigImgUtil.more.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        private List<String> mPath=new ArrayList<>();

        public ImgAdapter(List<String> path) {
            super(R.layout.item_imgs);
            mPath=path;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String path) {

            RoundedImageView riv_img = baseViewHolder.getView(R.id.riv_img);
            Glide.with(((Activity) CircleFragment.this.mContext))
                    .load(path)
                    .placeholder(R.drawable.ic_default_image)
                    .into(riv_img);

            riv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the tapped thumbnail's current index into mPath;
                    // tapping the third thumbnail, for example, passes 2.
                    BigImgUtil.more(CircleFragment.this.mContext,mPath,baseViewHolder.getAdapterPosition());
                }
            });

        }
    }

    /**
     * Topic strip rows show only the topic name and have no click handling.
     */
    private class TopicAdapter extends BaseQuickAdapter<TopicBean.ListsBean, BaseViewHolder> {
        public TopicAdapter() {
            super(R.layout.item_topic_hor);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TopicBean.ListsBean bean) {
            TextView textView = holder.getView(R.id.tv_name);
            textView.setText(bean.getName());
        }
    }
}
