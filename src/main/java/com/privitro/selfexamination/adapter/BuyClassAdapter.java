/*
 * Shows one tappable chip per child class entry, labelled with its class type text, and highlights
 * the chips whose entry is marked chosen. A tap stores the tapped entry as the current one and
 * passes it, with its position, to the registered listener. The tap itself never changes a chosen
 * flag. The highlight only moves when the caller changes the flags and the list is redrawn through
 * setList or clearChoose.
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
import com.privitro.selfexamination.bean.GoodInfoNewBean;

import java.util.List;

public class BuyClassAdapter extends RecyclerView.Adapter<BuyClassAdapter.ClassCartViewHolder> {
    private List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> list;
    private Context context;
    public OnClassClickListener listener;
    /**
     * Last entry tapped, returned by getChildInfoBean. It is null until the first tap, and neither
     * setList nor clearChoose resets it.
     */
    private GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean;
    public BuyClassAdapter(Context mContext, List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> mlist){
        this.list = mlist;
        this.context = mContext;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_cart, parent, false);
        return new ClassCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassCartViewHolder holder, final int position) {
        holder.tv_cart.setText(list.get(position).getClassTypeExt());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChildInfoBean(list.get(position));
                if(listener!=null){
                    listener.onClick(list.get(position),position);
                }
            }
        });
        // Both the label and its container take the selected state from the chosen flag. The else
        // branch is needed because recycled holders would otherwise keep an earlier row's
        // highlight.
        if (list.get(position).isChoose()){
            holder.tv_cart.setSelected(true);
            holder.ll_cart.setSelected(true);
        }else {
            holder.tv_cart.setSelected(false);
            holder.ll_cart.setSelected(false);
        }
    }

    public GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean getChildInfoBean() {
        return childInfoBean;
    }

    public void setChildInfoBean(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean) {
        this.childInfoBean = childInfoBean;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference rather than copying its contents, so later changes the caller
     * makes to that list show up here. Every row is then redrawn.
     */
    public void setList(List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClassClickListener(OnClassClickListener listener){
        this.listener = listener;
    }

    public interface OnClassClickListener{
        void onClick(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean bean, int position);
    }

    //清除已选
    public void clearChoose(){
        for (int i=0;i<list.size();i++){
            list.get(i).setChoose(false);
        }
        notifyDataSetChanged();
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
