/*
 * Builds the ranking screen from the category list. init caches the screen's loading and error
 * layouts and wires the reload button, then calls loadClassify, which the reload button also
 * calls. loadClassify shows the loading layout, hides the error layout and requests the categories
 * on an io thread, handling the answer on the main thread. A zero status with data hands the list
 * to setPages, which installs a pager adapter and links the tab strip to the pager; every other
 * outcome ends in the error layout. The activity and both layouts are fields because the callbacks
 * reach them after init returns.
 */
package com.veltetix.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Today_Classify;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.rank.SnapUpActivityView;
import com.veltetix.shoppingguide.page.rank.SnapUpListFragment;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the categories (home/classify) and puts a SnapUpListFragment per category in the
 * activity's pager, the category names as tab titles. While they load the screen's loading layout
 * shows; on failure its error layout, whose reload button loads them again.
 */
public class ActivityPresenterImpl implements ActivityPresenter {

    /**
     * Supplies the host activity, the pager and the tab strip; the pager and tab strip are read
     * again in setPages rather than cached in init.
     */
    private final SnapUpActivityView view;
    /**
     * Set in init and used by loadClassify and setPages, so init must run before either of them.
     */
    private BaseActivity activity;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;

    public ActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getBaseActivity();
        // Looked up now, before any list page (which has views with the same ids) is added.
        loadingLayout = (LinearLayout) activity.findViewById(R.id.linear_loading);
        errorLayout = (LinearLayout) activity.findViewById(R.id.linear_error_reload);
        Button reloadButton = (Button) activity.findViewById(R.id.btn_error_reload);
        // A retry repeats the whole load, including the loading and error toggles at the start of
        // loadClassify.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassify();
            }
        });
        loadClassify();
    }

    private void loadClassify() {
        // The loading layout is shown and the error layout hidden first, so a retry from the error
        // state switches back to loading until an answer arrives.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("home/classify"));
        ApiClient.create(ApiClient.BASE_URL)
                .getClassify(ParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // Hidden before the status check, so success and failure both leave the
                        // loading state.
                        loadingLayout.setVisibility(View.GONE);
                        // A zero status with null data is handled like a nonzero status, so the
                        // pager is only ever given a list.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            setPages(response.getData());
                        } else {
                            LogUtil.error("SnapUp_classify--status-->" + response.getStatus() + " " + response.getMsg());
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SnapUp_classify--HTTP_ERROR-->" + throwable);
                        loadingLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The pager is read here, after the activity's onCreate has assigned it.
     */
    private void setPages(final List<Today_Classify> classifies) {
        HackyViewPager viewPager = view.getViewPager();
        // Page count, titles and pages all read the same list passed in, so its order fixes both
        // the tab order and the category behind each page.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives only its category id; e.g. position 2 gets a fragment for
                // classifies.get(2).getCid(). FragmentPagerAdapter calls getItem only when no
                // fragment exists yet for that position.
                return SnapUpListFragment.newInstance(classifies.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classifies.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifies.get(position).getName();
            }
        });
        // Called after setAdapter, so the pager already has its adapter when the tab strip is
        // linked to it.
        view.getTabLayout().setViewPager(viewPager);
    }
}
