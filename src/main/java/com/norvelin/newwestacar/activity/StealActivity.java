/*
 * Alarm screen opened for an alert from BackgroundService. It shows the service's alert text with
 * an animation, offers a button that stops the service's media player and the service itself, and
 * has two buttons that each send a fixed one-character SMS to the number returned by
 * C.DeviceNumber. The static field ac publishes the current instance so showLocation can build a
 * dialog without being handed an Activity; onDestroy clears it.
 */
package com.norvelin.newwestacar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.forground.BackgroundService;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.C;
import com.norvelin.newwestacar.utils.D;
import com.norvelin.newwestacar.utils.MyDialog;

public class StealActivity extends AppCompatActivity {

    protected ImageView imgTitle;
    protected ImageView rootCar;
    protected TextView txtTitle;
    protected ProgressButton buttonFind;
    protected ProgressButton buttonOff;
    protected ImageView btn;

    String alertMessage,loc;

    Activity activity;

    /**
     * Static handle used by showLocation; it holds the most recently created instance until
     * that instance is destroyed.
     */
    public static Activity ac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_steal);

        initView();
        // The extra is stored in alertMessage, but the title shown below comes from
        // BackgroundService.alertMessage.
        if (getIntent()!=null){
            alertMessage=getIntent().getStringExtra("alertMessage");
        }

        getIntent().getStringExtra("loc");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only acts while the service's player exists: it stops playback, stops the
               // service, and disables the button so it cannot be pressed a second time.
               if (BackgroundService.mPlayer != null){
                   BackgroundService.mPlayer.stop();
                   stopService(new Intent(activity, BackgroundService.class));
                   btn.setEnabled(false);
               }else {
                   A.T("OK");
               }
            }
        });

        // The layout's title text stays when the service message is null or equals "FIND"; any
        // other message replaces it.
        if (BackgroundService.alertMessage!=null){
            if (!BackgroundService.alertMessage.equals("FIND")){
                txtTitle.setText(BackgroundService.alertMessage);
            }

        }
        heart_anim(txtTitle);

        buttonFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends one "7" message with no sent or delivery intents, so the toast
                // appears whether or not the message actually went out.
                SmsManager sm = SmsManager.getDefault();
                sm.sendTextMessage(C.DeviceNumber(activity), null, "7", null, null);
                Toast.makeText(activity, D.string(activity,R.string.sendSmsSuccessFully),Toast.LENGTH_LONG).show();

            }
        });

        buttonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the find button, but the text sent is "6".
                SmsManager sm = SmsManager.getDefault();
                sm.sendTextMessage(C.DeviceNumber(activity), null, "6", null, null);
                Toast.makeText(activity,D.string(activity,R.string.sendSmsSuccessFully) ,Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears ac only while it still points at this instance, so destroying an older screen
        // does not wipe the handle of a newer one.
        if (ac == this) {
            ac = null;
        }
        super.onDestroy();
    }

    private void initView() {
        activity = StealActivity.this;
        // Publishes this instance for showLocation, which has no other way to get a context.
        ac=StealActivity.this;
        imgTitle=findViewById(R.id.imgTitle);
        rootCar=findViewById(R.id.rootCar);
        txtTitle=findViewById(R.id.txtTitle);
        buttonFind=findViewById(R.id.buttonFind);
        buttonOff=findViewById(R.id.buttonOff);
        btn=findViewById(R.id.btn);
    }
    /**
     * The resource is cast to AnimationSet, so R.anim.newanim must have a set as its root element
     * or the cast throws ClassCastException.
     */
    public void heart_anim(View view) {
        // load the animation
        AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(activity,
                R.anim.newanim);

        // animation for image
        view.startAnimation(anim);



    }

    /**
     * Static so callers without an Activity can use it; an alarm screen must be open, or the
     * dialog gets a null context. The sms text is parsed as the URI to view.
     */
    public static void showLocation(final String sms) {
        // On OK the sms text opens through an ACTION_VIEW started from ac. The dialog is dismissed
        // on both choices.
        MyDialog myDialog = new MyDialog(ac, "مکان یابی", "لطفا ابتدا اینترنت خود را فعال و سپس اپ مورد نظر خود را برای مکانیابی انتخاب کنید", "", "", new MyDialog.SetOnButtonClickListener() {
            @Override
            public void GetResponse(Dialog dialog, boolean isOK) {
                if (isOK){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(sms));
                    ac.startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }
}
