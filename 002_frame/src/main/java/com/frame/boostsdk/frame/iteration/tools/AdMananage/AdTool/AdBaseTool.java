package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.ui.iteration.bussiness.MessageManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 广告工具基类：一条广告配置（见 AdPositionManage）对应一个工具对象。
 * 子类按平台启动 SDK、请求并展示广告，结果以 AD_* 消息发出（source 为 adID，参数为工具本身）。
 */
public class AdBaseTool extends ToolsObjectBase {
    //平台 SDK 已初始化（子类在 SDK 回调里置位，AD_INIT_SUC 时由 setInitSuc 置位）
    protected boolean isInit = false;
    protected String bussinessName = "";
    protected String adType = "";
    protected String adId = "";
    protected String adPositinName = "";
    protected String appId = "";
    protected String codeId = "";
    protected String viewSizeW = "";
    protected String viewSizeH = "";
    protected String alternativeSort = "";
    protected String isBidding = "";
    protected String ecpm = "0";
    protected String adDesirecpm = "";
    protected int timeOut = 0;
    //消息管理器为空时不再发送广告消息（请求失败后置空，下一次 showAd 恢复）
    protected MessageManager m_pMsgManager;
    //按广告位计数的请求工厂 / 按广告对象计数的请求工厂
    protected CodeFactory codeFactory;
    protected CodeFactory mediaFactory;
    protected ViewGroup parentView;
    protected UIBaseView parentControl;
    protected TimeOutVerifyTool timeOutVerifyTool;
    protected boolean m_bIsShowing = false;
    //收益，只在发送激励统计时带上
    protected double winMoney = 0;
    //屏幕宽 / 1080 设计宽，不超过 1
    protected float scaleScreen = 1;
    protected int imageResId;
    protected String userId = "";
    protected Activity curActivity;

    //启动平台 SDK
    public boolean initAdConfig() {
        return true;
    }

    //读取广告配置
    public void initAd(JSONObject ad) {
        JsonTool jsonTool = new JsonTool();
        bussinessName = jsonTool.getString(ad, "bussinessName");
        adType = jsonTool.getString(ad, "adType");
        adId = jsonTool.getString(ad, "adID");
        adPositinName = jsonTool.getString(ad, "adPositinName");
        appId = jsonTool.getString(ad, "appId");
        codeId = jsonTool.getString(ad, "adCodeId");
        viewSizeW = jsonTool.getString(ad, "viewSizeW");
        viewSizeH = jsonTool.getString(ad, "viewSizeH");
        alternativeSort = jsonTool.getString(ad, "alternativeSort");
        isBidding = jsonTool.getString(ad, "isBidding");
        adDesirecpm = jsonTool.getString(ad, "adDesirecpm");
        timeOut = toInt(jsonTool.getString(ad, "timeOut"));
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        codeFactory = (CodeFactory) Factoray.getInstance().getModel("code_CodeFactory");
        mediaFactory = (CodeFactory) Factoray.getInstance().getModel("media_CodeFactory");
    }

    //展示广告：基类只检查 SDK 是否已初始化，并为这次请求恢复消息发送
    public boolean showAd() {
        if (!isInit) {
            return false;
        }
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        scaleScreen = Math.min(1f, Resources.getSystem().getDisplayMetrics().widthPixels / 1080f);
        curActivity = EnvironmentTool.getInstance().getActivity();
        return true;
    }

    public boolean preloadAd() {
        return false;
    }

    public boolean showAdView() {
        return false;
    }

    public void mediationPreloadAds() {
    }

    public void releaseAd() {
        if (timeOutVerifyTool != null) {
            timeOutVerifyTool.stop();
        }
    }

    public void sendMsg(String msg, String source, String type, Object param) {
        if (m_pMsgManager != null) {
            m_pMsgManager.sendMessage(msg, source, type, param);
        }
    }

    /**
     * 广告统计上传。isCode 为 true 时只带广告位信息；key 为 null 时是激励统计，带上收益。
     */
    public void sendAdUpdate(boolean isCode, String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adCode", adPositinName);
        map.put("codeType", adType);
        if (!isCode) {
            map.put("mediaName", bussinessName);
            map.put("mediaKey", codeId);
        }
        if (key != null) {
            map.put(key, 1);
        }
        if (isBidding.equals("1")) {
            map.put("isBidding", isBidding);
        }
        if (key == null || winMoney != 0) {
            map.put("income", String.valueOf(winMoney));
            map.put("desireCpm", adDesirecpm);
        }
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
    }

    public void hideUi() {
        if (parentControl != null) {
            parentControl.setShowMode(3);
        }
    }

    public void showParent() {
        if (parentControl == null) {
            return;
        }
        parentControl.setShowMode(1);
        if (parentView == null && parentControl.getView() instanceof ViewGroup) {
            parentView = (ViewGroup) parentControl.getView();
        }
    }

    //全屏广告关闭后，当前界面回到展示广告时的 Activity
    public void resetCurActivity() {
        if (curActivity != null) {
            EnvironmentTool.getInstance().setActivity(curActivity);
        }
    }

    public void setWidth(int width) {
        if (parentView != null && parentView.getLayoutParams() != null) {
            parentView.getLayoutParams().width = width;
            parentView.requestLayout();
        }
    }

    public void setHeight(int height) {
        if (parentView != null && parentView.getLayoutParams() != null) {
            parentView.getLayoutParams().height = height;
            parentView.requestLayout();
        }
    }

    protected int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    //媒体请求计数用的对象键
    public String getAdObjKey() {
        return adPositinName + "_" + adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public String getAdPositinName() {
        return adPositinName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdDesirecpm() {
        return adDesirecpm;
    }

    public int getViewSizeW() {
        return toInt(viewSizeW);
    }

    public int getViewSizeH() {
        return toInt(viewSizeH);
    }

    //配置的宽度，未配置为 0
    public int getAdConfigWidth() {
        return toInt(viewSizeW);
    }

    public int getAlternativeSort() {
        return toInt(alternativeSort);
    }

    public void setInitSuc(boolean initSuc) {
        isInit = initSuc;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParentControl(UIBaseView parentControl) {
        this.parentControl = parentControl;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }
}
