/*
 * Shows the catalogue of one course as a three-level nested list and lets the user switch course,
 * mark videos for download or start playback. onViewCreated reads the course list and the starting
 * index from the arguments, then calls initTree. initTree requests the directory tree for that
 * course and hands the result to chooseSubject, which builds the adapters. The top-level adapter
 * builds a second-level adapter for each row, and that adapter may build a third-level one. The
 * @Subscribe handlers switch download mode or load another course, and the static field exposes
 * the current instance.
 */
package com.privitro.selfexamination.fragment.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.DirectTreeBean;
import com.privitro.selfexamination.bean.GoodInfoBean;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.common.base.BaseLazyLoadFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.ChooseClassSubjectDialog;
import com.privitro.selfexamination.dialog.ChooseClassSubjectNewDialog;
import com.privitro.selfexamination.event.ChooseClassEvent;
import com.privitro.selfexamination.event.DirectoryInfoBeanEvent;
import com.privitro.selfexamination.event.DirectoryInfoBeanNewEvent;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * The arguments must hold goods_id, coursePosition and the parcelable list under ARG_Bean.
 * coursePosition must be a valid index into that list, because onViewCreated reads it without
 * checking.
 */
public class CatalogFragment extends BaseLazyLoadFragment {
    /**
     * Argument key for the parcelable list of course choices, which is shown in the subject dialog
     * and used to pick the first course.
     */
    public static final String ARG_Bean="directory";
    private RecyclerView recycler_catalog;//课程列表

    private List<GoodInfoBean.DirectoryInfoBean> list =new ArrayList<>();
    /**
     * Replaced in onViewCreated by the list from the arguments, so the empty list set here is only
     * the starting value.
     */
    private List<GoodInfoNewBean.CourseChgInfoBean> directoryInfoBeans =new ArrayList<>();//分班的科目列表
    private List<GoodInfoBean.DirectoryInfoBean.TreeBean.ChildInfoBean> childList =new ArrayList<>();
    /**
     * Set again each time a top-level row binds, so it holds only the child list of the row bound
     * last.
     */
    private List<DirectTreeBean.ChildrenBean> childInfoBeans =new ArrayList<>();
    /**
     * Holds the last tree received, by reference. addPolyv looks up its children by position in
     * this list.
     */
    private List<DirectTreeBean> treeBeanList =new ArrayList<>();

    /**
     * Built again on every chooseSubject call. The download click handlers notify a row of this
     * adapter, so the row's whole subtree binds again.
     */
    private BaseQuickAdapter<DirectTreeBean, BaseViewHolder> treeAdapter;
    /**
     * Overwritten on each top-level bind. Only the latest one stays in this field, while each
     * row's RecyclerView keeps its own adapter.
     */
    private BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder> childAdapter;
    private TextView tv_class_subject,tv_change_subject;
    private String goods_id;
    /**
     * coursePosition is the index in directoryInfoBeans of the course shown first. It defaults to
     * -1 when the argument is missing.
     */
    private int coursePosition,childPosition;

    private ChooseClassSubjectDialog subjectDialog;//选择科目
    // 下载列表
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * Set when the view is created and on resume. onDestroyView clears it only if it still points
     * to this instance, so a newer instance keeps its entry.
     */
    public static CatalogFragment fragment;

