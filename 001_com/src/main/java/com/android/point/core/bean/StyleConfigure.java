package com.android.point.core.bean;

/**
 * Status bar style of the SDK's page, set by the host: a style above 0 asks for the light status
 * bar, a colour of 0 keeps the default black.
 */
public class StyleConfigure {
    private int statusBarStyle;
    private int statusBarColor;

    public int getStatusBarStyle() {
        return statusBarStyle;
    }

    public void setStatusBarStyle(int statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    @Override
    public String toString() {
        return "StyleConfigure{statusBarStyle=" + statusBarStyle + ", statusBarColor=" + statusBarColor + "}";
    }
}
