package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingFragmentTest extends AppTestBase {

    private MainActivity openSettings() throws Exception {
        MainActivity activity = startMain();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, new SettingFragment()).commitNow();
        return activity;
    }

    private EditText field(int id) {
        return main.get().findViewById(id);
    }

    @Test
    public void fieldsShowTheStoredValuesAndUnsetPhonesEmpty() throws Exception {
        seedCar("09121111111", "0", "Wifi");
        openSettings();
        assertEquals("Car One", field(R.id.edtDeviceName).getText().toString());
        assertEquals("09121111111", field(R.id.edtDeviceNumber).getText().toString());
        assertEquals("", field(R.id.edtNum01).getText().toString());
    }

    @Test
    public void renameSendsKpNameSavesItAndRestartsAtSplash() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openSettings();
        field(R.id.edtDeviceName).setText("Westa");
        touch(activity.findViewById(R.id.btnDeviceName));
        assertEquals("kpWesta", device.nextLine());
        assertEquals("Westa", db.getCarInfo("1").getDeviceName());
        passTime(8000);
        assertEquals(SplashActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void closingTheAppDuringTheRenameWaitRestartsNothing() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = openSettings();
        field(R.id.edtDeviceName).setText("Westa");
        touch(activity.findViewById(R.id.btnDeviceName));
        main.pause().stop().destroy();
        passTime(8000);
        assertNull(nextScreen(activity));
    }

    @Test
    public void aNameOfTwoCharactersIsRefused() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openSettings();
        field(R.id.edtDeviceName).setText("ab");
        touch(activity.findViewById(R.id.btnDeviceName));
        assertEquals(activity.getString(R.string.carNameMustBe4Character), ShadowToast.getTextOfLatestToast());
        assertEquals("Car One", db.getCarInfo("1").getDeviceName());
    }

    @Test
    public void deviceNumberIsSaved() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openSettings();
        field(R.id.edtDeviceNumber).setText("09123333333");
        touch(activity.findViewById(R.id.btnDeviceNumber));
        assertEquals("09123333333", db.getCarInfo("1").getDevicePhoneNumber());
    }

    @Test
    public void phonesOfElevenCharactersAreSavedAndSentOthersRefused() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openSettings();
        int[][] rows = {{R.id.edtNum01, R.id.btnNum01}, {R.id.edtNum02, R.id.btnNum02}, {R.id.edtNum03, R.id.btnNum03}};
        for (int i = 0; i < rows.length; i++) {
            String number = "0912444444" + i;
            field(rows[i][0]).setText(number);
            touch(activity.findViewById(rows[i][1]));
            assertEquals("shomare" + (i + 1) + ":5555," + MainFragmentTest.BCODE + "," + number, device.nextLine());
        }
        assertEquals("09124444440", db.getCarInfo("1").getPhoneNumber01());
        assertEquals("09124444441", db.getCarInfo("1").getPhoneNumber02());
        assertEquals("09124444442", db.getCarInfo("1").getPhoneNumber03());

        field(R.id.edtNum01).setText("0912");
        touch(activity.findViewById(R.id.btnNum01));
        assertEquals("09124444440", db.getCarInfo("1").getPhoneNumber01());
        assertNull(device.lines.poll());
    }
}
