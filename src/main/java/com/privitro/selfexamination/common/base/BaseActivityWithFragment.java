/*
 * Abstract activity that hosts one fragment of type T in R.id.fragment_container together with a
 * TitleBar. onCreate sets the layout, looks up the title bar and attaches the fragment built from
 * onInitFragment and onGetArgument. It then lets the subclass set up the title bar. When the
 * fragment reports it has finished loading, it is handed to onFragmentLoadEnd.
 */
package com.privitro.selfexamination.common.base;

import android.os.Bundle;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;

/**
 * 包含Fragment的Activity，用来提高开发效率
 *
 * @param <T> 包含的Fragment如果有重载Fragment里的方法请使用实际的类型
 */
public abstract class BaseActivityWithFragment<T extends BaseFragment> extends BaseActivity {

    TitleBar mTitleBar;
    T fragment;

    /**
     * @return 对应的碎片
     */
    public abstract Class<T> onInitFragment();

    /**
     * 初始化导航栏
     *
     * @param titleBar 导航栏
     */
    public abstract void onInitTitleBar(TitleBar titleBar);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before findViewById, and the fragment field is
        // assigned before onInitTitleBar runs.
        super.onCreate(savedInstanceState);
        setContentView(onGetLayout());
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);
        onCreateFragment();
        onInitTitleBar(mTitleBar);
    }

    /**
     * 创建碎片
     */
    @SuppressWarnings("unchecked")
    protected void onCreateFragment() {
        // The cast relies on onInitFragment returning T's class. The listener is set right after
        // the commit is scheduled, before the transaction has run.
        fragment = (T) attacheFragment(R.id.fragment_container, onInitFragment(), onGetArgument());
        fragment.setOnLoadListener(new BaseFragment.OnLoadListener() {
            @Override
            public void onLoadEnd() {
                onFragmentLoadEnd(fragment);
            }
        });
    }

    /**
     * 初始化子fragment完毕
     *
     * @param fragment 对应的子fragment
     */
    public abstract void onFragmentLoadEnd(T fragment);

    /**
     * @return 对应碎片的初始化参数
     */
    public Bundle onGetArgument() {
        // Null means the fragment gets no arguments.
        return null;
    }

    protected int onGetLayout() {
        // An override must still supply a layout that contains R.id.titleBar and
        // R.id.fragment_container.
        return R.layout.activity_fragment;
    }
}
