/*
 * Loads one native express ad from the com.qq.e SDK, renders it and places it into parentView at a
 * size based on the screen scale. showAd checks with the base class, and loadNativeAd records the
 * request and asks for a single ad. onADLoaded keeps the first returned view and calls render, and
 * onRenderSuccess attaches that stored view through addView. A load failure hides the UI and sends
 * AD_LOAD_FAIL; a render failure hides it and sends AD_SHOW_FAIL, each with its own counter.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class BaiduDrawAdTool extends BaiduAdBase {

    protected Activity activity;
    private NativeExpressADView nativeExpressADView;
    @Override
    public boolean showAd() {
        try {
            boolean canShow = super.showAd();
            if (!canShow) {
                return false;
            }
            // Unlike a refused show, an exception here is handled as a load failure. The UI is
            // hidden, mediaLoadFailNum is counted when requestFail agrees, and AD_LOAD_FAIL is
            // sent, yet true is still returned.
            loadNativeAd();
        }catch (Exception e){
            e.printStackTrace();
            hideUi();
            if (mediaFactory.requestFail(getAdObjKey())) {
                sendAdUpdate(false, "mediaLoadFailNum");
            }
            sendMsg("AD_LOAD_FAIL", getAdId(), "", this);
        }
        return true;
    }

    private void loadNativeAd() {
        this.mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        BaiduDrawAdTool tool = this;
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, getAdSize(), codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                hideUi();
                if (mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if (mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC",getAdId(),"",tool);
                if (list != null && list.size() > 0){
                    // The previous view is destroyed only if it is a different object, so a view
                    // that comes back again is not destroyed just before rendering. Only
                    // list.get(0) is used; any other entries are ignored.
                    if (nativeExpressADView != null && nativeExpressADView != list.get(0)) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = list.get(0);
                    render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                hideUi();
                sendAdUpdate(false,"mediaFailNum");
                sendMsg("AD_SHOW_FAIL",getAdId(),"",tool);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // Attaches the view stored in onADLoaded rather than the callback argument.
                addView(BaiduDrawAdTool.this.nativeExpressADView);

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                sendAdUpdate(false,"mediaSucNum");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click",getAdId(),"",tool);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                hideUi();
                sendMsg("AD_CLOSE",getAdId(),"",tool);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        }
        );
        // Requests exactly one ad, which is why onADLoaded keeps only the first list entry.
        nativeExpressAD.loadAD(1);
    }

    private ADSize getAdSize(){
        // Asks for width 955 with automatic height; addView falls back to the same 955 base width.
        ADSize adSize = new ADSize(955, ADSize.AUTO_HEIGHT);
        return adSize;
    }

    protected void  addView(View view){
        try {
            if (view == null) {
                hideUi();
                return;
            }
            showParent();
            if (parentView != null) {
                // A configured width of 0 falls back to 955 scaled, and the height is always 360
                // scaled. For example, scaleScreen 0.5 gives width (int) 477.5 = 477 and height
                // 180. The size is stored with setWidth and setHeight before the view is added.
                int with = getAdConfigWidth();
                if (with == 0){
                    with = (int) (955 * scaleScreen);
                }
                int height = (int) (360 * scaleScreen);
                setWidth(with);
                setHeight(height);
                parentView.removeAllViews();
                parentView.addView(view, new ViewGroup.LayoutParams(with, height));
                // 布局后宽度仍为0则隐藏
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getWidth() == 0){
                            hideUi();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The outcome arrives in the listener's onRenderSuccess or onRenderFail. Nothing happens if no
     * ad has been loaded yet.
     */
    public void render() {
        if (nativeExpressADView != null){
            nativeExpressADView.render();
        }
    }
}
