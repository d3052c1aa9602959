/*
 * Backs a list of SortModel rows, each showing a name, and shows the sort letter above a row only
 * when that row is the first one in its letter group. getView finds the group's first row by
 * taking the row's first character from getSectionForPosition and passing it to
 * getPositionForSection, which finds the earliest row whose upper-cased first character matches.
 */
package com.privitro.selfexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lljjcoder.style.citylist.sortlistview.SortModel;
import com.privitro.selfexamination.R;

import java.util.List;

/**
 * 按首字母分组的省份列表，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a convertView is reused and only inflated when none is offered, so
        // the letter's visibility has to be set in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_sort_letter);
        TextView tvName = convertView.findViewById(R.id.tv_sort_name);
        SortModel model = list.get(position);
        // 每个字母的第一项显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: for letters A, A, B, rows 0 and 2 get a header; row 1 maps to section 'A',
            // whose first position is 0, not 1.
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            // GONE rather than INVISIBLE, so rows in the middle of a group keep no space for the
            // letter and a recycled header row loses it.
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());
        return convertView;
    }

    /**
     * @return 该位置所在分组的首字母
     */
    public int getSectionForPosition(int position) {
        // Returns the character code, for example 'B' gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * @return 首字母为 section 的第一项位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call walks up to the whole list; rows with null or
        // empty letters are skipped.
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        // -1 is returned when no row starts with that section.
        return -1;
    }
}
