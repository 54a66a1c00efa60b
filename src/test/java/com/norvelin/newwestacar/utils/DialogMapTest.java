package com.norvelin.newwestacar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DialogMapTest extends AppTestBase {

    @Test
    public void withoutLocationPermissionThePickStoresTheMapCentre() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Dialog_Map map = new Dialog_Map(Robolectric.setupActivity(Activity.class));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((MapView) picker.findViewById(R.id.mapView)).getMapAsync(
                googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.7, 51.4))));
        picker.findViewById(R.id.img_loc).performClick();
        assertEquals(35.7, map.finallatitude, 0);
        assertEquals(51.4, map.finallongitude, 0);
    }

    @Test
    public void closedMapsGetNoMoreLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog_Map map = new Dialog_Map(activity);
        ShadowDialog.getLatestDialog().dismiss();
        map.mapLocation(35.7, 51.4);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
