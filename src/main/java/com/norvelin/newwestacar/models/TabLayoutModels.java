package com.norvelin.newwestacar.models;

/**
 * One tab of the tab screens: its icon drawable and its title.
 */
public class TabLayoutModels {
    private int icon;
    private String title;

    public TabLayoutModels(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
