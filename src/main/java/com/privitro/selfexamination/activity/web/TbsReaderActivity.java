/*
 * Opens a local file named by the Intent extra "path" in a TbsReaderView that fills a FrameLayout,
 * with the file name as the title. The reader gets the file path and a cache subfolder for its
 * temporary files. Before opening, the file extension is checked with preOpen, and an unsupported
 * type only shows a toast. The back bar closes the screen, and the reader is stopped on destroy.
 */
package com.privitro.selfexamination.activity.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.util.ToastUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文档查看：用腾讯 TBS 的 TbsReaderView 打开本地下载的课件（pdf、doc、ppt、xls、txt）
 */
public class TbsReaderActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_reader)
    FrameLayout flReader;

    private TbsReaderView mTbsReaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        ButterKnife.bind(this);
        // The caller must pass the "path" extra; new File throws on a null path.
        String path = getIntent().getStringExtra("path");
        File file = new File(path);
        tvTitle.setText(file.getName());

        mTbsReaderView = new TbsReaderView(this, this);
        flReader.addView(mTbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Temporary folder under the app cache, created on first use; mkdirs also creates any
        // missing parents.
        File tempDir = new File(getCacheDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        String name = file.getName();
        // The extension is the text after the last dot, lowercased: "Notes.PDF" gives "pdf", and a
        // name without a dot gives an empty string.
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        // openFile is only reached when preOpen accepts the extension; otherwise the view stays
        // empty and only the toast appears.
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            ToastUtil.show("暂不支持打开此类文件");
        }
    }

    /**
     * Reader callbacks arrive here but are not acted on.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view as the screen goes away.
        mTbsReaderView.onStop();
    }
}
