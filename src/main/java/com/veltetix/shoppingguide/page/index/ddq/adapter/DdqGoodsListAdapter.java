/*
 * Lists a rush-buy round's goods, reusing GoodsListAdapter's view holder and the item_goods
 * layout. setData copies the given items into the adapter's own list and redraws every row.
 */
package com.veltetix.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of a rush-buy round: image, title, price, coupon and sales.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    /**
     * Final and owned by the adapter, so later changes to the caller's list are not seen until
     * setData runs again.
     */
    private final List<DdqNewListBean> goods = new ArrayList<>();

    public void setData(List<DdqNewListBean> data) {
        // Clearing first means the old rows are gone even if addAll then fails; a null argument
        // throws there.
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListAdapter.GoodsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.GoodsViewHolder holder, int position) {
        DdqNewListBean bean = goods.get(position);
        // bind takes the fields in this order: title, price, coupon value, number sold, image.
        holder.bind(bean.getTitle(), bean.getPrice(), bean.getCoupon_value(), bean.getSell_num(), bean.getImage());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
