/*
 * Holds one escaped-string constant and a helper that looks up a string resource by id.
 */
package com.norvelin.newwestacar.utils;

import android.app.Activity;

public class D {
    public static final String CHANGE = "\u062a\u063a\u06cc\u06cc\u0631";

    public static String string(Activity a, int id) {
        return a.getResources().getString(id);
    }
}
