/*
 * Fills the @Bind fields of IndexDdqNewListFragment from its inflated view and clears them again.
 * bind looks up each of the eight views by resource id in source and casts it to the field's type.
 * unbind sets the same eight fields back to null, and the fragment triggers it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.veltetix.shoppingguide.page.index.ddq;

import com.dataoke.shoppingguide.app908444.R;

public class IndexDdqNewListFragment$$ViewBinder<T extends com.veltetix.shoppingguide.page.index.ddq.IndexDdqNewListFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails binding instead of
     * leaving a field null; the quoted field name only labels that failure.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The recycler carries the id swipe_target, which is the id SwipeToLoadLayout looks up to
        // find the child it scrolls.
        target.recyclerGoodsList = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        target.imageErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(
                finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(
                finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(
                finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");


        target.relativeEmptyBase = finder.castView(
                finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"),
                R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    /**
     * This must clear exactly the fields bind sets, so any field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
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
