/*
 * Lets the user choose a major using two chip lists: a top list holding the current choice and a
 * bottom list of majors fetched from the server. A search box refetches the bottom list. When the
 * activity is created, the intent's "major" becomes the only top item once getFirstChoseInfo
 * succeeds, and that call also fills the bottom list. Tapping a bottom chip replaces the first top
 * item. An edit toggle, shared through isEditing, lets items after the first be dragged, or tapped
 * to send them back to the bottom list. Next sends only the first top item, with stored student
 * data, to saveZkUserInfo, then posts SaveUserInfoEvent and closes.
 */
package com.privitro.selfexamination.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ChooseCityMajorBean;
import com.privitro.selfexamination.bean.FirstChoseInfoBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.SaveUserInfoEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.CustomFlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MajorChooseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_my)
    RecyclerView recyclerMy;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler_all)
    RecyclerView recyclerAll;
    /**
     * Major passed in the intent under "major". It becomes the first and only top item when the
     * first-choice request succeeds.
     */
    private String major;
    /**
     * Current query, sent as majorName by searchMajor. It is set when Enter is pressed and reset
     * to empty when the box is cleared.
     */
    private String search = "";
    /**
     * Edit mode flag, flipped by the edit button. The drag callback and AdapterMajorMy read it to
     * allow dragging, show the remove icon and make taps remove items.
     */
    private boolean isEditing = false;
    private List<ChooseCityMajorBean> mList = new ArrayList<>();
    private AdapterMajorMy adapterMajorMy;
    private AdapterMajorAll adapterMajorAll;
    /**
     * Time of the last accepted tap on a bottom chip, in milliseconds. It starts at 0, so the
     * first tap always passes isFastDoubleClick.
     */
    private long lastClickTime = 0L;
    /**
     * Kept so the drag callback can turn off scrolling of the top list while an item is being
     * dragged.
     */
    private CustomFlexboxLayoutManager lmMy;
    private ItemTouchHelper.Callback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_choose);
        ButterKnife.bind(this);
        major = getIntent().getStringExtra("major");
        initEditText();
        // Must run before initRecycler, which hands callback to the ItemTouchHelper. Swapping the
        // two calls would pass null.
        initItemTouchHelper();
        initRecycler();
        getFirstChoseInfo();
    }

    private void initItemTouchHelper() {
        callback = new ItemTouchHelper.Callback() {
            //首先回调的方法 返回int表示是否监听该方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions, but only in edit mode and never for
                // the item at position 0, which stays fixed. Swipe flags are always 0, so a swipe
                // never removes an item.
                int dragFlags = 0;
                if (isEditing) {
                    if (viewHolder.getAdapterPosition() != 0) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    }
                }
                return makeMovementFlags(dragFlags, 0);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Refusing position 0 as a drop target keeps the first item, which is the one
                // saved, from being displaced by a drag.
                if (target.getAdapterPosition() == 0) {
                    return false;
                }
                adapterMajorMy.onItemMove(viewHolder.getAdapterPosition(),
                        target.getAdapterPosition());
                return true;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Scrolling is frozen when a drag starts and restored in clearView when the item
                // is released, so the flex list does not scroll under the finger.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    lmMy.setScrollEnabled(false);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                lmMy.setScrollEnabled(true);
            }
        };

    }

    private void saveChoseMajor() {
        // With an empty top list there is no major to send, so only a toast is shown and no
        // request is made.
        if (adapterMajorMy.getItemCount() <= 0) {
            ToastUtil.show("请至少选择一个专业!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        // city is filled from the stored province, while school, reason, self_tag and type go out
        // as empty strings.
        params.put("city", PreferencesUtils.getProvince());
        params.put("school", "");
        // Only the first top item is sent as the major, whatever else the list holds.
        params.put("major", adapterMajorMy.getItem(0));
        params.put("education", PreferencesUtils.getEducation());
        params.put("exam_status", PreferencesUtils.getExamStatus());
        params.put("reason", "");
        params.put("self_tag", "");
        params.put("type", "");
        getHttpService().saveZkUserInfo(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        // Listeners of SaveUserInfoEvent are notified before this screen closes.
                        EventBus.getDefault().post(new SaveUserInfoEvent());
                        finish();
                    }
                });
    }

    private void initRecycler() {
        adapterMajorMy = new AdapterMajorMy();
        // A custom manager is used so scrolling can be toggled during drags; the bottom list uses
        // a plain FlexboxLayoutManager.
        lmMy = new CustomFlexboxLayoutManager(MajorChooseActivity.this);
        recyclerMy.setLayoutManager(lmMy);
        recyclerMy.setAdapter(adapterMajorMy);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerMy);


        // Row direction with start alignment wraps the major chips left to right.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(MajorChooseActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerAll.setLayoutManager(layoutManager);
        adapterMajorAll = new AdapterMajorAll();
        recyclerAll.setAdapter(adapterMajorAll);

    }

    private void initEditText() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press sends one
                // request. The keyboard is hidden first and the trimmed text becomes the query.
                // Returning false still lets the EditText handle the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = etSearch.getText().toString().trim();
                    searchMajor();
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
                // Typing alone never searches. Only clearing the box to empty reloads the bottom
                // list, with an empty majorName.
                if (TextUtils.isEmpty(s.toString())) {
                    search = "";
                    searchMajor();
                }
            }
        });
    }

    /**
     * Fetches the bottom list for the first display. The top list is set from the intent's major
     * only after this request succeeds.
     */
    private void getFirstChoseInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getFirstChoseInfo(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<FirstChoseInfoBean>>(mContext, true) {
                    @Override
                    protected void onDoNext(BasicModel<FirstChoseInfoBean> basicModel) {
                        FirstChoseInfoBean model = basicModel.getData();
                        List<String> list = new ArrayList<>();
                        list.add(major);
                        adapterMajorMy.setNewData(list);
                        List<String> list2 = model.getMs_majorNList();
                        // An empty or missing list leaves the bottom list as it was, unlike
                        // searchMajor, which clears it.
                        if (list2 != null && list2.size() > 0) {
                            adapterMajorAll.setNewData(list2);
                        }
                    }
                });
    }

    private void searchMajor() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("majorName", search);
        getHttpService().searchMajor(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<FirstChoseInfoBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<FirstChoseInfoBean> basicModel) {
                        FirstChoseInfoBean model = basicModel.getData();
                        List<String> list2 = model.getMs_majorNList();
                        if (list2 != null && list2.size() > 0) {
                            adapterMajorAll.setNewData(list2);
                        } else {
                            // A search with no hits empties the bottom list so earlier results do
                            // not linger.
                            adapterMajorAll.setNewData(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Returns true for a tap less than 500 ms after the last accepted one, without updating
     * lastClickTime. For example, if a tap was accepted at 1000, a tap at 1300 (gap 300) is
     * ignored, while one at 1600 (gap 600) is accepted and becomes the new reference. A gap of 0
     * or less counts as accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Converts dp to pixels by screen density, truncating the fraction. At density 2.0, 5 dp gives
     * 10 px; at 1.5, 5 dp gives 7 px.
     */
    public int dpToPx(int paramInt) {
        return (int) (paramInt * getResources().getDisplayMetrics().density);
    }


    @OnClick({R.id.ll_back, R.id.tv_next, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                supportFinishAfterTransition();
                break;
            case R.id.tv_edit:
                // Toggling rebinds every top item so icons and tap behaviour follow the new mode.
                isEditing = !isEditing;
                tvEdit.setText(isEditing ? "完成" : "编辑");
                adapterMajorMy.notifyDataSetChanged();
                break;
            case R.id.tv_next:
                saveChoseMajor();
                break;

        }
    }

    /**
     * Adapter for the bottom list; tapping a chip sets the chosen major.
     */
    private class AdapterMajorAll extends BaseQuickAdapter<String, BaseViewHolder> {

        public AdapterMajorAll() {
            super(R.layout.item_major_all);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView name = holder.getView(R.id.tv_name);
            name.setText(s);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat taps within 500 ms are dropped, so a double tap does not apply the
                    // choice twice.
                    if (isFastDoubleClick()) return;
                    // Fills an empty top list, or otherwise overwrites its first item, so a tap
                    // sets the saved major without adding a second entry.
                    if (adapterMajorMy.getData().isEmpty()) {
                        adapterMajorMy.addData(s);
                    } else {
                        adapterMajorMy.setData(0, s);
                    }
                }
            });
        }
    }

    /**
     * Adapter for the top list. Position 0 holds the saved major and is bound without an icon or a
     * tap handler.
     */
    private class AdapterMajorMy extends BaseQuickAdapter<String, BaseViewHolder> {

        public AdapterMajorMy() {
            super(R.layout.item_major_my);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView name = holder.getView(R.id.tv_name);
            name.setText(s);
            // The first item returns early, so it never shows the remove icon and edit mode cannot
            // remove it.
            if (holder.getAdapterPosition() == 0) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            }
            if (isEditing) {
                name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_green_remove, 0, 0, 0);
                name.setCompoundDrawablePadding(dpToPx(5));
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditing) {
                        // The position is read at tap time rather than bind time, because drags
                        // and removals shift items after binding. The removed name goes to the
                        // front of the bottom list.
                        remove(holder.getAdapterPosition());
                        adapterMajorAll.addData(0, s);
                    }
                }
            });
        }

        /**
         * Moves an item by swapping neighbours step by step, so the items in between shift by one.
         * Moving 1 to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B]. notifyItemMoved
         * then animates it as a single move.
         */
        public void onItemMove(int paramInt1, int paramInt2) {
            if (paramInt1 < paramInt2) {
                for (int i = paramInt1; i < paramInt2; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = paramInt1; i > paramInt2; i--) {
                    Collections.swap(getData(), i, i - 1);
                }
            }
            notifyItemMoved(paramInt1, paramInt2);
        }
    }
}
