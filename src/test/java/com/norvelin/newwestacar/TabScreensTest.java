package com.norvelin.newwestacar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvelin.newwestacar.activity.AppTestBase;
import com.norvelin.newwestacar.activity.MainActivity;
import com.norvelin.newwestacar.activity.WaitingActivity;
import com.norvelin.newwestacar.fragment.MainFragment;
import com.tompee.funtablayout.FunTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TabScreensTest extends AppTestBase {
    static final String[] TITLES = {"صفحه اصلی", "تنظیمات", "امنیت", "سرقت"};

    @Before
    public void car() {
        seedCar("0", "0", "Wifi");
    }

    @Test
    public void materialTabsShowFourMainPagesWithIconsAndTitles() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(TITLES[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        tabs.getTabAt(3).select();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(MainFragment.class, activity.getSupportFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void bubbleTabsSelectTheirPageAndShowTheIndicator() {
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
        FunTabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getChildCount());
        TextView third = (TextView) tabs.getChildAt(2);
        assertEquals(TITLES[2], third.getText().toString());
        assertNotNull(third.getCompoundDrawables()[1]);
        third.performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Color.parseColor("#ffa022"), ((ColorDrawable) third.getBackground()).getColor());
    }

    @Test
    public void waitingScreenOpensTheMainScreen() {
        WaitingActivity activity = Robolectric.buildActivity(WaitingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }
}
