/*
 * Shows a list of strings as chips whose highlight comes from the row's position, not from any
 * stored choice. Rows at even positions bind as selected and rows at odd positions as unselected.
 * A tap only marks that row's views as selected. Nothing in the list records the tap, so the next
 * bind of that row applies the position rule again.
 */
package com.privitro.selfexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.R;

import java.util.List;

public class ChooseClassCartAdapter extends RecyclerView.Adapter<ChooseClassCartAdapter.ClassCartViewHolder> {
    private List<String> list;
    private Context context;
    public ChooseClassCartAdapter(Context mContext, List<String> mlist){
        this.list = mlist;
        this.context = mContext;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_cart, parent, false);
        return new ClassCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassCartViewHolder holder, int position) {
        holder.tv_cart.setText(list.get(position));
        // The test is true for even positions: 0, 2 and 4 bind as selected, while 1 and 3 bind as
        // unselected.
        if (position%2!=1){
            holder.tv_cart.setSelected(true);
            holder.ll_cart.setSelected(true);
        } else {
            holder.tv_cart.setSelected(false);
            holder.ll_cart.setSelected(false);
        }
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the view state of this holder. There is no listener and no notify
                // call, and tapping a row that is already selected leaves it selected.
                holder.tv_cart.setSelected(true);
                holder.ll_cart.setSelected(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ClassCartViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart;
        private LinearLayout ll_cart;
        public ClassCartViewHolder(View itemView) {
            super(itemView);
            tv_cart = itemView.findViewById(R.id.tv_cart);
            ll_cart = itemView.findViewById(R.id.ll_cart);
        }
    }
}
