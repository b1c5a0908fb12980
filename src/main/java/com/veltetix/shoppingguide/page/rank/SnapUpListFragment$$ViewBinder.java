/*
 * Connects the eight @Bind fields of SnapUpListFragment to views in the fragment's layout, and
 * releases them again. ButterKnife.bind(this, view) in the fragment's onCreateView leads to bind,
 * and ButterKnife.unbind in onDestroyView leads to unbind. The fields are therefore usable only
 * between those two calls. Each id must name a view of the field's declared type, because castView
 * converts the found view to that type.
 */
package com.veltetix.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView looks the id up in source and fails, naming the quoted
     * field, if the layout lacks it. castView then gives the field's type, so swipe_target must be
     * a BetterRecyclerView for recyclerGoodsList. The lookups are independent, so their order does
     * not matter.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app908444.R.id.relative_empty_base, "field 'relativeEmptyBase'");
        target.relativeEmptyBase = finder.castView(view, com.dataoke.shoppingguide.app908444.R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    /**
     * Nulls every bound field so the fragment keeps no reference into the destroyed view
     * hierarchy. Reading these fields after onDestroyView and before the next bind yields null.
     */
    @Override public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
