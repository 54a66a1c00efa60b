/*
 * Lets the user edit the device name, the device number and three phone numbers, and writes each
 * change to the stored car record and, for most of them, to the connected device. onCreateView
 * runs initView, then setDefault, then clicked. That order matters because the last two use the
 * views and the activity that initView assigns. A rename sends a "kp" command, updates the
 * database, and then restarts the app from the splash screen after a delay. A phone number is
 * saved and sent as a "shomare" command only when it has exactly 11 characters.
 */
package com.norvelin.newwestacar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.MainActivity;
import com.norvelin.newwestacar.activity.SplashActivity;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;
import com.norvelin.newwestacar.utils.D;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class SettingFragment extends Fragment {
    protected EditText edtDeviceName;
    protected TextView btnDeviceName;
    protected EditText edtDeviceNumber;
    protected TextView btnDeviceNumber;
    protected EditText edtNum01, edtNum02, edtNum03;
    protected TextView btnNum01, btnNum02, btnNum03;
    /**
     * Created in initView from the host activity. Every button handler writes through this one
     * instance.
     */
    DBHandler db;
    /**
     * Host activity captured in initView. It is passed to every C and D call and to each toast.
     */
    Activity activity;
    private Bitmap okBitmap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        A.F();
        // The flag is static on MainActivity, so this assignment is seen app-wide and repeats on
        // each view creation of this screen.
        MainActivity.isMain = false;
        initView(view);
        setDefault();
        clicked();
        return view;
    }

    private void setDefault() {
        // Prefills the five edit fields from the C getters. Because this runs on every view
        // creation, unsaved edits are replaced whenever the view is rebuilt.
        edtDeviceName.setText(C.DeviceName(activity));
        edtDeviceNumber.setText(C.DeviceNumber(activity));
        edtNum01.setText(C.DevicePhoneNumber01(activity));
        edtNum02.setText(C.DevicePhoneNumber02(activity));
        edtNum03.setText(C.DevicePhoneNumber03(activity));
    }

    private void clicked() {
        btnDeviceName.setOnTouchListener(new ScaleTouchListener(A.config()) {
            @Override
            public void onClick(View view) {
                // Typing this phrase as the name shows the developer credit instead of renaming
                if (edtDeviceName.getText().toString().equals("Who is the developer")) {
                    Toast.makeText(activity, "Sample.Developer", Toast.LENGTH_SHORT).show();
                } else {
                    String name = edtDeviceName.getText().toString();
                    // Names of four or more characters pass; shorter ones show the error toast.
                    if (name.length() > 3) {
                        // The command is the name with "kp" in front, so the name "Blue5" is sent
                        // as "kpBlue5". The bare name is passed separately for the database write.
                        sendCodeByWIFI("kp" + name,
                                D.string(activity, R.string.nameChangeSuccessFully),
                                D.string(activity, R.string.nameChangeError),
                                name);
                    } else {
                        Toast.makeText(activity, D.string(activity, R.string.carNameMustBe4Character), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btnDeviceNumber.setOnTouchListener(new ScaleTouchListener(A.config()) {
            @Override
            public void onClick(View view) {
                // Only the database row keyed by C.DeviceCode changes here. Unlike the other
                // buttons, nothing is sent to the device and there is no length check or toast, so
                // an empty field is stored as an empty string.
                db.updateCars(C.DeviceCode(activity), "devicePhoneNumber", edtDeviceNumber.getText().toString());
            }
        });
        btnNum01.setOnTouchListener(new ScaleTouchListener(A.config()) {
            @Override
            public void onClick(View view) {
                String number = edtNum01.getText().toString();
                // Exactly 11 characters are required, so a 10- or 12-character entry falls through
                // to the error toast. The characters are not checked for being digits.
                if (number.length() == 11) {
                    // The database is written before the command is sent, and sendCodeByWIFI02
                    // never rolls that write back.
                    db.updateCars(C.DeviceCode(activity), "phoneNumber01", number);
                    // The command joins the slot tag, C.DeviceB, C.BCODE and the number with
                    // commas: slot 1 with number N becomes "shomare1:" + DeviceB + "," + BCODE +
                    // "," + N.
                    sendCodeByWIFI02("shomare1:" + C.DeviceB(activity) + "," + C.BCODE + "," + number,
                            "تغییر نام موفقیت آمیز بود",
                            "تغییر تلفن موفقیت آمیز نبود", number);
                } else {
                    Toast.makeText(activity, "تلفن صحیح نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnNum02.setOnTouchListener(new ScaleTouchListener(A.config()) {
            @Override
            public void onClick(View view) {
                String number = edtNum02.getText().toString();
                if (number.length() == 11) {
                    // Same flow as the first slot, using column phoneNumber02 and tag shomare2.
                    db.updateCars(C.DeviceCode(activity), "phoneNumber02", number);
                    sendCodeByWIFI02("shomare2:" + C.DeviceB(activity) + "," + C.BCODE + "," + number,
                            "تغییر نام موفقیت آمیز بود",
                            "تغییر نام موفقیت آمیز نبود", number);
                } else {
                    Toast.makeText(activity, "تلفن صحیح نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnNum03.setOnTouchListener(new ScaleTouchListener(A.config()) {
            @Override
            public void onClick(View view) {
                String number = edtNum03.getText().toString();
                if (number.length() == 11) {
                    // Same flow again, using column phoneNumber03 and tag shomare3.
                    db.updateCars(C.DeviceCode(activity), "phoneNumber03", number);
                    sendCodeByWIFI02("shomare3:" + C.DeviceB(activity) + "," + C.BCODE + "," + number,
                            "تغییر نام موفقیت آمیز بود",
                            "تغییر نام موفقیت آمیز نبود", number);
                } else {
                    Toast.makeText(activity, "تلفن صحیح نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void initView(View view) {
        // This must run first, since the DBHandler, the resource decode and all later handlers
        // depend on activity being set.
        activity = getActivity();
        db = new DBHandler(activity);
        okBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tik);
        edtDeviceName = view.findViewById(R.id.edtDeviceName);
        btnDeviceName = view.findViewById(R.id.btnDeviceName);
        edtDeviceNumber = view.findViewById(R.id.edtDeviceNumber);
        btnDeviceNumber = view.findViewById(R.id.btnDeviceNumber);

        edtNum01 = view.findViewById(R.id.edtNum01);
        btnNum01 = view.findViewById(R.id.btnNum01);
        edtNum02 = view.findViewById(R.id.edtNum02);
        btnNum02 = view.findViewById(R.id.btnNum02);
        edtNum03 = view.findViewById(R.id.edtNum03);
        btnNum03 = view.findViewById(R.id.btnNum03);
    }

    /**
     * Sends the rename command, stores the new name in column carsName, shows MainActivity's
     * shared progress bar and schedules the restart.
     */
    private void sendCodeByWIFI(String code, final String succefully, final String erorr, final String name) {
        MainActivity.doCode(code);
        // The new name is stored without checking any outcome of doCode, so the record changes
        // even if the device never applies it.
        db.updateCars(C.DeviceCode(activity), "carsName", name);
        // The socket stays open until the restart below, so the queued command can still go out.
        MainActivity.progressBar.setVisibility(View.VISIBLE);

        // Restart from the splash screen once the device had time to apply the new name
        A.setDelay(8000L, new A.OnDelay() {
            @Override
            public void AfterOnDelay() {
                // shutdown runs before the null check, so it still happens when the fragment has
                // been detached and no restart follows.
                MainActivity.shutdown();
                // Detached during the 8 second wait: the app was closed, so there is nothing to
                // restart.
                if (getActivity() == null) {
                    return;
                }
                // The splash screen is launched first and then the host activity is finished, so
                // going back does not return to this settings screen.
                getActivity().startActivity(new Intent(getActivity(), SplashActivity.class));
                getActivity().finish();
            }
        });
    }

    /**
     * Logs the command under the tag "Respone" and hands it to MainActivity.doCode. Unlike
     * sendCodeByWIFI, it writes nothing to the database, shows no progress bar and schedules no
     * restart, because the phone handlers write the database themselves.
     */
    private void sendCodeByWIFI02(String code, final String succefully, final String erorr, final String name) {
        A.L("Respone", code);
        MainActivity.doCode(code);
    }

    private boolean isTrue() {
        return true;
    }

}
