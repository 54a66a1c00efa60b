/*
 * Guards entry behind a stored PIN. On a button tap, the typed text is compared with the PIN held
 * in the database option info. A match opens SelectCarActivity and finishes this screen; a
 * mismatch only shows a toast, so the user can try again.
 */
package com.norvelin.newwestacar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.D;

public class StartActivity extends AppCompatActivity {
    Activity activity;
    DBHandler db;

    protected TextInputEditText edtPassword;
    protected ProgressButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_start);

        initView();


        A.A();



    }
    private void initView() {
        activity =StartActivity.this;
        // Created during initView, before the click listener is attached, so the handler always
        // has a database to read.
        db =new DBHandler(activity);


        edtPassword = findViewById(R.id.edtPassword);
        button = findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PIN is read again on every tap, so a stored change applies without reopening
                // the screen. The match is an exact string comparison: "1234 " does not match
                // "1234", and a null stored PIN never matches.
                String pass=db.getOptionInfo().getFirstPin_Pin();

                if (edtPassword.getText().toString().equals(pass)) {
                    startActivity(new Intent(activity,SelectCarActivity.class));
                    StartActivity.this.finish();
                }else {
                    Toast.makeText(activity, D.string(activity,R.string.passwordInNotCorrect),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
