/*
 * Runs the launch screen: it shows the installed version name, asks the server whether an update
 * exists, and then moves on to a permission check and the next screen. The update response either
 * opens an update dialog or calls gotomain, which leads into checkPermissions. Once every listed
 * permission is granted, or the platform is older than API 23, permissionIsSet routes to
 * StartActivity or SelectCarActivity based on a stored option. The activity field is shared by all
 * these steps as their context and must be set by initView before the update callback runs.
 */
package com.norvelin.newwestacar.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.database.DBHandler;
import com.norvelin.newwestacar.models.UpdateModels;
import com.norvelin.newwestacar.network.APIClient;
import com.norvelin.newwestacar.utils.A;
import com.norvelin.newwestacar.utils.MyDownloadManager;
import com.norvelin.newwestacar.utils.UpdateNotificationDialog;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code sent with the permission request; onRequestPermissionsResult only moves on when
     * it gets this same value back.
     */
    int PERMISSION_ALL = 500;
    /**
     * Set to this instance by initView and used as the context for dialogs, intents, the database
     * and permission checks.
     */
    Activity activity;

    DBHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        A.A();

        initView();

        ChangeNet onNet = new ChangeNet();

        // Must follow initView: the update check goes on to checkPermissions, which does nothing
        // while activity is still null.
        getversion();


        // Reads the installed package's versionName and shows it, so a versionName of "1.2" is
        // displayed as "Version : 1.2".
        String versionName;
        PackageInfo packageInfo = null;

        try {
            packageInfo = activity.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;
        TextView versionNameText = findViewById(R.id.versionName);
        versionNameText.setText("Version : " + versionName);
    }


    private void checkPermissions() {


        // From API 23 permissions are granted at run time and must be checked; older platforms
        // grant them at install, so navigation goes ahead directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] PERMISSIONS;


            PERMISSIONS = new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.SET_ALARM,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_BOOT_COMPLETED

            };


            if (activity != null) {
                boolean requested = false;
                // The loop stops at the first permission not yet granted. If none is missing,
                // requested stays false and the app moves on at once; otherwise the outcome
                // arrives later in onRequestPermissionsResult.
                for (String permission : PERMISSIONS) {
                    if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        // one request covers the whole set
                        ActivityCompat.requestPermissions(SplashActivity.this, PERMISSIONS, PERMISSION_ALL);
                        requested = true;
                        break;
                    }
                }
                if (!requested) {
                    permissionIsSet();
                }
            }

        } else {
            permissionIsSet();
        }
    }

    private void permissionIsSet() {

        // Navigation runs inside the callback given to A.setDelay, so the next screen is chosen
        // only when that callback fires, not when this method returns.
        A.setDelay(4000, new A.OnDelay() {
            @Override
            public void AfterOnDelay() {
                DBHandler db = new DBHandler(activity);
                // Routing rule: a stored value of exactly "1" opens StartActivity for PIN entry;
                // null or any other value, for example "0", opens SelectCarActivity. Each branch
                // finishes the splash so Back does not return to it.
                if (db.getOptionInfo().getFirstPinIsOn() != null) {
                    if (db.getOptionInfo().getFirstPinIsOn().equals("1")) {
                        startActivity(new Intent(activity, StartActivity.class));
                        SplashActivity.this.finish();

                    } else {
                        startActivity(new Intent(activity, SelectCarActivity.class));
                        SplashActivity.this.finish();
                    }
                } else {
                    startActivity(new Intent(activity, SelectCarActivity.class));
                    SplashActivity.this.finish();
                }
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked: granted is 0 and denied is -1, so ">= 0" means the
        // first permission in the array was granted, whatever happened to the rest. A cancelled
        // request has no results and counts as denied.
        if (requestCode == PERMISSION_ALL && grantResults.length > 0 && grantResults[0] >= 0) {
            permissionIsSet();
        } else {
            // Reached for a foreign request code, a cancelled request or a denied first
            // permission; the app closes instead of moving on.
            SplashActivity.this.finish();

        }
    }


    /**
     * Must run before getversion and checkPermissions, since both rely on activity being non-null.
     */
    private void initView() {
        activity = SplashActivity.this;
    }

    private void getversion() {
        // The request runs asynchronously, and every outcome ends in one of the callbacks below.
        // Either the update dialog is shown or gotomain is called.
        APIClient.getInstance().update().enqueue(new retrofit2.Callback<UpdateModels>() {
            @Override
            public void onResponse(Call<UpdateModels> call, final Response<UpdateModels> response) {

                // Any of these cases counts as "no update": a null body, a success value other
                // than "1", or a version of 1 or less, so version 2 opens the dialog and version 1
                // goes straight on. The server version is compared with the fixed value 1, not
                // with the installed versionName.
                if (response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        if (response.body().getVersion() > 1) {
                            final String link = response.body().getLink();

                            // The dialog gets the server's message and type, and reports through
                            // AfterClick whether the user accepted.
                            new UpdateNotificationDialog(activity, response.body().getMessage(), response.body().getType(), new UpdateNotificationDialog.AfterClick() {
                                @Override
                                public void VenClick(Dialog dialog, boolean isOK) {
                                    // Type 1 leaves no way to skip: declining ends the activity.
                                    // For any other type, declining continues to the permission
                                    // check. Accepting never calls gotomain on either path, so the
                                    // splash stays open while the update is handled.
                                    if (response.body().getType() == 1) {
                                        if (!isOK) {
                                            dialog.dismiss();
                                            SplashActivity.this.finish();
                                        } else {
                                            // A link containing one of the three store substrings
                                            // is opened with a plain ACTION_VIEW. Any other link
                                            // is passed to MyDownloadManager along with the path
                                            // of the download cache directory.
                                            if (link.contains("google.com") || link.contains("cafebazaar") || link.contains("myket")) {
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(link));
                                                startActivity(i);
                                            } else {
                                                new MyDownloadManager(activity, link, Environment.getDownloadCacheDirectory().toString(), new MyDownloadManager.AfterDownload() {
                                                    @Override
                                                    public void DownloadComplete(boolean result) {
                                                        // On success the system downloads list is opened. On
                                                        // failure the link is shown in a viewer instead.
                                                        if (result) {

                                                            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                                                            startActivity(intent);

                                                        } else {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(link));
                                                            startActivity(i);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (!isOK) {
                                            dialog.dismiss();
                                            gotomain();
                                        } else {
                                            if (link.contains("google.com") || link.contains("cafebazaar") || link.contains("myket")) {
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(link));
                                                startActivity(i);
                                            } else {
                                                new MyDownloadManager(activity, link, Environment.getDownloadCacheDirectory().toString(), new MyDownloadManager.AfterDownload() {
                                                    @Override
                                                    public void DownloadComplete(boolean result) {
                                                        if (result) {
                                                            // After a successful download, this branch views a
                                                            // file URI with the Android package-archive MIME
                                                            // type, so the system is asked to offer an
                                                            // installer.
                                                            Toast.makeText(getApplicationContext(), "با موفقیت دانلود شد.", Toast.LENGTH_SHORT).show();
                                                            File pathFile = new File(Environment.DIRECTORY_DOWNLOADS);
                                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.setDataAndType(Uri.fromFile(pathFile), "application/vnd.android.package-archive");
                                                            startActivity(intent);
                                                        } else {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(link));
                                                            startActivity(i);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            gotomain();
                        }
                    } else {
                        gotomain();
                    }
                } else {
                    gotomain();
                }
            }

            @Override
            public void onFailure(Call<UpdateModels> call, final Throwable t) {
                // A network failure is handled the same way as "no update", so the app still moves
                // on without a server.
                gotomain();
            }
        });
    }

    /**
     * The single point where the update step hands over to the permission step.
     */
    private void gotomain() {
        checkPermissions();
    }


    /**
     * Reacts only to Wi-Fi supplicant connection changes whose connected extra is true. An absent
     * extra counts as false, so disconnections and other actions are ignored.
     */
    public class ChangeNet extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION) && intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)) {
                A.D(context, "");
            }
        }
    }
}
