/*
 * Probes on a background thread whether a TCP server answers at MainActivity.SERVER_IP on port
 * 2468, showing a progress dialog meanwhile. The socket opened by the probe is always closed
 * again, and only the outcome is kept. That outcome is delivered on the UI thread as
 * WhenConnected(true) or WhenConnected(false).
 */
package com.norvelin.newwestacar.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.norvelin.newwestacar.activity.MainActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectToWIFI extends AsyncTask<String,String,String>{
    public int SERVER_PORT = 2468;
    // Read here, on the main thread: MainActivity's static Handler needs its Looper.
    String SERVER_IP = MainActivity.SERVER_IP;
    String ip;
    private Context context;
    ProgressDialog progressBar;
    private ConnectToWIFI.ConnectToMyWIFI connectToMyWIFI;
    public Socket socket;

    public ConnectToWIFI(Context context, ConnectToWIFI.ConnectToMyWIFI connectToMyWIFI) {
        this.context = context;
        this.connectToMyWIFI = connectToMyWIFI;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressBar = new ProgressDialog(context);
        progressBar.setTitle("در حال اتصال");
        progressBar.show();
    }

    @Override
    protected String doInBackground(String... strings) {

        if (isConnected() == false) {
            shutdown();
            return "Error";
        }
        // Closed on success too: the task only tests reachability and keeps no connection.
        shutdown();

        return "OK";

    }

    /**
     * Nulling the field after close makes a second call do nothing.
     */
    public void shutdown() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        progressBar.dismiss();

        // Anything but "OK" counts as failure; doInBackground returns only "OK" or "Error".
        if (result.equals("OK")) {
            connectToMyWIFI.WhenConnected(true);
        } else {
            connectToMyWIFI.WhenConnected(false);
        }

    }

    public interface ConnectToMyWIFI {
        void WhenConnected(boolean isMyWifi);
    }

    /**
     * Makes up to 255 attempts, each connecting to SERVER_IP with a 20 ms timeout, and stops at
     * the first success, leaving that socket in the field for shutdown. Any exception just moves
     * on to the next attempt, so the worst case spends 255 × 20 ms = 5.1 s in timeouts.
     */
    public boolean isConnected() {
        for (int i = 1; i <= 255; i++) {
            ip = "192.168.4." + i;
            try {
                socket = new Socket();
                socket.connect(new InetSocketAddress(SERVER_IP,SERVER_PORT),20);

                return true;
            } catch (Exception e) {
                // connection failed, try again
            }
        }
        return false;
    }
}
