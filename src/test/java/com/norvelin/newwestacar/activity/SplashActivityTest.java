package com.norvelin.newwestacar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norvelin.newwestacar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashActivityTest extends AppTestBase {
    private HttpServer updateServer;
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private SplashActivity splash;

    @After
    public void stopUpdateServer() {
        if (updateServer != null) {
            updateServer.stop(0);
        }
    }

    /** The update server answering with this JSON (BASE: its own address), and a file at /app.apk. */
    private void serveUpdate(String json) throws Exception {
        updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + updateServer.getAddress().getPort() + "/";
        updateServer.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().equals("/update")
                    ? json.replace("BASE", base).getBytes() : new byte[]{1, 2, 3};
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        updateServer.start();
        System.setProperty("update.url", base);
    }

    private void noUpdateServer() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("update.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    private PermissionsRequest permissionRequestAfterUpdateCheck() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen(splash));
        return shadowOf(splash).getLastRequestedPermission();
    }

    @Test
    public void withoutAnUpdateAnswerAsksForThePermissionsThenOpensCarSelection() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECEIVE_SMS);
        noUpdateServer();
        PermissionsRequest request = permissionRequestAfterUpdateCheck();
        assertEquals("Version : 1.0", ((TextView) splash.findViewById(R.id.versionName)).getText().toString());
        assertEquals(500, request.requestCode);
        assertEquals(10, request.requestedPermissions.length);

        splash.onRequestPermissionsResult(500, request.requestedPermissions, new int[10]);
        passTime(3900);
        assertNull(nextScreen(splash));
        passTime(100);
        assertEquals(SelectCarActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheApp() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        serveUpdate("{\"success\":\"1\",\"version\":1,\"type\":0,\"link\":\"\",\"message\":\"\"}");
        PermissionsRequest request = permissionRequestAfterUpdateCheck();
        int[] results = new int[10];
        results[0] = -1;
        splash.onRequestPermissionsResult(500, request.requestedPermissions, results);
        assertTrue(splash.isFinishing());
        passTime(4000);
        assertNull(nextScreen(splash));
    }

    @Test
    public void cancelledPermissionRequestClosesTheApp() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECEIVE_SMS);
        noUpdateServer();
        permissionRequestAfterUpdateCheck();
        splash.onRequestPermissionsResult(500, new String[0], new int[0]);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withTheFirstPinOnStartupOpensThePinScreen() throws Exception {
        seedCar("0", "0", "Wifi").updateOption("optionA", "1");
        serveUpdate("{\"success\":\"1\",\"version\":1,\"type\":1,\"link\":\"\",\"message\":\"\"}");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> {
            passTime(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
    }

    private Dialog updateDialog(int type, String link) throws Exception {
        serveUpdate("{\"success\":\"1\",\"version\":2,\"type\":" + type + ",\"link\":\"" + link
                + "\",\"message\":\"A new version\"}");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void blockingUpdateOpensTheStoreLinkOrClosesTheApp() throws Exception {
        String link = "https://play.google.com/store/apps/details?id=com.norvelin.newwestacar";
        Dialog dialog = updateDialog(1, link);
        dialog.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(link, store.getDataString());
        dialog.findViewById(R.id.btnNo).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void optionalUpdateLaterGoesOnWithStartup() throws Exception {
        Dialog dialog = updateDialog(0, "https://play.google.com/store/apps/details?id=x");
        passTime(5000);
        assertNull(nextScreen(splash));
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        passTime(4000);
        assertEquals(SelectCarActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void updateFromAnotherLinkIsDownloadedAndOpenedWhenItCannotBeStored() throws Exception {
        updateDialog(0, "BASEapp.apk").findViewById(R.id.btnYes).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(requested.contains("/app.apk"));
        // the download cache directory cannot be written by the app, so the link is opened
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/app.apk"));
    }
}
