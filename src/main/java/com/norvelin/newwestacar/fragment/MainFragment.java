package com.norvelin.newwestacar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.MainActivity;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;
import com.norvelin.newwestacar.utils.D;
import com.norvelin.newwestacar.utils.MyDialogGetParan02;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class MainFragment extends Fragment {
    Activity activity;

    ImageView btnLock, btnAlarm, btnTronk, btnAlarmOff, btnUnLock;
    TextView txtCarName;
    RadioButton buttonSMS, buttonWIFI;

    String dbCode, BaseNumber, phoneNumber, keyPin;
    boolean setDelayisEnd = true;
    DBHandler db;

    public static MainFragment newInstance(int tagNumber) {
        MainFragment fragment = new MainFragment();
        Bundle b = new Bundle();
        b.putInt("tagNumber", tagNumber);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main04, container, false);
        A.F();
        MainActivity.isMain = true;
        initView(view);
        setDefault();

        final ScaleTouchListener.Config conf = A.config();

        btnLock.setOnTouchListener(new ScaleTouchListener(conf) {
            @Override
            public void onClick(View view) {
                sendCode("4");
            }
        });

        btnAlarm.setOnTouchListener(new ScaleTouchListener(conf) {
            @Override
            public void onClick(View view) {
                sendCode("1");
            }
        });

        btnTronk.setOnTouchListener(new ScaleTouchListener(conf) {
            @Override
            public void onClick(View view) {
                sendCode("5");
            }
        });

        btnAlarmOff.setOnTouchListener(new ScaleTouchListener(conf) {
            @Override
            public void onClick(View view) {
                sendCode("2");
            }
        });

        btnUnLock.setOnTouchListener(new ScaleTouchListener(conf) {
            @Override
            public void onClick(View view) {
                sendCode("3");
            }
        });

        buttonSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

        buttonWIFI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    db.updateCars(C.DeviceCode(activity), "smsOrWifi", "Wifi");
                } else {

                    if (!C.DeviceNumber(activity).equals("0")) {
                        db.updateCars(C.DeviceCode(activity), "smsOrWifi", "Sms");
                    } else {
                        new MyDialogGetParan02(activity, "لطفا شماره خود و دستگاه  را وارد کنید",
                                "شماره دستگاه", "شماره خود", false, new MyDialogGetParan02.SetOnButtonClickListener() {
                            @Override
                            public void GetResponse(Dialog dialog, boolean b, String txt, String txt2) {
                                if (b) {

                                    if (txt2.length() == 11 && txt.length() == 11) {
                                        boolean r1 = db.updateCars(C.DeviceCode(activity), "devicePhoneNumber",
                                                txt);
                                        boolean r2 = db.updateCars(C.DeviceCode(activity), "phoneNumber01",
                                                txt2);
                                        phoneNumber = txt;
                                        if (r1 && r2) {
                                            db.updateCars(C.DeviceCode(activity), "smsOrWifi",
                                                    "Sms");
                                            Toast.makeText(activity, "شماره ها با موفقیت ثبت شدند", Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(activity, "اشکالی در ثبت اطلاهات به وجود آمد", Toast.LENGTH_SHORT).show();
                                        MainActivity.doCode(("shomare1:" + C.DeviceB(activity) + "," + C.BCODE + "," + txt2));

                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(activity, "شماره تلفن باید 11 رقم باشد", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    dialog.dismiss();
                                    buttonSMS.setChecked(false);
                                    buttonWIFI.setChecked(true);
                                }
                            }
                        }).setInput(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });
        return view;
    }

    private void sendCode(String s) {

        if (C.DeviceSmsOrWifi(activity).equals("Sms")) {
            android.telephony.gsm.SmsManager smsManager = android.telephony.gsm.SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, s, null, null);

            Toast.makeText(activity, D.string(activity, R.string.sendSmsSuccessFully), Toast.LENGTH_LONG).show();

        } else {


            MainActivity.doCode(dbCode + s);


        }
        setDelayisEnd = false;
    }


    private void setDefault() {
        activity = getActivity();

        if (C.DeviceB(activity) == null) {
            dbCode = C.SH_DEFAULTSECONDTPIN;
        } else {
            dbCode = C.DeviceB(activity);
        }

        phoneNumber = C.DeviceNumber(getActivity());
        if (C.DeviceSmsOrWifi(activity).equals("Sms")) {
            buttonSMS.setChecked(true);
            buttonWIFI.setChecked(false);

        } else if (db.getOptionInfo().getSmsOrWifi().equals("Wifi")) {
            buttonWIFI.setChecked(true);
            buttonSMS.setChecked(false);
        }

        txtCarName.setText(C.DeviceName(activity));
    }

    private void initView(View v) {
        activity = getActivity();
        db = new DBHandler(activity);

        btnLock = v.findViewById(R.id.btnLock);
        btnAlarm = v.findViewById(R.id.btnAlarm);
        btnTronk = v.findViewById(R.id.btnTronk);
        btnAlarmOff = v.findViewById(R.id.btnAlarmOff);
        btnUnLock = v.findViewById(R.id.btnUnLock);
        buttonSMS = v.findViewById(R.id.buttonSMS);
        buttonWIFI = v.findViewById(R.id.buttonWIFI);
        txtCarName = v.findViewById(R.id.txtCarName);


    }
}
