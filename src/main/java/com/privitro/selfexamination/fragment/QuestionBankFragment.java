/*
 * Lists question-bank subjects from a paged, keyword-filtered request, with a tappable banner
 * above the list and pull-to-refresh and load-more paging. refreshData resets page to 1 and
 * replaces the list, while loadData advances page and appends. Both send the same student id,
 * token and current search text, and both overwrite the banner image and its link from each
 * response. initView must run first, because the other setup steps and the request callbacks use
 * the views it assigns. Each subject row holds its own horizontal list of class entries, built by
 * the nested adapters at bind time.
 */
package com.privitro.selfexamination.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionBankBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.SoftKeyBoardListener;
import com.privitro.selfexamination.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class QuestionBankFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fargment_question_bank;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initRecycler needs recycler and creates adapter; the first
        // refreshData reads etSeacher and later writes to adapter and refresh in its callback. The
        // refresh listeners are attached after that first request is already sent.
        initView();
        initRecycler();
        refreshData();
        initRefresh();
        initKeyBoardListener();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Number of the last loaded page, starting at 1. refreshData sets it back to 1 and loadData
     * requests the next page and advances it only when that page arrives, so after a refresh two
     * load-more calls request pages 2 then 3.
     */
    private int page = 1;

    private void refreshData() {
        page = 1;
        Map<String, String> powerMap = new HashMap<>();
        // 当前登录学员的id
        powerMap.put("student_id", PreferencesUtils.getStudent_id());
        powerMap.put("token", PreferencesUtils.getToken());
        // The keyword is read from the search box at request time, so pull-to-refresh and
        // load-more keep the current filter. An empty box sends an empty keywords value.
        powerMap.put("keywords", etSeacher.getText().toString());
        powerMap.put("page", page + "");
        getHttpService().showtk_kmlistNew(powerMap)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionBankBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionBankBean> model) {
                        refresh.finishRefresh();
                        QuestionBankBean data = model.getData();
                        links = data.getAd_info().getLinks();
                        GlideUtils.displayImage(rivBanner, data.getAd_info().getImages());
                        // setNewData replaces the whole list, so subjects from earlier pages or an
                        // earlier keyword are dropped. links now holds the URL the banner click
                        // will open.
                        adapter.setNewData(data.getSubject_info());
                    }
                });
    }

    private void loadData() {
        final int nextPage = page + 1;
        Map<String, String> powerMap = new HashMap<>();
        // 当前登录学员的id
        powerMap.put("student_id", PreferencesUtils.getStudent_id());
        powerMap.put("token", PreferencesUtils.getToken());
        powerMap.put("keywords", etSeacher.getText().toString());
        powerMap.put("page", nextPage + "");
        getHttpService().showtk_kmlistNew(powerMap)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionBankBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionBankBean> model) {
                        refresh.finishLoadMore();
                        page = nextPage;
                        QuestionBankBean data = model.getData();
                        links = data.getAd_info().getLinks();
                        GlideUtils.displayImage(rivBanner, data.getAd_info().getImages());
                        // addData appends this page's subjects after those already shown. The
                        // banner image and link are still replaced with this response's values.
                        adapter.addData(data.getSubject_info());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.finishLoadMore(false);
                    }
                });
    }

    private SmartRefreshLayout refresh;
    private EditText etSeacher;
    private TextView tvSearch;
    private RecyclerView recycler;
    private RoundedImageView rivBanner;
    /**
     * Target of the banner click, taken from the most recent response. It stays null until the
     * first response arrives, and the click does nothing while it is null or empty.
     */
    private String links;

    private void initView() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        etSeacher = (EditText) findViewById(R.id.et_seacher);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        rivBanner = (RoundedImageView) findViewById(R.id.riv_banner);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first. With an empty box the toast asks for input, but
                // the refresh below still runs and fetches page 1 with an empty keyword.
                hideSoftKeyboard(getActivity());
                if (TextUtils.isEmpty(etSeacher.getText().toString())) {
                    ToastUtil.show("请输入要搜索的内容！");
                }
                refreshData();
            }
        });
        rivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(links)) {
                    startActivity(new Intent(getContext(), WebActivity.class).putExtra("webUrl", links));
                }
            }
        });
    }

    private QuestionHomeAdapter adapter;

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuestionHomeAdapter();
        // The adapter shows this view while it has no items: the shared null-view layout, set to
        // the empty-download icon and a no-data message.
        View view = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        TextView tvNullText = (TextView) view.findViewById(R.id.tv_null_text);
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tvNullText.setText("暂无数据");
        adapter.setEmptyView(view);
        recycler.setAdapter(adapter);
    }


    /**
     * Hides the keyboard only when the activity has a focused view, using that view's window
     * token, and then takes focus off the search box. With nothing focused, it does nothing.
     */
    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            etSeacher.clearFocus();
        }
    }

    private void initKeyBoardListener() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Clearing focus when the keyboard closes, however it was closed, stops the search
                // box from staying focused. The show event needs no action.
                etSeacher.clearFocus();
            }
        });
    }


    class QuestionHomeAdapter extends BaseQuickAdapter<QuestionBankBean.SubjectInfoBean, BaseViewHolder> {
        public QuestionHomeAdapter() {
            super(R.layout.item_question_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBankBean.SubjectInfoBean item) {
            helper.setText(R.id.tv_name, item.getLibrary_name());
            // A new layout manager and ClassTypeAdapter are created on every bind, so a recycled
            // row always shows only this item's kuarr list.
            RecyclerView recyclerClassType = (RecyclerView) helper.getView(R.id.recycler_class_type);

            // The manager reports no vertical scrolling and is switched to horizontal just below.
            // The inner list therefore scrolls sideways and leaves vertical gestures to the outer
            // list.
            recyclerClassType.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            ((LinearLayoutManager) recyclerClassType.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            ClassTypeAdapter classTypeAdapter = new ClassTypeAdapter();
            classTypeAdapter.setNewData(item.getKuarr());
            recyclerClassType.setAdapter(classTypeAdapter);
        }

        /**
         * Binds one class entry of a subject: getClassImage is loaded into riv_img and
         * getClassFont is shown in tv_name.
         */
        class ClassTypeAdapter extends BaseQuickAdapter<QuestionBankBean.SubjectInfoBean.KuarrBean, BaseViewHolder> {
            public ClassTypeAdapter() {
                super(R.layout.item_question_class_type);
            }

            @Override
            protected void convert(BaseViewHolder helper, QuestionBankBean.SubjectInfoBean.KuarrBean item) {
                GlideUtils.displayImage((ImageView) helper.getView(R.id.riv_img), item.getClassImage());
                helper.setText(R.id.tv_name, item.getClassFont());
            }
        }
    }
}
