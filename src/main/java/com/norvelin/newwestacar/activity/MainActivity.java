package com.norvelin.newwestacar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.nightonke.boommenu.Util;
import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.fragment.MainFragment;
import com.norvelin.newwestacar.fragment.ProtectFragment;
import com.norvelin.newwestacar.fragment.SettingFragment;
import com.norvelin.newwestacar.fragment.StealFragment;
import com.norvelin.newwestacar.utils.A;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SourceLockedOrientationActivity")
public class MainActivity extends AppCompatActivity {

    ///------------------------------------ MARK: variable

    int time;
    public static boolean ispressed = false;
    public static Activity activity;
    public static boolean isMain;
    public static Handler handler = new Handler();
    public static DBHandler db;
    Timer timer;
    ///------------------------------------ MARK: Widget
    public static TextView txtConnected;
    TextView txtTime;
    public static ProgressBar progressBar;

    ///------------------------------------ MARK: Socket


    public static final int SERVER_PORT = 2468;
    public static final String SERVER_IP = System.getProperty("device.ip", "192.168.4.1");
    public static Socket socket;
    WhengetResponse whengetResponse;
    public static boolean isConnected;
    public static DataOutputStream outputStream;
    public static BufferedReader inputStream;
    public static String ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        initView();
        setTimer();
        setPerSocket();
        setDefault();
        setBoomButton();
        checkedConnected();

    }

    private void setTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time--;
                        setText(time);
                    }
                });
            }
        }, 0, 1000);
    }


    private void setDefault() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_fragment, new MainFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
        isMain = true;
    }

    private void initView() {
        activity = this;
        timer = new Timer();
        time = 120;

        db = new DBHandler(activity);

        txtConnected = findViewById(R.id.txtConnected);
        txtTime = findViewById(R.id.txtTime);
        progressBar = findViewById(R.id.progressBar);

    }


    public static void doCode(final String code) {
        ispressed = true;
        if (MainActivity.outputStream != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity.outputStream.write((code + "\n").getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            ispressed = false;
        }
    }


    public static void doCode(final String code, final WhengetResponse whengetResponse) {
        A.T(code);
        if (MainActivity.outputStream != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity.outputStream.write((code + "\n").getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    while (true)
                        try {
                            final String message = (MainActivity.inputStream.readLine());
                            if (message != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        whengetResponse.GetResponse(message);
                                    }
                                });
                                break;
                            } else {

                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        whengetResponse.GetResponse("Null");
                                    }
                                });
                                break;
                            }
                        } catch (IOException e) {
                            break;
                        }
                }
            }).start();

        }
    }


    public void setWhengetResponse(WhengetResponse whengetResponse) {
        this.whengetResponse = whengetResponse;
    }

    public interface WhengetResponse {
        void GetResponse(String Message);
    }


    private void setBoomButton() {

        int[] drawableResources = new int[]{
                R.drawable.main,
                R.drawable.setting,
                R.drawable.about,
                R.drawable.protect
        };

        int[] colorResources = new int[]{
                R.color.color01,
                R.color.color02,
                R.color.color03,
                R.color.color04
        };


        int[] textResources = new int[]{
                R.string.main,
                R.string.setting,
                R.string.aboutUs,
                R.string.protect
        };

        final BoomMenuButton bmb = this.findViewById(R.id.boomMenu);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_4_2);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_4_1);

        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++)
            bmb.addBuilder(new TextInsideCircleButton.Builder()
                    .isRound(false)
                    .shadowCornerRadius(Util.dp2px(10))
                    .buttonCornerRadius(Util.dp2px(10))
                    .normalImageRes(drawableResources[i])
                    .normalColorRes(colorResources[i])
                    .normalTextRes(textResources[i])
            );


        bmb.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {
                Fragment fragment = null;
                switch (index) {
                    case 0:
                        fragment = new MainFragment();
                        break;
                    case 1:
                        fragment = new SettingFragment();
                        break;
                    case 2:
                        fragment = new StealFragment();
                        break;
                    case 3:
                        fragment = new ProtectFragment();
                        break;
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_fragment, fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomDidShow() {

            }

            @Override
            public void onBoomDidHide() {

            }

        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////      ONBACKPRESSED
    @Override
    public void onBackPressed() {
        if (isMain) {
            A.doFinish(activity);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, new MainFragment())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(null)
                    .commit();

            isMain = true;
        }
    }


    private void setPerSocket() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!searchNetwork())
                    runChatServer();
                try {
                    MainActivity.outputStream = new DataOutputStream(MainActivity.socket.getOutputStream());
                    MainActivity.inputStream = new BufferedReader(new InputStreamReader(MainActivity.socket.getInputStream()));
                } catch (IOException e) {
                    MainActivity.log("\u0648\u0627\u06cc\u0641\u0627\u06cc \u0645\u062a\u0635\u0644 \u0646\u06cc\u0633\u062a !");
                    shutdown();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    private void runChatServer() {
        try {
            log("\u0645\u062a\u0635\u0644 \u0646\u0634\u062f ...");
            ServerSocket server = new ServerSocket(SERVER_PORT);
            socket = server.accept();
            server.close();
            log("\u0627\u062a\u0635\u0627\u0644 \u062c\u062f\u06cc\u062f!");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    public static void shutdown() {
        try {
            if (MainActivity.socket != null) {
                MainActivity.socket.close();

                MainActivity.socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean searchNetwork() {
        for (int i = 1; i <= 255; i++) {
            ip = SERVER_IP.substring(0, SERVER_IP.lastIndexOf('.') + 1) + i;
            try {
                MainActivity.socket = new Socket();
                MainActivity.socket.connect(new InetSocketAddress(ip, SERVER_PORT), 10);
                log("\u0645\u062a\u0635\u0644 \u0634\u062f!");
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    // ------------------------------------------------------------------- LOG

    public static void log(final String message) {
        A.L("R", message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                txtConnected.setText(message);
            }
        });
    }



    // ------------------------------------------------------------------- TIMER



    private void setText(int time) {
        if (time > 0) {
            if (time > 59) {
                txtTime.setTextColor(getResources().getColor(R.color.timerMoreThan59));
            } else if (time > 29) {
                txtTime.setTextColor(getResources().getColor(R.color.timerMoreThan30Sec));
            } else {
                txtTime.setTextColor(getResources().getColor(R.color.timerLessThan30Sec));
            }
            setTextFormat(time);
        } else {
            MainActivity.shutdown();
            timer.cancel();
            timer.purge();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void setTextFormat(int time) {
        int min = time / 60;
        int sec = time % 60;

        String t = String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format((Locale.ENGLISH), "%02d", sec);
        txtTime.setText(t);
    }



    public static void checkedConnected(){


    }
}
