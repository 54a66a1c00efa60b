/*
 * Shows four MainFragment pages in a ViewPager and drives a FunTabLayout through a
 * BubbleTabAdapter. The activity is itself the adapter's icon source: getIcon and getSelectedIcon
 * both return the list icon for a position, so a tab uses the same icon whether or not it is
 * selected. TabLayoutList is rebuilt on each call and supplies the page count, titles and icons.
 * The ViewPager gets its adapter before the bubble adapter is built on it.
 */
package com.norvelin.newwestacar;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvelin.newwestacar.fragment.MainFragment;
import com.norvelin.newwestacar.models.TabLayoutModels;
import com.tompee.funtablayout.BubbleTabAdapter;
import com.tompee.funtablayout.FunTabLayout;

import java.util.ArrayList;
import java.util.List;

public class Main3Activity extends AppCompatActivity implements BubbleTabAdapter.IconFetcher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        ViewPager ViewPager = findViewById(R.id.viewpager);
        setupViewPager(ViewPager);


        FunTabLayout tabLayout = findViewById(R.id.tablayout);
        // The tabs follow the pager set up above, and this activity supplies their icons through
        // the icon fetcher methods below.
        tabLayout.setUpWithAdapter(new BubbleTabAdapter.Builder(this)
                .setViewPager(ViewPager)
                .setTabPadding(24, 24, 24, 24)
                .setTabIndicatorColor(Color.parseColor("#ffa022"))
                .setTabBackgroundResId(R.drawable.ripple)
                .setIconFetcher(this)
                .setIconDimension(50)
                .setTabTextAppearance(R.style.BubbleTabText)
                .build());
    }




    private void setupViewPager(ViewPager viewPager) {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MainFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TabLayoutList().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TabLayoutList().get(position).getTitle();
            }
        });
    }


    @Override
    public int getIcon(int position) {
        return getIconInternal(position);
    }

    @Override
    public int getSelectedIcon(int position) {
        return getIconInternal(position);
    }

    /**
     * The position maps straight to a list index, so it must be 0 to 3, or get throws.
     */
    private int getIconInternal(int position) {
        return TabLayoutList().get(position).getIcon();
    }





    /**
     * Builds a fresh list on each call, and its order sets the page and tab order.
     */
    public List<TabLayoutModels> TabLayoutList() {

        List<TabLayoutModels> list = new ArrayList<>();
        list.add(new TabLayoutModels(R.drawable.main, "صفحه اصلی"));
        list.add(new TabLayoutModels(R.drawable.setting, "تنظیمات"));
        list.add(new TabLayoutModels(R.drawable.protect, "امنیت"));
        list.add(new TabLayoutModels(R.drawable.steal, "سرقت"));

        return list;
    }

}
