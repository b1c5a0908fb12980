/*
 * Shows a two-pane category screen: a vertical tab list of first-level categories on the left and
 * a vertical pager of second-level pages on the right, with a search bar on top. initRootView
 * inflates the layout, stores the tab layout, pager and activity in static fields, marks the
 * fragment prepared and calls lazyLoad, which fills the search hint and starts the network load
 * only when the pager has no adapter yet. The Rx callback turns each response category into one
 * tab title and one page of items, then hands them to the static setters setTabData and
 * setAdapterData. Tab and pager listeners keep the two panes on the same index. onDestroyView
 * cancels the request and nulls the static fields, so the static setters must only run while the
 * view exists.
 */
package com.veltetix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.veltetix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.veltetix.shoppingguide.page.index.category.util.StringUtil;
import com.veltetix.shoppingguide.page.index.category1.adapter.CategoryAdapter;
import com.veltetix.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.veltetix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.veltetix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.veltetix.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.veltetix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.veltetix.shoppingguide.page.search.GoodsSearchProActivity;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.util.log.DimensionUtil;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级分类1
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    /*******
     * 分类左侧
     ********/
    static VerticalTabLayout tabLayout;
    /*******
     * 分类右侧
     ********/
    static VerticalViewPager viewPager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static so the static setters can reach it; set in initRootView and cleared in onDestroyView.
     */
    static FragmentActivity activity;
    /**
     * Created anew in each loadCategoryData call, so setAdapterData always fills the adapter that
     * the pager currently shows.
     */
    static CategoryLevel2FgAdapter adapter;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /*******
     * 收索跳转
     ********/
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /**
     * Holds the hot search entry chosen in updateSearchKeyword, or the default one built on the
     * first search click when no usable name exists; it is passed to the search screen.
     */
    Goods_Search_Hot_New hotSearch;
    /** The running category request, cancelled with the view. */
    private Subscription subscription;

    /**
     * Uses an empty argument bundle; the fragment reads no arguments.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**************
     * 更新搜索关键字
     **************/
    private void updateSearchKeyword() {
        if (tvSearch != null) {
            // The loop below overwrites hotSearch on every match, so the last entry with assign 1
            // wins: for entries with assign values 0, 1, 1 the third is used.
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->"+hotSearchList.size());
            // When no entry has assign 1, hotSearch stays this blank instance, and its empty or
            // null name makes the bar show the default text.
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New s : hotSearchList) {
                if (s.getAssign() == 1) {
                    hotSearch = s;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**************
     * 绑定tabTabLayout的监听事件
     **************/
    private void bindTabListeners() {
        // Selecting a tab moves the pager to the same index; the page listener below does the
        // reverse, so either pane drives the other.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**************
     * 加载分类数据
     **************/
    private void loadCategoryData() {
        //加载动画
        linearLoading.setVisibility(View.VISIBLE);
        //分类列表
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //适配器
        List<CategoryLevel2Base> level2Bases = new ArrayList<>();
        // Installing an empty adapter first makes viewPager.getAdapter() non-null, so a later
        // lazyLoad does not start a second request while this one runs.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), level2Bases);
        viewPager.setAdapter(adapter);
        // The 80 dp gap is converted to pixels for the current screen density and painted white by
        // the drawable set next.
        viewPager.setPageMargin(DimensionUtil.dp2px(80.0));//设置间距
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().
                getColor(R.color.color_white)));//设置间距颜色
        //错误重载
        linearErrorReload.setVisibility(View.GONE);
        //网络数据
        Map<String, Object> map = new HashMap<>();
        // Both request values pass through ParamUtil.wrap before buildParams adds the
        // activity-based parameters.
        map.put("r", ParamUtil.wrap("home/agg-class"));
        map.put("type", ParamUtil.wrap("0"));
        // Parsing runs on the scheduler given to subscribeOn(...) and the callbacks on the one
        // given to observeOn(...), so the views are touched in call().
        subscription = ApiClient.create("http://api.shopping.example/")
                .getCategoryPro(ParamUtil.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategory) {
                        // The log line calls getStatus() before the null test, so a null response
                        // fails here, not in the else branch.
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategory.getStatus());
                        if (responseCategory != null) {
                            //1、返回数据
                            List<ResponseCategoryPro.DataBean> dataBeen = responseCategory.getData();
                            List<CategoryLevel1> titles = new ArrayList<>();
                            List<CategoryLevel2Base> level2Bases = new ArrayList<>();
                            // Category index i becomes the tab position and is stored as
                            // parentPosition on every item built for this category, linking each
                            // page item back to its tab.
                            for (int i = 0; i < dataBeen.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeen.get(i);
                                //2、设置一级菜单的标题
                                CategoryLevel1 tabBean = new CategoryLevel1();
                                tabBean.setC_id(dataBean.getCid());
                                tabBean.setTitle(dataBean.getName());
                                titles.add(tabBean);
                                //3、设置二级菜单的内容
                                String sub_title = dataBean.getName();
                                //4、设置二级菜单页面的
                                CategoryLevel2Base bean = new CategoryLevel2Base();
                                // Each page's list is ordered: an optional title item (type 4), an
                                // optional banner item (type 2), then one body item (type 1) per
                                // sub class. A category with a name, a banner and three sub
                                // classes gives five items typed 4, 2, 1, 1, 1.
                                List<CategoryLevel2> level2s = new ArrayList<>();
                                //5、设置标题的数据
                                if (!StringUtil.isEmpty(sub_title)) {
                                    // The page's id and name are set only when the category name
                                    // is non-empty; otherwise the page bean keeps its default id
                                    // and name.
                                    bean.setC_id(dataBean.getCid());
                                    bean.setC_name(sub_title);
                                    //item类型的数据
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(4);//二级分类item类型-大标题
                                    level2.setTitle(dataBean.getName());
                                    level2.setJump_type(dataBean.getJump_type());//跳转类型
                                    level2.setJump_value(dataBean.getJump_value());//跳转值
                                    level2s.add(level2);
                                }
                                //6、设置banner的图片的数据
                                String banner = dataBean.getBanner();
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(2);//二级分类item类型-banner图片
                                    level2.setTitle(dataBean.getName());
                                    level2.setPic(banner);
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    level2s.add(level2);
                                }
                                //7、设置子标签页的数据
                                // Iterated without a null check, so a category must supply a list,
                                // even an empty one.
                                List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean sub : sub_class) {
                                    // Body items carry the parent category id but take their
                                    // title, icon and jump data from the sub class, unlike the
                                    // title and banner items, which use the category's own jump
                                    // data.
                                    CategoryLevel2 subCategory = new CategoryLevel2();
                                    subCategory.setParentPosition(i);
                                    subCategory.setC_id(dataBean.getCid());
                                    subCategory.setItem_type(1);//二级分类item类型-正文部分
                                    subCategory.setTitle(sub.getName());
                                    subCategory.setPic(sub.getIcon());
                                    subCategory.setJump_type(sub.getJump_type());
                                    subCategory.setJump_value(sub.getJump_value());
                                    level2s.add(subCategory);
                                }
                                bean.setCategoryLevel2(level2s);
                                level2Bases.add(bean);
                            }
                            //加载动画
                            linearLoading.setVisibility(View.GONE);
                            //分类列表
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            //左侧设置
                            setTabData(titles);
                            //右侧设置
                            setAdapterData(level2Bases);
                        } else {
                            //异常处理
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //异常处理
                        showErrorView();
                        //打印异常信息
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        // The throwable also makes showErrorView hide the loading view and offer a
                        // retry.
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**************
     * 异常处理
     **************/
    private void showErrorView() {
        // After the view is unbound this field is null, so a late error does nothing instead of
        // touching released views.
        if (linearErrorReload != null) {
            //动画
            linearLoading.setVisibility(View.GONE);
            //布局
            linearErrorReload.setVisibility(View.VISIBLE);
            //按钮重载
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A retry runs the whole load again: it shows the loading view, hides this
                    // error layout and installs a fresh empty adapter before sending the request.
                    loadCategoryData();
                }
            });
        }
    }

    /**************
     * 设置左侧tab的标题数据
     **************/
    public static void setTabData(List<CategoryLevel1> titles) {
        //设置高度
        tabLayout.setTabHeight(DimensionUtil.dp2px(45.0F));
        //设置数据
        CategoryAdapter categoryAdapter = new CategoryAdapter(activity, titles);
        tabLayout.setTabAdapter(categoryAdapter);
    }

    /**********
     * 不处理返回键
     **********/
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code is checked; any key other than back returns true.
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**************
     * 设置右侧请求的数据
     **************/
    public static void setAdapterData(List<CategoryLevel2Base> data) {
        // After onDestroyView the adapter is null, so data arriving then is dropped.
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    /*********************
     * Fragment 的生命周期
     *********************/
    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEmpty() {
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: isPrepared is set in initRootView once the static views and
        // activity exist, and isVisibleToUser depends on the base fragment's visibility.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        //更新搜索关键字
        updateSearchKeyword();
        //适配器为空则加载
        try {
            // A non-null adapter means data is already loaded or loading, so returning to this tab
            // does not reload it.
            if (viewPager.getAdapter() == null) {
                loadCategoryData();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->"+e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page timing is reported to two statistics services under the same page label, and
        // onInvisible ends both.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end events are sent only when the base class recorded a page start, so no end is
        // reported without a matching start.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->"+e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        //搜索跳转
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen always receives a Goods_Search_Hot_New under
                // "intent_search_data_from": the chosen hot entry when its name is non-empty,
                // otherwise a default one.
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    // The default entry is stored in hotSearch, so later clicks reuse it through
                    // the first branch because its name is no longer empty.
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });
        //TabLayout的监听
        bindTabListeners();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        // The static views and the activity are assigned before isPrepared is set and lazyLoad
        // runs, since loading uses all three.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        //Activity
        activity = getActivity();
        //可见性
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running request, so no late callback reaches the views, then clears the
        // bound fields and the static views, adapter and activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same path as the first load, replacing the adapter
        // and rebuilding both panes.
        loadCategoryData();
    }


    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so clicks routed here do nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
