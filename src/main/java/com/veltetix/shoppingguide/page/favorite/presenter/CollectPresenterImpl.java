/*
 * Drives the favourites page through the CollectView it is given. init must run first: it builds
 * the adapter and wires the manage switch, the two tick headers, delete, go-to-login and reload.
 * loadData checks login, posts collect/list and fills the adapter, then derives the header ticks
 * and counts from it. manageMode is kept here and pushed into the adapter on each switch. Deleting
 * posts the ticked ids and, on success, reloads the whole list as a first load.
 */
package com.veltetix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.favorite.CollectView;
import com.veltetix.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.veltetix.shoppingguide.page.personal.login.UserLoginActivity;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.log.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Favourites: loads the logged-in user's favourites (collect/list) with their all and invalid
 * counts, and in manage mode ticks rows (all, invalid or one by one) and deletes the ticked ones
 * (collect/delete). A user who is not logged in sees the not-logged-in layout.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * Null until init runs; every other method reads it.
     */
    private CollectGoodsAdapter adapter;
    private boolean manageMode = false;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // A tap on a single row re-derives both header check boxes.
        adapter = new CollectGoodsAdapter(new CollectGoodsAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged() {
                showChecks();
            }
        });
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(adapter);
        //管理切换
        view.getManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        //全选
        view.getAllCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the header box, e.g. a ticked box unticks every
                // row; the box is then reset from the adapter.
                adapter.checkAll(!view.getCheckBoxAll().isChecked());
                showChecks();
            }
        });
        //已失效商品
        view.getInvalidCbxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle, limited to invalid rows; valid rows keep their ticks.
                adapter.checkInvalid(!view.getInvalidCheckBox().isChecked());
                showChecks();
            }
        });
        //删除
        view.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        //去登录
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        //错误重载
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first-load code so the loading layout shows again.
                loadData(70002);
            }
        });
    }

    /**
     * The adapter clears its ticks on a mode switch, so showChecks afterwards unticks both header
     * boxes.
     */
    private void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Label shows "done" while managing and "manage" otherwise.
        view.getManageText().setText(manageMode ? "完成" : "管理");
        int shown = manageMode ? View.VISIBLE : View.GONE;
        view.getAllCbxLayout().setVisibility(shown);
        view.getInvalidCbxLayout().setVisibility(shown);
        view.getDeleteLayout().setVisibility(shown);
        adapter.setManageMode(manageMode);
        showChecks();
    }

    /**
     * The header boxes hold no state of their own; each call reads it from the adapter.
     */
    private void showChecks() {
        view.getCheckBoxAll().setChecked(adapter.isAllChecked());
        view.getInvalidCheckBox().setChecked(adapter.isInvalidChecked());
    }

    @Override
    public void loadData(final int code) {
        // Without login no request is made: only the not-logged-in layout stays and the refresh
        // spinner stops.
        if (!LoginChecker.isLoggedIn(view.getHostActivity())) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            view.getManageLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // 70002 shows the loading layout; any other code, such as the 70001 refresh, relies on the
        // swipe spinner alone.
        if (code == 70002) {
            view.getLoadingMessage().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("collect/list"));
        // A new service is built per call; the post runs on the io scheduler and the result is
        // handled on the main thread.
        ApiClient.create(ApiClient.BASE_URL)
                .getCollectList(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // Skips all UI work when the page no longer gives a list.
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // A non-zero status keeps the previous rows and shows the error layout;
                        // msg only goes to the log.
                        if (response.getStatus() != 0) {
                            LogUtil.error("CollectPresenterImpl_loadData-->" + response.getMsg());
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        // setData clears the ticks, so the header boxes are reset before the
                        // counts and the manage switch appear.
                        adapter.setData(response.getData());
                        showChecks();
                        showCounts(adapter.getItemCount(), adapter.getInvalidCount());
                        view.getManageLayout().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl_loadData-->" + throwable);
                        showError();
                    }
                });
    }

    /**
     * With 5 favourites of which 2 are invalid this shows "(5)" and "(2)", each number between its
     * two bracket views.
     */
    private void showCounts(int all, int invalid) {
        view.getAllBracket1().setText("(");
        view.getAllNumText().setText(String.valueOf(all));
        view.getAllBracket2().setText(")");
        view.getInvalidBracket1().setText("(");
        view.getInvalidNumText().setText(String.valueOf(invalid));
        view.getInvalidBracket2().setText(")");
    }

    /**
     * Shared by both request error paths; does nothing when the page gives no list.
     */
    private void showError() {
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Ticked ids are sent joined by commas in list order, e.g. "11,12".
     */
    private void deleteChecked() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("collect/delete"));
        map.put("ids", ParamUtil.wrap(TextUtils.join(",", adapter.getCheckedIds())));
        ApiClient.create(ApiClient.BASE_URL)
                .deleteCollect(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // A non-zero status shows msg in a toast and leaves the list and ticks
                        // unchanged.
                        if (response.getStatus() != 0) {
                            Toast.makeText(view.getHostActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The returned ids are not used; the list is fetched again and the reload
                        // clears the ticks.
                        loadData(70002);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl_deleteChecked-->" + throwable);
                        showError();
                    }
                });
    }
}
