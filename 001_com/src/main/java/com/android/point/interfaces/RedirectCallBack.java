/*
 * Single callback handing over two URL strings together for a redirect.
 */
package com.android.point.interfaces;

public interface RedirectCallBack {
    void onRedirectUrl(String logUrl, String parserUrl);
}
