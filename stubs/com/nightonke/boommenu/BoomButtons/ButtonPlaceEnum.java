package com.nightonke.boommenu.BoomButtons;

/**
 * Replacement for the boom-menu library, which no registry serves: the buttons' arrangement, one
 * column here.
 */
public enum ButtonPlaceEnum {
    SC_4_1
}
