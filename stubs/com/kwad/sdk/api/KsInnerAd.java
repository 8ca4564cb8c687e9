// Stand-in for the Kuaishou ad SDK's inner ad type (not on Maven Central).
package com.kwad.sdk.api;

public interface KsInnerAd {
    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ad);

        void onAdShow(KsInnerAd ad);
    }
}
