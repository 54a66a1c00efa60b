/*
 * Shows a title-less, full-width dialog asking for a car name and a numeric password, with a fixed
 * title text. On each button press it checks the name length: long enough names go to the listener
 * together with the password, shorter ones only raise a toast and leave the dialog open. The
 * listener receives the dialog and must dismiss it.
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.norvelin.newwestacar.R;

public class SelectCarDialog {

    Dialog dialog;
    private ProgressButton button;

    private TextView txtTitle;
    EditText edtNameCar, edtPassword;
    String carPath;

    /**
     * An Activity is required because it serves both as the dialog's context and as the toast's
     * context.
     */
    public SelectCarDialog(Activity context,
                           SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_select_car);
        dialog.setCancelable(true);
        // No background drawable is set here, so the window keeps the theme's default dialog
        // frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtNameCar = dialog.findViewById(R.id.edtNameCar);
        edtPassword = dialog.findViewById(R.id.edtPassword);

        // Digits only and not masked, so the typed value stays visible.
        edtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);


        dialog.show();
        txtTitle.setText("مشخصات خودروی خود را وارد کنید");
        button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Needs at least four characters: "abc" (length 3) shows the toast, "abcd"
                  // (length 4) reaches the listener. Leading or trailing spaces count, since the
                  // text is not trimmed. The password is not checked and may be empty.
                  if (edtNameCar.getText().toString().length() > 3) {
                      setOnButtonClickListener.GetResponse(dialog, edtNameCar.getText().toString(),
                              edtPassword.getText().toString(), carPath);
                  } else {
                      Toast.makeText(context, "نام خودرو را مشخص کنید", Toast.LENGTH_SHORT).show();
                  }

              }
          }
        );

    }


    public interface SetOnButtonClickListener {
        void GetResponse(Dialog dialog, String carName, String password, String carPath);
    }

}
