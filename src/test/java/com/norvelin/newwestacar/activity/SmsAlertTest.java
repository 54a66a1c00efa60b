package com.norvelin.newwestacar.activity;

import static com.norvelin.newwestacar.activity.MainFragmentTest.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.forground.BackgroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;

public class SmsAlertTest extends AppTestBase {

    @Before
    public void deviceWithNumbers() {
        seedCar("09121111111", "09122222222", "Wifi");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void resetService() {
        BackgroundService.mPlayer = null;
        BackgroundService.alertMessage = null;
    }

    /** A GSM SMS-DELIVER PDU from sender with body in the 7-bit alphabet. */
    static byte[] pdu(String sender, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        String digits = sender.replace("+", "");
        out.write(digits.length());
        out.write(sender.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (digits.charAt(i) - '0'));
        }
        out.write(0x00);
        out.write(0x00);
        out.write(new byte[]{0x21, 0x01, 0x01, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        out.write(body.length());
        int septets = 0;
        int bits = 0;
        for (char c : body.toCharArray()) {
            septets |= c << bits;
            bits += 7;
            for (; bits >= 8; bits -= 8, septets >>= 8) {
                out.write(septets & 0xFF);
            }
        }
        if (bits > 0) {
            out.write(septets);
        }
        return out.toByteArray();
    }

    /** Delivers the SMS to the app and returns the service intent it started, if any. */
    private Intent receive(String sender, String body) {
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(sender, body)}));
        idle(0);
        return shadowOf(app).getNextStartedService();
    }

    /** The alarm screen, shown as the notification shows it. */
    private static StealActivity alarmScreen(Intent intent) {
        return Robolectric.buildActivity(StealActivity.class, intent).setup().get();
    }

    private BackgroundService run(Intent serviceIntent) {
        return Robolectric.buildService(BackgroundService.class, serviceIntent).create().startCommand(0, 1).get();
    }

    @Test
    public void alertFromTheDevicePlaysTheAlarmInALoopWithANotificationOpeningTheAlarmScreen() {
        Intent serviceIntent = receive("+989121111111", "the car is stealing");
        assertEquals(BackgroundService.class.getName(), serviceIntent.getComponent().getClassName());
        String alert = serviceIntent.getStringExtra("alertMessage");
        assertNotNull(alert);

        BackgroundService service = run(serviceIntent);
        assertTrue(BackgroundService.mPlayer.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        passTime(600);
        assertTrue(BackgroundService.mPlayer.isPlaying());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StealActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(alert, opens.getStringExtra("alertMessage"));
    }

    @Test
    public void eachAlertFromTheDeviceOrAnOwnerNumberHasItsMessageOthersAreIgnored() {
        String stealing = receive("+989121111111", "the car is stealing").getStringExtra("alertMessage");
        String door = receive("09122222222", "The car door is open").getStringExtra("alertMessage");
        String engine = receive("09121111111", "the car switch is open ").getStringExtra("alertMessage");
        assertNotEquals(stealing, door);
        assertNotEquals(door, engine);
        assertNotEquals(stealing, engine);
        assertNull(receive("+989123333333", "the car is stealing"));
        assertNull(receive("09121111111", "hello"));
    }

    @Test
    public void mapsLinkFromTheDeviceFindsTheCarSilently() {
        Intent serviceIntent = receive("+989121111111", "http://maps.google.com/maps?f=q&q=35.7,51.4&z=16");
        assertEquals("FIND", serviceIntent.getStringExtra("alertMessage"));
        assertEquals("35.7,51.4", serviceIntent.getStringExtra("loc"));
        BackgroundService service = run(serviceIntent);
        assertFalse(BackgroundService.mPlayer.isPlaying());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void alarmScreenShowsTheAlertStopsTheSoundAndTextsFindAndOff() {
        Intent serviceIntent = receive("+989121111111", "the car door is open");
        BackgroundService service = run(serviceIntent);
        Intent opens = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        StealActivity steal = alarmScreen(opens);
        assertEquals(serviceIntent.getStringExtra("alertMessage"),
                ((TextView) steal.findViewById(R.id.txtTitle)).getText().toString());

        steal.findViewById(R.id.btn).performClick();
        assertFalse(BackgroundService.mPlayer.isPlaying());
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(steal.findViewById(R.id.btn).isEnabled());

        steal.findViewById(R.id.buttonFind).performClick();
        assertEquals("7", lastSms().getText());
        assertEquals("09121111111", lastSms().getDestinationAddress());
        steal.findViewById(R.id.buttonOff).performClick();
        assertEquals("6", lastSms().getText());
    }

    @Test
    public void findKeepsTheLayoutsTitle() {
        run(receive("+989121111111", "http://maps.google.com/maps?f=q&q=35.7,51.4&z=16"));
        StealActivity steal = alarmScreen(new Intent());
        TextView layoutTitle = (TextView) steal.getLayoutInflater().inflate(R.layout.activity_steal, null).findViewById(R.id.txtTitle);
        assertEquals(layoutTitle.getText().toString(), ((TextView) steal.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aClosedAlarmScreenIsLetGo() {
        Robolectric.buildActivity(StealActivity.class, new Intent()).setup().destroy();
        assertNull(StealActivity.ac);
    }
}
