package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

/**
 * Replacement for the boom-menu library, which no registry serves: one button of the opened menu.
 */
public class BoomButton extends TextView {

    public BoomButton(Context context) {
        super(context);
    }
}
