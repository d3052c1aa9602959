/*
 * Shows a two-pane catalog: the left list holds categories fetched from the server, and the right
 * list shows the majors of whichever category is selected. cat_list fills the shared list and
 * flags one entry as clicked. The category adapter's bind step then calls change for that entry,
 * which swaps a new adapter into the majors list. After a tap exactly one category stays flagged,
 * and that tap also sets the title bar text. The three bottom panels all open WebActivity through
 * one shared intent.
 */
package com.privitro.selfexamination.activity.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.CartListBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogCartActivity extends BaseActivity {

    @BindView(R.id.recycler_catalog_cart)
    RecyclerView recyclerCatalogCart;
    @BindView(R.id.recycler_catalog_cart_item)
    RecyclerView recyclerCatalogCartItem;
    private String[] carts = {"管理类", "教育类", "医学类", "理工类", "农学类", "经济类", "艺术类", "法学类", "计算机类"};
    /**
     * Backing list for the category adapter. cat_list replaces its contents in place, so the
     * adapter built in onCreate keeps pointing at this same list object.
     */
    private List<CartListBean.CatInfoBean> list = new ArrayList<>();
    private BaseQuickAdapter<CartListBean.CatInfoBean, BaseViewHolder> cartAdapter;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    /**
     * Created once in onCreate and reused by every bottom-panel click, so an extra put on it stays
     * set for later launches.
     */
    Intent intent;
    @BindView(R.id.ll_online_get)
    LinearLayout llOnlineGet;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_university)
    LinearLayout llUniversity;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;
    /**
     * Category to preselect, read from the launching intent. A missing extra yields the default 0,
     * which means the first category is chosen.
     */
    private int cat_id;
    /**
     * Handed to WebActivity as webUrl when ll_online_get is tapped. It is null if the launching
     * intent did not supply it.
     */
    private String exam_entrance_url;
    private Integer[] cart_ids = {R.mipmap.ic_cart1, R.mipmap.ic_cart2, R.mipmap.ic_cart3, R.mipmap.ic_cart4, R.mipmap.ic_cart5,
            R.mipmap.ic_cart6, R.mipmap.ic_cart7, R.mipmap.ic_cart1, R.mipmap.ic_cart8, R.mipmap.ic_cart9};

    /**
     * Six backgrounds indexed by list position modulo 6. It stays in step with textColor, so a
     * row's background and name color always come from the same slot.
     */
    private Integer[] cart_item_bgs = {R.mipmap.ic_cart_item_bg1, R.mipmap.ic_cart_item_bg2, R.mipmap.ic_cart_item_bg3, R.mipmap.ic_cart_item_bg4,
            R.mipmap.ic_cart_item_bg5, R.mipmap.ic_cart_item_bg6};
    private Integer[] textColor = {R.color.cart_color1, R.color.cart_color2, R.color.cart_color3, R.color.cart_color4, R.color.cart_color5,
            R.color.cart_color6};
    private Boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_catalog_cart);
        ButterKnife.bind(this);
        intent = new Intent(this, WebActivity.class);
        cat_id = getIntent().getIntExtra("cat_id", 0);
        exam_entrance_url = getIntent().getStringExtra("exam_entrance_url");
        recyclerCatalogCartItem.setLayoutManager(new LinearLayoutManager(this));
        recyclerCatalogCart.setLayoutManager(new LinearLayoutManager(this));

        // Binds every visible category row. A row whose click flag is set gets the white
        // background and also repopulates the majors list through change.
        cartAdapter = new BaseQuickAdapter<CartListBean.CatInfoBean, BaseViewHolder>(R.layout.list_catalog_cart, list) {
            @Override
            protected void convert(BaseViewHolder holder, CartListBean.CatInfoBean catInfoBean) {
                GlideUtils.displayImage(holder.getView(R.id.img_cart), catInfoBean.getImages());
                holder.setText(R.id.tv_cart_name, catInfoBean.getCat_name());
                holder.getView(R.id.ll_catalog_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every flag before setting this one keeps at most one category
                        // selected. notifyDataSetChanged then rebinds all rows, so the backgrounds
                        // update and the selected row's bind calls change.
                        for (CartListBean.CatInfoBean catInfoBean1 : list) {
                            catInfoBean1.setClick(false);
                        }
                        catInfoBean.setClick(true);
                        titleBar.setTitle(catInfoBean.getCat_name());
                        cartAdapter.notifyDataSetChanged();
                    }
                });
                // Because change runs inside bind, the majors list is rebuilt whenever the
                // selected row is rebound, for example when scrolling brings it back on screen,
                // and not only when it is tapped.
                if (catInfoBean.getClick()) {
                    change(catInfoBean.getMajor_info());
                    holder.getView(R.id.ll_catalog_cart).setBackgroundColor(ContextCompat.getColor(CatalogCartActivity.this, R.color.white));
                } else {
                    holder.getView(R.id.ll_catalog_cart).setBackgroundColor(ContextCompat.getColor(CatalogCartActivity.this, R.color.catalog_item_bg));
                }
            }
        };
        recyclerCatalogCart.setAdapter(cartAdapter);
        // The request starts only after the adapter is attached, since the response handler
        // notifies cartAdapter.
        cat_list();
    }

    private void cat_list() {
        getHttpService().cat_list()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<CartListBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<CartListBean> listBeanBasicModel) {
                        // Clearing first makes a repeated response replace the categories rather
                        // than append duplicates.
                        list.clear();
                        list.addAll(listBeanBasicModel.getData().getCat_info());
                        // With cat_id 7, the loop flags the first category whose id is 7 and
                        // stops. If none matches, nothing is flagged, the title is left as it was
                        // and the majors list is not filled.
                        if (cat_id != 0) {
                            for (CartListBean.CatInfoBean catInfoBean : list) {
                                if (catInfoBean.getCat_id() == cat_id) {
                                    catInfoBean.setClick(true);
                                    titleBar.setTitle(catInfoBean.getCat_name());
                                    break;
                                }
                            }
                            cartAdapter.notifyDataSetChanged();
                            GlideUtils.displayImage(findViewById(R.id.img_cart), listBeanBasicModel.getData().getAd_info().getImages());
                        } else {
                            // Without a preset id the first category is chosen, which requires the
                            // server to return at least one category.
                            list.get(0).setClick(true);
                            titleBar.setTitle(list.get(0).getCat_name());
                            cartAdapter.notifyDataSetChanged();
                            GlideUtils.displayImage(findViewById(R.id.img_cart), listBeanBasicModel.getData().getAd_info().getImages());
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the given majors on every call instead of updating an existing
     * one, so the previous rows are dropped wholesale.
     */
    public void change(List<CartListBean.CatInfoBean.MajorInfoBean> mmMap) {
        recyclerCatalogCartItem.setAdapter(new BaseQuickAdapter<CartListBean.CatInfoBean.MajorInfoBean, BaseViewHolder>(R.layout.list_catalog_cart_item, mmMap) {
            @Override
            protected void convert(BaseViewHolder holder, CartListBean.CatInfoBean.MajorInfoBean childInfoBean) {
                holder.setText(R.id.tv_cart_item_name, childInfoBean.getMajor_name());
                holder.setText(R.id.tv_cart_item_detail, childInfoBean.getTrain_obj());
                GlideUtils.displayImage(holder.getView(R.id.ic_cart_item), childInfoBean.getImages());
                // Row 7 (zero-based) gives 7 % 6 = 1, so it reuses the second background and,
                // below, the second name color.
                holder.setBackgroundResource(R.id.constraint, cart_item_bgs[holder.getAdapterPosition() % 6]);
                holder.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each major opens WebActivity with its own url as webUrl, using a new
                        // intent rather than the shared field.
                        startActivity(new Intent(CatalogCartActivity.this, WebActivity.class)
                                .putExtra("webUrl", childInfoBean.getUrl()));
                    }
                });
                holder.setTextColor(R.id.tv_cart_item_name, ContextCompat.getColor(CatalogCartActivity.this,
                        textColor[holder.getAdapterPosition() % 6]));
            }
        });
    }

    @OnClick({R.id.ll_online, R.id.ll_online_get, R.id.ll_university})
    public void onViewClicked(View view) {
        // ll_online and ll_university both set style to online, while ll_online_get sets webUrl
        // instead. In every case the shared intent is started afterwards.
        switch (view.getId()) {
            case R.id.ll_online: {
                intent.putExtra("style", "online");
            }
            break;
            case R.id.ll_online_get: {
                intent.putExtra("webUrl", exam_entrance_url);
            }
            break;
            case R.id.ll_university: {
                intent.putExtra("style", "online");
            }
            break;
            default:
                break;
        }
        startActivity(intent);
    }
}
