package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class MainFragmentTest extends AppTestBase {

    static final String BCODE = "00300039003100330032003200350036003700380035";

    static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void wifiModeSendsPinAndCodeOfEachButtonToTheDevice() throws Exception {
        seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        int[] buttons = {R.id.btnLock, R.id.btnAlarm, R.id.btnTronk, R.id.btnAlarmOff, R.id.btnUnLock};
        String[] lines = {"55554", "55551", "55555", "55552", "55553"};
        for (int i = 0; i < buttons.length; i++) {
            touch(activity.findViewById(buttons[i]));
            assertEquals(lines[i], device.nextLine());
        }
        assertEquals("Car One", ((android.widget.TextView) activity.findViewById(R.id.txtCarName)).getText().toString());
    }

    @Test
    public void smsModeTextsTheCodeToTheDeviceNumber() throws Exception {
        seedCar("09121111111", "09122222222", "Sms");
        MainActivity activity = startMain();
        assertTrue(((RadioButton) activity.findViewById(R.id.buttonSMS)).isChecked());
        touch(activity.findViewById(R.id.btnLock));
        assertEquals("09121111111", lastSms().getDestinationAddress());
        assertEquals("4", lastSms().getText());
        assertEquals(activity.getString(R.string.sendSmsSuccessFully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingModesUpdatesTheCar() throws Exception {
        DBHandler db = seedCar("09121111111", "0", "Wifi");
        MainActivity activity = startMain();
        activity.findViewById(R.id.buttonSMS).performClick();
        assertEquals("Sms", db.getCarInfo("1").getSmsOrWifi());
        activity.findViewById(R.id.buttonWIFI).performClick();
        assertEquals("Wifi", db.getCarInfo("1").getSmsOrWifi());
    }

    @Test
    public void smsWithoutADeviceNumberAsksForBothNumbersOfElevenDigits() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        activity.findViewById(R.id.buttonSMS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText deviceNumber = dialog.findViewById(R.id.edtLastParam);
        EditText ownNumber = dialog.findViewById(R.id.edtNewParam);

        deviceNumber.setText("0912111111");
        ownNumber.setText("09122222222");
        dialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("0", db.getCarInfo("1").getDevicePhoneNumber());

        deviceNumber.setText("09121111111");
        dialog.findViewById(R.id.buttonOk).performClick();
        assertEquals("09121111111", db.getCarInfo("1").getDevicePhoneNumber());
        assertEquals("09122222222", db.getCarInfo("1").getPhoneNumber01());
        assertEquals("Sms", db.getCarInfo("1").getSmsOrWifi());
        assertEquals("shomare1:5555," + BCODE + ",09122222222", device.nextLine());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void cancellingTheNumbersDialogPutsWifiBack() throws Exception {
        DBHandler db = seedCar("0", "0", "Wifi");
        MainActivity activity = startMain();
        activity.findViewById(R.id.buttonSMS).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.buttonWIFI)).isChecked());
        assertEquals("Wifi", db.getCarInfo("1").getSmsOrWifi());
        assertTrue(!dialog.isShowing());
    }
}
