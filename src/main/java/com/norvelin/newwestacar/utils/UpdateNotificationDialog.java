/*
 * Builds and at once shows a full-width update prompt that cannot be cancelled, with a
 * caller-given title and two buttons. Each press goes to a caller-supplied callback. The
 * constructor does all the work: it inflates the layout, shows the dialog, looks up the views,
 * sets the labels and wires the listeners.
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvelin.newwestacar.R;

public class UpdateNotificationDialog {
    boolean isOkResendCode = false;
    Dialog dialog01;
    TextView txtTitle;
    Button btnYes,btnNo;
    Activity activity;
    ProgressBar progResend;

    int Time = 120;
    int tt=Time;
    String finalVeriFy="";

    private AfterClick afterClick;
    public UpdateNotificationDialog(final Activity activity, String title, int type, AfterClick afterClick) {
        this.activity=activity;
        dialog01 = new Dialog(activity);
        this.afterClick=afterClick;
        dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog01.setContentView(R.layout.layout_update_notification);
        // Back presses and taps outside cannot close it, so the dialog only ends when the callback
        // acts on it.
        dialog01.setCancelable(false);
        //transparent background
        dialog01.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(0, 200, 200, 200)));
        //set popup size 
        dialog01.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog01.show();
        //set popup view
        txtTitle=dialog01.findViewById(R.id.txtTitle);
        btnNo=dialog01.findViewById(R.id.btnNo);
        btnYes=dialog01.findViewById(R.id.btnYes);
        // Only type 0 gets the first pair of labels; any other value, such as 1 or -1, gets the
        // second.
        if(type==0) {
            btnYes.setText("آپدیت");
            btnNo.setText("بعداً");
        }
        else{
            btnYes.setText("آپدیت");
            btnNo.setText("خروج از برنامه");
        }
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is handed over still showing; nothing here dismisses it, so the
                // callback must.
                afterClick.VenClick(dialog01,false);
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterClick.VenClick(dialog01,true);
            }
        });

        txtTitle.setText(title);
    }
    /**
     * Gets the dialog and true for btnYes or false for btnNo.
     */
    public interface AfterClick{
        void VenClick(Dialog dialog01, boolean b);
    }
}
