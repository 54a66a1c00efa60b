/*
 * Shows a full-width, title-less dialog with two text fields plus an OK and a Cancel button, and
 * reports every press to one listener along with both current field texts. The isOk flag is the
 * only difference between the two callbacks, so the listener must branch on it and also close the
 * dialog, since nothing here dismisses it. One constructor keeps the dialog cancelable with both
 * fields visible; the other blocks back-press and outside-tap dismissal and can hide the first
 * field. setInput changes both fields' input types afterwards.
 */
package com.norvelin.newwestacar.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.google.android.material.textfield.TextInputLayout;
import com.norvelin.newwestacar.R;

public class MyDialogGetParan02 {
    /**
     * Assigned only by the constructor with typeLastParam; it remains null after the other
     * constructor.
     */
    TextInputLayout rootLastParam;
    EditText edtLastParam, edtNewParam;

    Dialog dialog;
    private ProgressButton buttonOk;
    private ProgressButton buttonCancel;

    private TextView txtTitle;


    /**
     * Both constructors use layout_dialog_get_param02, which must contain buttonOk, buttonCancel,
     * txtTitle and both fields or the lookups return null.
     */
    public MyDialogGetParan02(Context context, String titel, String lastParam, String newParam,
                            SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param02);
        // Cancelable, so back or an outside tap closes the dialog without calling the listener at
        // all.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        buttonOk = dialog.findViewById(R.id.buttonOk);
        buttonCancel = dialog.findViewById(R.id.buttonCancel);
        txtTitle = dialog.findViewById(R.id.txtTitle);


        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // Hints only: both fields start empty and report empty strings unless the user types.
        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);


        dialog.show();
        txtTitle.setText(titel);
        // OK passes isOk = true; the texts are read at press time so they match what is on screen.
        buttonOk.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          setOnButtonClickListener.GetResponse(dialog,true,edtLastParam.getText().toString(),
                                                  edtNewParam.getText().toString());
                                      }
                                  }
        );
        // Cancel still passes both texts, with isOk = false, so a listener that ignores the flag
        // would treat a cancel as a confirmation.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              setOnButtonClickListener.GetResponse(dialog,false,edtLastParam.getText().toString(),
                                                      edtNewParam.getText().toString());
                                          }
                                      }
        );

    }

    public MyDialogGetParan02(Context context, String titel, String lastParam, String newParam, boolean typeLastParam, SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param02);
        // Not cancelable: back and outside taps are ignored, so the dialog closes only when the
        // listener dismisses the dialog it receives from one of the buttons.
        dialog.setCancelable(false);
        // Alpha 0 makes the background fully transparent whatever the RGB values.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        buttonOk = dialog.findViewById(R.id.buttonOk);
        buttonCancel = dialog.findViewById(R.id.buttonCancel);
        rootLastParam = dialog.findViewById(R.id.rootLastParam);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // hide the previous-value field when requested
        if (typeLastParam) {
            // GONE drops the first field from the layout; its text is still sent on both buttons,
            // normally as an empty string.
            rootLastParam.setVisibility(View.GONE);
        } else {
            rootLastParam.setVisibility(View.VISIBLE);
        }

        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);


        dialog.show();
        txtTitle.setText(titel);
        buttonOk.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          setOnButtonClickListener.GetResponse(dialog,true,edtLastParam.getText().toString(),
                                                  edtNewParam.getText().toString());
                                      }
                                  }
        );
        buttonCancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              setOnButtonClickListener.GetResponse(dialog,false,edtLastParam.getText().toString(),
                                                      edtNewParam.getText().toString());
                                          }
                                      }
        );

    }

    /**
     * Sets both fields at once; usable after either constructor because the fields are always
     * bound.
     */
    public void setInput(int inputType) {
        edtLastParam.setInputType(inputType);
        edtNewParam.setInputType(inputType);
    }

    public interface SetOnButtonClickListener {
        /**
         * isOk is true for the OK button and false for Cancel; both strings come from
         * getText().toString() and are never null.
         */
        void GetResponse(Dialog dialog,boolean isOk, String lastParam, String newParam);
    }

}
