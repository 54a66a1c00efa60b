/*
 * Builds the protection settings screen of the car remote and wires each row and toggle to an
 * action. onCreateView binds the views and opens the database in initView, copies the stored
 * option flags into the radio buttons in setDefault, and only then attaches the listeners in
 * clicked. Each action does one of three things: it sends a short SMS code through sendCode, it
 * hands a string to MainActivity.doCode, or it writes a column through DBHandler. sendCode first
 * calls isNumberSet, which opens a phone-number dialog and reports false when no device number is
 * stored. The handlers share the activity, db, phoneNumber and isFeedbackTrue fields, and the
 * static ac field lets showLocation open a dialog without a fragment instance.
 */
package com.norvelin.newwestacar.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.MainActivity;
import com.norvelin.newwestacar.activity.SplashActivity;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.CarModels.Cars;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;
import com.norvelin.newwestacar.utils.D;
import com.norvelin.newwestacar.utils.MyDialog;
import com.norvelin.newwestacar.utils.MyDialogGetParan;
import com.norvelin.newwestacar.utils.MyDialogGetParan02;
import com.norvelin.newwestacar.utils.MyDialogGetSecondPassword;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * Fragment for the protection screen; onCreateView must run first, because it sets every field the
 * handlers read.
 */
public class ProtectFragment extends Fragment
{
    //-------------------------------Object-----------------------------------
    protected View rootView;
    /**
     * Bound by initView; these two are looked up but not used again by any method here.
     */
    protected ImageView rootCar, imgTitle;
    /**
     * The FirstPin pair mirrors the stored optionA flag, and the FeedBackSMS pair mirrors the
     * stored feedBackSMS flag.
     */
    protected RadioButton buttonFirstPinON, buttonFirstPinOFF, buttonFeedBackSMSON, buttonFeedBackSMSOFF;
    protected RelativeLayout rootChangePinDevice, rootChangeFirstPin, rootRetrival, rootRestartDevice, rootFindCar, rootResetFactory,
            rootEtebar, rootDelay, rootAyneBarghi, rootOffCar;
    /**
     * Bound by initView, but nothing here changes their text.
     */
    protected TextView txtFirstLock, txtSms;
    //-------------------------------Variable---------------------------------
    Activity activity;
    DBHandler db;
    /**
     * Number the factory-reset SMS is sent to; initView seeds it from C.DeviceNumber, and both
     * number dialogs overwrite it with the device number the user types.
     */
    String phoneNumber;
    /**
     * Tracks whether SMS feedback is on, so the feedback buttons only send a code when the state
     * actually changes.
     */
    boolean isFeedbackTrue = false;
    /**
     * Static copy of the host activity, used by showLocation; onDestroy clears it.
     */
    public static Activity ac;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_protect02, container, false);


        // Must run before setDefault and clicked, since both dereference db and the view fields
        // that initView assigns.
        initView(v);

        A.F();
        MainActivity.isMain = false;
        // Runs before clicked, so checking buttonFirstPinON here fires no listener yet and does
        // not write optionA back to the database.
        setDefault();
        clicked();

        return v;
    }

    private void setDefault()
    {
        // Only the exact string "1" counts as on; any other stored value checks the OFF button.
        if (db.getOptionInfo().getFirstPinIsOn().equals("1"))
            buttonFirstPinON.setChecked(true);
        else buttonFirstPinOFF.setChecked(true);

        if (db.getOptionInfo().getFeedBackSms().equals("1"))
        {
            buttonFeedBackSMSON.setChecked(true);
            // Keeps the flag in step with the checked button, so the first tap on ON is ignored
            // when feedback is already stored as on.
            isFeedbackTrue = true;
        }
        else
            {
            buttonFeedBackSMSOFF.setChecked(true);
                isFeedbackTrue = false;
            }
    }

    private void clicked()
    {
        ScaleTouchListener.Config config = A.config();
        rootChangeFirstPin.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // The dialog returns the old first PIN as str01 and the new one as str02.
                new MyDialogGetParan(getActivity(), D.string(activity, R.string.enterYourPassword),
                        D.string(activity, R.string.lastFirstPassword),
                        D.string(activity, R.string.newPassword),
                        new MyDialogGetParan.SetOnButtonClickListener()
                        {
                            @Override
                            public void GetResponse(Dialog dialog, String str01, String str02)
                            {
                                // The old PIN must equal the stored first PIN. On a mismatch only
                                // a toast is shown and the dialog stays open.
                                if (str01.equals(db.getOptionInfo().getFirstPin_Pin()))
                                {
                                    // The new PIN needs at least 4 characters, and longer values
                                    // are accepted. For example "123" is rejected and the dialog
                                    // stays open, while "12345" is saved.
                                    if (str02.length()<4)
                                    {
                                        Toast.makeText(getActivity(),D.string(activity, R.string.passwordMustBe4Character),
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The new PIN is written to the optionB column of the option
                                    // row, which is then closed on success.
                                    db.updateOption("optionB", str02);
                                    Toast.makeText(getActivity(), D.string(activity, R.string.passwordisChangeSuccessFully),
                                            Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                                else
                                    {
                                    Toast.makeText(getActivity(), D.string(activity, R.string.lastPasswordIsNotCorrect), Toast.LENGTH_SHORT).show();
                                    }
                            }
                        }
                );
            }
        });
        rootRestartDevice.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                new MyDialog(getActivity(), D.string(activity, R.string.resetDevice),
                        D.string(activity, R.string.doYouResetYourDevice),
                        "", "", new MyDialog.SetOnButtonClickListener() {
                    @Override
                    public void GetResponse(Dialog dialog, boolean bol) {
                        if (bol) {
                                // Sends the result of C.DeviceB followed by "A" and a newline
                                // through sendCodeByWIFI, so no SMS is involved, and only after
                                // the user confirms.
                                sendCodeByWIFI(C.DeviceB(activity) + "A" + '\n');
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        rootChangePinDevice.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // Changes the device PIN: str01 is the current value and str02 the new one.
                new MyDialogGetSecondPassword(activity, D.string(activity, R.string.changeSecondPin),
                        D.string(activity, R.string.lastPassword),
                        D.string(activity, R.string.newPassword),
                        new MyDialogGetSecondPassword.SetOnButtonClickListener()
                        {
                            @Override
                            public void GetResponse(Dialog dialog, String str01, String str02)
                            {
                                // Length is checked before the old PIN, and exactly 4 characters
                                // are required, so "12345" is refused here even though the
                                // first-PIN path would allow it.
                                if (str02.length() != 4)
                                {
                                    Toast.makeText(getActivity(), "رمز عبور باید 4 کاراکتر باشد", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The typed old PIN is compared with the value C.DeviceB returns
                                // for the current activity.
                                if (str01.equals(C.DeviceB(activity)))
                                {
                                    // The message carries both values. If C.DeviceB returns "1234"
                                    // and the new PIN is "5678", the string sent is
                                    // "cp11234,5678\n". It is built before the carsB column is
                                    // rewritten, so it still holds the old value.
                                    sendCodeByWIFI("cp1" + C.DeviceB(activity) + "," + str02 + "\n");
                                    db.updateCars(C.DeviceCode(activity), "carsB", str02);
                                    Toast.makeText(activity, D.string(activity, R.string.passwordisChangeSuccessFully), Toast.LENGTH_SHORT).show();
                                    // Called only after the message is sent and the new PIN is
                                    // stored.
                                    MainActivity.checkedConnected();
                                    dialog.dismiss();
                                }
                                else
                                    {
                                        Toast.makeText(activity, D.string(activity, R.string.lastPasswordIsNotCorrect), Toast.LENGTH_SHORT).show();
                                    }
                                // Runs on both branches, so a wrong old PIN shows its toast and
                                // also closes the dialog; the user has to open it again to retry.
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        rootRetrival.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // Sends SMS code "10"; nothing happens when isNumberSet reports no device number.
                sendCode("10");
            }
        });
        // Fires whenever the ON button's checked state changes, in either direction, and stores
        // "1" or "0" in optionA; the OFF button has no such listener.
        buttonFirstPinON.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    db.updateOption("optionA", "1");
                }
                else
                    {
                    db.updateOption("optionA", "0");
                    }
            }
        });
        // A click listener rather than a checked-change listener, so the radio button is already
        // checked when this runs; the code below may undo that.
        buttonFeedBackSMSON.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!isFeedbackTrue)
                {
                    // The stored flag and the buttons change only when the SMS "E" was sent.
                    // Otherwise OFF is checked again, reverting the tap.
                    if (sendCode("E"))
                    {
                        db.updateOption("feedBackSMS", "1");
                        buttonFeedBackSMSON.setChecked(true);
                        buttonFeedBackSMSOFF.setChecked(false);
                        isFeedbackTrue = true;
                    }
                    else
                        buttonFeedBackSMSOFF.setChecked(true);
                }
                else
                    A.C();
            }
        });
        // Mirror of the ON handler: sends "O" only when feedback is currently on.
        buttonFeedBackSMSOFF.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                if (isFeedbackTrue)
                {
                // If no device number is set, ON is checked again and the return leaves the stored
                // flag and isFeedbackTrue unchanged.
                if (!sendCode("O"))
                {
                    buttonFeedBackSMSON.setChecked(true);
                    return;
                }
                db.updateOption("feedBackSMS", "0");
                buttonFeedBackSMSON.setChecked(false);
                buttonFeedBackSMSOFF.setChecked(true);
                isFeedbackTrue=false;
                }
                else A.C();
                }
            });
        rootOffCar.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // Each of these rows sends one fixed SMS code through sendCode, with no
                // confirmation dialog.
                sendCode("6");
            }
        });
        rootFindCar.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                sendCode("7");
            }
        });
        rootEtebar.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                sendCode("H");
            }
        });
        rootDelay.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // The delay code "T" is sent only when the user confirms.
                new MyDialog(activity, D.string(activity, R.string.f_takhir_Title),
                        D.string(activity, R.string.f_takhir_Content),
                        D.string(activity, R.string.f_takhir_Yes), "", new MyDialog.SetOnButtonClickListener()
                {
                    @Override
                    public void GetResponse(Dialog dialog, boolean bol)
                    {
                        if (bol)
                        {
                            sendCode("T");
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        rootAyneBarghi.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // Same confirm-then-send pattern as the delay row, with code "L".
                new MyDialog(activity, D.string(activity, R.string.f_Aynebarghi_Title),
                        D.string(activity, R.string.f_Aynebarghi_Content),
                        D.string(activity, R.string.f_Aynebarghi_Yes), "", new MyDialog.SetOnButtonClickListener()
                {
                    @Override
                    public void GetResponse(Dialog dialog, boolean bol)
                    {
                        if (bol)
                        {
                            sendCode("L");
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        rootResetFactory.setOnTouchListener(new ScaleTouchListener(config)
        {
            @Override
            public void onClick(View view)
            {
                // When either C.DeviceNumber or C.DevicePhoneNumber01 is "0", the numbers are
                // collected first and no reset is sent. Otherwise the reset confirmation dialog
                // opens.
                if ((C.DeviceNumber(activity).equals("0")) || (C.DevicePhoneNumber01(activity).equals("0"))){
                    new MyDialogGetParan02(activity,
                            "لطفا شماره خود و دستگاه  را وارد کنید",
                            "شماره دستگاه",
                            "شماره خود", false,
                            new MyDialogGetParan02.SetOnButtonClickListener() {
                                @Override
                                public void GetResponse(Dialog dialog, boolean bol, String str01, String str02) {
                                    if (bol) {
                                        // Both entries must be exactly 11 characters; str01 is
                                        // saved as the device number and str02 as the user's own
                                        // number.
                                        if ((str02.length() == 11) && (str01.length() == 11)) {
                                            boolean b1 = db.updateCars(C.DeviceCode(activity), "devicePhoneNumber", str01);
                                            boolean b2 = db.updateCars(C.DeviceCode(activity), "phoneNumber01", str02);
                                            // The field is updated even when one of the two
                                            // database writes fails, so a later reset SMS goes to
                                            // the new number anyway.
                                            phoneNumber = str01;
                                            if (b1 && b2) {
                                                // The transport column is switched to "Sms" only
                                                // when both number writes succeed.
                                                db.updateCars(C.DeviceCode(activity), "smsOrWifi", "Sms");
                                                Toast.makeText(activity, "شماره ها با موفقیت ثبت شدند", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(activity, "اشکالی در ثبت اطلاهات به وجود آمد", Toast.LENGTH_SHORT).show();
                                            }
                                            // Sent whether or not the writes succeeded, in the
                                            // form "shomare1:", then the C.DeviceB value, C.BCODE
                                            // and the user's own number, separated by commas.
                                            MainActivity.doCode("shomare1:" + C.DeviceB(activity) + ","
                                                    + C.BCODE + ","
                                                    + str02);
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(activity, "شماره تلفن باید 11 رقم باشد", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).setInput(InputType.TYPE_CLASS_NUMBER);
                }
                else {
                    new MyDialog(activity, D.string(activity, R.string.f_ResetFactory_Title),
                            D.string(activity, R.string.f_ResetFactory_Content),
                            D.string(activity, R.string.f_ResetFactory_Yes), "", new MyDialog.SetOnButtonClickListener() {
                        @Override
                        public void GetResponse(Dialog dialog, boolean bol) {
                            if (bol) {
                                // The reset SMS "R" goes to the phoneNumber field rather than to a
                                // fresh C.DeviceNumber lookup.
                                SmsManager.getDefault().sendTextMessage(phoneNumber, null, "R", null, null);
                                Toast.makeText(activity, D.string(activity, R.string.sendSmsSuccessFully), Toast.LENGTH_LONG).show();

                                // The stored car row for the current device code is replaced with
                                // defaults: every number and flag becomes "0", the transport
                                // becomes "Wifi", and B becomes C.SH_DEFAULTSECONDTPIN.
                                Cars cars = new Cars();
                                cars.setDeviceName("WESTA CAR");
                                cars.setDeviceCode(C.DeviceCode(activity));
                                cars.setFeedBackSmsIsOn("0");
                                cars.setSecondPin("0");
                                cars.setDevicePhoneNumber("0");
                                cars.setIsSelected("0");
                                cars.setPhoneNumber01("0");
                                cars.setPhoneNumber02("0");
                                cars.setPhoneNumber03("0");
                                cars.setSmsOrWifi("Wifi");
                                cars.setB(C.SH_DEFAULTSECONDTPIN);
                                db.updateCar(C.DeviceCode(activity), cars);

                                // MainActivity is shut down and its progress bar shown. The
                                // callback passed to A.setDelay with 4000 then starts
                                // SplashActivity and finishes this activity.
                                MainActivity.shutdown();
                                MainActivity.progressBar.setVisibility(View.VISIBLE);
                                A.setDelay(4000, new A.OnDelay() {
                                    @Override
                                    public void AfterOnDelay() {
                                        activity.startActivity(new Intent(activity, SplashActivity.class));
                                        activity.finish();
                                    }
                                });
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // ac is cleared only if it still holds this fragment's activity, so a newer instance that
        // has already set ac keeps its value.
        if (ac == activity)
            ac = null;
        super.onDestroy();
    }

    /**
     * Writes the fixed values "55555" and "WESTA CAR" into carsB and carsName for the current
     * device code.
     */
    private void updateDB()
    {
        db.updateCars(C.DeviceCode(activity), "carsB", "55555");
        db.updateCars(C.DeviceCode(activity), "carsName", "WESTA CAR");
    }

    private void initView(View v)
    {
        // activity and ac get the same getActivity() result, so the equality check in onDestroy
        // matches for this instance.
        activity = getActivity();
        ac = getActivity();
        db = new DBHandler(activity);
        imgTitle = v.findViewById(R.id.imgTitle);
        rootCar = v.findViewById(R.id.rootCar);
        // Read once here; the number dialogs update the field later, but other changes to the
        // stored number are not seen until the view is created again.
        phoneNumber = C.DeviceNumber(activity);
        buttonFirstPinON = v.findViewById(R.id.buttonFirstPin_ON);
        buttonFirstPinOFF = v.findViewById(R.id.buttonFirstPin_OFF);
        txtFirstLock = v.findViewById(R.id.txtFirstLock);
        buttonFeedBackSMSON = v.findViewById(R.id.buttonFeedBackSMS_ON);
        buttonFeedBackSMSOFF = v.findViewById(R.id.buttonFeedBackSMS_OFF);
        txtSms = v.findViewById(R.id.txtSms);
        rootChangePinDevice = v.findViewById(R.id.rootChangePinDevice);
        rootChangeFirstPin = v.findViewById(R.id.rootChangeFirstPin);
        rootRetrival = v.findViewById(R.id.rootRetrival);
        rootRestartDevice = v.findViewById(R.id.rootRestartDevice);
        rootFindCar = v.findViewById(R.id.rootFindCar);
        rootResetFactory = v.findViewById(R.id.rootResetFactory);
        rootEtebar = v.findViewById(R.id.rootEtebar);
        rootDelay = v.findViewById(R.id.rootDelay);
        rootAyneBarghi = v.findViewById(R.id.rootAyneBarghi);
        rootOffCar = v.findViewById(R.id.rootOffCar);
    }

    // The code carries the device PIN, so it is not logged
    private void sendCodeByWIFI(String code)
    {
        // Hands the string straight to MainActivity.doCode, with no SMS and no isNumberSet check.
        MainActivity.doCode(code);
    }
    private boolean sendCode(String code)
    {
        A.L("Response", code);

        // If no number is stored, isNumberSet opens the number dialog and this returns false at
        // once. The code is not sent even after the user fills the dialog in; the action has to be
        // tapped again.
        if (isNumberSet())
        {
            // The SMS goes to the number C.DeviceNumber returns at send time, not to the
            // phoneNumber field.
            SmsManager.getDefault().sendTextMessage(C.DeviceNumber(activity), null, code, null, null);
            Toast.makeText(activity, D.string(activity, R.string.sendSmsSuccessFully), Toast.LENGTH_LONG).show();
            return true;
        }
        else
            return false;
    }
    /**
     * Static so it can be called without a fragment instance, and it depends on ac being set,
     * which holds only between initView and onDestroy. The smsBody string is parsed as a URI and
     * opened with ACTION_VIEW only after the user confirms.
     */
    public static void showLocation(final String smsBody)
    {
        new MyDialog(ac, "مکان یابی",
                "لطفا ابتدا اینترنت خود را فعال و سپس اپ مورد نظر خود را برای مکانیابی انتخاب کنید",
                "", "", new MyDialog.SetOnButtonClickListener() {
            @Override
            public void GetResponse(Dialog dialog, boolean bol)
            {
                if (bol)
                {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsBody));
                    ac.startActivity(viewIntent);
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Returns true when a device number other than "0" is stored. Otherwise it shows the same
     * number-entry dialog as the factory-reset path and returns false.
     */
    public boolean isNumberSet()
    {
        if (!C.DeviceNumber(activity).equals("0"))
        {
            return true;
        }
        else {
            new MyDialogGetParan02(activity,
                    "لطفا شماره خود و دستگاه  را وارد کنید",
                    "شماره دستگاه",
                    "شماره خود", false,
                    new MyDialogGetParan02.SetOnButtonClickListener() {
                        @Override
                        public void GetResponse(Dialog dialog, boolean bol, String str01, String str02) {
                            if (bol) {
                                if ((str02.length() == 11) && (str01.length() == 11)) {
                                    boolean b1 = db.updateCars(C.DeviceCode(activity), "devicePhoneNumber", str01);
                                    boolean b2 = db.updateCars(C.DeviceCode(activity), "phoneNumber01", str02);
                                    phoneNumber = str01;
                                    // Unlike the reset path, this sends the number message before
                                    // the write results are checked; both paths send it regardless
                                    // of those results.
                                    MainActivity.doCode("shomare1:" + C.DeviceB(activity) + "," + C.BCODE + "," + str02);
                                    if (b1 && b2) {
                                        db.updateCars(C.DeviceCode(activity), "smsOrWifi", "Sms");
                                        Toast.makeText(activity, "شماره ها با موفقیت ثبت شدند", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "اشکالی در ثبت اطلاهات به وجود آمد", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(activity, "شماره تلفن باید 11 رقم باشد", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setInput(InputType.TYPE_CLASS_NUMBER);
            // Returned as soon as the dialog is shown, before the user answers, so callers always
            // treat a missing number as a failed send.
            return false;
        }
    }
}
