/*
 * Builds a two-button confirmation dialog from layout_dialog with two lines of text and shows it
 * at once. Each button reports to SetOnButtonClickListener.GetResponse with the dialog, passing
 * true for OK or false for No. Neither button dismisses the dialog, so the listener must close it.
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.google.android.material.textfield.TextInputLayout;
import com.norvelin.newwestacar.R;

public class MyDialog {

    Dialog dialog;
    private ProgressButton btnOk, btnNo;
    private TextView txtTitle, txtTitle02;
    TextInputLayout rootLastParam;

    /**
     * Button texts must be non-null because equals is called on them; passing "" keeps the
     * layout's default label.
     */
    public MyDialog(Activity activity, final String Title, String Title2, String btnOkTxt, String btnNoTxt, final SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        // The back key can close it without calling the listener.
        dialog.setCancelable(true);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnNo = dialog.findViewById(R.id.btnNo);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle02 = dialog.findViewById(R.id.txtTitle02);
        dialog.show();
        txtTitle.setText(Title);
        txtTitle02.setText(Title2);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnButtonClickListener.GetResponse(dialog, true);
            }
        });
        if (!btnOkTxt.equals(""))
            btnOk.setText(btnOkTxt);
        if (!btnNoTxt.equals(""))
            btnNo.setText(btnNoTxt);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnButtonClickListener.GetResponse(dialog, false);
            }
        });
    }

    public interface SetOnButtonClickListener {

        public void GetResponse(Dialog dialog, boolean IsOkOrNo);

    }
}
