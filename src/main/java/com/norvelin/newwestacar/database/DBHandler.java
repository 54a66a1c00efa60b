/*
 * Stores the app's saved cars, the currently chosen device and one settings record in a local
 * SQLite database through SQLiteOpenHelper. On first open, onCreate builds three tables: cars
 * looked up by a device code, a selected table that setNewSelected keeps to a single row, and an
 * option table treated as one settings row. Readers map SELECT * results to the Cars, Selected and
 * Option models by column position, so each reader's index order must match the column order in
 * onCreate. Writers build ContentValues and return true only when a row was inserted or changed.
 * updateOption can change nothing until insertOption has stored the settings row.
 */
package com.norvelin.newwestacar.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvelin.newwestacar.models.CarModels.Cars;
import com.norvelin.newwestacar.models.CarModels.Option;
import com.norvelin.newwestacar.models.CarModels.Selected;
import com.norvelin.newwestacar.utils.A;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {
    /**
     * onCreate runs only when the database file does not exist yet; on an existing file, a higher
     * number makes SQLiteOpenHelper call onUpgrade instead.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * SQLiteOpenHelper uses this as the file name, so every DBHandler, whichever constructor built
     * it, opens the same database.
     */
    public static final String DB_NAME = "myWesta";
    // table name
    public static final String TB_CARS = "myCars";
    public static final String TB_SELECT = "selected";
    public static final String TB_OPTION = "option";
    // columns of table cars
    public static final String KEY_CARS_ID = "id";
    public static final String KEY_CARS_NAME = "carsName";
    public static final String KEY_CARS_CODE = "carsCode";
    public static final String KEY_CARS_DEVICE_PHONENUMBER = "devicePhoneNumber";
    public static final String KEY_CARS_PHON_NUM01 = "phoneNumber01";
    public static final String KEY_CARS_PHON_NUM02 = "phoneNumber02";
    public static final String KEY_CARS_PHON_NUM03 = "phoneNumber03";
    public static final String KEY_CARS_FEEDBACKSMSISON = "feedBackSmsIsOn";
    public static final String KEY_CARS_ISSELCTED = "isSelected";
    public static final String KEY_CARS_SMSORWIFI = "smsOrWifi";
    public static final String KEY_CARS_B = "carsB";
    public static final String KEY_CARS_C = "carsC";
    public static final String KEY_CARS_D = "carsD";
    public static final String KEY_CARS_E = "carsE";
    // columns of table selected
    public static final String KEY_SELECT_A = "selectA";
    public static final String KEY_SELECT_B = "selectB";
    public static final String KEY_SELECT_C = "selectC";
    public static final String KEY_SELECT_D = "selectD";
    public static final String KEY_SELECT_E = "selectE";
    public static final String KEY_SELECT_CODE = "code";
    public static final String KEY_SELECT_NAME = "name";
    public static final String KEY_SELECT_ID = "id";
    // columns of table option
    public static final String KEY_OPTION_C = "optionC";
    public static final String KEY_OPTION_D = "optionD";
    public static final String KEY_OPTION_E = "optionE";
    /**
     * The first-pin constants map to the generic columns optionB and optionA; onCreate places
     * optionA before optionB, which is why getOptionInfo reads the on flag at index 3 and the pin
     * at index 4.
     */
    public static final String KEY_OPTION_FIRSTPIN_PIN = "optionB";
    public static final String KEY_OPTION_FIRSTPINISON = "optionA";
    /**
     * This is the same column name as the cars table's smsOrWifi, but it lives in a separate
     * table.
     */
    public static final String KEY_OPTION_SMSORWIFI = "smsOrWifi";
    public static final String KEY_OPTION_FEEDBACKSMS = "feedBackSMS";
    public static final String KEY_OPTION_ID = "id";

    /**
     * Activity is a Context subclass, so both constructors pass the same arguments;
     * SQLiteOpenHelper opens nothing until getReadableDatabase or getWritableDatabase is called.
     */
    public DBHandler(Activity activit) {
        super(activit, DB_NAME, null, DATABASE_VERSION);
    }

    public DBHandler(Context con) {
        super(con, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * IF NOT EXISTS lets each statement run without error if its table is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // This column order fixes the positions read by getCarInfo and getAllCar: 0 id, 1 name, 2
        // code, 3 device phone, 4 to 6 the three phone numbers, 7 feedback flag, 8 selected flag,
        // 9 smsOrWifi, 10 to 13 carsB to carsE. Every column except id is TEXT, so flags are
        // stored as strings.
        String CREATE_CARS_TABLE = "create table IF NOT EXISTS " + TB_CARS + "" +
                "  (" +
                KEY_CARS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_CARS_NAME + " TEXT " +
                "," + KEY_CARS_CODE + " TEXT " +
                "," + KEY_CARS_DEVICE_PHONENUMBER + " TEXT " +
                "," + KEY_CARS_PHON_NUM01 + " TEXT " +
                "," + KEY_CARS_PHON_NUM02 + " TEXT " +
                "," + KEY_CARS_PHON_NUM03 + " TEXT " +
                "," + KEY_CARS_FEEDBACKSMSISON + " TEXT " +
                "," + KEY_CARS_ISSELCTED + " TEXT " +
                "," + KEY_CARS_SMSORWIFI + " TEXT " +
                "," + KEY_CARS_B + " TEXT " +
                "," + KEY_CARS_C + " TEXT " +
                "," + KEY_CARS_D + " TEXT " +
                "," + KEY_CARS_E + " TEXT " + ");";

        // Positions read by getSelectInfo: 0 id, 1 name, 2 code, then selectA to selectE from 3
        // upward.
        String CREATE_SELECT_TABLE = "create table IF NOT EXISTS " + TB_SELECT + "" +
                "  (" +
                KEY_SELECT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_SELECT_NAME + " TEXT " +
                "," + KEY_SELECT_CODE + " TEXT " +
                "," + KEY_SELECT_A + " TEXT " +
                "," + KEY_SELECT_B + " TEXT " +
                "," + KEY_SELECT_C + " TEXT " +
                "," + KEY_SELECT_D + " TEXT " +
                "," + KEY_SELECT_E + " TEXT " + ");";


        // Positions read by getOptionInfo: 0 id, 1 smsOrWifi, 2 feedBackSMS, 3 optionA, 4 optionB,
        // then optionC from 5 upward.
        String CREATE_OPTION_TABLE = "create table IF NOT EXISTS " + TB_OPTION + "" +
                "  (" +
                KEY_OPTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_OPTION_SMSORWIFI + " TEXT " +
                "," + KEY_OPTION_FEEDBACKSMS + " TEXT " +
                "," + KEY_OPTION_FIRSTPINISON + " TEXT " +
                "," + KEY_OPTION_FIRSTPIN_PIN + " TEXT " +
                "," + KEY_OPTION_C + " TEXT " +
                "," + KEY_OPTION_D + " TEXT " +
                "," + KEY_OPTION_E + " TEXT " + ");";

        db.execSQL(CREATE_CARS_TABLE);
        db.execSQL(CREATE_SELECT_TABLE);
        db.execSQL(CREATE_OPTION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {

    }

    /**
     * Maps only the first row of the selected table, which setNewSelected keeps to one row. With
     * no row, it returns a Selected on which no setter was called, never null.
     */
    public Selected getSelectInfo() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM " + TB_SELECT, null, null);
        Selected selected = new Selected();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                selected.setId(cursor.getInt(0));
                selected.setDeviceName(cursor.getString(1));
                selected.setDeviceCode(cursor.getString(2));
                selected.setA(cursor.getString(3));
                selected.setB(cursor.getString(4));
                selected.setC(cursor.getString(5));
                selected.setD(cursor.getString(6));
            }
            cursor.close();
        }
        return selected;
    }

    /**
     * Maps the first option row by position. When the table is empty, it returns the Option
     * unchanged rather than null, which insertOption relies on to decide whether to insert.
     */
    public Option getOptionInfo() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM " + TB_OPTION, null, null);
        Option option = new Option();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                option.setId(cursor.getInt(0));
                option.setSmsOrWifi(cursor.getString(1));
                option.setFeedBackSms(cursor.getString(2));
                option.setFirstPinIsOn(cursor.getString(3));
                option.setFirstPin_Pin(cursor.getString(4));
                option.setC(cursor.getString(5));
                option.setD(cursor.getString(6));
            }
            cursor.close();
        }
        return option;
    }

    /**
     * Gives the same result as getOptionInfo.
     */
    public Option getOptionInfoByCode(int sel_id) {
        return getOptionInfo();
    }

    /**
     * Looks up a car through a bound argument and maps only the first match. If no row matches, it
     * returns a fresh Cars instead of null, so callers cannot detect a missing car by a null
     * check.
     */
    public Cars getCarInfo(String carsCode) {
        String sql = "SELECT * FROM " + TB_CARS + " WHERE carsCode = ?";
        // For a null carsCode, String.valueOf(Object) yields the text "null", so the query
        // searches for that literal code.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(carsCode)});
        Cars car = new Cars();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                car.setId(cursor.getInt(0));
                car.setDeviceName(cursor.getString(1));
                car.setDeviceCode(cursor.getString(2));
                car.setDevicePhoneNumber(cursor.getString(3));
                car.setPhoneNumber01(cursor.getString(4));
                car.setPhoneNumber02(cursor.getString(5));
                car.setPhoneNumber03(cursor.getString(6));
                car.setFeedBackSmsIsOn(cursor.getString(7));
                car.setIsSelected(cursor.getString(8));
                car.setSmsOrWifi(cursor.getString(9));
                car.setB(cursor.getString(10));
                car.setC(cursor.getString(11));
                car.setD(cursor.getString(12));
                car.setE(cursor.getString(13));
            }
            cursor.close();
        }
        return car;
    }

    // Getting All Car
    public List<Cars> getAllCar() {
        List<Cars> carsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TB_CARS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            // The cursor starts before the first row, so moveToNext visits each row once; an empty
            // table yields an empty list.
            while (cursor.moveToNext()) {
                Cars car = new Cars();
                car.setId(cursor.getInt(0));
                car.setDeviceName(cursor.getString(1));
                car.setDeviceCode(cursor.getString(2));
                car.setDevicePhoneNumber(cursor.getString(3));
                car.setPhoneNumber01(cursor.getString(4));
                car.setPhoneNumber02(cursor.getString(5));
                car.setPhoneNumber03(cursor.getString(6));
                car.setFeedBackSmsIsOn(cursor.getString(7));
                car.setIsSelected(cursor.getString(8));
                car.setSmsOrWifi(cursor.getString(9));
                car.setB(cursor.getString(10));
                car.setC(cursor.getString(11));
                car.setD(cursor.getString(12));
                car.setE(cursor.getString(13));
                carsList.add(car);
            }
            cursor.close();
        }
        return carsList;
    }


    public boolean setNewSelected(String targetCode, String targetName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Clearing first keeps at most one row in selected, which getSelectInfo relies on by
        // reading only the first row.
        db.delete(TB_SELECT, null, null);
        cv.put(KEY_SELECT_NAME, targetName);
        cv.put(KEY_SELECT_CODE, targetCode);
        // Flags selectA to selectE are reset to the text "0" for every new selection.
        cv.put(KEY_SELECT_A, "0");
        cv.put(KEY_SELECT_B, "0");
        cv.put(KEY_SELECT_C, "0");
        cv.put(KEY_SELECT_D, "0");
        cv.put(KEY_SELECT_E, "0");
        long l = db.insert(TB_SELECT, null, cv);
        // insert returns the new row id, or -1 on error. AUTOINCREMENT ids start at 1, so any
        // successful insert gives true.
        return l > 0;
    }

    public boolean insertOption(Option op) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_OPTION_SMSORWIFI, op.getSmsOrWifi());
        cv.put(KEY_OPTION_FEEDBACKSMS, op.getFeedBackSms());
        cv.put(KEY_OPTION_FIRSTPINISON, op.getFirstPinIsOn());
        cv.put(KEY_OPTION_FIRSTPIN_PIN, op.getFirstPin_Pin());
        cv.put(KEY_OPTION_C, op.getC());
        cv.put(KEY_OPTION_D, op.getD());
        cv.put(KEY_OPTION_E, op.getE());
        // The insert runs only when the Option read back reports an id that is not positive. A
        // stored row gets id 1 or more through setId, so once a row exists the call returns false
        // and the table keeps its single settings row.
        if (getOptionInfo() != null)
            if (getOptionInfo().getId() <= 0) {
                long l = db.insert(TB_OPTION, null, cv);
                return l > 0;
            }
        return false;
    }

    /**
     * Adds a car only if no row already uses its device code. A duplicate code leaves the table
     * unchanged and returns false, because l stays -1.
     */
    public boolean setNewDevase(Cars car) {
        SQLiteDatabase mydb = this.getReadableDatabase();
        String sqls = "SELECT * FROM " + TB_CARS + " WHERE carsCode = ?";
        long l = -1;
        Cursor cors = mydb.rawQuery(sqls, new String[]{String.valueOf(car.getDeviceCode())});
        if (cors != null) {
            // moveToFirst is false only when no row with that code was found.
            if (!cors.moveToFirst()) {
                mydb.close();

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();

                cv.put(KEY_CARS_NAME, car.getDeviceName());
                cv.put(KEY_CARS_CODE, car.getDeviceCode());
                cv.put(KEY_CARS_DEVICE_PHONENUMBER, car.getDevicePhoneNumber());
                cv.put(KEY_CARS_PHON_NUM01, car.getPhoneNumber01());
                cv.put(KEY_CARS_PHON_NUM02, car.getPhoneNumber02());
                cv.put(KEY_CARS_PHON_NUM03, car.getPhoneNumber03());
                cv.put(KEY_CARS_FEEDBACKSMSISON, car.getFeedBackSmsIsOn());
                cv.put(KEY_CARS_ISSELCTED, car.getIsSelected());
                cv.put(KEY_CARS_SMSORWIFI, car.getSmsOrWifi());
                cv.put(KEY_CARS_B, car.getB());
                cv.put(KEY_CARS_C, car.getC());
                cv.put(KEY_CARS_D, car.getD());
                cv.put(KEY_CARS_E, car.getE());

                l = db.insert(TB_CARS, null, cv);
            }
            cors.close();
        }
        return l > 0;
    }


    /**
     * Rewrites the columns of each row whose code equals carCode, using car's fields. A null name
     * is skipped so the stored name stays. Every other value is written as given, including the
     * code, so carCode "A1" with a car whose code is "B2" leaves that row findable only as "B2".
     */
    public boolean updateCar(String carCode, Cars car) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        if (car.getDeviceName() != null)
            cv.put(KEY_CARS_NAME, car.getDeviceName());
        cv.put(KEY_CARS_CODE, car.getDeviceCode());
        cv.put(KEY_CARS_DEVICE_PHONENUMBER, car.getDevicePhoneNumber());
        cv.put(KEY_CARS_PHON_NUM01, car.getPhoneNumber01());
        cv.put(KEY_CARS_PHON_NUM02, car.getPhoneNumber02());
        cv.put(KEY_CARS_PHON_NUM03, car.getPhoneNumber03());
        cv.put(KEY_CARS_FEEDBACKSMSISON, car.getFeedBackSmsIsOn());
        cv.put(KEY_CARS_ISSELCTED, car.getIsSelected());
        cv.put(KEY_CARS_SMSORWIFI, car.getSmsOrWifi());
        cv.put(KEY_CARS_B, car.getB());
        cv.put(KEY_CARS_C, car.getC());
        cv.put(KEY_CARS_D, car.getD());
        cv.put(KEY_CARS_E, car.getE());
        // update returns the number of rows changed, which is zero when no row has carCode.
        long result = db.update(TB_CARS, cv, KEY_CARS_CODE + " = ?", new String[]{String.valueOf(carCode)});
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * keyOption names an option column, such as KEY_OPTION_FEEDBACKSMS. With no where clause every
     * row is changed, and the result is false while the table is still empty, for instance before
     * insertOption has run.
     */
    public boolean updateOption(String keyOption, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(keyOption, value);
        long result = db.update(TB_OPTION, cv, null, null);
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * Sets the single column named by keyCars on rows matching carCode and logs the outcome
     * through A.L under the tag "Response".
     */
    public boolean updateCars(String carCode, String keyCars, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(keyCars, value);
        long result = db.update(TB_CARS, cv, KEY_CARS_CODE + " = ?", new String[]{String.valueOf(carCode)});
        if (result > 0) {
            A.L("Response", "Update OK");
            return true;
        }
        A.L("Response", "Update ERROR");
        return false;
    }

    /**
     * Renames the car or cars with the given code and reports whether any row changed; a code with
     * no match returns false.
     */
    public boolean upDateNameDevie(String name, String code) {
        String sqls = "SELECT * FROM " + TB_CARS + " WHERE " + KEY_CARS_CODE + " = \'" + code + "\'";
        SQLiteDatabase mydb = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARS_NAME, name);
        long l = mydb.update(TB_CARS, values, KEY_CARS_CODE + " = ?", new String[]{String.valueOf(code)});
        return l > 0;
    }
}
