/*
 * A single shared entry point that the host app configures through chained setters before calling
 * init. Stored values are handed to models and tools fetched from Factoray (UserData, DeviceInfo,
 * SoftInfo, AdPositionManage), to EnvironmentTool and to UIManager. init copies bundled assets,
 * loads the ad config, sends the start message, fills in user and device data, runs the callback,
 * and only then marks the SDK as initialized. After that, sendMessage passes host messages into
 * the message system, but only for the registered keys or "SystemModuleManage".
 */
package com.frame.boostsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.frame.boostsdk.business.controller.base.SystemMoudle.SystemModuleManage;
import com.frame.boostsdk.business.model.DeviceInfo;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsShowIconInApp;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.tool.WithdrawalPageTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.view.WithdrawalPageView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import java.util.List;

public class BoostSDKInterface {

    /**
     * Set through setApplicationContext, which must come before init, because ResouceCopy reads
     * the asset manager from the context held by EnvironmentTool.
     */
    protected Context ApplicationContext;
    protected String oaid;
    protected String softId;
    protected String userId;
    protected Activity activity;
    protected String loginToken;
    protected String weixin = "";
    protected String zfb = "";
    protected String idCard = "";
    protected String realName = "";
    protected InitCallBack initCallBack;
    protected String adJsonStr;
    protected boolean isInitSuc = false;
    protected List<String> reciveMsgList = new ArrayList<>();
    //检测任务奖励显示条件回调
    protected BoostConditionCallBack boostConditionCallBack;
    protected View siginView;
    protected View txView;

    public interface InitCallBack{
        void initSuc();
        void intFail();
    }

    public interface InitUICallBack{
        void initSuc(View intUi);
        void intFail(String errorTip);
    }

    public interface BoostConditionCallBack{
        void callBack();

    }

    /**
     * Created lazily by the first getInstance call.
     */
    public static BoostSDKInterface instance = null;

    /**
     * These are the only keys, apart from "SystemModuleManage", that sendMessage forwards.
     */
    protected BoostSDKInterface(){
        reciveMsgList.add("APP_RESUME");
        reciveMsgList.add("WEIXIN_LOGON_AUTHO");
    }

    public static BoostSDKInterface getInstance(){
        if(instance == null){
            instance = new BoostSDKInterface();
        }

        return instance;
    }

    public BoostConditionCallBack getBoostConditionCallBack() {
        return boostConditionCallBack;
    }

    //设置任务条件回调，若当前已满足显示条件则立即回调
    public void setBoostConditionCallBack(BoostConditionCallBack boostConditionCallBack) {
        this.boostConditionCallBack = boostConditionCallBack;
        // The callback can run synchronously inside this setter, so the caller must be ready for
        // it before calling.
        IsShowIconInApp iconInApp = (IsShowIconInApp)Factoray.getInstance().getModel(IsShowIconInApp.IsShowIconInApp_key);
        if(iconInApp.isCanShow()){
            this.boostConditionCallBack.callBack();
        }


    }

    public boolean isInitSuc() {
        return isInitSuc;
    }

    public void setInitSuc(boolean initSuc) {
        isInitSuc = initSuc;
    }

