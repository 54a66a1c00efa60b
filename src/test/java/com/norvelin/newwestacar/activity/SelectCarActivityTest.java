package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.CarModels.Cars;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivityTest extends AppTestBase {

    @Test
    public void rightPinOpensCarSelectionWrongOrEmptyOnlyToasts() throws Exception {
        seedCar("0", "0", "Wifi");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        EditText pin = start.findViewById(R.id.edtPassword);
        for (String wrong : new String[]{"1111", ""}) {
            pin.setText(wrong);
            start.findViewById(R.id.button).performClick();
            assertEquals(start.getString(R.string.passwordInNotCorrect), ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen(start));
        }
        pin.setText("5555");
        start.findViewById(R.id.button).performClick();
        assertEquals(SelectCarActivity.class.getName(), nextScreen(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void carNamesComeFromTheDatabaseOrTheDefaults() {
        seedCar("0", "0", "Wifi");
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        assertEquals("Car One", ((TextView) select.findViewById(R.id.txtCar01)).getText().toString());
        assertEquals(select.getString(R.string.selectCar_CarName05),
                ((TextView) select.findViewById(R.id.txtCar05)).getText().toString());
    }

    @Test
    public void reachableCarIsSavedWithDefaultsOnceAndOpensTheMainScreen() throws Exception {
        device = new DeviceServer();
        DBHandler db = new DBHandler(app);
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        touch(select.findViewById(R.id.rootCar01));
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextScreen(select));
        Cars car = db.getCarInfo("1");
        assertEquals(select.getString(R.string.selectCar_CarName01), car.getDeviceName());
        assertEquals("5555", car.getB());
        assertEquals("Wifi", car.getSmsOrWifi());
        assertEquals("0", car.getDevicePhoneNumber());
        assertEquals("5555", db.getOptionInfo().getFirstPin_Pin());
        assertEquals("0", db.getOptionInfo().getFirstPinIsOn());
        assertEquals("1", db.getSelectInfo().getDeviceCode());

        // a second start keeps the stored car and options
        db.updateCars("1", "carsB", "1234");
        db.updateOption("optionB", "4321");
        SelectCarActivity again = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        touch(again.findViewById(R.id.rootCar01));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(1, db.getAllCar().size());
        assertEquals("1234", db.getCarInfo("1").getB());
        assertEquals("4321", db.getOptionInfo().getFirstPin_Pin());
    }

    @Test
    public void unreachableDeviceOffersWifiSettingsOrContinues() throws Exception {
        DBHandler db = new DBHandler(app);
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        touch(select.findViewById(R.id.rootCar02));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextScreen(select));
        assertEquals(0, db.getAllCar().size());

        touch(select.findViewById(R.id.rootCar02));
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.btnNo) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(select));
        assertEquals("Wifi", db.getCarInfo("2").getSmsOrWifi());
        assertEquals("2", db.getSelectInfo().getDeviceCode());
    }

    @Test
    public void everyDatabaseReadClosesItsCursor() {
        seedCar("0", "0", "Wifi");
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase.CursorFactory recording = (database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        };
        DBHandler db = new DBHandler(app) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return SQLiteDatabase.openDatabase(app.getDatabasePath(DB_NAME).getPath(), recording, SQLiteDatabase.OPEN_READWRITE);
            }
        };
        db.getSelectInfo();
        db.getOptionInfo();
        db.getOptionInfoByCode(1);
        db.getCarInfo("1");
        db.getAllCar();
        db.setNewDevase(db.getCarInfo("1"));
        assertEquals(7, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
