/*
 * Routes ad-related messages from the framework's message bus to handlers that initialise ad
 * positions, show an ad inside a UI control and react to load failures. receiveMsg tries the
 * handlers in a fixed order, each returns false for any message other than its own, and the first
 * one that returns true ends the chain. Ads are found through the "V4AdPositionManage" model,
 * which maps a control id to an ordered list of AdBaseTool entries, while per-control load state
 * is kept in the "adStateManageModul" model. Results go back out as new messages: init completion,
 * failure display and counter uploads through "HttpApiStartUpload".
 */
package com.frame.boostsdk.business.controller.base.AdBussiness;

import android.view.ViewGroup;

import com.frame.boostsdk.business.controller.base.AdBussiness.Tool.AdPositionManagerTool;
import com.frame.boostsdk.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.CodeFactory;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoostAdBussiness  extends BusinessControlFactoryBase {
    protected AdPositionManage  adPositionManage;
    protected UIManager uiManager=null;
    protected CodeFactory codeFactory=null;
    protected AdPositionManagerTool adPositionManagerTool=null;

    /**
     * Per-control string maps keyed by control id; adLoadFail and sendFailMsg look up the entry
     * for the control they handle.
     */
    HashMap<String,HashMap<String,String>>  m_mapControlState=new HashMap<>();
    /**
     * The UI manager and code factory are resolved from the Factoray registry once, here, while
     * adPositionManage is fetched again on every lookup.
     */
    public  BoostAdBussiness(){
        super();
        uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        codeFactory=(CodeFactory) Factoray.getInstance().getModel("code_CodeFactory");
        adPositionManagerTool=new AdPositionManagerTool();
    }
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected boolean receiveMsg(String senderId, String msg, Object param) {
        // The || chain short-circuits, so order matters: a handler placed earlier that returns
        // true hides every later handler for that message.
        return boostAdActive(senderId,msg,param)||adLoadFail(senderId,msg,param)
                ||initAdConfig(senderId,msg,param)||initSuc(senderId,msg,param)||initFail(senderId,msg,param)
                ||controlShowDeal(senderId,msg,param)||webShowSuc(senderId,msg,param)||webClick(senderId,msg,param)||
                preloadAdMsgDeal(senderId,msg,param);
    }
    /**
     * Consumes AD_LOAD_SUC only when the sender id names a control that has an ad list; otherwise
     * the later handlers all reject it and receiveMsg returns false.
     */
    protected boolean webShowSuc(String senderId, String msg, Object param)
    {
        if (!msg.equals("AD_LOAD_SUC")) {
            return false;
        }
        List<AdBaseTool> curAdList = findAdList(senderId);
        if (curAdList == null) {
            return false;
        }

        return true;
    }
    /**
     * Same rule as webShowSuc, applied to ON_MOUSE_UP.
     */
    protected boolean webClick(String senderId, String msg, Object param)
    {
        if (!msg.equals("ON_MOUSE_UP")) {
            return false;
        }
        List<AdBaseTool> curAdList = findAdList(senderId);
        if (curAdList == null) {
            return false;
        }
        return true;
    }

    /**
     * Marks every ad of every position as initialised, then broadcasts AD_INIT_COMPLETE under
     * object key "AdBussiness" with result "true".
     */
    protected boolean initSuc(String senderId, String msg, Object param)
    {
        if (!msg.equals("AD_INIT_SUC")) {
            return false;
        }
        adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        Map<String,List<AdBaseTool>>  map=adPositionManage.getAdTypeMap();
        for(String szKey:map.keySet())
        {
            List<AdBaseTool> adList=map.get(szKey);
            for(int i=0;i<adList.size();i++)
            {
                adList.get(i).setInitSuc(true);
            }
        }

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey("AdBussiness");
        Map<String,String> param_1=new HashMap<>();
        param_1.put("result","true");
        controlMsgParam.setParam(param_1);
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE","","",controlMsgParam);

        return true;
    }
    /**
     * Mirror of initSuc that clears the init flag on every ad; the param still carries result
     * "true", so only the message name AD_INIT_COMPLETE_FAIL differs from the success case.
     */
    protected boolean initFail(String senderId, String msg, Object param)
    {
        if (!msg.equals("AD_INIT_FAIL")) {
            return false;
        }
        adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        Map<String,List<AdBaseTool>>  map=adPositionManage.getAdTypeMap();
        for(String szKey:map.keySet())
        {
            List<AdBaseTool> adList=map.get(szKey);
            for(int i=0;i<adList.size();i++)
            {
                adList.get(i).setInitSuc(false);
            }
        }

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey("AdBussiness");
        Map<String,String> param_1=new HashMap<>();
        param_1.put("result","true");
        controlMsgParam.setParam(param_1);
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE_FAIL","","",controlMsgParam);

        return true;
    }
    /**
     * Only the first ad of each position gets initAdConfig, and a position with an empty list
     * would throw on get(0). AD_INIT_COMPLETE is sent right after the calls return, without any
     * per-ad result.
     */
    protected boolean initAdConfig(String senderId, String msg, Object param)
    {
        if (!msg.equals("AD_INIT")) {
            return false;
        }
        adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        Map<String,List<AdBaseTool>>  map=adPositionManage.getAdTypeMap();
        for(String szKey:map.keySet())
        {
            List<AdBaseTool> adList=map.get(szKey);
            AdBaseTool adBaseTool=adList.get(0);

            adBaseTool.initAdConfig();
        }

            ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey("AdBussiness");
        Map<String,String> param_1=new HashMap<>();
        param_1.put("result","true");
        controlMsgParam.setParam(param_1);
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE","","",controlMsgParam);
        return true;
    }
    /**
     * Returns false only when the ad's code id matches the last entry of its position list.
     * Example: for list [A, B, C], ad C gives false and ad A or B gives true; a code id not in the
     * list also gives true.
     */
    protected boolean isContineGetAd(AdBaseTool ad)
    {
        List<AdBaseTool> curAdList = findAdList(ad.getAdPositinName());
        for(int i=0;i<curAdList.size();i++)
        {
            if(curAdList.get(i).getCodeId().equals(ad.getCodeId()))
            {
                if(i==curAdList.size()-1)
                    return false;
            }

        }
       return true;
    }
    /**
     * param must be the AdBaseTool that failed, and its getAdPositinName() is the control id. Load
     * state "2" is recorded before deciding whether the position has any ads left to try.
     */
    protected boolean adLoadFail(String senderId, String msg, Object param) {
        if (!msg.equals("AD_LOAD_FAIL")) {
            return false;
        }
        AdBaseTool oldAd=(AdBaseTool)param;

        String controlId = oldAd.getAdPositinName();
        List<AdBaseTool> curAdList = findAdList(controlId);

        AdStateManage adSateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
        adSateManage.setLoadState(controlId, "2");
        HashMap<String,String>  map=m_mapControlState.get(controlId);

         adPositionManagerTool.insertAdType(controlId,oldAd.getBussinessName());//失败加入

        //判断是否继续请求广告
        if(isContineGetAd(oldAd)==false)//不继续
        {
            adPositionManagerTool.clearAdPosition(controlId);//清理队列

            sendFailMsg(oldAd);//表示容灾广告

            // The upload uses the type of the first ad in the position list, not the type of the
            // failed ad.
            sendAdUpdate(controlId,"codeFailNum",curAdList.get(0).getAdType());//广告数据上传 请求失败
            return true;
        }
        AdBaseTool ad=oldAd;
        if (ad == null) {
            sendFailMsg(oldAd);
            return true;
        }

        // When more ads remain, only the failure display is sent: the queue is not cleared and no
        // failure count is uploaded.
        sendFailMsg(oldAd);
        return true;
    }

    protected boolean sendFailMsg( AdBaseTool ad)
    {

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey(ad.getAdPositinName());
        sendFailMsg(controlMsgParam);
        return true;
    }
    /**
     * Switches the control to show mode 3, then sends AD_FAIL_SHOW_MANY with the control id as the
     * second argument. The UI object must return a control for this id, or setShowMode throws.
     */
    protected boolean sendFailMsg(ControlMsgParam controlMsgParam)
    {
        String  controlId=controlMsgParam.getObjKey();
        HashMap<String,String>  map=m_mapControlState.get(controlId);
          Factoray.getInstance().getUiObject().getControl(controlId).setShowMode(3);
        Factoray.getInstance().getMsgObject().sendMessage("AD_FAIL_SHOW_MANY",controlMsgParam.getObjKey(),"",controlMsgParam);
        return  true;
    }
    /**
     * Returns false even on a match, so CONTROL_IN_SCREEN moves on to the later handlers, none of
     * which accept it, and receiveMsg returns false.
     */
    protected boolean controlShowDeal(String senderId, String msg, Object param)
    {
        if(!msg.equals("CONTROL_IN_SCREEN"))
            return false;
        return false;
    }
    /**
     * Consumes PRELOAD_AD_MSG without doing anything, which stops the chain.
     */
    protected boolean preloadAdMsgDeal(String senderId, String msg, Object param)
    {
        if(!msg.equals("PRELOAD_AD_MSG"))
            return false;

        return true;
    }
    /**
     * param must be a ControlMsgParam whose map holds a UIBaseView under "uiObj" and a TaskConfig
     * under "data". The task's ad id and the view's key select the ad to show.
     */
    protected boolean boostAdActive(String senderId, String msg, Object param) {
        if (!msg.equals("BOOST_AD_ACTIVE")
                ) {
            return false;
        }
        ControlMsgParam controlMsgParam = (ControlMsgParam) param;
        Map<String,Object>  rMap=(Map<String,Object>) controlMsgParam.getParam();
        UIBaseView baseView = (UIBaseView)(rMap.get("uiObj"));
        TaskConfig taskConfig=(TaskConfig)(rMap.get("data"));
        String AdID=taskConfig.getAdID();
        // Controls flagged by isIsJudeScreen get a temporary height of 1 before the ad is shown.
        if(baseView.isIsJudeScreen())
        {
            baseView.setTempHeight(1);
        }
        showAd(AdID, baseView.getKey());
        return true;
    }
    /**
     * Uploads one counter event for a control. Example: ("c1", "exposure", "t") sends the map
     * {adCode: c1, codeType: t, exposure: 1} to "AdUploadDataSyncMsg".
     */
    protected void sendAdUpdate(String contorlCode,String key,String adType)
    {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String,Object>  map=new HashMap<>();
        map.put("adCode",contorlCode);
        map.put("codeType",adType);
        map.put(key,1);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload",
                "AdUploadDataSyncMsg",
                "",controlMsgParam);
    }
    /**
     * Returns false and shows the failure state when no ad matches the control and ad id.
     * Otherwise it records state, attaches the ad to the control's view, then requests and shows
     * it.
     */
    protected boolean showAd(String Ads_id, String controlId) {
        AdBaseTool curAd = findAdList(controlId, Ads_id);
        if (curAd == null) {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return false;
        }
        AdStateManage adSateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
        // Exposure is counted as soon as the ad is found, before any further setup.
        sendAdUpdate(controlId,"exposure",curAd.getAdType());

        UIBaseView uiBaseView=Factoray.getInstance().getUiObject().getControl(controlId);
        uiBaseView.setAdShow(false);

        AdBaseTool ad=curAd;
        if (ad == null) {
            sendAdUpdate(controlId,"conditionNotMetNum",curAd.getAdType());
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return false;
        }
        uiBaseView.setUserData(true);
        // The control is marked as loaded ("1"), its load state is reset to "0" (adLoadFail sets
        // "2"), and the ad's index in its list is recorded.
        adSateManage.setIsLoad(controlId, "1");
        adSateManage.setLoadState(controlId, "0");
        adSateManage.setCurAdIndex(controlId, getAdIndex(ad));//设置当前广告编号

        UIBaseView pageBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
        UserData userMs=(UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
        String userId=userMs.getUserId();
        // A null or empty user id is replaced by a fixed fallback id, so setUserId never receives
        // an empty value.
        if(userId==null||userId.isEmpty()){
            userId="12333";
        }
        // The ad's image id, user, parent control and parent ViewGroup must be set before
        // requestAd and showAd below, which run last; getView must return a ViewGroup or the cast
        // fails.
        ad.setImageResId(pageBaseView.getId());
        ad.setUserId(userId);
        ad.setParentControl(pageBaseView);
        ad.setParentView( (ViewGroup)pageBaseView.getView());
        // Clears the position's queue of failed ad types before the new request, then counts the
        // request as conditionsMetNum.
        adPositionManagerTool.clearAdPosition(controlId);
        sendAdUpdate(controlId,"conditionsMetNum",curAd.getAdType());

         codeFactory.requestAd(controlId);
            ad.showAd();

        return true;
    }


    /**
     * Returns the list index of the entry with the same code id. A missing list or an unmatched id
     * also gives 0, which looks the same as the first position.
     */
    protected int getAdIndex(AdBaseTool adBaseTool) {
        List<AdBaseTool> curAdList = findAdList(adBaseTool.getAdPositinName());
        if (curAdList != null)
        {
            for (int i = 0; i < curAdList.size(); i++) {
                if (curAdList.get(i).getCodeId().equals(adBaseTool.getCodeId())) {
                    return i;
                }
            }
        }
        return 0;
    }
    /**
     * Re-fetches the position manager on every call and stores it in adPositionManage, so the
     * field holds whatever the registry returned last.
     */
    protected List<AdBaseTool> findAdList(String controlId)
    {
        adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        return adPositionManage.findAdList(controlId);
    }
    /**
     * Returns the single ad of this control that matches Ads_id, as chosen by AdPositionManage.
     */
    protected AdBaseTool findAdList(String controlId, String Ads_id)
    {
        adPositionManage=(AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        return adPositionManage.findAdList(controlId,Ads_id);
    }
    /*获取一个随机数
    获取一个随机次数  random1(规定) -100
    在根据随机数 系统随机数的次数   random1(规定) -100
    根据随机数取值
    * */
    protected  int  getRand()
    {
        // Draws a loop count from 30 to 100, then draws that many values from 1 to 100 and keeps
        // the last one. The count is at least 30, so the starting value 1 is always overwritten.
        int iRandLen= getRandData(30,100);
        int iRand=1;

        for(int j=0;j<iRandLen;j++)
        {
            iRand=getRandData(1,100);
        }
        return iRand;
    }
    /**
     * Computes down + r * (up - down) with r in [0, 1) and truncates the result; with up below
     * down, the result runs from up to down. Example: (1, 100) with r = 0.25 gives 100 - 24.75 =
     * 75.25, which returns 75.
     */
    protected int getRandData(int up, int down)
    {
        double data = (down + Math.random() * (up - down));
        return (int) data;
    }

}
