package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;

import java.util.List;

/**
 * CSJ Draw 信息流广告控制类，模板渲染后放进广告位控件
 */
public class GMDrawAdTool extends GMAdBase {
    private TTNativeExpressAd drawAd;

    @Override
    public boolean showAd() {
        try {
            boolean bol = super.showAd();
            if (!bol) return false;
            loadDrawAd();
        } catch (Exception e) {
            e.printStackTrace();
            hideUi();
            if (mediaFactory.requestFail(getAdObjKey())) {
                sendAdUpdate(false, "mediaLoadFailNum");
            }
            sendMsg("AD_LOAD_FAIL", getAdId(), "", GMDrawAdTool.this);
        }
        return true;
    }

    private void loadDrawAd() {
        mediaFactory.requestAd(getAdObjKey());   //联盟 请求
        sendAdUpdate(false, "mediaRequestNum");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(955, 360)
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(EnvironmentTool.getInstance().getActivity());
        adNativeLoader.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                hideUi();
                if (mediaFactory.requestFail(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(), "", GMDrawAdTool.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (codeFactory.requestSucc(adPositinName)) {
                    sendAdUpdate(true, "codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(), "", GMDrawAdTool.this);
                if (ads != null && ads.size() > 0) {
                    if (drawAd != null && drawAd != ads.get(0)) drawAd.destroy();
                    drawAd = ads.get(0);
                    renderDrawAd();
                }
            }
        });
    }

    private void renderDrawAd() {
        drawAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                sendAdUpdate(false, "clickNum");
                sendMsg("AD_Click", getAdId(), "", GMDrawAdTool.this);
            }

            @Override
            public void onAdShow(View view, int type) {
                sendMsg("AD_SHOW_SUC", getAdId(), "", GMDrawAdTool.this);
                sendAdUpdate(false, "mediaSucNum");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                hideUi();
                sendAdUpdate(false, "mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(), "", GMDrawAdTool.this);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                addView(view);
            }
        });
        drawAd.render();
    }

    //与其他平台的 Draw 广告相同：宽取配置宽，未配置为 955 缩放；高为 360 缩放
    protected void addView(View view) {
        showParent();
        if (parentView == null) return;
        int width = getAdConfigWidth();
        if (width == 0) width = (int) (955 * scaleScreen);
        int height = (int) (360 * scaleScreen);
        setWidth(width);
        setHeight(height);
        parentView.removeAllViews();
        parentView.addView(view, new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        if (drawAd != null) {
            drawAd.destroy();
            drawAd = null;
        }
    }
}
