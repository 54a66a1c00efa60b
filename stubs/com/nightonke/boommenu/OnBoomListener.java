package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/**
 * Replacement for the boom-menu library, which no registry serves: what the menu reports.
 */
public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);

    void onBackgroundClick();

    void onBoomWillShow();

    void onBoomWillHide();

    void onBoomDidShow();

    void onBoomDidHide();
}
