package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class GetResponseThread extends AsyncTask<String, String, String> {
    private Activity context;
    private GetResponseThread.GetResponse getResponse;
    private String value;
    private Socket clientSocket;
    private DataOutputStream outputStream;
    public static final String SERVER_IP = "192.168.4.1";
    public static final int SERVER_PORT = 2468;
    private PrintStream out;
    private BufferedReader in;

    public GetResponseThread(Activity context, String value, GetResponseThread.GetResponse getResponse) {
        this.context = context;
        this.value = value;
        this.getResponse = getResponse;
    }


    @Override
    protected String doInBackground(String... voids) {

        A.L("Code",value);
        String response = null;
        try {
            if (clientSocket != null && clientSocket.isClosed() == false) {
                clientSocket.close();
                A.C();
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
                A.C();
            }
            // No connect or read timeout is set, so this call and readLine below can block the
            // worker thread until the server answers or the connection fails.
            clientSocket = new Socket(SERVER_IP, SERVER_PORT);

            outputStream = new DataOutputStream(clientSocket.getOutputStream());

            outputStream.write(value.getBytes());

            BufferedReader inFromServer = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

            response = inFromServer.readLine();

            clientSocket.close();
            outputStream.close();
            A.C();

        } catch (IOException e) {
            e.printStackTrace();
            A.C();
        }

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Covers an IOException mid-exchange that left the socket open; errors here are printed
        // and the callback still runs.
        try {
            if (clientSocket != null && !clientSocket.isClosed()) {
                clientSocket.close();
            }
            if (outputStream != null) {

                outputStream.flush();

                outputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        // result may be null, and receivers must handle that.
        getResponse.doGetResponse(result);


    }

    public interface GetResponse {
        void doGetResponse(String result);
    }
}
