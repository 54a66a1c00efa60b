/*
 * Reports whether the app holds camera, storage-write, fine-location or phone-state permission.
 * Each check asks the system only on API 23 (M) and later, where permissions are granted at run
 * time. On older versions they are granted at install, so every method returns true there.
 */
package com.norvelin.newwestacar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class CheckPermissions {

    public static final int PERMISSIONS_REQUEST_CAMERA = 300;
    public static final int PERMISSIONS_REQUEST_LOCATION = 400;


    public static boolean is_CAMERA_PermissionGranted(Activity act) {
        // Activity.checkSelfPermission exists only from API 23, so this version test also keeps
        // the call off older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = act.checkSelfPermission(Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    public static boolean is_STORAGE_PermissionGranted(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only WRITE_EXTERNAL_STORAGE is checked; read access is not tested separately.
            int permissionCheck = act.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }


    public static boolean is_LOCATION_PermissionGranted(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A coarse-only grant counts as not granted here, unlike the map dialogs, which accept
            // either fine or coarse.
            int permissionCheck = act.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    public static boolean is_PHONE_STATE_PermissionGranted(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = act.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

}
