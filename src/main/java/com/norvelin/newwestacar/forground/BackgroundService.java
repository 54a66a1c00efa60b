package com.norvelin.newwestacar.forground;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.StealActivity;

import java.io.File;
import java.io.IOException;

public class BackgroundService extends Service {


    private MusicPlayerBinder musicPlayerBinder = new MusicPlayerBinder();
    public Thread myThread = new Thread();



    public static MediaPlayer mPlayer;

    public static String alertMessage;

    public static final String CHANELID = "serviceChanel";
    public static final String CHANELNAME = "Service Chanel";

    Notification notification;
    NotificationManager notifManager;
    String offerChannelId = "Offers";

    Context activity;
    String loc;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        setplayer();
        return musicPlayerBinder;
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getAction() == null) {
            intent.setAction("");
        }
        activity = this;
        if (intent.getExtras() != null) {
            alertMessage = intent.getStringExtra("alertMessage");

            if (intent.getExtras().getString("loc") != null) {
                loc = intent.getStringExtra("loc");
            }
        }

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);


        Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/2131623936");
        File soundFile = new File(soundUri.toString());

        mPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.alarm);
        {
            try {
                mPlayer.prepare();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!alertMessage.equals("FIND")) {
                mPlayer.start();

                // loop the alarm by restarting it whenever it finishes
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mPlayer.start();
                    }
                });
            }
        }
        createNotifChannel();

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {

        mPlayer.release();
        super.onDestroy();
    }

    private void setplayer() {

    }

    public MediaPlayer getmediaplayer() {
        return mPlayer;
    }


    private void createNotifChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChanel = new NotificationChannel(CHANELID, CHANELNAME, NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChanel);
        }

        Intent notifIntent = new Intent(this, StealActivity.class);
        notifIntent.putExtra("alertMessage", alertMessage);
        PendingIntent pendingstop = PendingIntent.getActivity(this, 0, notifIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, CHANELID)
                .setContentTitle(alertMessage)
                .setContentText(alertMessage)
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingstop)
                .build();
        if (!alertMessage.equals("FIND")) {
            startForeground(1, notification);
        }

    }


    public class MusicPlayerBinder extends Binder {

        public BackgroundService getservise() {
            return BackgroundService.this;
        }

    }


}
