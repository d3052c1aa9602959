/*
 * Runs the course search screen. On creation it loads suggested keywords into a flexbox and waits
 * for a query. Pressing Enter or pulling down to refresh calls goodList with the current page, and
 * the response either replaces or extends classList, the list shared with ClassTestAdapter. Paging
 * state lives in page, search and bgaList, and the load-more callback uses the size of bgaList to
 * decide whether more pages exist. An empty first page switches the screen to a message built by
 * span that highlights the query.
 */
package com.privitro.selfexamination.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.ClassTestAdapter;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ClassGoodBean;
import com.privitro.selfexamination.bean.GoodBean;
import com.privitro.selfexamination.bean.SearchKeyBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh layout's delegate, so pull-down and load-more reach the two callbacks at the
 * end.
 */
public class SearchActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    /**
     * Found with findViewById in onCreate instead of being bound, so the binding's unbind does not
     * touch it.
     */
    private BGARefreshLayout bga_refresh;
    @BindView(R.id.flex_search)
    FlexboxLayout flexSearch;
    /**
     * Text placed before and after the query in the no-result message; span colours only the query
     * between them.
     */
    private String noticeMsg1 = "-抱歉，没有找到与/“";
    private String noticeMsg2 = "/“相关的课程";
    /**
     * Backing list handed to ClassTestAdapter. It is cleared and appended in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<GoodBean> classList = new ArrayList<>();
    private ClassTestAdapter classTestAdapter;
    /**
     * Holds only the items of the latest response; its size tells load-more whether that page was
     * full.
     */
    private List<GoodBean> bgaList = new ArrayList<>();
    /**
     * Query sent as keywords, captured when Enter is pressed.
     */
    private String search = "";
    /**
     * Page number sent to the server, starting at 1; it is reset to 1 for every new search and
     * every pull-down.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press triggers one search.
                // Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // search is updated even when the box is empty, but no request is made in that
                    // case.
                    search = getTextStr(R.id.et_search);
                    if (!TextUtils.isEmpty(getTextStr(R.id.et_search))){
                        // a new search starts from the first page
                        page = 1;
                        goodList();
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings the history panel back; the results list is left as it
                // was.
                if (TextUtils.isEmpty(s.toString())) {
                    llHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        bga_refresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        // The delegate is set before beginRefreshing so the refresh callback below can handle it;
        // with an empty box that callback just ends the refresh.
        bga_refresh.setDelegate(this);
        bga_refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bga_refresh.beginRefreshing();



        classTestAdapter = new ClassTestAdapter(this, classList);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.setAdapter(classTestAdapter);

        search_page();
    }

    public void goodList() {
        Map<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("keywords", search);

        getHttpService().goodslist(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassGoodBean> classGoodBean) {
                // Page 1 replaces the list and later pages append to it. For example, ten items on
                // page 1 and then ten on page 2 leave classList with 20.
                if (page == 1) {
                    classList.clear();
                }
                bgaList.clear();
                bgaList.addAll(classGoodBean.getData().getGoods_info());
                classList.addAll(bgaList);
                classTestAdapter.notifyDataSetChanged();
                // Stops the spinner that matches the request: refresh for page 1, load-more for
                // later pages.
                if (page == 1) {
                    if (classList.size() == 0) {
                        // The message uses the box's current text, which can differ from search if
                        // the box was edited after Enter.
                        span(getTextStr(R.id.et_search));
                    } else {
                        llHistory.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.GONE);
                    }
                    bga_refresh.endRefreshing();
                } else {
                    bga_refresh.endLoadingMore();
                }
            }
        });

    }

    //搜索页面
    public void search_page() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().search_page(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel<SearchKeyBean>>() {
            @Override
            protected void onDoNext(BasicModel<SearchKeyBean> searchKeyBean) {
                List<String> search_keywords = searchKeyBean.getData().getSearch_keywords();
                // Each keyword becomes an inflated item_history_search label appended to
                // flexSearch; earlier labels are not removed.
                if (search_keywords.size() > 0) {
                    for (String s : search_keywords) {
                        View newFlexLabelTextView = createNewFlexLabelTextView(String.valueOf(s));
                        flexSearch.addView(newFlexLabelTextView);
                    }
                }
            }
        });
    }

    public void span(String search){
        // Worked example: noticeMsg1 has 11 characters, so for the query java the colour covers
        // indices 11 up to 15 of the combined text.
        SpannableStringBuilder builder = new SpannableStringBuilder(noticeMsg1 + search + noticeMsg2);
        ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setSpan(red, noticeMsg1.length(), noticeMsg1.length() + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoResult.setText(builder);
        tvNoResult.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The back arrow and the cancel button both just close the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private View createNewFlexLabelTextView(String text) {
        // Inflated with a null parent, so the layout attributes of the item's root are dropped and
        // addView supplies default ones.
        View view = LayoutInflater.from(this).inflate(R.layout.item_history_search, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_history);
        tv.setText(text);
        return view;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // With an empty box the refresh is ended at once, so the spinner does not stay up.
        page = 1;
        if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
            goodList();
        }else {
            bga_refresh.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // A latest page with fewer than 10 items is treated as the last one: a toast is shown and
        // false tells the layout that no loading started. True is returned only after page has
        // been advanced and a request sent.
        if (bgaList.size() < 10) {
            ToastUtil.show("已经到底了哦");
            return false;
        } else {
            if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
                page++;
                goodList();
            } else {
                return false;
            }
        }
        return true;
    }
}
