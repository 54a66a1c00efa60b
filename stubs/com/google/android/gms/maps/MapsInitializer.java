package com.google.android.gms.maps;

import android.content.Context;

/**
 * Plain stand-in for the maps library (a map renderer, not rebuilt here): just the members
 * Dialog_Map calls, so the app builds and its map dialog opens on an empty grey map.
 */
public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
