/*
 * Shows one tab per chosen subject, each backed by an ItemBankSortFragment, and keeps those
 * choices in step with the server. When the view is created and on each pull-to-refresh, index()
 * loads the student's current subject ids into subjectIds and then calls showtk_kmlist(). That
 * method loads the full subject catalog, marks the matching entries as chosen and builds the
 * choice dialog the first time. Picking an entry in the dialog toggles it in kuarrBeanList. That
 * list, mFragments and mTitles must keep the same order, because the pager and the tab strip read
 * them by position. The student id and token in map go with every request.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ItemBankIndexBean;
import com.privitro.selfexamination.bean.SubjectListBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.ChooseClassCartDialog;
import com.privitro.selfexamination.fragment.itembank.ItemBankSortFragment;
import com.privitro.selfexamination.listener.ChooseCartListener;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemBankFragment extends BaseFragment {

    private ViewPager viewPager;
    /**
     * Pages in tab order, where entry i matches entry i of kuarrBeanList and of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Rebuilt from kuarrBeanList when a subject is added and filtered by index when one is
     * removed; it stays null until the first add.
     */
    private String[] mTitles;
    /**
     * Created on the first successful catalog load, and the add button does nothing until then.
     */
    private ChooseClassCartDialog chooseClassCartDialog;
    MyPagerAdapter myPagerAdapter;
    private List<SubjectListBean> list = new ArrayList<>();
    private List<SubjectListBean.KuarrBean> kuarrBeanList = new ArrayList<>();
    /**
     * Shared request parameters: student_id and token are set once, and subid is overwritten
     * before each add or delete call.
     */
    Map<String, String> map = new HashMap<>();
    private SlidingTabLayout sliding_tab;
    private SmartRefreshLayout refresh;
    /**
     * The last tab the user picked, compared with a removed index to decide whether the selection
     * must step back.
     */
    private int sliding_position;

    /**
     * Subject ids the student already holds, as strings, used to pre-mark catalog entries.
     */
    private List<String> subjectIds = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with no chosen tabs, and entries come back only through dialog
        // choices.
        kuarrBeanList.clear();

        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager_item);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);

        findViewById(R.id.img_add_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseClassCartDialog == null)return;
                //弹出选择科目弹窗
                chooseClassCartDialog.show();
            }
        });

        findViewById(R.id.img_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style","online"));
            }
        });

        // The child fragment manager ties the pages to this fragment's lifecycle.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        if (sliding_tab != null) {

            sliding_tab.setViewPager(viewPager);

            sliding_tab.setOnTabSelectListener(new OnTabSelectListener() {

                @Override
                public void onTabSelect(int position) {
                    // Stored so the dialog's confirm button can move the selection back when this
                    // tab is removed.
                    sliding_position = position;
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        index();
        // Only pull-down refresh is used, and it reruns the whole index-then-catalog chain.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index();
            }
        });

    }

    public void showtk_kmlist() {

        // The spinner stops as soon as index() has answered, before the catalog request starts.
        refresh.finishRefresh();
        getHttpService().showtk_kmlist(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<SubjectListBean>>>(getContext(), true) {

            @Override
            protected void onDoNext(BasicModel<List<SubjectListBean>> listBasicModel) {

                List<SubjectListBean> data = listBasicModel.getData();
                // Example: with subjectIds ["3"] and a group whose kuarr holds ids "2" and "3",
                // only the "3" entry gets setChoose(true); this marks it in the dialog but does
                // not add it to kuarrBeanList.
                if (subjectIds.size() > 0){//判断选中
                    for (int i = 0; i < subjectIds.size(); i++){
                        for (int j = 0; j < data.size(); j++){
                            for (int k = 0; k < data.get(j).getKuarr().size(); k++){
                                if (subjectIds.get(i).equals(data.get(j).getKuarr().get(k).getSubject_id())){
                                    data.get(j).getKuarr().get(k).setChoose(true);
                                }
                            }
                        }
                    }
                }


                // Later loads leave the existing dialog and the data it was given as they are.
                if (chooseClassCartDialog == null) {
                    chooseClassCartDialog = new ChooseClassCartDialog(getContext(), data, new ChooseCartListener() {
                        @Override
                        public void choose(SubjectListBean.KuarrBean kuarrBean) {
                            // Toggles the entry: one already in kuarrBeanList is removed at its
                            // index from every parallel list, and a new one is appended at the
                            // end.
                            if (kuarrBeanList.size() == 0) {
                                kuarrBeanList.add(kuarrBean);
                                addSubject(kuarrBean);
                            } else {
                                if (kuarrBeanList.contains(kuarrBean)) {//已经选择，取消并且刷新
                                    // The index is read before the entry leaves kuarrBeanList,
                                    // since afterwards indexOf would return -1.
                                    removeSubject(kuarrBeanList.indexOf(kuarrBean), kuarrBean);
                                    kuarrBeanList.remove(kuarrBean);
                                } else {
                                    kuarrBeanList.add(kuarrBean);//没有选择，添加
                                    addSubject(kuarrBean);
                                }
                            }
                            // The pager and the tab strip both re-read counts and titles after
                            // each toggle.
                            myPagerAdapter.notifyDataSetChanged();
                            if (sliding_tab != null)
                            sliding_tab.notifyDataSetChanged();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myPagerAdapter.notifyDataSetChanged();
                            // Example: with tabs A, B, C and C selected at 2, removing C sets
                            // isLast, so the selection moves to 1 (B); only the most recent
                            // removal counts, because removeSubject resets the flag.
                            if (isLast){
                                sliding_position --;
                                isLast = false;
                                if (sliding_tab != null)
                                sliding_tab.setCurrentTab(sliding_position);
                            }
                            if (sliding_tab != null)
                            sliding_tab.notifyDataSetChanged();
                            chooseClassCartDialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    public void index() {
        getHttpService().index(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ItemBankIndexBean>>(ItemBankFragment.this, true) {

            @Override
            protected void onDoNext(BasicModel<ItemBankIndexBean> basicModel) {
                // Only the first list of the response is used here, and each id is turned into a
                // string to match the catalog's subject_id.
                List<ItemBankIndexBean.SubTitleBean> subTitle = basicModel.getData().getSubTitle();
                if (subTitle.size() > 0){
                    for (ItemBankIndexBean.SubTitleBean bean:subTitle){
                        subjectIds.add(""+bean.getSubject_id());
                    }
                }
                // The catalog is requested only after this succeeds, so subjectIds is filled
                // before entries are marked.
                showtk_kmlist();
            }
        });
    }
    public void addSubject(SubjectListBean.KuarrBean kuarrBean)
    {
        // The server is told only while the dialog is showing.
        if (chooseClassCartDialog != null && chooseClassCartDialog.isShowing())
        adduserkm(kuarrBean.getSubject_id());
        // The new page is appended so it lines up with the kuarrBeanList entry that choose has
        // just added.
        ItemBankSortFragment itemBankSortFragment = new ItemBankSortFragment(kuarrBean.getSubject_id());
        mFragments.add(itemBankSortFragment);
        // Titles are rebuilt from kuarrBeanList, which already holds the new entry at this point.
        mTitles = doTitles();
    }

    public void removeSubject(int index, SubjectListBean.KuarrBean kuarrBean){
        if (chooseClassCartDialog != null && chooseClassCartDialog.isShowing())
        deluserkm(kuarrBean.getSubject_id());
        mFragments.remove(index);
        // Titles are filtered by position rather than rebuilt, because kuarrBeanList still holds
        // the removed entry here.
        mTitles = doChinFilters(mTitles, index);
        isLast = false;
        // The flag is set only when the removed tab is the selected one and is not the first;
        // removing tab 0 leaves the selection at 0.
        if (index == 0 || sliding_position != index)return;
        isLast = true;
    }
    boolean isLast = false;

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles must have at least getCount() entries, so it has to be updated together with
            // mFragments.
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * Returns the subject names in kuarrBeanList order, or an empty array when nothing is chosen.
     */
    public String[] doTitles(){
        List<String> title = new ArrayList<>();
        for (SubjectListBean.KuarrBean bean:kuarrBeanList){
            title.add(bean.getSubject_name());
        }
        String[] choose = new String[title.size()];
        title.toArray(choose);
        return choose;
    }

    /**
     * Returns a copy without the element at position, or null for an empty input. Example:
     * ["A","B","C"] with position 1 gives ["A","C"]. Arrays.asList is fixed-size, so it is copied
     * into an ArrayList before removal.
     */
    public String[] doChinFilters(String[] chinFilters, int position) {
        String[] tempchinFilters = null;
        if (chinFilters.length > 0) {
            List<String> list = Arrays.asList(chinFilters);
            List<String> arrayList = new ArrayList<String>(list);
            arrayList.remove(position);
            tempchinFilters = new String[arrayList.size()];
            arrayList.toArray(tempchinFilters);
        }
        return tempchinFilters;
    }

    public void adduserkm(String id){
        // subid is written into the shared map next to student_id and token and stays there after
        // this call.
        map.put("subid",id);
        // Nothing is done with a successful response; the local tabs have already changed.
        getHttpService().adduserkm(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(this,true) {
            @Override
            protected void onDoNext(BasicModel basicModel) {

            }
        });
    }
    public void deluserkm(String id){
        map.put("subid",id);
        getHttpService().deluserkm(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(this,true) {
            @Override
            protected void onDoNext(BasicModel basicModel) {

            }
        });
    }

    public void setEnableRefresh(boolean enableRefresh) {
        // refresh is assigned in onViewCreated, so this must not be called before the view exists.
        this.refresh.setEnableRefresh(enableRefresh);
    }
    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in onViewCreated.
        return R.layout.fragment_item_bank;
    }
}
