package com.tompee.funtablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Replacement for the fun-tab-layout library, which no registry serves: makes a tab for each page
 * with the fetched icon and the page title; a tap selects the page, and the selected tab shows the
 * indicator colour and its selected icon.
 */
public class BubbleTabAdapter {

    private final Builder builder;
    private TextView[] tabs;

    private BubbleTabAdapter(Builder builder) {
        this.builder = builder;
    }

    void addTabs(LinearLayout layout) {
        final ViewPager viewPager = builder.viewPager;
        tabs = new TextView[viewPager.getAdapter().getCount()];
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(builder.context);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setTextAppearance(builder.textAppearance);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs[i] = tab;
            layout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int selected) {
        for (int i = 0; i < tabs.length; i++) {
            boolean isSelected = i == selected;
            Drawable icon = builder.context.getResources().getDrawable(isSelected
                    ? builder.iconFetcher.getSelectedIcon(i) : builder.iconFetcher.getIcon(i));
            icon.setBounds(0, 0, builder.iconDimension, builder.iconDimension);
            tabs[i].setCompoundDrawables(null, icon, null, null);
            if (isSelected) {
                tabs[i].setBackgroundColor(builder.indicatorColor);
            } else {
                tabs[i].setBackgroundResource(builder.backgroundResId);
            }
        }
    }

    public interface IconFetcher {
        int getIcon(int position);

        int getSelectedIcon(int position);
    }

    public static class Builder {
        private final Context context;
        private ViewPager viewPager;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;
        private int indicatorColor;
        private int backgroundResId;
        private IconFetcher iconFetcher;
        private int iconDimension;
        private int textAppearance;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setTabPadding(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        public Builder setTabIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setTabBackgroundResId(int resId) {
            backgroundResId = resId;
            return this;
        }

        public Builder setIconFetcher(IconFetcher iconFetcher) {
            this.iconFetcher = iconFetcher;
            return this;
        }

        public Builder setIconDimension(int dimension) {
            iconDimension = dimension;
            return this;
        }

        public Builder setTabTextAppearance(int resId) {
            textAppearance = resId;
            return this;
        }

        public BubbleTabAdapter build() {
            return new BubbleTabAdapter(this);
        }
    }
}
