/*
 * Shows one level-2 category page as a three-column grid. The page's rows arrive serialized in the
 * fragment arguments, and both the grid's span lookup and the adapter decide each row's look from
 * its item_type. Every row, whatever its type, opens a goods search for its jump_value when
 * tapped. Instances must come from newInstance, because onCreateView reads the rows back from the
 * arguments without a null check.
 */
package com.veltetix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.veltetix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.veltetix.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.List;

/**
 * One level-2 page of the category tab: its title (item_type 4) and banner (2) across the page,
 * then its sub-categories (1) in a grid of icons and names; tapping any row searches its
 * jump_value.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Key under which newInstance stores the page and onCreateView reads it back.
     */
    private static final String ARG_PAGE = "category_level2_base";
    /**
     * Columns in the grid; every row that is not a sub-category spans all of them.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * The page goes into the arguments rather than a field, so a fragment the system recreates
     * gets the same rows back; this relies on CategoryLevel2Base and its rows being Serializable.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base page) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<CategoryLevel2> rows = ((CategoryLevel2Base) getArguments().getSerializable(ARG_PAGE))
                .getCategoryLevel2();
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-category rows (item_type 1) take one cell and the rest take the full width
                // of three. For example, rows typed [4, 2, 1, 1, 1, 1] lay out as a title line, a
                // banner line, three icons on one line and the fourth icon alone on the next.
                return rows.get(position).getItem_type() == 1 ? 1 : SPAN_COUNT;
            }
        });
        recycler.setLayoutManager(layoutManager);
        // The adapter holds the same list the span lookup reads, so positions line up between the
        // two.
        recycler.setAdapter(new RowAdapter(rows));
        return recycler;
    }

    /** Opens the search screen searching the word at once. */
    private void toSearch(String word) {
        // The word fills both name and describe. The object travels as an intent extra under
        // intent_search_data_from, so putExtra only accepts it as a Serializable or Parcelable.
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setName(word);
        hotSearch.setDescribe(word);
        hotSearch.setAct(1);
        Intent intent = new Intent(getActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hotSearch);
        startActivity(intent);
    }

    /**
     * The page's rows, each inflated by its item_type.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CategoryLevel2> rows;

        RowAdapter(List<CategoryLevel2> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the raw item_type, so creation and binding branch on the same
            // values.
            return rows.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 4 picks the title layout and 2 the banner layout; any other value, not only 1, falls
            // through to the sub-category layout.
            int layout = viewType == 4 ? R.layout.item_category_level2_title
                    : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; binding
            // works on holder.itemView directly.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 row = rows.get(position);
            View view = holder.itemView;
            // The casts need the title layout's root to be a TextView and the banner layout's root
            // to be an ImageView.
            if (row.getItem_type() == 4) {
                ((TextView) view).setText(row.getTitle());
            } else if (row.getItem_type() == 2) {
                Glide.with(view.getContext()).load(row.getPic()).placeholder(R.drawable.img_placeholder)
                        .into((ImageView) view);
            } else {
                ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(row.getTitle());
                Glide.with(view.getContext()).load(row.getPic()).placeholder(R.drawable.img_placeholder)
                        .into((ImageView) view.findViewById(R.id.img_category_level2_icon));
            }
            // A fresh listener on every bind replaces the one a recycled view still has, so a tap
            // searches the row now shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSearch(row.getJump_value());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
