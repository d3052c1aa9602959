/*
 * Shows the current student's circle activity in three lists switched by a tab bar: their own
 * posts, the comments and replies addressed to them, and their own replies. onCreate binds the
 * views, builds the tabs and adapters, then starts three independent requests that each send
 * student_id and token from PreferencesUtils. Each response replaces the data of its own adapter.
 * Selecting a tab only toggles which of the three RecyclerViews is visible, so all three lists
 * load at once and keep their data while hidden. Post rows hold a nested image grid, and tapping
 * an image opens a viewer over that post's picture list.
 */
package com.privitro.selfexamination.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CircleListBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.BigImgUtil;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCirclerActivity extends BaseActivity {
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.recycler_my)
    RecyclerView recyclerMy;
    @BindView(R.id.recycler_about)
    RecyclerView recyclerAbout;
    @BindView(R.id.recycler_replay)
    RecyclerView recyclerReplay;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;



    /**
     * Tab titles. The two icon arrays are read at the same index, so all three arrays must have
     * equal length or initTab throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"我的动态", "与我相关", "我的回复"};
    private int[] mIconUnselectIds = {
            0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_my_circle);
        // Must run before initTab and initRecycler, which dereference the bound view fields.
        ButterKnife.bind(this);
        initTab();
        // The adapters must exist before the requests below, because their callbacks call
        // setNewData on them. The responses may arrive in any order.
        initRecycler();
        getMyCircleLists();
        getMyRelatedLists();
        getMyReplyLists();
    }

    /**
     * Loads the student's replies into adapterReplay. The callback reads getData().getLists()
     * without a null check, so a response with no data object throws inside onDoNext.
     */
    private void getMyReplyLists() {
        Map<String,String> param = new HashMap<>();
        param.put("student_id",PreferencesUtils.getStudent_id());
        param.put("token",PreferencesUtils.getToken());
        getHttpService().getMyReplyLists(param).compose(apply()).subscribe(new BaseSubscriber<BasicModel<CircleListBean>>() {

            @Override
            protected void onDoNext(BasicModel<CircleListBean> circleListBeanBasicModel) {
                List<CircleListBean.ListsBean> lists = circleListBeanBasicModel.getData().getLists();
                // setNewData replaces the whole list, so a repeated call shows only the latest
                // response.
                adapterReplay.setNewData(lists);
            }
        });
    }

    /**
     * Same request shape as getMyReplyLists, but it fills adapterAbout.
     */
    private void getMyRelatedLists() {
        Map<String,String> param = new HashMap<>();
        param.put("student_id",PreferencesUtils.getStudent_id());
        param.put("token",PreferencesUtils.getToken());
        getHttpService().getMyRelatedLists(param).compose(apply()).subscribe(new BaseSubscriber<BasicModel<CircleListBean>>() {

            @Override
            protected void onDoNext(BasicModel<CircleListBean> circleListBeanBasicModel) {
                List<CircleListBean.ListsBean> lists = circleListBeanBasicModel.getData().getLists();
                adapterAbout.setNewData(lists);
            }
        });
    }

    /**
     * Same request shape again, filling adapterMy with the student's own posts.
     */
    private void getMyCircleLists() {
        Map<String,String> param = new HashMap<>();
        param.put("student_id",PreferencesUtils.getStudent_id());
        param.put("token",PreferencesUtils.getToken());
        getHttpService().getMyCircleLists(param).compose(apply()).subscribe(new BaseSubscriber<BasicModel<CircleListBean>>() {

            @Override
            protected void onDoNext(BasicModel<CircleListBean> circleListBeanBasicModel) {
                List<CircleListBean.ListsBean> lists = circleListBeanBasicModel.getData().getLists();
                adapterMy.setNewData(lists);
            }
        });
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, since a layout manager can be attached
     * to only one RecyclerView.
     */
    private void initRecycler() {
        //我的动态
        recyclerMy.setLayoutManager(new LinearLayoutManager(mContext));
        adapterMy = new AdapterMy();
        recyclerMy.setAdapter(adapterMy);

        // 我的相关
        recyclerAbout.setLayoutManager(new LinearLayoutManager(mContext));
        adapterAbout = new AdapterAbout();
        recyclerAbout.setAdapter(adapterAbout);

        //我的回复
        recyclerReplay.setLayoutManager(new LinearLayoutManager(mContext));
        adapterReplay = new AdapterReplay();
        recyclerReplay.setAdapter(adapterReplay);
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tab.setTabData(mTabEntities);
        // Only the selected position's list is made VISIBLE and the other two GONE. Positions
        // outside 0..2 change nothing, and before the first selection the lists keep the
        // visibility they had when inflated.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    recyclerMy.setVisibility(View.VISIBLE);
                    recyclerAbout.setVisibility(View.GONE);
                    recyclerReplay.setVisibility(View.GONE);
                }else if (position == 1){
                    recyclerMy.setVisibility(View.GONE);
                    recyclerAbout.setVisibility(View.VISIBLE);
                    recyclerReplay.setVisibility(View.GONE);
                }else if (position == 2){
                    recyclerMy.setVisibility(View.GONE);
                    recyclerAbout.setVisibility(View.GONE);
                    recyclerReplay.setVisibility(View.VISIBLE);
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }




    /**
     * Binds one of the student's posts: author avatar, mobile number as the name, time, text,
     * comment and like counts, like icon, and a 3-column grid of its pictures.
     */
    private  class AdapterMy extends BaseQuickAdapter<CircleListBean.ListsBean, BaseViewHolder> {

        public AdapterMy() {
            super(R.layout.item_circle);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleListBean.ListsBean bean) {
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            RoundedImageView rivHead  = helper.getView(R.id.riv_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvComment = helper.getView(R.id.tv_comment);
            TextView tvLike = helper.getView(R.id.tv_like);
            RecyclerView recyclerImgs = helper.getView(R.id.recycler_imgs);

            // A new layout manager and ImgAdapter are created on every bind, so a recycled row
            // never keeps the previous post's images.
            recyclerImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            ImgAdapter adapter = new ImgAdapter(bean.getPicture());
            recyclerImgs.setAdapter(adapter);

            // The cast requires the context to be an Activity, otherwise it throws
            // ClassCastException.
            Glide.with((Activity)mContext).load(bean.getUserInfo().getHead_pic()).placeholder(R.drawable.ic_default_image).into(rivHead);
            tvName.setText(bean.getUserInfo().getMobile());
            tvTime.setText(bean.getAdd_time());
            tvContent.setText(bean.getText());
            // Concatenating with "" makes setText take a String. Passing the int directly would
            // select setText(int) and treat the count as a string resource id.
            tvComment.setText(bean.getComment_num() + "");
            tvLike.setText(bean.getLaud_num() + "");
            // An isLaud of 1 picks the filled icon; any other value, such as 0, shows the outline
            // icon.
            Drawable drawable = getResources().getDrawable(bean.getIsLaud() == 1?R.mipmap.icon_likeed:R.mipmap.icon_like);
            // setCompoundDrawables draws using the drawable's bounds. Without setting them to its
            // minimum size, the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
            // The same picture list is both the grid's data and ImgAdapter's mPath, so a tapped
            // adapter position indexes straight into the list handed to the viewer.
            adapter.setNewData(bean.getPicture());

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen, passing the post id as the String extra "cid".
                    startActivity(new Intent(mContext, CirclerDetailActivity.class).putExtra("cid",bean.getId() +""));
                }
            });


        }
    }

    private AdapterMy adapterMy;


    /**
     * Binds an entry addressed to the student. A to_comment_id of 0 marks a direct comment; a
     * non-zero value marks a reply to one of the student's comments.
     */
    private  class AdapterAbout extends BaseQuickAdapter<CircleListBean.ListsBean, BaseViewHolder> {

        public AdapterAbout() {
            super(R.layout.item_circle_about_me);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleListBean.ListsBean bean) {
            RoundedImageView rivHead  = helper.getView(R.id.riv_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvContent = helper.getView(R.id.tv_content);
            LinearLayout llMyComment = helper.getView(R.id.ll_my_comment);
            TextView tvMyComment = helper.getView(R.id.tv_my_comment);
            ImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvText = helper.getView(R.id.tv_text);

            Glide.with((Activity)mContext).load(bean.getUserInfo().getHead_pic()).placeholder(R.drawable.ic_default_image).into(rivHead);
            // Each view's text and visibility is set in both branches because rows are recycled.
            // Skipping one would leave the previous row's state showing.
            if (bean.getTo_comment_id()==0){
                llMyComment.setVisibility(View.GONE);
                tvName.setText(bean.getUserInfo().getName()+"评论了您:");
                tvTime.setText(bean.getAdd_time()+"");
                tvContent.setText(bean.getComment());
                tvText.setText(bean.getCircleInfo().getText());
                // The post preview image is shown only when the post's picture string is
                // non-empty; TextUtils.isEmpty treats null as empty, so a null picture hides it
                // too.
                if (!TextUtils.isEmpty(bean.getCircleInfo().getPicture())){
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with((Activity)mContext).load(bean.getCircleInfo().getPicture()).placeholder(R.drawable.ic_default_image).into(ivImg);
                }else {
                    ivImg.setVisibility(View.GONE);
                }
            }else {
                llMyComment.setVisibility(View.VISIBLE);
                tvName.setText(bean.getUserInfo().getName()+"回复了您:");
                tvTime.setText(bean.getAdd_time()+"");
                tvContent.setText(bean.getComment());
                tvText.setText(bean.getCircleInfo().getText());
                if (!TextUtils.isEmpty(bean.getCircleInfo().getPicture())){
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with((Activity)mContext).load(bean.getCircleInfo().getPicture()).placeholder(R.drawable.ic_default_image).into(ivImg);
                }else {
                    ivImg.setVisibility(View.GONE);
                }
            }



        }
    }

    private AdapterAbout adapterAbout;

    /**
     * Binds the student's replies. Every row uses the "评论了您:" label and the same post preview as
     * AdapterAbout's direct-comment branch.
     */
    private  class AdapterReplay extends BaseQuickAdapter<CircleListBean.ListsBean, BaseViewHolder> {

        public AdapterReplay() {
            super(R.layout.item_circle_my_replay);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleListBean.ListsBean bean) {
            RoundedImageView rivHead = helper.getView(R.id.riv_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvContent = helper.getView(R.id.tv_content);
            ImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvText = helper.getView(R.id.tv_text);

            Glide.with((Activity)mContext).load(bean.getUserInfo().getHead_pic()).placeholder(R.drawable.ic_default_image).into(rivHead);
            tvName.setText(bean.getUserInfo().getName()+"评论了您:");
            tvTime.setText(bean.getAdd_time()+"");
            tvContent.setText(bean.getComment());
            tvText.setText(bean.getCircleInfo().getText());
            if (!TextUtils.isEmpty(bean.getCircleInfo().getPicture())){
                ivImg.setVisibility(View.VISIBLE);
                Glide.with((Activity)mContext).load(bean.getCircleInfo().getPicture()).placeholder(R.drawable.ic_default_image).into(ivImg);
            }else {
                ivImg.setVisibility(View.GONE);
            }

        }
    }

    private AdapterReplay adapterReplay;

    /**
     * Image grid for one post. Each tap opens BigImgUtil.more with the whole path list and the
     * tapped index.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> mPath = new ArrayList<>();
        public ImgAdapter(List<String> path){
            super(R.layout.item_imgs);
            // Replaces the empty default list. The caller's list is kept by reference, not copied.
            this.mPath = path;
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            RoundedImageView rivImg = helper.getView(R.id.riv_img);
            Glide.with((Activity)mContext).load(item).placeholder(R.drawable.ic_default_image).into(rivImg);
            rivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects the item's current place in
                    // the adapter rather than its place at bind time.
                    BigImgUtil.more(mContext,mPath,helper.getAdapterPosition());

                }
            });
        }
    }
}
