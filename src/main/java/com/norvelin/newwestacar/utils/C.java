/*
 * Static constants and lookups for the currently selected device. Each Device* method opens a new
 * DBHandler, reads the selected device code from getSelectInfo(), fetches that car's record with
 * getCarInfo and reads one field. On a hit it queries the database twice, once to test the field
 * and once to return it. DeviceName and DeviceNumber give "0" for a null field, and DeviceCode and
 * DeviceSmsOrWifi give "" for null. DeviceB and DevicePhoneNumber01–03 treat a stored "0" as empty
 * and return "".
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.TabLayoutModels;

import java.util.ArrayList;
import java.util.List;

public class C {

    public static final String SH_SMSORWIFI = "SmsOrWifi";
    public static final String SH_SMSORWIFI_SMS = "Sms";
    public static final String SH_SMSORWIFI_WIFI = "Wifi";
    public static final String SH_FEEDBACKSMSISON = "feedBackSmsIsOn";
    public static final String SH_FIRSTPINISON = "firstPinIsOn";
    public static final String SH_FIRSTPIN = "firstPin";
    public static final String SH_SECONDTPIN = "secondPin";
    public static final String SH_DEFAULTSECONDTPIN= "5555";

    /**
     * Built when the class is first loaded, using the no-argument constructor, so it binds to the
     * Looper of that thread; loading C first on a thread without a Looper throws.
     */
    public  static final Handler HANDLER = new Handler();
   public static final String PACKAGENAME = "com.norvelin.newwestacar";

    public static final String BCODE = "00300039003100330032003200350036003700380035";

    /**
     * Evaluated once at class load, e.g. <external
     * storage>/Android/data/com.norvelin.newwestacar/files/PIC; a later change of storage state
     * does not update it.
     */
    public static final String BASEPATH = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGENAME + "/files/PIC";
    /**
     * Ignores its Activity argument and returns the fixed BASEPATH.
     */
    public static String getBasepath(Activity a) {
        return BASEPATH;
    }

    /**
     * Builds a fresh mutable list on each call, so callers may change it. The four tabs keep this
     * order, each pairing a drawable with its label.
     */
    public static List<TabLayoutModels> TabLayoutList() {
        List<TabLayoutModels> Array = new ArrayList<TabLayoutModels>();
        Array.add(new TabLayoutModels(R.drawable.main, "\u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc"));
        Array.add(new TabLayoutModels(R.drawable.setting, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
        Array.add(new TabLayoutModels(R.drawable.protect, "\u0627\u0645\u0646\u06cc\u062a"));
        Array.add(new TabLayoutModels(R.drawable.steal, "\u0633\u0631\u0642\u062a"));
        return Array;
    }

    public static String DeviceName(Activity a) {
        String result = "0";
        DBHandler db = new DBHandler(a);
        if (db.getCarInfo(db.getSelectInfo().getDeviceCode()).getDeviceName()!=null){
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getDeviceName();
        }
        return result;
    }

    /**
     * Takes a Context rather than an Activity, so callers that are not activities can use it; a
     * null stored number gives "0".
     */
    public static String DeviceNumber(Context a) {
        String result = "0";
        DBHandler db = new DBHandler(a);
        if (db.getCarInfo(db.getSelectInfo().getDeviceCode()).getDevicePhoneNumber() != null) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getDevicePhoneNumber();
        }
        return result;
    }

    /**
     * Calls equals on the stored value, so B must not be null here; a stored "0" means unset and
     * yields "".
     */
    public static String DeviceB(Activity a) {
        String result = "";
        DBHandler db = new DBHandler(a);
        if (!db.getCarInfo(db.getSelectInfo().getDeviceCode()).getB().equals("0")) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getB();
        }
        return result;
    }

    /**
     * Same rule as DeviceB, where a stored "0" means unset; 02 and 03 below repeat it for their
     * slots.
     */
    public static String DevicePhoneNumber01(Context a) {
        String result = "";
        DBHandler db = new DBHandler(a);
        if (!db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber01().equals("0")) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber01();
        }
        return result;
    }

    public static String DevicePhoneNumber02(Activity a) {
        String result = "";
        DBHandler db = new DBHandler(a);
        if (!db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber02().equals("0")) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber02();
        }
        return result;
    }

    public static String DevicePhoneNumber03(Activity a) {
        String result = "";
        DBHandler db = new DBHandler(a);
        if (!db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber03().equals("0")) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber03();
        }
        return result;
    }

    public static String DeviceCode(Activity context) {
        String result = "";
        DBHandler db = new DBHandler(context);
        if (db.getSelectInfo().getDeviceCode() != null) {
            result = db.getSelectInfo().getDeviceCode();
        }
        A.L("DeviceCode",result);
        return result;
    }

    public static String DeviceSmsOrWifi(Activity a) {
        String result = "";
        DBHandler db = new DBHandler(a);
        if (db.getCarInfo(db.getSelectInfo().getDeviceCode()).getSmsOrWifi() != null) {
            result = db.getCarInfo(db.getSelectInfo().getDeviceCode()).getSmsOrWifi();
        }
        return result;
    }


    /**
     * Unlike DevicePhoneNumber01, returns the stored value as is, including "0" or null.
     */
    public static String DeviceNumber01(Activity a) {
        DBHandler db = new DBHandler(a);
        return db.getCarInfo(db.getSelectInfo().getDeviceCode()).getPhoneNumber01();
    }





    /**
     * Takes the coordinates out of the device's maps link. Splitting on "=" gives ["...?f", "q&q",
     * "32.660913,51.655717&z", "16"]. Removing "&z" from index 2 leaves "32.660913,51.655717".
     */
    public static String location(String latitude) {
        // Needs at least two '=' in the input; with fewer, index 2 does not exist and the access
        // throws ArrayIndexOutOfBoundsException.
        String str[] = latitude.split("=");
        return str[2].replace("&z", "");
    }
}
