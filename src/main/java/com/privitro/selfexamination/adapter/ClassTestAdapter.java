/*
 * Shows a list of GoodBean items in a RecyclerView, one layout_item_class row per item.
 * onCreateViewHolder inflates a row and its holder looks up the five views once; onBindViewHolder
 * then fills the name, buy count, price and image for the row's position and wires a tap that
 * opens ClassDetailActivity. The list reference is stored as given, so its size drives
 * getItemCount, and changes to it appear only after the adapter is notified.
 */
package com.privitro.selfexamination.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.bean.GoodBean;
import com.privitro.selfexamination.util.GlideUtils;

import java.util.List;

public class ClassTestAdapter extends RecyclerView.Adapter<ClassTestAdapter.ClassTestViewHolder> {
    /**
     * Used to start the detail activity when a row is tapped.
     */
    private Context context;
    private List<GoodBean> list;

    public ClassTestAdapter(Context context,List<GoodBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ClassTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_class,parent,false);
        return new ClassTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassTestViewHolder holder, final int position) {
        holder.tvClassName.setText(list.get(position).getGoods_name());
        // The count is joined to a fixed text label, so a count of 3 shows as 3 followed by that
        // label.
        holder.tv_buy_count.setText(list.get(position).getCount()+"人已买");
        holder.llClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time but the list is read again on click, so
                // goods_id comes from whatever item sits at that index then.
                context.startActivity(new Intent(context, ClassDetailActivity.class).putExtra("goods_id",list.get(position).getGoods_id()));
            }
        });
        holder.tv_class_price.setText("￥" + list.get(position).getSpeak_precise_discount_price());
        // Image loading goes through GlideUtils, which fills img_class from the item's image
        // value.
        GlideUtils.displayImage(holder.img_class, list.get(position).getImages());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ClassTestViewHolder extends RecyclerView.ViewHolder{

        private TextView tvClassName,tv_class_price,tv_buy_count;
        private LinearLayout llClass;
        private ImageView img_class;

        public ClassTestViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled row doesn't search the
            // view tree again.
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            llClass = itemView.findViewById(R.id.ll_class);
            img_class = itemView.findViewById(R.id.img_class);
            tv_buy_count = itemView.findViewById(R.id.tv_buy_count);
            tv_class_price = itemView.findViewById(R.id.tv_class_price);
        }
    }
}
