package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.CarModels.Cars;
import com.norvelin.newwestacar.models.CarModels.Option;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: every permission granted, the car device played by a server socket on
 * 127.0.0.1:2468, the database filled through DBHandler, and MainActivity's statics reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected DeviceServer device;
    protected ActivityController<MainActivity> main;

    @Before
    public void grantPermissions() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @After
    public void resetStatics() throws IOException {
        if (main != null) {
            main.get().timer.cancel();
        }
        MainActivity.shutdown();
        MainActivity.outputStream = null;
        MainActivity.inputStream = null;
        MainActivity.isMain = false;
        if (device != null) {
            device.close();
        }
    }

    /** Car 1 selected, with PIN 5555, the given numbers ("0" = unset) and mode, and the options. */
    protected DBHandler seedCar(String deviceNumber, String phone01, String smsOrWifi) {
        DBHandler db = new DBHandler(app);
        Cars car = new Cars();
        car.setDeviceName("Car One");
        car.setDeviceCode("1");
        car.setDevicePhoneNumber(deviceNumber);
        car.setPhoneNumber01(phone01);
        car.setPhoneNumber02("0");
        car.setPhoneNumber03("0");
        car.setFeedBackSmsIsOn("0");
        car.setIsSelected("0");
        car.setSmsOrWifi(smsOrWifi);
        car.setB("5555");
        db.setNewDevase(car);
        Option option = new Option();
        option.setSmsOrWifi("Wifi");
        option.setFeedBackSms("ON");
        option.setFirstPinIsOn("0");
        option.setFirstPin_Pin("5555");
        db.insertOption(option);
        db.setNewSelected("1", "Car One");
        return db;
    }

    /** MainActivity connected to the device server, as the app opens it after car selection. */
    protected MainActivity startMain() throws IOException {
        device = new DeviceServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MainActivity.outputStream != null);
        return main.get();
    }

    /** The class, or else the action, of the next screen the activity started; null if none. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    protected Fragment currentFragment() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** Runs the main looper, letting real threads work, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle(long realMillis) {
        try {
            Thread.sleep(realMillis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger press and release on the view, as ScaleTouchListener receives it. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The car device: accepts the app's connections on 127.0.0.1:2468 and queues each line. */
    public static class DeviceServer {
        final ServerSocket server;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        public DeviceServer() throws IOException {
            server = new ServerSocket(MainActivity.SERVER_PORT, 50, InetAddress.getByName("127.0.0.1"));
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        new Thread(() -> {
                            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
                                for (String line; (line = in.readLine()) != null; ) {
                                    lines.add(line);
                                }
                            } catch (IOException ignored) {
                            }
                        }).start();
                    }
                } catch (IOException closed) {
                }
            }).start();
        }

        public String nextLine() throws InterruptedException {
            return lines.poll(5, TimeUnit.SECONDS);
        }

        public void close() throws IOException {
            server.close();
        }
    }
}
