package com.norvelin.newwestacar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.CarModels.Cars;
import com.norvelin.newwestacar.models.CarModels.Option;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;
import com.norvelin.newwestacar.utils.ConnectToWIFI;
import com.norvelin.newwestacar.utils.MyDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.net.Socket;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class SelectCarActivity extends AppCompatActivity implements View.OnLongClickListener {

    Activity activity;
    DBHandler db;
    protected ImageView imgTitle;
    public TextView txtCar01, txtCar02, txtCar03, txtCar04, txtCar05;
    int codeCar;
    protected CardView rootCar01, rootCar02, rootCar03, rootCar04, rootCar05;

    String SELECTIMGPOS;

    String IMGCAR01 = "ImageCar01";
    String IMGCAR02 = "ImageCar02";
    String IMGCAR03 = "ImageCar01";
    String IMGCAR04 = "ImageCar04";


    public int SERVER_PORT = 2468;
    public static DataOutputStream outputStream;
    public static BufferedReader inputStream;
    public Socket socket;
    String ip;
    String nameCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car);

        initView();
        setDefault();
        clickrd();

    }

    private void clickrd() {
        ScaleTouchListener.Config config = A.config();
        rootCar01.setOnTouchListener(new ScaleTouchListener(config) {
            @Override
            public void onClick(View v) {
                selectedCar(txtCar01, getResources().getString(R.string.selectCar_CarName01), 1);
            }
        });
        rootCar02.setOnTouchListener(new ScaleTouchListener(config) {
            @Override
            public void onClick(View v) {
                selectedCar(txtCar02, getResources().getString(R.string.selectCar_CarName02), 2);
            }
        });
        rootCar03.setOnTouchListener(new ScaleTouchListener(config) {
            @Override
            public void onClick(View v) {
                selectedCar(txtCar03, getResources().getString(R.string.selectCar_CarName03), 3);

            }
        });
        rootCar04.setOnTouchListener(new ScaleTouchListener(config) {
            @Override
            public void onClick(View v) {
                selectedCar(txtCar04, getResources().getString(R.string.selectCar_CarName04), 4);

            }
        });

        rootCar05.setOnTouchListener(new ScaleTouchListener(config) {
            @Override
            public void onClick(View v) {
                selectedCar(txtCar05, getResources().getString(R.string.selectCar_CarName05), 5);
            }
        });
    }


    private void setDefault() {

        txtCar01.setText(getDeviseName(1, getResources().getString(R.string.selectCar_CarName01)));
        txtCar02.setText(getDeviseName(2, getResources().getString(R.string.selectCar_CarName02)));
        txtCar03.setText(getDeviseName(3, getResources().getString(R.string.selectCar_CarName03)));
        txtCar04.setText(getDeviseName(4, getResources().getString(R.string.selectCar_CarName04)));
        txtCar05.setText(getDeviseName(5, getResources().getString(R.string.selectCar_CarName05)));
    }

    public String getDeviseName(int carCode, String carName) {
        if (db.getCarInfo("" + carCode).getDeviceName() == null || db.getCarInfo("" + carCode).getDeviceName().equals("")) {
            return carName;
        } else {
            return db.getCarInfo("" + carCode).getDeviceName();
        }
    }






    private void selectedCar(TextView txtCar, String CarName, int code) {
        codeCar = code;
        nameCar = txtCar.getText().toString();

        final String devicePin = C.SH_DEFAULTSECONDTPIN;

        db.setNewSelected("" + code, txtCar.getText().toString());

        new ConnectToWIFI(activity, new ConnectToWIFI.ConnectToMyWIFI() {
            @Override
            public void WhenConnected(boolean isConnected) {

                if (isConnected) {
                    A.T(String.valueOf(isConnected));

                    db.setNewSelected("" + code, txtCar.getText().toString());
                    setCarInfo(code, nameCar, devicePin);

                } else
                    new MyDialog(activity,
                            "\u0634\u0645\u0627 \u0628\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u062a\u0635\u0644 \u0646\u06cc\u0633\u062a\u06cc\u062f",
                            "\u0622\u06cc\u0627 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u062f\u0647\u06cc\u062f \u061f",
                            "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0648\u0627\u06cc \u0641\u0627\u06cc",
                            "\u0627\u062f\u0627\u0645\u0647", new MyDialog.SetOnButtonClickListener() {
                        @Override
                        public void GetResponse(Dialog dialog, boolean isOkButton) {
                            if (isOkButton) // Wi-Fi settings button
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            else { //اگر روی دکمه ادامه کلیک شود
                                A.T(String.valueOf(isConnected));

                                nameCar = txtCar.getText().toString();
                                setCarInfo(code, nameCar, devicePin);
                            }
                            dialog.dismiss();
                        }
                    });

            }
        }).execute();
    }


    private void setCarInfo(int carCode, String carName, String devicePin) {
        Cars cars = new Cars();
        cars.setDeviceName(carName);
        cars.setDeviceCode(String.valueOf(carCode));
        cars.setFeedBackSmsIsOn("0");
        cars.setSecondPin("0");
        cars.setDevicePhoneNumber("0");
        cars.setIsSelected("0");
        cars.setPhoneNumber01("0");
        cars.setPhoneNumber02("0");
        cars.setPhoneNumber03("0");
        cars.setSmsOrWifi("Wifi");

        cars.setB(devicePin);


        if (db.setNewDevase(cars)) {

            Option option = new Option();
            option.setSmsOrWifi("Wifi");
            option.setFeedBackSms("ON");
            option.setFirstPinIsOn("0");
            option.setFirstPin_Pin("5555");
            option.setC("0");
            option.setD("0");
            option.setE("0");
            db.insertOption(option);


            gotoMain(carCode, carName);
        } else {
            gotoMain(carCode, carName);
        }
    }

    private void gotoMain(int carCode, String carName) {
        db.setNewSelected("" + carCode, carName);
        startActivity(new Intent(activity, MainActivity.class));
        A.T("FINISH");
        finish();
    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    private void initView() {
        activity = this;
        db = new DBHandler(activity);
        imgTitle = findViewById(R.id.imgTitle);
        txtCar01 = findViewById(R.id.txtCar01);
        txtCar02 = findViewById(R.id.txtCar02);
        txtCar03 = findViewById(R.id.txtCar03);
        txtCar04 = findViewById(R.id.txtCar04);
        rootCar01 = findViewById(R.id.rootCar01);
        rootCar02 = findViewById(R.id.rootCar02);
        rootCar03 = findViewById(R.id.rootCar03);
        rootCar04 = findViewById(R.id.rootCar04);

        txtCar05 = findViewById(R.id.txtCar05);
        rootCar05 = findViewById(R.id.rootCar05);

    }

    public void goToNextPage() {
        startActivity(new Intent(activity, MainActivity.class));
        A.T("FINISH");
        finish();
    }

    @Override
    public void onBackPressed() {
        A.doFinish(activity);
    }
}
