/*
 * Shows Google Maps dialogs: a point picker opened by the Activity constructor and a read-only
 * view opened by mapLocation. In the picker, every camera move stores the map centre in latitude
 * and longitude. Tapping img_loc copies that pair into finallatitude and finallongitude and closes
 * the dialog. Both dialogs forward the MapView lifecycle by hand. Once the map is ready and a
 * location permission is held, they enable the my-location layer and request network location
 * updates, which removeUpdatesOnDismiss stops when the dialog closes.
 */
package com.norvelin.newwestacar.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvelin.newwestacar.R;

public class Dialog_Map {

    /**
     * Latest camera centre, rewritten on every camera move in either dialog.
     */
    double latitude;
    double longitude;
    /**
     * The point chosen in the picker; it stays 0.0 until img_loc is tapped.
     */
    double finallatitude;
    double finallongitude;
    private Activity activity;
    private Location userLocation,destinationLocation;



    /**
     * checkGPS only shows a prompt and returns without waiting, so the picker opens right after it
     * whatever the GPS state. The chosen point reaches finallatitude/finallongitude later, on a
     * tap, not by the time the constructor returns.
     */
    public Dialog_Map(Activity activity) {
        this.activity = activity;
        checkGPS(activity);
        mapMetoud();


    }

    /**
     * Stores nothing, so activity stays null, while mapLocation builds its dialog from it.
     */
    public Dialog_Map(Context context) {
    }


    private void mapMetoud() {
        Dialog dialog = new Dialog(activity);
        // Alpha 0 makes the window background fully transparent, so only what the layout draws
        // shows; the window is full width and as tall as its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_map_dialog);
        final MapView mapView = dialog.findViewById(R.id.mapView);
        // Initialised before the ready callback uses CameraUpdateFactory, which needs the Maps
        // library set up.
        MapsInitializer.initialize(activity);
        // A MapView inside a dialog gets no lifecycle events on its own; without onCreate and
        // onResume it does not draw the map.
        mapView.onCreate(dialog.onSaveInstanceState());
        mapView.onResume();

        // Copied once when the dialog opens; on an instance built by the Activity constructor both
        // are still 0.0 at this point.
        final double defualt_lat = finallatitude;
        final double defualt_lon = finallongitude;
        ImageView img_loc = dialog.findViewById(R.id.img_loc);
        img_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes whatever the camera listener last stored; this tap is the only place that
                // sets the final pair.
                finallatitude = latitude;
                finallongitude = longitude;
                dialog.dismiss();
            }
        });
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                final LatLng pos = new LatLng(defualt_lat, defualt_lon);

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                // Keeps the current target and animates the zoom to 17 over 2000 ms.
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(17f), 2000, null);

                // Set before the permission check, so centre tracking works even without location
                // permission.
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        latitude = cameraPosition.target.latitude;
                        longitude = cameraPosition.target.longitude;
                    }
                });

                // If neither location permission is granted, the my-location layer and updates are
                // skipped.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // Asks for updates every 400 ms or 1000 m. The listener removes itself after the
                // first fix, so the camera recentres on the user only once; closing the dialog
                // removes it too.
                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Zoom 17 matches the initial zoom, so recentring does not change the
                        // scale.
                        CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f);
                        googleMap.animateCamera(myLocation);
                        locationManager.removeUpdates(this);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 400, 1000, listener);
                removeUpdatesOnDismiss(dialog, locationManager, listener);
            }
        });


        dialog.show();
    }

    /**
     * Opens a read-only map with a marker at (lat, lon); img_loc is hidden, so nothing sets
     * finallatitude or finallongitude here.
     */
    public void mapLocation(final double lat, final double lon) {

        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_map_dialog);
        final MapView mapView = dialog.findViewById(R.id.mapView);
        MapsInitializer.initialize(activity);
        mapView.onCreate(dialog.onSaveInstanceState());
        mapView.onResume();

        final double defualt_lat = finallatitude;
        final double defualt_lon = finallongitude;
        ImageView img_loc = dialog.findViewById(R.id.img_loc);
        img_loc.setVisibility(View.GONE);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                LatLng pos = new LatLng(lat, lon);
                MarkerOptions marker = new MarkerOptions();
                marker.position(pos).title("Yout title");
                googleMap.addMarker(marker);
                // moveCamera jumps to the marker at once, then the zoom to 10 animates around it
                // over 2000 ms.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(pos));
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setMapToolbarEnabled(true);
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(10f), 2000, null);

                // Either fine or coarse location is enough. Returning here also skips the camera
                // listener set further down, so without permission latitude and longitude stay
                // unchanged.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // Updates stop when the dialog is closed.
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {

                        // A fix does not move the camera here, unlike in the picker, so the view
                        // stays on the marker.
                        LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };
                // This listener does not remove itself after the first fix, so updates run until
                // the dialog is dismissed.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 400, 1000, listener);
                removeUpdatesOnDismiss(dialog, locationManager, listener);

                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        latitude = cameraPosition.target.latitude;
                        longitude = cameraPosition.target.longitude;
                    }
                });
            }
        });


        dialog.show();

    }


    /**
     * A Dialog keeps one dismiss listener, so this replaces any set earlier. Both dismiss() and
     * cancelling (back key, outside touch) end in onDismiss, so updates stop however the dialog
     * closes.
     */
    private static void removeUpdatesOnDismiss(Dialog dialog, final LocationManager locationManager, final LocationListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                locationManager.removeUpdates(listener);
            }
        });
    }

    /**
     * Tests only the GPS provider, so a device with only network location still gets the prompt.
     * The prompt is shown without blocking, and its result does not feed back to the caller.
     */
    public static void checkGPS(final Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.layout_check_gps);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 200, 200, 200)));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();

            TextView yes = dialog.findViewById(R.id.btnYes);
            TextView no = dialog.findViewById(R.id.btnNo);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText("لطفا مکان یاب خود را فعال کنید و مجددا وارد شوید !");
            yes.setText("فعال کردن");
            no.setText("انصراف !");
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the system location settings and finishes the activity, so returning
                    // from settings does not resume this screen.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    activity.finish();
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
