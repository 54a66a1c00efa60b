package com.google.android.gms.maps;

/**
 * Plain stand-in for the maps library (a map renderer, not rebuilt here): just the members
 * Dialog_Map calls, so the app builds and its map dialog opens on an empty grey map.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