    /**
     * Read by every second- and third-level bind. A ChooseClassEvent sets it and then binds all
     * rows again.
     */
    public boolean isCanDown=false;//课程列表是否可以下载



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Published before the arguments are read, so other code can reach this instance as soon
        // as the view exists.
        fragment=this;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getContext());
        childInfoBeans.clear();
        // getArguments() must not be null here, because it is called without a check.
        goods_id =getArguments().getString("goods_id");
        coursePosition =getArguments().getInt("coursePosition",-1);
        childPosition =getArguments().getInt("childPosition",-1);
        // The list in the arguments becomes the data source for the header title and for the
        // subject dialog.
        directoryInfoBeans =getArguments().getParcelableArrayList(ARG_Bean);

        tv_class_subject =findViewById(R.id.tv_class_subject);
        tv_change_subject =findViewById(R.id.tv_change_subject);
        //跳出选择科目框
        tv_change_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click with the current course list, which pairs
                // with isDestroyOnDismiss.
                ChooseClassSubjectNewDialog chooseClassSubjectNewDialog=new ChooseClassSubjectNewDialog(getContext(),directoryInfoBeans);
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(true) //是否移动到软键盘上面
                        .enableDrag(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(chooseClassSubjectNewDialog).show();
            }
        });

        recycler_catalog =findViewById(R.id.recycler_catalog);
        recycler_catalog.setLayoutManager(new LinearLayoutManager(getContext()));
        //列表在recyclerView中
        tv_class_subject.setText(directoryInfoBeans.get(coursePosition).getCourseName());
        initTree(""+directoryInfoBeans.get(coursePosition).getCourseId(),
                ""+directoryInfoBeans.get(coursePosition).getClassType());
    }

    //得到最新的树形结构
    private void initTree(String courseId,String classType) {
        // Request parameters are the stored student credentials, the goods id from the arguments,
        // and the id and class type of the selected course.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id",goods_id);
        map.put("course_id",courseId);
        map.put("class_type", classType);
        // Only the success path is handled here. The returned list replaces the whole catalogue
        // through chooseSubject.
        getHttpService().getDirectByCourse(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<DirectTreeBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<DirectTreeBean>> basicModel) {
                        List<DirectTreeBean> data =basicModel.getData();
                        chooseSubject(data);
                    }
                });
    }

    // 用目录树数据构建三级目录列表
    public void chooseSubject(List<DirectTreeBean> data){
        // The list is kept by reference, not copied, so flag changes made by clicks write straight
        // into the received beans.
        treeBeanList =data;
        // Each top-level row shows a directory name plus a nested list of its children. Expanding
        // a row only toggles that nested list's visibility.
        treeAdapter =new BaseQuickAdapter<DirectTreeBean, BaseViewHolder>(R.layout.list_catalog,treeBeanList) {
            @Override
            protected void convert(BaseViewHolder baseHolder, DirectTreeBean bean) {
                baseHolder.setText(R.id.tv_catalog,bean.getDirectory_name());

                RecyclerView recycler_catalog_item = baseHolder.getView(R.id.recycler_catalog_item);
                recycler_catalog_item.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Nested scrolling is turned off so the inner lists grow inside the outer list
                // instead of scrolling on their own.
                recycler_catalog_item.setNestedScrollingEnabled(false);
                childInfoBeans=bean.getChildren();

                childAdapter=new BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder>(R.layout.list_child_catalog,childInfoBeans) {
                    @Override
                    protected void convert(BaseViewHolder childOneHolder, DirectTreeBean.ChildrenBean childInfoBean) {
                        // Download mode shows the selection mark in place of the play or lock
                        // icon, and normal mode does the reverse.
                        if(isCanDown){
                            //已经选择可以下载
                            childOneHolder.getView(R.id.img_choose_down).setVisibility(View.VISIBLE);
                            childOneHolder.getView(R.id.img_video_type).setVisibility(View.GONE);
                        }else{
                            //不可以下载
                            childOneHolder.getView(R.id.img_choose_down).setVisibility(View.GONE);
                            childOneHolder.getView(R.id.img_video_type).setVisibility(View.VISIBLE);
                        }

                        childOneHolder.setText(R.id.tv_directory_name,childInfoBean.getDirectory_name());
                        //点击下载
                        childOneHolder.getView(R.id.img_choose_down).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback runs before is_down flips, so the listener sees the
                                // old state. For example, an unselected item reaches addDown with
                                // is_down false, then becomes true and binds again with
                                // ic_click_true. onItemDownClick must be set before any click,
                                // because it is called without a null check.
                                onItemDownClick.addDown(childInfoBean);
                                childInfoBean.setIs_down(!childInfoBean.isIs_down());
                                // The top-level row is notified rather than this child, using the
                                // outer holder's position at click time, so the whole row and its
                                // nested adapters bind again.
                                treeAdapter.notifyItemChanged(baseHolder.getAdapterPosition());
                            }
                        });
                        // The icon depends on is_view: 1 shows the play icon, and any other value
                        // shows the lock icon.
                        if (childInfoBean.getIs_view() == 1) {
                            //试听或者已经有了
                            childOneHolder.setImageResource(R.id.img_video_type, R.mipmap.kaishi);
                        } else {
                            //不能试听的状态
                            childOneHolder.setImageResource(R.id.img_video_type, R.mipmap.ic_login_psd);
                        }

                        // isAdd takes priority over is_down. An item with both flags true shows
                        // the checked mark and the "已下载" label, and is_down only matters when
                        // isAdd is false.
                        if(childInfoBean.isAdd()){
                            //如果已经下载过，状态显示已下载
                            childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                            childOneHolder.setText(R.id.tv_item_style,"已下载");
                            childOneHolder.getView(R.id.tv_item_style).setVisibility(View.VISIBLE);
                        }else{
                            if(childInfoBean.isIs_down()){
                                //如果已经选中，显示已选中
                                childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                                childOneHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                            }else{
                                childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_point_false);
                                childOneHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                            }
                        }

                        //点击Item进入视频播放
                        childOneHolder.getView(R.id.ll_catalog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (childInfoBean.getIs_view() == 1) {
                                    //试听或者已经有了
                                    if(!childInfoBean.isAdd()){
                                        ((ClassDetailActivity)getActivity()).put_view_history(childInfoBean.getDirectory_id() + "", childInfoBean.getVideo_url());
                                    }
                                } else {
                                    ToastUtil.show("请先报名");
                                }
                            }
                        });
                        childOneHolder.setText(R.id.tv_catalog,childInfoBean.getDirectory_name());
                        // This inner RecyclerView holds the third level under the second-level
                        // item.
                        RecyclerView view = childOneHolder.getView(R.id.recycler_catalog_item);
                        view.setLayoutManager(new LinearLayoutManager(getContext()));
                        view.setNestedScrollingEnabled(false);
                        LinearLayout ll_show =childOneHolder.getView(R.id.ll_show);
                        LinearLayout ll_catalog = childOneHolder.getView(R.id.ll_catalog);
                        // The expand icon and the inner list's visibility are set from isIcShow on
                        // every bind, so recycled views show the state stored in the bean.
                        if (childInfoBean.isIcShow()) {
                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                            view.setVisibility(View.GONE);
                        }

                        // An item with children becomes an expandable header and hides its
                        // playable row. For example, with 3 children ll_catalog is hidden, ll_show
                        // is shown, and the inner list is visible only if isIcShow is true. An
                        // item with 0 children shows only its playable row.
                        if (childInfoBean.getChildrenBean().size() > 0) {
                            ll_catalog.setVisibility(View.GONE);
                            ll_show.setVisibility(View.VISIBLE);
                            view.setVisibility(childInfoBean.isIcShow() ? View.VISIBLE : View.GONE);
                        } else {
                            //当前目录无二级目录
                            ll_catalog.setVisibility(View.VISIBLE);
                            ll_show.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }

                        // Toggling changes the views directly and then flips isIcShow, so the next
                        // bind restores the same state.
                        childOneHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("zlg", "size:" + childInfoBean.getChildrenBean().size());
                                if (childInfoBean.isIcShow()) {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                                    view.setVisibility(View.GONE);
                                } else {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                                    view.setVisibility(View.VISIBLE);
                                }
                                childInfoBean.setIcShow(!childInfoBean.isIcShow());
                            }
                        });

                        // A new third-level adapter is created on every bind of an item with
                        // children, over that item's child list.
                        if (childInfoBean.getChildrenBean().size() > 0) {
                            view.setAdapter(new BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder>(R.layout.item_catalog,childInfoBean.getChildrenBean()) {
                                @Override
                                protected void convert(BaseViewHolder holder, DirectTreeBean.ChildrenBean childrenBeanX) {
                                    // Third-level rows apply the same rules as second-level rows
                                    // for download mode, icons, labels and clicks.
                                    if(isCanDown){
                                        //已经选择可以下载
                                        holder.getView(R.id.img_choose_down).setVisibility(View.VISIBLE);
                                        holder.getView(R.id.img_video_type).setVisibility(View.GONE);
                                    }else{
                                        //不可以下载
                                        holder.getView(R.id.img_choose_down).setVisibility(View.GONE);
                                        holder.getView(R.id.img_video_type).setVisibility(View.VISIBLE);
                                    }

                                    holder.setText(R.id.tv_directory_name,childrenBeanX.getDirectory_name());
                                    //点击下载
                                    holder.getView(R.id.img_choose_down).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The outer top-level row is notified, so the second
                                            // and third levels of that row are all built again.
                                            onItemDownClick.addDown(childrenBeanX);
                                            childrenBeanX.setIs_down(!childrenBeanX.isIs_down());
                                            treeAdapter.notifyItemChanged(baseHolder.getAdapterPosition());
                                        }
                                    });
                                    if (childrenBeanX.getIs_view() == 1) {
                                        //试听或者已经有了
                                        holder.setImageResource(R.id.img_video_type, R.mipmap.kaishi);
                                    } else {
                                        //不能试听的状态
                                        holder.setImageResource(R.id.img_video_type, R.mipmap.ic_login_psd);
                                    }

                                    // As at the second level, an item already added shows "已下载"
                                    // whatever its is_down value is.
                                    if(childrenBeanX.isAdd()){
                                        //如果已经下载过，状态显示已下载
                                        holder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                                        holder.setText(R.id.tv_item_style,"已下载");
                                        holder.getView(R.id.tv_item_style).setVisibility(View.VISIBLE);
                                    }else{
                                        if(childrenBeanX.isIs_down()){
                                            //如果已经选中，显示已选中
                                            holder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                                            holder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                                        }else{
                                            holder.setImageResource(R.id.img_choose_down, R.mipmap.ic_point_false);
                                            holder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                                        }
                                    }

                                    //点击Item进入视频播放
                                    holder.getView(R.id.ll_catalog).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Same rules as the second level: is_view == 1 and not
                                            // yet added plays, is_view 1 and added does nothing,
                                            // and any other value shows the toast.
                                            if (childrenBeanX.getIs_view() == 1) {
                                                //试听或者已经有了
                                                if(!childrenBeanX.isAdd()){
                                                    ((ClassDetailActivity)getActivity()).put_view_history(childrenBeanX.getDirectory_id() + "", childrenBeanX.getVideo_url());
                                                }
                                            } else {
                                                ToastUtil.show("请先报名");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                // Each top-level row's inner list gets the second-level adapter built just above
                // for that row's children.
                recycler_catalog_item.setAdapter(childAdapter);

                // The top-level expand toggle works like the second-level one: it changes the
                // views at once, then flips the bean's isIcShow flag.
                baseHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.isIcShow()){
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                            recycler_catalog_item.setVisibility(View.GONE);
                        }else{
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                            recycler_catalog_item.setVisibility(View.VISIBLE);
                        }
                        bean.setIcShow(!bean.isIcShow());
                    }
                });
                // Applied on every bind so a recycled row matches its bean's expanded state.
                if(bean.isIcShow()){
                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                    recycler_catalog_item.setVisibility(View.VISIBLE);
                }else{
                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                    recycler_catalog_item.setVisibility(View.GONE);
                }
            }
        };
        recycler_catalog.setAdapter(treeAdapter);
    }


    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken back on resume, so when several instances exist the one in front is held in the
        // static field.
        fragment = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only when the field still points to this instance, which leaves a newer
        // instance's entry in place.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Set by the host. The download click handlers call it directly.
     */
    private OnItemDownClick onItemDownClick;

    public OnItemDownClick getOnItemDownClick() {
        return onItemDownClick;
    }

    public void setOnItemDownClick(OnItemDownClick onItemDownClick) {
        this.onItemDownClick = onItemDownClick;
    }

    /**
     * 添加下载视频的回调函数
     */
    public interface OnItemDownClick{
        /**
         * Receives the clicked item before its is_down flag is flipped.
         */
        void addDown(DirectTreeBean.ChildrenBean paramInfoBean);
    }


    /**
     * Loads video details on a new thread and stores them on the child at
     * [parentPosition][position] of treeBeanList. Only the URL of the bean passed in is read.
     */
    private void addPolyv(
            final GoodInfoBean.DirectoryInfoBean.TreeBean.ChildInfoBean childInfoBean,
            int parentPosition,
            int position) {
        // 在子线程中加载视频信息，避免在主线程访问网络引起阻塞
      new Thread() {
          @Override
          public void run() {
              Video  video = null;
              try {
                  // This call may use the network, which is why it runs off the main thread.
                  video = PolyvSDKUtil.loadVideoJSON2Video(childInfoBean.getVideo_url());
                  // A null result leaves the child's video object unchanged.
                  if (video != null) {
                      treeBeanList.get(parentPosition)
                              .getChildren().get(position)
                              .setVideoVO(video);
                  }
              } catch (JSONException e) {
                  // A JSON parse error is printed and ignored, so the child keeps no video object.
                  e.printStackTrace();
              }
          }
      }.start();
    }

    @Subscribe
    public void onEvent(ChooseClassEvent event){
        //是否可以下载
        isCanDown=event.isCanDown();
        if (treeAdapter != null) {
            treeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(DirectoryInfoBeanEvent event){
        if(event!=null){
            tv_class_subject.setText(event.getDirectoryInfoBean()
                    .getCourseName());
            //更新列表
            initTree(""+event.getDirectoryInfoBean().getCourseId(),
                    event.getClassType());
        }
    }

    @Subscribe
    public void onEvent(DirectoryInfoBeanNewEvent event){
        if(event!=null){
            if(event.getUnBuyChgCourseInfoBean()!=null){
                tv_class_subject.setText(event
                        .getUnBuyChgCourseInfoBean()
                        .getCourseName());
                //更新列表
                initTree(""+
                        event.getUnBuyChgCourseInfoBean()
                                .getCourseId(),""+event.getUnBuyChgCourseInfoBean()
                        .getClassType());
            }
        }
    }
}
