/*
 * Shows a paged list of notices of type 2 for the stored student, using the base list fragment's
 * adapter and refresh hooks. Pull-to-refresh resets the page counter to 1, and the adapter's
 * load-more callback advances it. Both then call user_notices, which sends the student id, token,
 * type and page. The response replaces the rows or appends to them, depending on which page it was
 * for. Each row shows the notice's creation date, title and content.
 */
package com.privitro.selfexamination.fragment.msg;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.MsgBean;
import com.privitro.selfexamination.common.base.BaseListFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonMsgFragment extends BaseListFragment<MsgBean,BaseViewHolder>{
    /**
     * Page to request next, starting at 1; refresh, load-more and the response handler all read or
     * change it.
     */
    private int page = 1;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getQuickAdapter().getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                user_notices();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        user_notices();
    }

    private void user_notices(){
        Map<String,String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type","2");
        // Captured before the async call so the response can be matched to the page it asked for,
        // even if page has changed since.
        final int requestPage = page;
        map.put("page",String.valueOf(requestPage));
        getHttpService().user_notices(map).compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MsgBean>>>(){
                    @Override
                    protected void onDoNext(BasicModel<List<MsgBean>> t) {
                        // Drops a later-page response once page has moved on. For example, page 3
                        // was requested but a refresh then set page back to 1. A page-1 response
                        // is never dropped.
                        if(requestPage!=1&&page!=requestPage){
                            return;
                        }
                        if(requestPage==1){
                            getQuickAdapter().setNewData(t.getData());
                        }else{
                            getQuickAdapter().addData(t.getData());
                        }
                        // Fewer than 10 rows (an empty reply included) marks the last page. page
                        // steps back by one and load-more is ended, so the adapter stops asking
                        // for more until a refresh.
                        if(t.getData().size()==0||t.getData().size()<10){
                            page--;
                            getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                            getQuickAdapter().getLoadMoreModule().loadMoreEnd();
                        }else{
                            getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
        // Runs as soon as the request is subscribed, not when its response arrives.
        onRefreshComplete();
    }

    @Override
    protected void cover(BaseViewHolder holder, MsgBean item) {
        holder.setText(R.id.tv_date,item.getCreated());
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_content,item.getContent());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_person_msg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
