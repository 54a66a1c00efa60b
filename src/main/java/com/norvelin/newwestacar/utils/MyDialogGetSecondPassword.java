/*
 * Displays a title-less, full-width two-field dialog as soon as it is created and gives both typed
 * values to the listener each time its single button is pressed. The three constructors share one
 * layout and differ in how input is shaped: fixed masked digits, a caller-chosen type, or an
 * optionally collapsed first field. The listener gets the dialog itself and must dismiss it.
 * setInput can replace the input type on both fields after construction.
 */
package com.norvelin.newwestacar.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.google.android.material.textfield.TextInputLayout;
import com.norvelin.newwestacar.R;

/**
 * Two-field dialog whose first constructor restricts both fields to masked digits; like the others
 * it shows on construction and leaves dismissal to the listener.
 */
public class MyDialogGetSecondPassword {
    /**
     * Only the constructor with typeLastParam looks this up, so it is null after the other two.
     */
    TextInputLayout rootLastParam;
    EditText edtLastParam, edtNewParam;

    /**
     * Passed to the listener on every click, which makes the listener responsible for closing it.
     */
    Dialog dialog;
    private ProgressButton button;

    private TextView txtTitle;

    public MyDialogGetSecondPassword(Context context, String titel, String lastParam, String newParam,
                            SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // Hints, not values: both fields start empty and send empty strings if left untouched.
        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);

        // The input types below are applied after show; the fields already exist from
        // setContentView, so the order does not stop the change from taking effect.
        dialog.show();
        // Digits only, masked as a password.
        edtLastParam.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // TYPE_NUMBER_VARIATION_PASSWORD only applies together with TYPE_CLASS_NUMBER, which is
        // why the two are OR-ed rather than set separately.
        edtNewParam.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        txtTitle.setText(titel);
        // Texts are read at press time, so each press reports the current digits, and repeated
        // presses call the listener again.
        button.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  setOnButtonClickListener.GetResponse(dialog, edtLastParam.getText().toString(),
                          edtNewParam.getText().toString());
              }
          }
        );

    }

    /**
     * Same steps as the first constructor, but the caller's input type replaces the masked-digit
     * default on both fields.
     */
    public MyDialogGetSecondPassword(Context context, String titel, int inputType, String lastParam, String newParam,
                            SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);

        dialog.show();
        txtTitle.setText(titel);
        edtNewParam.setInputType(inputType);
        edtLastParam.setInputType(inputType);
        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          setOnButtonClickListener.GetResponse(dialog, edtLastParam.getText().toString(),
                                                  edtNewParam.getText().toString());
                                      }
                                  }
        );

    }

    /**
     * Overrides the input type of both fields, including the masked-digit type set by the first
     * constructor.
     */
    public void setInput(int inputType) {
        edtLastParam.setInputType(inputType);
        edtNewParam.setInputType(inputType);
    }

    /**
     * No input type is forced here, so the fields keep whatever the layout defines unless setInput
     * is called.
     */
    public MyDialogGetSecondPassword(Context context, String titel, String lastParam, String newParam, boolean typeLastParam, SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param);
        dialog.setCancelable(true);
        // Alpha 0 leaves this colour fully transparent, equal in effect to Color.TRANSPARENT.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        rootLastParam = dialog.findViewById(R.id.rootLastParam);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // hide the previous-value field when requested
        if (typeLastParam) {
            // With typeLastParam true the first field is removed from the layout, yet its usually
            // empty text is still passed on click.
            rootLastParam.setVisibility(View.GONE);
        } else {
            rootLastParam.setVisibility(View.VISIBLE);
        }

        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);


        dialog.show();
        txtTitle.setText(titel);
        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          setOnButtonClickListener.GetResponse(dialog, edtLastParam.getText().toString(),
                                                  edtNewParam.getText().toString());
                                      }
                                  }
        );

    }

    /**
     * Receives the live dialog and both texts from getText().toString(), so neither string is
     * null.
     */
    public interface SetOnButtonClickListener {
        void GetResponse(Dialog dialog, String lastParam, String newParam);
    }

}
