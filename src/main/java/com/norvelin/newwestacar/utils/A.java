package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

/**
 * Small app-wide helpers: trace logs, the touch config every button uses, closing the app and
 * running code after a delay on the main thread.
 */
public class A {

    public static final String TAG = "CarRemote";

    /** An activity was created. */
    public static void A() {
        Log.d(TAG, "activity created");
    }

    /** A fragment was created. */
    public static void F() {
        Log.d(TAG, "fragment created");
    }

    /** A socket or stream was closed. */
    public static void C() {
        Log.d(TAG, "closed");
    }

    public static void T(String message) {
        Log.d(TAG, message);
    }

    public static void L(String tag, String message) {
        Log.d(tag, message);
    }

    /** Shows the message briefly on screen. */
    public static void D(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static ScaleTouchListener.Config config() {
        return new ScaleTouchListener.Config(100, 0.95f, 0.75f);
    }

    /** Closes every screen of the app. */
    public static void doFinish(Activity activity) {
        activity.finishAffinity();
    }

    public static void setDelay(long ms, final OnDelay onDelay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelay.AfterOnDelay();
            }
        }, ms);
    }

    public interface OnDelay {
        void AfterOnDelay();
    }
}
