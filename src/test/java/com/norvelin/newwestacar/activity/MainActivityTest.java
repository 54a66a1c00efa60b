package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.fragment.MainFragment;
import com.norvelin.newwestacar.fragment.ProtectFragment;
import com.norvelin.newwestacar.fragment.SettingFragment;
import com.norvelin.newwestacar.fragment.StealFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    private void tapMenu(int index) {
        main.get().findViewById(R.id.boomMenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup column = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, column.getChildCount());
        column.getChildAt(index).performClick();
        idle(0);
        assertFalse(menu.isShowing());
    }

    @Test
    public void connectsToTheDeviceCountsDownAndOpensTheMenuScreens() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        waitFor(() -> MainActivity.txtConnected.getText().length() > 0);
        assertTrue(currentFragment() instanceof MainFragment);

        TextView txtTime = activity.findViewById(R.id.txtTime);
        waitFor(() -> txtTime.getText().toString().startsWith("01:5"));
        assertEquals(activity.getColor(R.color.timerMoreThan59), txtTime.getCurrentTextColor());

        tapMenu(1);
        assertTrue(currentFragment() instanceof SettingFragment);
        tapMenu(2);
        assertTrue(currentFragment() instanceof StealFragment);
        tapMenu(3);
        assertTrue(currentFragment() instanceof ProtectFragment);
        tapMenu(0);
        assertTrue(currentFragment() instanceof MainFragment);
    }

    @Test
    public void timerTurnsOrangeThenRedAndAtZeroClosesTheSocketAndGoesHome() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        TextView txtTime = activity.findViewById(R.id.txtTime);

        activity.time = 31;
        waitFor(() -> txtTime.getText().toString().equals("00:30"));
        assertEquals(activity.getColor(R.color.timerMoreThan30Sec), txtTime.getCurrentTextColor());
        waitFor(() -> txtTime.getText().toString().equals("00:29"));
        assertEquals(activity.getColor(R.color.timerLessThan30Sec), txtTime.getCurrentTextColor());

        activity.time = 1;
        waitFor(activity::isFinishing);
        assertNull(MainActivity.socket);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withoutADeviceItWaitsAsServerOnPort2468() throws Exception {
        seedCar("0", "0", "Wifi");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Socket device = null;
        for (int i = 0; i < 500 && device == null; i++) {
            try {
                device = new Socket("127.0.0.1", MainActivity.SERVER_PORT);
            } catch (java.io.IOException notYet) {
                idle(10);
            }
        }
        waitFor(() -> MainActivity.outputStream != null);
        MainActivity.doCode("55554");
        assertEquals("55554", new BufferedReader(new InputStreamReader(device.getInputStream())).readLine());
        device.close();
        MainActivity.shutdown();
        new java.net.ServerSocket(MainActivity.SERVER_PORT).close();
    }

    /** Runs what other threads posted to the main thread by now, 100 tasks at most. */
    private static void runPostedTasks() throws InterruptedException {
        Thread.sleep(300);
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void aCodeWithAListenerGetsOneAnswerAndNullAtTheEndOfTheStream() throws Exception {
        seedCar("0", "0", "Wifi");
        startMain();
        List<String> answers = new ArrayList<>();
        MainActivity.inputStream = new BufferedReader(new StringReader("OK\n"));
        MainActivity.doCode("55554", answers::add);
        runPostedTasks();
        assertEquals(Arrays.asList("OK"), answers);
        MainActivity.doCode("55555", answers::add);
        runPostedTasks();
        assertEquals(Arrays.asList("OK", "Null"), answers);
    }

    @Test
    public void backReturnsFromASubScreenToMainThenClosesTheApp() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        tapMenu(1);
        activity.onBackPressed();
        idle(0);
        assertTrue(currentFragment() instanceof MainFragment);
        assertTrue(MainActivity.isMain);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutScreenDialsThePhoneAndOpensTheLinks() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        tapMenu(2);
        activity.findViewById(R.id.txtPhone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.Us02_phoneNumber), dial.getDataString());
        activity.findViewById(R.id.txtWebsite).performClick();
        assertEquals("http://www.vendor.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.txtInstagram).performClick();
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/example_account/", instagram.getDataString());
    }
}
