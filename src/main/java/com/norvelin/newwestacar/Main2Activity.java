/*
 * Shows four pages in a ViewPager linked to a Material TabLayout. The page count, titles and icons
 * all come from TabLayoutList, which builds a new four-item list on each call, and every page is a
 * MainFragment made from its position. onCreate must give the pager its adapter before linking the
 * tab layout, because the tabs are created from the adapter's pages and only then can their icons
 * be set.
 */
package com.norvelin.newwestacar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvelin.newwestacar.fragment.MainFragment;
import com.norvelin.newwestacar.models.TabLayoutModels;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        ViewPager ViewPager = findViewById(R.id.viewpager);
        setupViewPager(ViewPager);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(ViewPager);
        // This assumes one tab per list entry, indexes 0 to 3, matching getCount, so setting icons
        // by index pairs each icon with its own page title.
        for (int index = 0; index < TabLayoutList().size(); index++)
            tabLayout.getTabAt(index).setIcon(TabLayoutList().get(index).getIcon());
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


    private int getIconInternal(int position) {
        return TabLayoutList().get(position).getIcon();
    }





    /**
     * The order of these entries fixes the page order: index 0 is the first page and the first
     * tab.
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
