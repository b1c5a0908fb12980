package com.veltetix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds its views, keeps the launching intent and then calls
 * initPresenter, initView, initListener and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views exist only once the layout is
        // set. The init steps that follow can then use the bound fields.
        ButterKnife.bind(this);
        // Kept before the init calls so that all of them can read the launching intent.
        intent = getIntent();
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();
}
