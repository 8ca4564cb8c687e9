package com.belredex.xqll;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.business.tool.typeBase.AllTypes;
import com.belredex.xqll.business.tool.typeBase.AppprogramType;
import com.belredex.xqll.business.tool.typeBase.AuditType;
import com.belredex.xqll.business.tool.typeBase.GameType;
import com.belredex.xqll.business.tool.typeBase.TypeBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.frame.iteration.tools.http.Upload;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The task SDK's entry for its host. getInstance takes the host's context and activity into the
 * SDK's EnvironmentTool and loads the SDK's pages (assets init/belredexSdk/belredexu.json), once the
 * host has a context;
 * the host then sets the user's values, runs the install calls and talks to the SDK's bus
 * (Factoray.getInstance().getMsgObject()); the SDK answers on the host's bus (MsgBridgingTool).
 */
public class BelreDexSDK {
    public static final String UI_CONFIG = "init/belredexSdk/belredexu.json";

    /**
     * Checks a game task's new award orders: callBack gets the order keys as a JSON array; the
     * host answers with the SDK message TaskOrderVerifyComtleteMsg {orderKeyList}.
     */
    public interface TaskOrderVerifyCallBack {
        void callBack(String orderKeyListJson);
    }

    private static BelreDexSDK instance = null;

    protected String userId = "";
    protected String sdkUserId = "";
    protected String packageName = "";
    protected ExecuteCallBack userDataInitCallBack;
    protected ExecuteCallBack noTimelyUserDataInitCallBack;
    protected TaskOrderVerifyCallBack taskOrderVerifyCallBack;
    protected HashMap<String, TypeBase> typeMap = new HashMap<>();
    //the host had a context and the pages were read
    protected boolean isUiLoaded = false;

    public static synchronized BelreDexSDK getInstance() {
        if (instance == null) {
            instance = new BelreDexSDK();
        }
        if (!instance.isUiLoaded) {
            instance.initEnvironment();
        }
        return instance;
    }

    private BelreDexSDK() {
    }

    /**
     * The SDK runs in the host's process on the host's activity: it takes them from the host's
     * EnvironmentTool, then builds its pages from the packaged config.
     */
    protected void initEnvironment() {
        com.frame.abs.frame.iteration.tools.EnvironmentTool host = com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance();
        EnvironmentTool.getInstance().setApplicationContext(host.getApplicationContext());
        EnvironmentTool.getInstance().setActivity(host.getActivity());
        loadUIConfig();
    }

    protected void loadUIConfig() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        isUiLoaded = true;
        try (InputStream in = context.getAssets().open(UI_CONFIG)) {
            FactoryUI.getInstance().loadConfig(new String(Upload.readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            SystemTool.LogError("BelreDexSDK UI配置读取失败：" + e);
        }
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.setMainActivity(EnvironmentTool.getInstance().getActivity());
    }

    protected MediaInfoManage getMediaInfo() {
        return (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    public BelreDexSDK setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public BelreDexSDK setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
        return this;
    }

    //the host's custom extension info, sent with the task requests as mediaAdditionalInfo
    public BelreDexSDK setUserExtendAttr(String userExtendAttr) {
        getMediaInfo().setMediaCustomExtensionInfo(userExtendAttr);
        return this;
    }

    public BelreDexSDK setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BelreDexSDK setVirtualCurrencyName(String name) {
        getMediaInfo().setVirtualCurrencyName(name);
        return this;
    }

    //how many virtual coins one yuan is
    public BelreDexSDK setVirtualCurrencyRatio(String ratio) {
        getMediaInfo().setVirtualCurrencyRatio(ratio);
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setUserDataInitCallBack(ExecuteCallBack callBack) {
        userDataInitCallBack = callBack;
    }

    public ExecuteCallBack getUserDataInitCallBack() {
        return userDataInitCallBack;
    }

    /**
     * Downloads the user's data the task lists need at once (game replays and game progress); the
     * result reaches the callback set by setUserDataInitCallBack.
     */
    public void installUserData() {
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg", "StartModuleUserDataId", "", "");
    }

    public void setNoTimelyUserDataInitCallBack(ExecuteCallBack callBack) {
        noTimelyUserDataInitCallBack = callBack;
    }

    public ExecuteCallBack getNoTimelyUserDataInitCallBack() {
        return noTimelyUserDataInitCallBack;
    }

    /**
     * Downloads the user's app and audit task progress; the result reaches the callback set by
     * setNoTimelyUserDataInitCallBack.
     */
    public void installNoTimelyUserData() {
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg", "StartModuleNoTimelyUserDataId", "", "");
    }

    /**
     * Reports the packages installed on the device to the server, which refuses tasks of an app
     * the device has had before (HttpApiQueryDeviceIsSoftwareSync).
     */
    public void installAntiCheatingUpload() {
        StringBuilder packageNames = new StringBuilder();
        for (PackageInfo info : EnvironmentTool.getInstance().getApplicationContext().getPackageManager().getInstalledPackages(0)) {
            packageNames.append(packageNames.length() == 0 ? "" : ",").append(info.packageName);
        }
        ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init()
                .setSyncIdCard("AntiCheatingUpload")
                .setSyncInfo("SdkDeviceController", "antiCheatingUpload")
                .setSyncType("upload")
                .addParameter("packageNames", packageNames.toString())
                .startSync();
    }

    public TaskOrderVerifyCallBack getTaskOrderVerifyCallBack() {
        return taskOrderVerifyCallBack;
    }

    public void setTaskOrderVerifyCallBack(TaskOrderVerifyCallBack callBack) {
        taskOrderVerifyCallBack = callBack;
    }

    /**
     * The task list API of one type for the host: "allTypes", "appprogram", "audit" or "game"
     * (getListView, updateListPage, openListPage, openDestailPage …); null for another key.
     */
    public synchronized TypeBase getTaskType(String objTypeKey) {
        TypeBase type = typeMap.get(objTypeKey);
        if (type == null) {
            switch (objTypeKey) {
                case "allTypes":
                    type = new AllTypes();
                    break;
                case "appprogram":
                    type = new AppprogramType();
                    break;
                case "audit":
                    type = new AuditType();
                    break;
                case "game":
                    type = new GameType();
                    break;
                default:
                    return null;
            }
            typeMap.put(objTypeKey, type);
        }
        return type;
    }
}
