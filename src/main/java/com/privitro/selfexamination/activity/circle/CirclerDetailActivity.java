/*
 * Shows one circle post, chosen by the cid intent extra. getCircleDetail fetches the post and
 * fills the header views, a three-column image grid and the comment list, and it runs again after
 * each successful comment so the new comment and counts appear. Like taps toggle the like state
 * through the server and adjust the shown count locally. toCommentId is shared between the comment
 * rows and addComment: tapping a row makes the next send a reply to that comment, and a successful
 * send resets it to a comment on the post.
 */
package com.privitro.selfexamination.activity.circle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CircleDetailBean;
import com.privitro.selfexamination.bean.CircleLaudBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.BigImgUtil;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 圈子动态详情：作者、正文、图片、点赞，评论列表；可评论动态，点评论可回复该评论
 */
public class CirclerDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_imgs)
    RecyclerView recyclerImgs;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Sent as the cid parameter of every request on this screen. It is null if the launching
     * intent did not supply the extra.
     */
    private String cid;
    /**
     * 0：评论动态本身；否则为被回复的评论 id
     */
    private String toCommentId = "0";
    private CircleDetailBean detailBean;
    private ImgAdapter imgAdapter;
    private CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circler_detail);
        ButterKnife.bind(this);
        tvTitle.setText("动态详情");
        // Read before getCircleDetail, which needs it for the request.
        cid = getIntent().getStringExtra("cid");
        recyclerImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgAdapter = new ImgAdapter();
        recyclerImgs.setAdapter(imgAdapter);
        recyclerComment.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CommentAdapter();
        recyclerComment.setAdapter(commentAdapter);
        // The views stay empty until the response arrives, because the request is asynchronous.
        getCircleDetail();
    }

    /**
     * Every request on this screen carries the stored student id and token, plus cid.
     */
    private void getCircleDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("cid", cid);
        getHttpService().getCircleDetail(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<CircleDetailBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<CircleDetailBean> model) {
                        detailBean = model.getData();
                        Glide.with(CirclerDetailActivity.this).load(detailBean.getUserInfo().getHead_pic())
                                .placeholder(R.drawable.ic_default_image)
                                .into(rivHead);
                        // The header shows the author's mobile, while comment rows prefer the name
                        // and fall back to the mobile.
                        tvName.setText(detailBean.getUserInfo().getMobile());
                        tvTime.setText(detailBean.getAdd_time());
                        tvContent.setText(detailBean.getText());
                        // Appending "" turns the numeric count into text. circleLaud later parses
                        // this same label back into a number.
                        tvComment.setText(detailBean.getComment_num() + "");
                        tvLike.setText(detailBean.getLaud_num() + "");
                        setLaudIcon(detailBean.getIsLaud());
                        // setNewData replaces the adapters' lists, so a refetch redraws them
                        // rather than appending duplicates.
                        imgAdapter.setNewData(detailBean.getPicture());
                        commentAdapter.setNewData(detailBean.getCommentList());
                    }
                });
    }

    /**
     * An isLaud of 1 selects the liked icon, and any other value selects the plain icon.
     */
    private void setLaudIcon(int isLaud) {
        Drawable drawable = getResources().getDrawable(isLaud == 1 ? R.mipmap.icon_likeed : R.mipmap.icon_like);
        // setCompoundDrawables draws a drawable at its own bounds, so without this the icon would
        // have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The server returns the new like state, and the count is adjusted from the label instead of
     * being refetched. For example, label "5" becomes "6" when isLaud comes back 1, or "4" when it
     * comes back 0.
     */
    private void circleLaud() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("cid", cid);
        getHttpService().circleLaud(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<CircleLaudBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<CircleLaudBean> model) {
                        int isLaud = model.getData().getIsLaud();
                        setLaudIcon(isLaud);
                        int num = Integer.parseInt(tvLike.getText().toString()) + (isLaud == 1 ? 1 : -1);
                        tvLike.setText(String.valueOf(num));
                    }
                });
    }

    /**
     * Trims the input first, so text made only of spaces counts as empty and no request is sent.
     * to_comment_id is "0" for a comment on the post, or the id of the tapped comment for a reply.
     */
    private void addComment() {
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("cid", cid);
        map.put("comment", comment);
        map.put("to_comment_id", toCommentId);
        getHttpService().addComment(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        // Clears the input and restores the default hint, undoing the reply prompt
                        // that a comment row sets.
                        etComment.setText("");
                        etComment.setHint("说点什么吧");
                        // Resets the target so the next send comments on the post again, then
                        // refetches to show the new comment.
                        toCommentId = "0";
                        getCircleDetail();
                    }
                });
    }

    /**
     * Dispatches the three clicks that the binding class wires to this method.
     */
    @OnClick({R.id.ll_back, R.id.tv_like, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_like:
                circleLaud();
                break;
            case R.id.tv_send:
                addComment();
                break;
        }
    }

    /**
     * Image grid. Tapping a thumbnail opens the large image viewer on all paths, starting at the
     * tapped one.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImgAdapter() {
            super(R.layout.item_imgs);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String path) {
            RoundedImageView riv_img = baseViewHolder.getView(R.id.riv_img);
            Glide.with(CirclerDetailActivity.this)
                    .load(path)
                    .placeholder(R.drawable.ic_default_image)
                    .into(riv_img);
            riv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row's current place.
                    // The viewer gets its own copy of the path list.
                    BigImgUtil.more(mContext, new ArrayList<>(getData()), baseViewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Comment rows. Tapping a row turns the input box into a reply to that comment.
     */
    private class CommentAdapter extends BaseQuickAdapter<CircleDetailBean.CommentListBean, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.item_circle_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleDetailBean.CommentListBean item) {
            RoundedImageView rivHead = helper.getView(R.id.riv_head);
            Glide.with(CirclerDetailActivity.this).load(item.getUserInfo().getHead_pic())
                    .placeholder(R.drawable.ic_default_image)
                    .into(rivHead);
            // Falls back to the mobile when the commenter has no name.
            String name = TextUtils.isEmpty(item.getUserInfo().getName()) ? item.getUserInfo().getMobile() : item.getUserInfo().getName();
            // A to_comment_id of 0 marks a comment on the post. Any other value marks a reply, and
            // the name gets a reply suffix.
            helper.setText(R.id.tv_name, item.getTo_comment_id() == 0 ? name : name + " 回复了评论");
            helper.setText(R.id.tv_time, item.getAdd_time());
            helper.setText(R.id.tv_content, item.getComment());
            // The reply target stays in effect until a comment is sent successfully.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCommentId = item.getId() + "";
                    etComment.setHint("回复 " + name + "：");
                    etComment.requestFocus();
                }
            });
        }
    }
}
