// Part of the Baidu mobads SDK stand-ins (not on Maven Central): what every placeholder ad answers about its price.
// A placeholder has no price level; a bid result is logged (tag "BaiduAd"), which is all the SDK does with it
// locally before reporting it to its server.
package com.baidu.mobads.sdk.api;

import android.util.Log;

abstract class BaiduBid {
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
        Log.i("BaiduAd", "biddingSuccess " + price);
    }

    public void biddingFail(String reason) {
        Log.i("BaiduAd", "biddingFail " + reason);
    }
}
