/*
 * Adapts a list of answer options to ListView rows that show each option's name and its
 * HTML-formatted description. Row colours depend on two values read at draw time: whether the
 * ListView marks the position as checked, and the static QuestionActivity.style. With style 1 only
 * the checked row is highlighted. With any other style, every true option is highlighted and a
 * checked false option is drawn in red. The ListView passed in must be the one showing this
 * adapter, because checked state is read from it and not stored here.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.QuestionOptionBean;

import java.util.List;

/*选项适配器*/
public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read directly by getCount and getView, so changes to this list show up on the next redraw.
     */
    public List<QuestionOptionBean> options;
    /**
     * Source of each position's checked state when a row is drawn.
     */
    ListView lv;
    boolean isSelect=false;

    public OptionsListAdapter(Context context, List<QuestionOptionBean> options, ListView lv) {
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
        // Returns the position itself as an Integer, not the option bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, so they stay stable only while the options list keeps its order.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A fresh row is inflated on every call and convertView is not reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, null);//调用list_item_option这个layout
        TextView tvName=view.findViewById(R.id.tv_name);
        TextView tvOption=view.findViewById(R.id.tv_option);
        tvName.setText(options.get(position).getName());
        // Html.fromHtml turns markup in the description, such as bold or line breaks, into styled
        // text.
        tvOption.setText(Html.fromHtml(options.get(position).getDescription()));
        if (lv.isItemChecked(position)) {
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            // Checked row: style 1 paints it in the primary colour as a plain selection; any other
            // style shows correctness, primary for a true option and red for a false one.
            if (QuestionActivity.style==1){
                tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            }else {
                if (options.get(position).isTrue()) {
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                    tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                }else {
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_red));
                    tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
                }
            }
        }else {
            // Unchecked row: style 1 uses black on white; otherwise a true option is still painted
            // primary, so the correct answer shows even when not chosen. Example: with style 2, B
            // true and C checked, C is red and B is primary.
            if (QuestionActivity.style==1){
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            }else {
                if (options.get(position).isTrue()) {
                    tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                    tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                }else {
                    tvName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                    tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    tvOption.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                }
            }

        }
        return view;
    }

    public void unSelectChoiceMore(boolean isSelect) {
        this.isSelect=isSelect;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
