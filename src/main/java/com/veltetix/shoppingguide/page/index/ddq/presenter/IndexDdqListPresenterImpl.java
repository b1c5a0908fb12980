/*
 * Drives one rush-buy round's goods page. initList creates the adapter and the float counter, and
 * it must run before a loadData answer arrives, because that answer writes to both. loadData asks
 * for the round's goods on the io scheduler and handles the answer on the main thread, switching
 * the view's loading, empty and error layouts. The code it is given decides whether the loading
 * layout appears and whether pull refresh is ended. The subscription is kept so cancel can drop an
 * answer still pending.
 */
package com.veltetix.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.veltetix.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.veltetix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one round's goods (ddq/goods) into its list: loading layout on a first load (70004), end of
 * refreshing on a pull (70001), the empty layout when the round has none, the error layout whose
 * button reloads on failure. The host's float button counts the rows.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private DdqGoodsListAdapter adapter;
    private FloatBtnController floatBtnController;
    /**
     * Row count of the last non-empty answer; updatePosition hands it back to the counter, and an
     * empty answer leaves it unchanged.
     */
    private int total;
    /** The running request, cancelled when the page's view goes. */
    private Subscription subscription;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new DdqGoodsListAdapter();
        view.getRecyclerGoodsList().setAdapter(adapter);
        floatBtnController = new FloatBtnController(view.getRecyclerGoodsList(), view.getFloatBtnLayout(),
                view.getFloatNumLayout(),
                (TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current),
                (TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout());
    }

    @Override
    public void loadData(final int code) {
        // Only 70004 shows the loading layout; any other code leaves it as it is.
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides an earlier error first, so a retry from the error button starts with that layout
        // gone.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("ddq/goods"));
        map.put("round", ParamUtil.wrap(view.getRushBuyRound().getRound()));
        // Each call overwrites the field, so cancel only stops the latest request.
        subscription = ApiClient.create(ApiClient.BASE_URL)
                .getDdqGoods(ParamUtil.buildParams(map, view.getPageActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<DdqNewDataBean>>() {
                    @Override
                    public void call(ApiResponse<DdqNewDataBean> response) {
                        // Any status other than 0 counts as a failure, using the server's msg as
                        // the reason.
                        if (response.getStatus() != 0) {
                            onFailure(code, response.getMsg());
                            return;
                        }
                        // Runs before the emptiness check, so loading ends also when the round has
                        // no goods.
                        endLoading(code);
                        DdqNewDataBean data = response.getData();
                        // A null or empty list shows the empty layout and keeps the rows and total
                        // from any earlier load.
                        if (data.getList() == null || data.getList().isEmpty()) {
                            view.getEmptyBaseLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getEmptyBaseLayout().setVisibility(View.GONE);
                        adapter.setData(data.getList());
                        total = data.getList().size();
                        // For example, 20 goods make the counter's total 20.
                        floatBtnController.setTotal(total);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request or parsing errors land here; the throwable's text becomes the
                        // logged reason.
                        onFailure(code, String.valueOf(throwable));
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        // The page sets the position once before its list is built; the counter is made with the list.
        // It is shared by every round: its total is set back to this round's as well.
        if (floatBtnController != null) {
            floatBtnController.setPosition(position);
            floatBtnController.setTotal(total);
        }
    }

    private void endLoading(int code) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // The loading layout is hidden for every code, but refreshing is stopped only for 70001.
        if (code == 70001) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    private void onFailure(int code, String reason) {
        LogUtil.error("IndexDdqListPresenterImpl_loadData-->" + reason);
        endLoading(code);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is replaced on each failure. The retry always uses 70004, so the loading
        // layout shows again whatever the first code was.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void cancel() {
        // Null until the first loadData.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
