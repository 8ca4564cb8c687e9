/*
 * Loads one KsAdSDK interstitial ad and shows it over the current activity. showAd runs the base
 * checks and calls loadInterstitialFullAd, which counts a media request, captures the activity and
 * requests the ad for codeId. When the SDK returns a non-empty list, the first ad is kept and
 * AD_LOAD_SUC and the success counters go out. showInterstitialFullAd then attaches a listener
 * that forwards click, show, video end, close and skip events as messages before displaying the
 * ad.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsInsertAdTool extends KsAdBase {
    protected Activity activity;
    private KsInterstitialAd ksInterstitialAd;


    public KsInsertAdTool() {

    }

    @Override
    public boolean showAd() {
        try {
            // If the base check fails, nothing is requested. Exceptions from the load path, such
            // as a non-numeric codeId, are only printed, and the method still returns true.
            boolean isSuc = super.showAd();
            if (!isSuc)
                return false;
            loadInterstitialFullAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadInterstitialFullAd() {
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false, "mediaRequestNum");
        // The activity is captured at request time and reused when the ad arrives. If it is null,
        // showInterstitialFullAd returns without showing.
        activity = EnvironmentTool.getInstance().getActivity();

        KsInsertAdTool tool = this;

        long data = Long.parseLong(codeId);
        KsScene.Builder builder = new KsScene.Builder(data);
        builder.setBackUrl("ksad://returnback");
        final KsScene scene = builder.build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                {
                    // An SDK error counts a media failure when requestFail allows it and reports
                    // AD_LOAD_FAIL; no UI is hidden on this path.
                    if (mediaFactory.requestFail(getAdObjKey()))
                        sendAdUpdate(false, "mediaLoadFailNum");
                    sendMsg("AD_LOAD_FAIL", getAdId(), "", tool);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A list that SystemTool.isEmpty reports as empty returns without sending either
                // AD_LOAD_SUC or AD_LOAD_FAIL.
                if (SystemTool.isEmpty(list))
                    return;
                // Only the first ad is kept, and it replaces any ad stored by an earlier load.
                ksInterstitialAd = list.get(0);
                {
                    sendMsg("AD_LOAD_SUC", getAdId(), "", tool);

                    if (codeFactory.requestSucc(adPositinName))
                        sendAdUpdate(true, "codeSucNum");
                    if (mediaFactory.requestSucc(getAdObjKey()))
                        sendAdUpdate(false, "mediaLoadSucNum");
                    showInterstitialFullAd();
                }
            }
        });
    }

    private void showInterstitialFullAd() {
        if (activity == null)
            return;
        if (ksInterstitialAd == null)
            return;

        KsInsertAdTool tool = this;

        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                sendMsg("AD_Click", getAdId(), "", tool);
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
                sendMsg("AD_VEDIO_PLAY_COMPLETE", getAdId(), "", tool);
            }

            @Override
            public void onVideoPlayStart() {
            }

            // onAdShow is the only event here that updates a counter (mediaSucNum). Clicks send a
            // message but count nothing.
            @Override
            public void onAdShow() {
                sendMsg("AD_SHOW_SUC", getAdId(), "", tool);
                sendAdUpdate(false, "mediaSucNum");
            }

            @Override
            public void onAdClosed() {
                sendMsg("AD_CLOSE", getAdId(), "", tool);
                // resetCurActivity runs after AD_CLOSE is sent, so receivers of that message act
                // before the reset.
                tool.resetCurActivity();
            }

            @Override
            public void onSkippedAd() {
                sendMsg("AD_SKIP", getAdId(), "", tool);
            }
        });
        // A fresh default play config is built for every show.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
    }
}
