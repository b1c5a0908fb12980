/*
 * Shows a list of NormGoodsBean as rows of item_goods. The list is replaced whole through setData,
 * and each bound row reads five values from its bean and hands them to the holder's bind, which
 * formats price, coupon and sales through string resources and loads the image with Glide.
 */
package com.veltetix.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows: image, title, price, coupon and sales.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    /**
     * The adapter's own list: setData copies the caller's items into it, so adding or removing
     * items in the caller's list doesn't change the rows until setData is called again.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();

    public void setData(List<NormGoodsBean> data) {
        goods.clear();
        // A null list clears the rows, the same as an empty one.
        if (data != null) {
            goods.addAll(data);
        }
        // No per-item changes are worked out, so every visible row is rebound and no item
        // animations run.
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row's layout parameters from item_goods apply, but
        // not attached, since RecyclerView adds the view itself.
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goods.get(position).getTitle(), goods.get(position).getPrice(),
                goods.get(position).getCoupon_value(), goods.get(position).getSell_num(), goods.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        public GoodsViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_goods);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) view.findViewById(R.id.tv_goods_sales);
        }

        /** Fills the row; any goods bean with these values can use it. */
        public void bind(String titleText, String priceText, String couponText, String salesText, String imageUrl) {
            title.setText(titleText);
            // Each of these three strings is a format resource taking the raw value as its single
            // argument, so the wording around the number lives in the resources rather than in the
            // bean.
            price.setText(itemView.getContext().getString(R.string.goods_price, priceText));
            coupon.setText(itemView.getContext().getString(R.string.goods_coupon, couponText));
            sales.setText(itemView.getContext().getString(R.string.goods_sales, salesText));
            // Loading into an ImageView replaces Glide's earlier request for it, so a recycled
            // holder doesn't keep the previous bean's image; the placeholder shows until the new
            // one arrives.
            Glide.with(itemView.getContext()).load(imageUrl).placeholder(R.drawable.img_placeholder).into(image);
        }
    }
}
