/*
 * Sends one command over a socket the caller already opened and returns the first reply line
 * through doGetResponse on the UI thread. The result is null on an IOException or at end of
 * stream. The socket is never closed here, so the caller owns it and can send more commands on the
 * same connection.
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class GetResponseThread02 extends AsyncTask<String, String, String> {
    private Activity context;
    private GetResponseThread02.GetResponse getResponse;
    private String value;
    private Socket socket;
    private DataOutputStream outputStream;


    private PrintStream out;
    private BufferedReader in;

    public GetResponseThread02(Activity context, String value, GetResponseThread02.GetResponse getResponse, Socket socket) {
        this.context = context;
        this.value = value;
        this.getResponse = getResponse;
        this.socket = socket;
    }


    @Override
    protected String doInBackground(String... voids) {

        String response = null;
        try {

            // Not closed afterwards; closing a socket's output stream closes the socket itself.
            outputStream = new DataOutputStream(socket.getOutputStream());

            outputStream.write(value.getBytes());

            BufferedReader inFromServer = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // Blocks until a full line arrives, unless the caller set a read timeout on the
            // socket, in which case a timeout yields null.
            response = inFromServer.readLine();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        getResponse.doGetResponse(result);
    }

    public interface GetResponse {
        void doGetResponse(String result);
    }
}
