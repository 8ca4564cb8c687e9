package com.android.point;

import com.android.point.interfaces.RedirectCallBack;

/**
 * The URL to resolve and who hears where it leads.
 */
public class RedirectSession {
    public RedirectCallBack callback;
    public String url;
}
