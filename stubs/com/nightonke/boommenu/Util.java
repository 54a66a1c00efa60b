package com.nightonke.boommenu;

import android.content.res.Resources;

/**
 * Replacement for the boom-menu library, which no registry serves.
 */
public class Util {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
