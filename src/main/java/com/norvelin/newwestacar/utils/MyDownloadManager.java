package com.norvelin.newwestacar.utils;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads url into dir, named after the url's last path segment, off the main thread; the
 * result is reported on the main thread.
 */
public class MyDownloadManager {

    public MyDownloadManager(final Activity activity, final String url, final String dir, final AfterDownload afterDownload) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result;
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(new File(dir, Uri.parse(url).getLastPathSegment()))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
                final boolean finalResult = result;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        afterDownload.DownloadComplete(finalResult);
                    }
                });
            }
        }).start();
    }

    public interface AfterDownload {
        void DownloadComplete(boolean result);
    }
}
