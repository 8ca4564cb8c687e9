package com.android.point;

import com.android.point.interfaces.Control;

/**
 * SDK entry: the page actions and the one Control every host call goes through.
 */
public class Ls {
    public static final int ACTION_MAIN = 0;
    public static final int ACTION_SEARCH = 1;
    public static final int ACTION_DETAILS = 2;

    public static final Control wrapper = new PointControlImpl();

    public static Control getWrapper() {
        return wrapper;
    }
}
