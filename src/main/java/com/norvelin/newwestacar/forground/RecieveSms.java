package com.norvelin.newwestacar.forground;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;

public class RecieveSms extends BroadcastReceiver {

    public final static String SMS_BUNDLE = "pdus";
    SharedPreferences pref;

    public static String len = "";


    public static String lagString = "", lenString = "", tellString = "";
    public static String lenTell = "";

    public static int levelSmsAlarm;

    GetSMS getSMS;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                final Object[] pdusObj = (Object[]) bundle.get(SMS_BUNDLE);

                for (Object object : pdusObj) {

                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) object);
                    String senderNumber = currentMessage.getOriginatingAddress();

                    lenTell = senderNumber.substring(0, 2);

                    tellString = senderNumber;

                    tellString = tellString.replace("+98", "0");

                    pref = PreferenceManager.getDefaultSharedPreferences(context);
                    final String defualtPhone = C.DeviceNumber(context);
                    final String defualtPhone2 = C.DevicePhoneNumber01(context);

                    // only handle messages from the registered device or owner numbers
                    if (tellString.equals(defualtPhone)
                            || tellString.equals("+989120000000")
                            || tellString.equals("09120000000")
                            || tellString.equals(defualtPhone2)) {
                        String smsMessage = currentMessage.getMessageBody().trim();

                        if (smsMessage.equalsIgnoreCase("the car is stealing")) {
                            Intent serviceIntent = new Intent(context, BackgroundService.class);
                            serviceIntent.putExtra("alertMessage", "\u062e\u0648\u062f\u0631\u0648 \u0633\u0631\u0642\u062a \u0634\u062f");
                            context.startService(serviceIntent);
                        } else if (smsMessage.equalsIgnoreCase("the car door is open")) {
                            Intent serviceIntent = new Intent(context, BackgroundService.class);
                            serviceIntent.putExtra("alertMessage", "\u062f\u0631\u0628 \u062e\u0648\u062f\u0631\u0648 \u0628\u0627\u0632 \u0634\u062f");
                            context.startService(serviceIntent);
                        } else if (smsMessage.equalsIgnoreCase("the car switch is open")) {
                            Intent serviceIntent = new Intent(context, BackgroundService.class);
                            serviceIntent.putExtra("alertMessage", "\u0633\u0648\u0626\u06cc\u0686 \u062e\u0648\u062f\u0631\u0648 \u0628\u0627\u0632 \u0634\u062f");
                            context.startService(serviceIntent);
                        } else if (smsMessage.contains("http://maps.google.com")) {
                            final Intent smsshowIntent = new Intent(context, BackgroundService.class);
                            smsshowIntent.putExtra("alertMessage", "FIND");
                            smsshowIntent.putExtra("loc", C.location(smsMessage));
                            context.startService(smsshowIntent);
                        }
                        abortBroadcast();
                        getAbortBroadcast();

                    } else {
                        A.T("Not OK");
                    }


                }
            }
        }
    }


    public boolean deleteSms(String smsId, Context activity) {
        boolean isSmsDeleted = false;
        try {
            activity.getContentResolver().delete(
                    Uri.parse("content://sms/" + smsId), null, null);
            isSmsDeleted = true;
        } catch (Exception ex) {
            isSmsDeleted = false;
        }
        return isSmsDeleted;
    }

    public void delMSG(Context context, String message, String number) {
        try {
            Uri uri = Uri.parse("content://sms/inbox");
            String[] projection = new String[]{"_id", "thread_id", "address", "person", "date", "body"};
            Cursor c = context.getContentResolver().query(uri, projection, "read=0", null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {

                        long id = c.getLong(0);
                        String address = c.getString(2);
                        String body = c.getString(5);
                        Log.e("log>>>", "0--->" + c.getString(0) + "1---->" + c.getString(1)
                                + "2---->" + c.getString(2) + "3--->" + c.getString(3)
                                + "4----->" + c.getString(4) + "5---->" + c.getString(5));
                        Log.e("log>>>", "date" + c.getString(0));
                        ContentValues values = new ContentValues();
                        values.put("read", true);
                        context.getContentResolver().update(Uri.parse("content://sms/"), values, "_id=" + id, null);
                        if (message.equals(body) && address.equals(number)) {
                            context.getContentResolver().delete(Uri.parse("content://sms/" + id), "date=?", new String[]{c.getString(4)});
                            Log.e("log>>>", "Delete success.........");
                        }
                    } while (c.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e("log>>>", e.toString());
        }
    }

}
