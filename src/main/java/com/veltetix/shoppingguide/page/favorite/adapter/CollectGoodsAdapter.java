/*
 * Keeps its own copy of the favourite goods and a set of ticked goods ids, and renders each row
 * through the shared goods row holder. The presenter feeds data with setData, switches manage
 * mode, and ticks all or only invalid rows through checkAll and checkInvalid. It reads the ticks
 * back as header states (isAllChecked, isInvalidChecked) and as the id list to delete. A tap on a
 * row in manage mode flips that row's tick, redraws the row and tells the listener so the header
 * boxes follow. Replacing data or switching mode clears every tick.
 */
package com.veltetix.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Favourite goods rows: the goods row, a mark on invalid goods and, in manage mode, a check box
 * that a tap on the row ticks.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.CollectViewHolder> {

    /**
     * Told when a tap on a row changes the ticks.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged();
    }

    /**
     * Filled only by setData, which copies the caller's list; the positions used in binding are
     * indexes into this list.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Ticks are keyed by goods id, not by position, so two rows sharing an id tick together and
     * count once.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private final OnCheckChangeListener listener;
    /**
     * Read at bind time and on each tap; a tap outside manage mode does nothing.
     */
    private boolean manageMode = false;

    public CollectGoodsAdapter(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty; the old ticks are dropped because the ids may no
     * longer match any row.
     */
    public void setData(List<NormGoodsBean> data) {
        goods.clear();
        if (data != null) {
            goods.addAll(data);
        }
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the rows' check boxes; the ticks start empty either way.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Goes over every row, not only the ones on screen, then redraws them all.
     */
    public void checkAll(boolean checked) {
        for (NormGoodsBean bean : goods) {
            check(bean, checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Touches only rows with invalid 1, so ticks on valid rows stay as they are.
     */
    public void checkInvalid(boolean checked) {
        for (NormGoodsBean bean : goods) {
            if (bean.getInvalid() == 1) {
                check(bean, checked);
            }
        }
        notifyDataSetChanged();
    }

    private void check(NormGoodsBean bean, boolean checked) {
        if (checked) {
            checkedIds.add(bean.getId());
        } else {
            checkedIds.remove(bean.getId());
        }
    }

    /**
     * An empty list never counts as all ticked. With 3 rows and 3 ticked ids this is true; with 3
     * rows and 2 ticked it is false.
     */
    public boolean isAllChecked() {
        return !goods.isEmpty() && checkedIds.size() == goods.size();
    }

    /**
     * Stops at the first unticked invalid row. With invalid rows A and B both ticked it returns
     * true; with none invalid it returns false, so the header box stays unticked.
     */
    public boolean isInvalidChecked() {
        int invalid = 0;
        for (NormGoodsBean bean : goods) {
            if (bean.getInvalid() == 1) {
                if (!checkedIds.contains(bean.getId())) {
                    return false;
                }
                invalid++;
            }
        }
        return invalid > 0;
    }

    public int getInvalidCount() {
        int invalid = 0;
        for (NormGoodsBean bean : goods) {
            invalid += bean.getInvalid() == 1 ? 1 : 0;
        }
        return invalid;
    }

    /**
     * Walks the goods list rather than the set, so the ids come out in list order.
     */
    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean bean : goods) {
            if (checkedIds.contains(bean.getId())) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.bind(bean.getTitle(), bean.getPrice(), bean.getCoupon_value(), bean.getSell_num(), bean.getImage());
        holder.invalidMark.setVisibility(bean.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Holders are reused, so the tick and the two visibilities are set on every bind.
        holder.checkBox.setChecked(checkedIds.contains(bean.getId()));
        // A new listener is set on each bind, capturing this row's goods and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageMode) {
                    check(bean, !checkedIds.contains(bean.getId()));
                    // The holder's current position is used because the bound position can be
                    // stale after changes.
                    notifyItemChanged(holder.getAdapterPosition());
                    // Lets the presenter recompute the all and invalid header boxes.
                    listener.onCheckChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Adds the row's check box and invalid mark to the views the base goods holder binds.
     */
    static class CollectViewHolder extends GoodsListAdapter.GoodsViewHolder {
        final CheckBox checkBox;
        final TextView invalidMark;

        CollectViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_collect_item);
            invalidMark = (TextView) view.findViewById(R.id.tv_collect_invalid_mark);
        }
    }
}
