/*
 * Abstract FrameLayout base for tabs; subclasses must supply Checkable's checked-state methods,
 * and only a context constructor exists.
 */
package com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 可选中的TabView基类
 */

public abstract class CheckableTabView extends FrameLayout implements Checkable {


    public CheckableTabView(Context context) {
        super(context);
    }
}
