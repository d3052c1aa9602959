/*
 * Shows the topic list fetched from the server and hands the tapped topic back to the posting
 * screen. onCreate binds the views, sets up the recycler with TopicAdapter, then requests the list
 * using the stored student id and token; the response replaces the adapter's data. Tapping a row
 * posts that topic on the default EventBus and closes the screen. PubCircleActivity's onEvent
 * takes that same type, so the result travels by event rather than by activity result.
 */
package com.privitro.selfexamination.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.TopicBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TopicAdapter topicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_topic);
        ButterKnife.bind(this);
        // The adapter must exist before getTopic, because the response callback writes into it.
        initRecycler();
        getTopic();
    }

    private void getTopic() {
        Map<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("student_id", PreferencesUtils.getStudent_id());
        stringHashMap.put("token", PreferencesUtils.getToken());
        getHttpService().getTopicLists(stringHashMap)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TopicBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<TopicBean> response) {
                        // Replaces the whole list with the server's topics rather than appending.
                        topicAdapter.setNewData(response.getData().getLists());
                    }
                });
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        topicAdapter = new TopicAdapter();
        recycler.setAdapter(topicAdapter);
    }

    private class TopicAdapter extends BaseQuickAdapter<TopicBean.ListsBean, BaseViewHolder> {

        public TopicAdapter() {
            super(R.layout.item_topic);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TopicBean.ListsBean item) {
            TextView name = holder.getView(R.id.tv_name);
            TextView lookCount = holder.getView(R.id.tv_look_count);
            TextView joinCount = holder.getView(R.id.tv_join_count);
            // The whole row is the tap target, not just the name.
            RelativeLayout rlRoot = holder.getView(R.id.rl_root);

            name.setText(item.getName());
            // Both counts are shown as the number followed by a label.
            lookCount.setText(item.getView_num() + "人浏览");
            joinCount.setText(item.getJoin_num() + "人加入");
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the tapped topic first, then closes, which returns the user to the
                    // posting screen.
                    EventBus.getDefault().post(item);
                    finish();
                }
            });
        }
    }
}
