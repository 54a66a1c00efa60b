package com.tompee.funtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Replacement for the fun-tab-layout library, which no registry serves: a row of tabs, one per
 * page of the adapter's ViewPager.
 */
public class FunTabLayout extends LinearLayout {

    public FunTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWithAdapter(BubbleTabAdapter adapter) {
        removeAllViews();
        adapter.addTabs(this);
    }
}
