package com.android.point;

import android.content.Context;
import android.webkit.WebSettings;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows the http(s) redirects of session.url (as the page's browser would, with its user agent)
 * and reports where they end; on failure, the last URL reached.
 */
public class RedirectWebTask implements Runnable {
    public static final int MAX_REDIRECTS = 10;

    public final RedirectSession session;
    public final Context context;

    public RedirectWebTask(RedirectSession session, Context context) {
        this.session = session;
        this.context = context;
    }

    @Override
    public void run() {
        String url = session.url;
        try {
            String userAgent = WebSettings.getDefaultUserAgent(context);
            for (int i = 0; i < MAX_REDIRECTS; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code;
                String location;
                try {
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("User-Agent", userAgent);
                    code = connection.getResponseCode();
                    location = connection.getHeaderField("Location");
                } finally {
                    connection.disconnect();
                }
                if (code < 300 || code >= 400 || location == null) {
                    break;
                }
                url = new URL(new URL(url), location).toString();
            }
        } catch (Throwable e) {
            PointLog.logThrowable(e);
        }
        session.callback.onRedirectUrl(session.url, url);
    }
}
