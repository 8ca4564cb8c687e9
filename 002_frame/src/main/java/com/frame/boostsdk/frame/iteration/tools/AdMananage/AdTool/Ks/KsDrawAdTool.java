/*
 * Loads one KsAdSDK feed ad and puts its view into the tool's parent container. showAd runs the
 * base checks, then loadNativeAd records a media request and asks for a single ad sized 955 by
 * 300. When the ad loads, it counts successes, announces AD_LOAD_SUC and hands the first ad to
 * showDrawFeedAd. That method wires click, show and dislike events to messages and counters before
 * addView sizes and attaches the view. Load errors, whether thrown or reported by the SDK, hide
 * the UI, count a media failure when mediaFactory.requestFail allows it and send AD_LOAD_FAIL.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsDrawAdTool extends KsAdBase {
    private Activity activity;
    private KsFeedAd mKsFeedAd;
    public KsDrawAdTool(){
    }
    @Override
    public boolean showAd()
    {
        try {

            // A false result from the base showAd ends here before any request is counted. Past
            // this point the method returns true even when the load throws.
            boolean isSuc = super.showAd();
            if (!isSuc)
                return false;
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
            hideUi();
            // requestFail decides whether this failure is counted; AD_LOAD_FAIL is sent either
            // way.
            if (mediaFactory.requestFail(getAdObjKey())) {
                sendAdUpdate(false, "mediaLoadFailNum");
            }
            sendMsg("AD_LOAD_FAIL", getAdId(), "", this);
        }
        return true;
    }
    private void loadNativeAd() {
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false, "mediaRequestNum");
        // codeId must be a decimal number. A NumberFormatException here is caught by showAd and
        // handled like any other load failure.
        long data = Long.parseLong(codeId);
        KsDrawAdTool tool = this;
        KsScene.Builder builder = new KsScene.Builder(data);
        builder.height(300);
        builder.width(955);
        builder.adNum(1);
        final KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey()))
                    sendAdUpdate(false, "mediaLoadFailNum");
                sendMsg("AD_LOAD_FAIL", getAdId(), "", tool);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

                // Counters and AD_LOAD_SUC go out before the list is checked, so a null or empty
                // list still counts as a load success but shows nothing.
                if(codeFactory.requestSucc(adPositinName))
                    sendAdUpdate(true, "codeSucNum");
                if (mediaFactory.requestSucc(getAdObjKey()))
                    sendAdUpdate(false, "mediaLoadSucNum");
                sendMsg("AD_LOAD_SUC", getAdId(), "", tool);
                if (list != null && list.size() > 0){
                    mKsFeedAd = list.get(0);
                    showDrawFeedAd();
                }
            }
        });
    }

    private void showDrawFeedAd() {


        if (mKsFeedAd != null) {

            KsDrawAdTool tool = this;
            mKsFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    sendAdUpdate(false, "clickNum");
                    sendMsg("AD_Click", getAdId(), "", tool);
                }

                @Override
                public void onAdShow() {
                    sendMsg("AD_SHOW_SUC", getAdId(), "", tool);
                    sendAdUpdate(false, "mediaSucNum");
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDislikeClicked() {

                    hideUi();
                    sendMsg("AD_CLOSE", getAdId(), "", tool);

                }
            });
            //在这里，你可以通过一些条件限制信息流广告View的高度
            View view = mKsFeedAd.getFeedView(EnvironmentTool.getInstance().getActivity());
            addView(view);
        }
    }
    protected void addView(View view) {
        try {

            // A null feed view hides the UI instead of attaching nothing.
            if (view == null) {
                hideUi();
                return;
            }
            showParent();
            // If parentView is still null after showParent, the view is dropped without hiding the
            // UI.
            if (parentView == null) {
                return;
            }
            int width = getAdConfigWidth();
            // A configured width of 0 falls back to 955 scaled by scaleScreen; for example, a
            // scaleScreen of 0.5 gives 477 after the int cast. The height is always 360 scaled,
            // which is 180 in that case.
            if (width == 0) {
                width = (int) (955 * scaleScreen);
            }
            int height = (int) (360 * scaleScreen);
            setWidth(width);
            setHeight(height);
            // Clearing the container first keeps a single ad view in it when ads are shown again.
            parentView.removeAllViews();
            parentView.addView(view, new ViewGroup.LayoutParams(width, height));
            // This check runs after layout. A view that laid out with zero width is treated as not
            // shown, and the UI is hidden.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getWidth() == 0) {
                        hideUi();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
