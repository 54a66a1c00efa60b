/*
 * Builds a full-width, title-less dialog with two text fields and one button, shows it at once,
 * and passes both typed values to a caller-supplied listener on every button press. Each
 * constructor runs the same steps in order: inflate a layout, look up the views, set hints, show,
 * set the title, wire the click. Nothing in the class dismisses the dialog; the listener receives
 * it and decides when to close it. setInput can change both fields' input types at any time after
 * construction.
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

public class MyDialogGetParan {
    /**
     * Looked up only by the constructor that takes typeLastParam; after the other two constructors
     * it stays null.
     */
    TextInputLayout rootLastParam;
    EditText edtLastParam, edtNewParam;

    /**
     * Created by every constructor and handed to the listener on each click, so the caller owns
     * dismissal.
     */
    Dialog dialog;
    private ProgressButton button;

    private TextView txtTitle;

    /**
     * Uses layout_dialog_get_param03, unlike the other two constructors, so that layout must
     * define every id looked up here or findViewById returns null and the following calls throw.
     */
    public MyDialogGetParan(Context context, String titel, String lastParam, String newParam,
                            SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param03);
        dialog.setCancelable(true);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width must be set after setContentView; this makes the dialog span the screen while its
        // height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // The two strings only fill the hints, so both fields start empty and an untouched field
        // reports an empty string.
        edtLastParam.setHint(lastParam);
        edtNewParam.setHint(newParam);


        dialog.show();
        txtTitle.setText(titel);
        // The texts are read when the button is pressed, not when the dialog is built, so later
        // edits or setInput changes are reflected; repeated presses call the listener again.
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
     * Same flow as the first constructor but on layout_dialog_get_param, with one input type
     * applied to both fields, for example InputType.TYPE_CLASS_PHONE to bring up a phone keypad
     * for both.
     */
    public MyDialogGetParan(Context context, String titel, int inputType, String lastParam, String newParam,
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
     * Applies one input type to both fields; the fields are bound in every constructor, so this
     * works on any instance after construction.
     */
    public void setInput(int inputType) {
        edtLastParam.setInputType(inputType);
        edtNewParam.setInputType(inputType);
    }

    /**
     * When typeLastParam is true the first field is hidden, yet its text is still read on click
     * and usually arrives as an empty string.
     */
    public MyDialogGetParan(Context context, String titel, String lastParam, String newParam, boolean typeLastParam, SetOnButtonClickListener setOnButtonClickListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_get_param);
        dialog.setCancelable(true);
        // Alpha 0 makes this colour fully transparent, so the RGB values of 200 have no visible
        // effect and the result matches Color.TRANSPARENT.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        button = dialog.findViewById(R.id.button);
        rootLastParam = dialog.findViewById(R.id.rootLastParam);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        edtLastParam = dialog.findViewById(R.id.edtLastParam);
        edtNewParam = dialog.findViewById(R.id.edtNewParam);

        // hide the previous-value field when requested
        if (typeLastParam) {
            // GONE also removes the field's space from the layout, so the dialog shrinks instead
            // of leaving a gap.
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
     * Called on the UI thread with the live dialog and both field texts, never null, because
     * getText().toString() is used.
     */
    public interface SetOnButtonClickListener {
        void GetResponse(Dialog dialog, String lastParam, String newParam);
    }

}
