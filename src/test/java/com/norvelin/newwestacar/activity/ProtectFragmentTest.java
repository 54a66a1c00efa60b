package com.norvelin.newwestacar.activity;

import static com.norvelin.newwestacar.activity.MainFragmentTest.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.fragment.ProtectFragment;
import com.norvelin.newwestacar.models.CarModels.Cars;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProtectFragmentTest extends AppTestBase {

    private MainActivity openProtect() throws Exception {
        MainActivity activity = startMain();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, new ProtectFragment()).commitNow();
        return activity;
    }

    private Dialog openDialog(int row) {
        touch(main.get().findViewById(row));
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(Dialog dialog, String last, String next, int button) {
        ((EditText) dialog.findViewById(R.id.edtLastParam)).setText(last);
        ((EditText) dialog.findViewById(R.id.edtNewParam)).setText(next);
        dialog.findViewById(button).performClick();
    }

    private static void assertMasked(Dialog dialog) {
        for (int field : new int[]{R.id.edtLastParam, R.id.edtNewParam}) {
            assertTrue(((EditText) dialog.findViewById(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    private String toast(int id) {
        return main.get().getString(id);
    }

    @Test
    public void firstPinChangesOnlyWithTheOldPinAndFourCharacters() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        openProtect();
        Dialog dialog = openDialog(R.id.rootChangeFirstPin);
        assertMasked(dialog);
        answer(dialog, "1111", "1234", R.id.button);
        assertEquals(toast(R.string.lastPasswordIsNotCorrect), ShadowToast.getTextOfLatestToast());
        answer(dialog, "5555", "123", R.id.button);
        assertEquals(toast(R.string.passwordMustBe4Character), ShadowToast.getTextOfLatestToast());
        assertEquals("5555", db.getOptionInfo().getFirstPin_Pin());
        answer(dialog, "5555", "1234", R.id.button);
        assertEquals("1234", db.getOptionInfo().getFirstPin_Pin());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restartSendsPinAndA() throws Exception {
        seedCar("0", "0", "Wifi");
        openProtect();
        openDialog(R.id.rootRestartDevice).findViewById(R.id.btnOk).performClick();
        assertEquals("5555A", device.nextLine());
    }

    @Test
    public void devicePinChangeNeedsExactlyFourAndTheOldPin() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        openProtect();
        Dialog dialog = openDialog(R.id.rootChangePinDevice);
        assertMasked(dialog);
        answer(dialog, "5555", "12345", R.id.button);
        assertTrue(dialog.isShowing());
        answer(dialog, "1111", "1234", R.id.button);
        assertEquals(toast(R.string.lastPasswordIsNotCorrect), ShadowToast.getTextOfLatestToast());
        assertEquals("5555", db.getCarInfo("1").getB());

        answer(openDialog(R.id.rootChangePinDevice), "5555", "1234", R.id.button);
        assertEquals("cp15555,1234", device.nextLine());
        assertEquals("1234", db.getCarInfo("1").getB());
    }

    @Test
    public void firstPinRadioButtonsSwitchTheOption() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openProtect();
        assertTrue(((RadioButton) activity.findViewById(R.id.buttonFirstPin_OFF)).isChecked());
        activity.findViewById(R.id.buttonFirstPin_ON).performClick();
        assertEquals("1", db.getOptionInfo().getFirstPinIsOn());
        activity.findViewById(R.id.buttonFirstPin_OFF).performClick();
        assertEquals("0", db.getOptionInfo().getFirstPinIsOn());
    }

    @Test
    public void feedbackSmsSendsEAndO() throws Exception {
        DBHandler db = seedCar("09121111111", "09122222222", "Wifi");
        MainActivity activity = openProtect();
        activity.findViewById(R.id.buttonFeedBackSMS_ON).performClick();
        assertEquals("E", lastSms().getText());
        assertEquals("09121111111", lastSms().getDestinationAddress());
        assertEquals("1", db.getOptionInfo().getFeedBackSms());
        activity.findViewById(R.id.buttonFeedBackSMS_OFF).performClick();
        assertEquals("O", lastSms().getText());
        assertEquals("0", db.getOptionInfo().getFeedBackSms());
    }

    @Test
    public void feedbackSmsWithoutADeviceNumberAsksForTheNumbers() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = openProtect();
        activity.findViewById(R.id.buttonFeedBackSMS_ON).performClick();
        assertNull(lastSms());
        assertTrue(((RadioButton) activity.findViewById(R.id.buttonFeedBackSMS_OFF)).isChecked());
        assertEquals("ON", db.getOptionInfo().getFeedBackSms());
        answer(ShadowDialog.getLatestDialog(), "09121111111", "09122222222", R.id.buttonOk);
        assertEquals("09121111111", db.getCarInfo("1").getDevicePhoneNumber());
        assertEquals("shomare1:5555," + MainFragmentTest.BCODE + ",09122222222", device.nextLine());
    }

    @Test
    public void commandRowsTextTheDeviceAndConfirmedOnesOnlyAfterYes() throws Exception {
        seedCar("09121111111", "09122222222", "Wifi");
        openProtect();
        int[] rows = {R.id.rootRetrival, R.id.rootOffCar, R.id.rootFindCar, R.id.rootEtebar};
        String[] codes = {"10", "6", "7", "H"};
        for (int i = 0; i < rows.length; i++) {
            touch(main.get().findViewById(rows[i]));
            assertEquals(codes[i], lastSms().getText());
            assertEquals("09121111111", lastSms().getDestinationAddress());
        }
        Dialog delay = openDialog(R.id.rootDelay);
        delay.findViewById(R.id.btnNo).performClick();
        assertEquals("H", lastSms().getText());
        openDialog(R.id.rootDelay).findViewById(R.id.btnOk).performClick();
        assertEquals("T", lastSms().getText());
        openDialog(R.id.rootAyneBarghi).findViewById(R.id.btnOk).performClick();
        assertEquals("L", lastSms().getText());
    }

    @Test
    public void factoryResetTextsRResetsTheCarAndRestarts() throws Exception {
        DBHandler db = seedCar("09121111111", "09122222222", "Sms");
        db.updateCars("1", "carsB", "1234");
        MainActivity activity = openProtect();
        openDialog(R.id.rootResetFactory).findViewById(R.id.btnOk).performClick();
        assertEquals("R", lastSms().getText());
        assertEquals("09121111111", lastSms().getDestinationAddress());
        Cars car = db.getCarInfo("1");
        assertEquals("WESTA CAR", car.getDeviceName());
        assertEquals("5555", car.getB());
        assertEquals("0", car.getDevicePhoneNumber());
        assertEquals("0", car.getPhoneNumber01());
        assertEquals("Wifi", car.getSmsOrWifi());
        assertEquals(View.VISIBLE, MainActivity.progressBar.getVisibility());
        assertFalse(activity.isFinishing());
        passTime(4000);
        assertEquals(SplashActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void factoryResetWithoutADeviceNumberAsksForTheNumbersFirst() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        openProtect();
        answer(openDialog(R.id.rootResetFactory), "09121111111", "09122222222", R.id.buttonOk);
        assertEquals("09121111111", db.getCarInfo("1").getDevicePhoneNumber());
        assertEquals("Sms", db.getCarInfo("1").getSmsOrWifi());
        assertNull(lastSms());
    }
}
