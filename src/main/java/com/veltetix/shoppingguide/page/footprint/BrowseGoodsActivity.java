/*
 * Shows the footprint layout and closes the screen when its back area is tapped; it loads no data.
 */
package com.veltetix.shoppingguide.page.footprint;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The footprint screen: its title bar with back.
 */
public class BrowseGoodsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // The back area is the only view given this activity as click listener.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here closes the screen, since only the back area is registered.
        finish();
    }
}
