/*
 * Supplies rows for a ListView of answer options, each showing the option key and its HTML text
 * with inline images. Each row's colours depend on whether the ListView reports the position as
 * checked and on the static QuestionHjxActivity.style. With style 1 only checked options are
 * highlighted; in any other style correct options are always highlighted and a checked wrong
 * option turns red. The adapter reads its public option list on every call, so changes to that
 * list show after the ListView redraws.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.util.ImageGetterUtils;

import java.util.List;

public class OptionsListHjxAdapter extends BaseAdapter {

    private Activity mContext;
    public List<KnowledgeQuestionsBean.AnswerItemListBean> options;
    /**
     * Needed in getView to ask which positions are checked; the adapter keeps no selection of its
     * own.
     */
    ListView lv;

    public OptionsListHjxAdapter(Activity context, List<KnowledgeQuestionsBean.AnswerItemListBean> options, ListView lv) {
        this.mContext = context;
        this.options = options;
        this.lv = lv;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the option bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }


    /**
     * Ids are positions, which stay stable only while the option list keeps its order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so no colours carry
        // over from a previously shown option.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_option_hjx, null);
        TextView tvName = rootView.findViewById(R.id.tv_name);
        TextView tvOption=rootView.findViewById(R.id.tv_option);
        tvName.setText(options.get(position).getAnswerKey());
        // Option text is parsed as HTML; the image getter loads img tags into tvOption, and no tag
        // handler is given.
        tvOption.setText(Html.fromHtml(options.get(position).getAnswerText(), new ImageGetterUtils.MyImageGetter(mContext, tvOption),null));
        if (lv.isItemChecked(position)) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // Style 1 marks the choice without revealing correctness; other styles colour it
                // in the primary colour or red depending on whether the option is right.
                if (QuestionHjxActivity.style==1){
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }else {
                    if (options.get(position).isRight()) {
                        tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    } else {
                        tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
                        tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                    }
                }
        } else {
            if (QuestionHjxActivity.style==1){
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }else {
                // Outside style 1 the right option is highlighted even when unchecked, so a wrong
                // choice appears in red next to the correct one.
                if (options.get(position).isRight()) {
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
            }
        }
        return rootView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

}
