/*
 * Shows each banner page as an image loaded with Glide from the item's image URL. A tap on the
 * image opens a target chosen by the item's flag string. Flag "2" opens the class detail screen
 * with the goods id, and "3" opens the web screen with the item's link. Flag "4" calls toWxProgram
 * on the activity held in MainActivity.activity, and any other flag makes the tap do nothing.
 */
package com.privitro.selfexamination.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.ExtraBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerHomeAdapter extends BaseBannerAdapter<ExtraBean> {
    /**
     * Used both to load images and to start activities from the click handler.
     */
    private Context mContenxt;
    public BannerHomeAdapter(Context context) {
        this.mContenxt = context;
    }
    @Override
    protected void bindData(BaseViewHolder<ExtraBean> holder, final ExtraBean data, int position, int pageSize) {
        Glide.with(mContenxt).load(data.getImage_url()).into((ImageView) holder.findViewById(R.id.banner_image));
        holder.findViewById(R.id.banner_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is compared as a string, so only the exact texts "2", "3" and "4" lead
                // anywhere.
                if (data.getFlag().equals("2")){
                    mContenxt.startActivity(new Intent(mContenxt, ClassDetailActivity.class).putExtra("goods_id",data.getGoods_id()));
                }else if (data.getFlag().equals("3")){
                    mContenxt.startActivity(new Intent(mContenxt, WebActivity.class).putExtra("webUrl",data.getLinks()));
                }else if (data.getFlag().equals("4")){
                    MainActivity.activity.toWxProgram();
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_home;
    }
}