    public void openTaskPage() {
        // Unlike sendMessage, this does not check isInitSuc and sends with empty extra arguments.
        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.OPEN_TASK_PAFE,"","","");
    }

    //获取提现页视图：在主线程、启动流程完成后调用；每次获取都重新同步提现档位
    public void getTxView(InitUICallBack initUICallBack){
        // The failure callback runs synchronously when the withdrawal page control is not
        // registered, and no view is built.
        if(Factoray.getInstance().getUiObject().getControl(WithdrawalPageView.WITHDRAWAL_PAGE_CODE) == null){
            initUICallBack.intFail("提现页未初始化");
            return;
        }
        WithdrawalPageTool withdrawalPageTool = (WithdrawalPageTool) Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
        // Kept in txView and replaced on every call.
        txView = withdrawalPageTool.getView();
        initUICallBack.initSuc(txView);
    }

    public void init(InitCallBack initCallBack){
        // Runs on the calling thread and finishes copying assets before anything else in init
        // happens.
        new ResouceCopy().startRun();

        AdPositionManage adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");
        // Reads adJsonStr, so setAdConfig has to be called before init for ads to get their
        // config.
        adPositionManage.initAd(adJsonStr);

        this.initCallBack = initCallBack;


        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg","","","");

        // userId, softId and loginToken are copied into UserData only here, so calling their
        // setters after init changes just this object's fields. setIdCard is different and writes
        // through immediately.
        UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        userData.setUserId(userId);
        userData.setSoftId(softId);
        userData.setLoginToken(loginToken);


        DeviceInfo model = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        model.setOaid(oaid);
        // The same oaid goes to both the DeviceInfo model and SystemTool.
        SystemTool.setOaid(oaid);

        // The callback runs before isInitSuc is set, so sendMessage called from inside initSuc
        // still returns false. The start flow answers again later: initSuc() or intFail().
        initCallBack.initSuc();


        isInitSuc = true;



    }

    /**
     * Writes straight into the SoftInfo tool; the softId passed here is separate from the softId
     * field that init copies into UserData.
     */
    public BoostSDKInterface setSoftInfo(String softId, String versionId, String useAppId, String wxAppId, boolean isDebugServer){
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        softInfo.setDebugServer(isDebugServer);
        softInfo.setAppId(wxAppId);
        softInfo.setSoftId(softId);
        softInfo.setVersionId(versionId);
        softInfo.setUseAppId(useAppId);

        return this;
    }



    //获取登录token
    public String getLoginToken() {
        return loginToken;
    }

    //设置登录token
    public BoostSDKInterface setLoginToken(String loginToken) {
        this.loginToken = loginToken;

        return this;
    }

    /**
     * Only stored here, and used once when init runs.
     */
    public void setAdConfig(String adConfigJson){
        this.adJsonStr = adConfigJson;
    }

    //获取微信号
    public String getWeixin() {
        return weixin;
    }

    //设置微信号
    public BoostSDKInterface setWeixin(String weixin) {
        this.weixin = weixin;

        return this;
    }

    public String getZfb() {
        return zfb;
    }

    public BoostSDKInterface setZfb(String zfb) {
        this.zfb = zfb;

        return this;
    }

    //获取身份证号
    public String getIdCard() {
        return idCard;
    }

    //设置身份证号
    public void setIdCard(String idCard) {
        this.idCard = idCard;

        UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        userData.setIdCard(idCard);
    }


    //获取姓名
    public String getRealName() {
        return realName;
    }

    //设置姓名
    public BoostSDKInterface setRealName(String realName) {
        this.realName = realName;

        return this;
    }


    //获取application上下文
    public Context getApplicationContext() {
        return ApplicationContext;
    }

    //设置上下文
    public BoostSDKInterface setApplicationContext(Context applicationContext) {
        ApplicationContext = applicationContext;
        // Other classes such as ResouceCopy and GifView read their context and directories from
        // EnvironmentTool.
        EnvironmentTool tool = EnvironmentTool.getInstance();
        tool.setApplicationContext(ApplicationContext);

        return this;
    }


    //获取当前activity
    public Activity getActivity() {
        return activity;
    }

    //设置当前activity，并同步给环境工具和UI管理器
    public BoostSDKInterface setActivity(Activity activity) {
        this.activity = activity;
        EnvironmentTool.getInstance().setActivity(activity);
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.setMainActivity(activity);

        return this;
    }

    //获取当前设置的账户体系的用户id
    public String getUserId() {
        return userId;
    }

    //设置当前的账户体系的用户id
    public BoostSDKInterface setUserId(String userId) {
        this.userId = userId;

        return this;
    }

    //获取设置的app的id
    public String getSoftId() {
        return softId;
    }

    //设置app的id
    public BoostSDKInterface setSoftId(String softId) {
        this.softId = softId;

        return this;
    }

    //获取设置的oaid
    public String getOaid() {
        return oaid;
    }

    //设置oaid
    public BoostSDKInterface setOaid(String oaid) {
        this.oaid = oaid;

        return this;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }


    /**
     * Returns whether some receiver accepted the message; before init has finished it returns
     * false for every key.
     */
    public boolean sendMessage(String key, String key1, String key2, Object object){
        boolean isSend = false;

        if(!isInitSuc){
            return false;
        }

        // For this key, key1 is passed as the message name and key as the sender, which skips the
        // registered-key list.
        if(key.equals("SystemModuleManage")){
            SystemModuleManage systemModuleManage = (SystemModuleManage) Factoray.getInstance().getBussiness("SystemModuleManage");

            isSend = systemModuleManage.receiveMessage(key1, key, object);
        }else{
            int i=0;
            // Sends once for each matching entry and stops at the first send that succeeds; with
            // the two distinct keys registered now, at most one send happens, and a key not in the
            // list returns false.
            while ((i < reciveMsgList.size())){
                if(reciveMsgList.get(i).equals(key)){
                    isSend =  Factoray.getInstance().getMsgObject().sendMessage(key,key1,key2,object);

                    if(isSend){
                        break;
                    }

                }

                i++;
            }
        }

        return isSend;
    }

}
