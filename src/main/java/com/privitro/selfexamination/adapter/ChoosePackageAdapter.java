/*
 * Lists packages as chips labelled with the package name, built from their own package layout.
 * Each tap flips that package's chosen flag, so several packages can be chosen together. The
 * tapped package is stored through setPackageInfoBean and read back through getPackageBean. The
 * listener is then told and all rows are redrawn. setList swaps in new packages, and clearChoose
 * unchecks every package in the current list.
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

public class ChoosePackageAdapter extends RecyclerView.Adapter<ChoosePackageAdapter.ClassCartViewHolder> {
    private List<GoodInfoNewBean.PackageInfoBean> list;
    private Context context;
    public OnPackageClickListener listener;
    /**
     * Last package tapped, whether that tap chose or unchose it. It is null before any tap, and
     * neither setList nor clearChoose resets it.
     */
    private GoodInfoNewBean.PackageInfoBean childInfoBean;
    public ChoosePackageAdapter(Context mContext, List<GoodInfoNewBean.PackageInfoBean> mlist){
        this.list = mlist;
        this.context = mContext;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a different layout from the class chips, but the holder still looks up the tv_cart
        // and ll_cart ids inside it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_cart, parent, false);
        return new ClassCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassCartViewHolder holder, final int position) {
        holder.tv_cart.setText(list.get(position).getPackageName());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles the flag. Example: tapping an unchosen package makes it chosen,
                // and tapping it again makes it unchosen, while other packages keep their flags.
                list.get(position).setChoose(!list.get(position).isChoose());
                setPackageInfoBean(list.get(position));
                if(listener!=null){
                    listener.onClick(list.get(position),position);
                }
                // Redraws all rows so that the tapped row's highlight follows its new flag.
                notifyDataSetChanged();
            }
        });
        // Both branches set the state, because recycled holders would otherwise carry another
        // row's highlight.
        if (list.get(position).isChoose()){
            holder.tv_cart.setSelected(true);
            holder.ll_cart.setSelected(true);
        }else {
            holder.tv_cart.setSelected(false);
            holder.ll_cart.setSelected(false);
        }
    }

    public GoodInfoNewBean.PackageInfoBean getPackageBean() {
        return childInfoBean;
    }

    public void setPackageInfoBean(GoodInfoNewBean.PackageInfoBean childInfoBean) {
        this.childInfoBean = childInfoBean;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list reference and redraws, so the rows show the flags those packages
     * already carry.
     */
    public void setList(List<GoodInfoNewBean.PackageInfoBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnPackageClickListener(OnPackageClickListener listener){
        this.listener = listener;
    }

    public interface OnPackageClickListener{
        void onClick(GoodInfoNewBean.PackageInfoBean bean, int position);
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
