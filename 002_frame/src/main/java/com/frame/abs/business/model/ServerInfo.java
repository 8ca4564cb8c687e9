package com.frame.abs.business.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's clock: the offset of the last server time the app was told, applied to the local
 * clock (no offset until a reply sets one).
 */
public class ServerInfo extends BusinessModelBase {
    protected volatile long offsetMillis = 0;

    //the server time in seconds, from a reply
    public void setServerTime(long seconds) {
        offsetMillis = seconds * 1000L - System.currentTimeMillis();
    }

    //today on the server's clock, "yyyyMMdd" (the date part of per-day model keys)
    public String getFormatTime() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }
}
