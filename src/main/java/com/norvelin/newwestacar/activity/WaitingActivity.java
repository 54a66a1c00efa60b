/*
 * On create, shows the waiting layout and immediately starts MainActivity, without calling finish
 * on itself.
 */
package com.norvelin.newwestacar.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvelin.newwestacar.R;

public class WaitingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting);



        startActivity(new Intent(this ,MainActivity.class));
    }
}
