package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.IsShowIconInApp;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** The SDK's start, as the host drives it through BoostSDKInterface, against the stub server. */
public class StartTest extends BoostTestBase {
    static final String AD_CONFIG = "{\"ADPositionManage\":[{\"objectKey\":\"sdkAd\",\"Advertisement\":[{\"bussinessName\":\"ks\","
            + "\"adType\":\"rewardVideo\",\"adID\":\"a1\",\"adPositinName\":\"激励视频1\",\"appId\":\"k1\",\"adCodeId\":\"c1\"}]}]}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File served;
    int suc;
    int fail;

    /** A copy of the shipped UI files, so that a test can serve another version. */
    @Override
    protected File uiDir() {
        try {
            served = tmp.newFolder();
            for (File f : UI_DIR.listFiles()) {
                Files.copy(f.toPath(), new File(served, f.getName()).toPath());
            }
            return served;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The host's set-up and init; returns once the start flow has answered a second time. */
    protected BoostSDKInterface startSdk() throws Exception {
        BoostSDKInterface sdk = BoostSDKInterface.getInstance();
        sdk.setActivity(activity).setApplicationContext(activity.getApplicationContext()).setOaid("oaid1").setUserId("u1")
                .setSoftInfo("3003", "3004", "app9", "wx", false).setLoginToken("t1");
        sdk.setAdConfig(AD_CONFIG);
        sdk.init(new BoostSDKInterface.InitCallBack() {
            public void initSuc() { suc++; }
            public void intFail() { fail++; }
        });
        idleUntil(() -> suc + fail >= 2);
        return sdk;
    }

    @Test
    public void setUpValuesReachTheServer() throws Exception {
        JsonObject[] seen = new JsonObject[1];
        server.register("SignInUserController", "GetUserInfo", r -> {
            seen[0] = r.all;
            return server.user(r.user()).toString();
        });
        BoostSDKInterface.getInstance().setIdCard("id1");
        startSdk();
        assertEquals("u1", seen[0].get("uid").getAsString());
        assertEquals("t1", seen[0].get("token").getAsString());
        assertEquals("3003", seen[0].get("appId").getAsString());
        assertEquals("3004", seen[0].get("reqVersion").getAsString());
        assertEquals("app9", seen[0].get("useAppId").getAsString());
        assertEquals("oaid1", seen[0].get("oaid").getAsString());
        assertEquals(activity, EnvironmentTool.getInstance().getActivity());
        assertEquals("id1", ((UserData) Factoray.getInstance().getModel("UserData")).getIdCard());
    }

    @Test
    public void initRunsToInitComplete() throws Exception {
        server.user("u1").addProperty("contineDays", "5");
        startSdk();
        assertEquals(2, suc);
        assertEquals(0, fail);
        String dir = EnvironmentTool.getInstance().getOfficialDir();
        assertTrue(new File(dir, "boostSdk/boostu.json").exists());
        assertFalse("same UI version: no download", new File(dir, "boostSdkResTemp").exists());
        assertNotNull(FactoryUI.getInstance().getControl("loding页", UIKeyDefine.Page));
        assertEquals(1, ((AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage")).findAdList("激励视频1").size());
        assertEquals("5", ((UserData) Factoray.getInstance().getModel("UserData")).getContineDays());
    }

    @Test
    public void initDownloadsANewUiVersion() throws Exception {
        Files.write(new File(served, "signinuversion").toPath(), "9.9.9".getBytes());
        startSdk();
        assertEquals(2, suc);
        File local = new File(EnvironmentTool.getInstance().getOfficialDir(), "boostSdk/signinuversion");
        assertEquals("9.9.9", new String(Files.readAllBytes(local.toPath())));
    }

    @Test
    public void initFailsWithTheServerDown() throws Exception {
        server.stop();
        startSdk();
        assertEquals(1, suc);
        assertEquals(1, fail);
    }

    @Test
    public void sendMessageWaitsForInitThenRoutes() throws Exception {
        BoostSDKInterface sdk = BoostSDKInterface.getInstance();
        assertFalse(sdk.sendMessage("APP_RESUME", "", "", ""));
        startSdk();
        assertTrue(sdk.sendMessage("APP_RESUME", "", "", ""));
        assertTrue(sdk.sendMessage("WEIXIN_LOGON_AUTHO", "", "", ""));
        assertFalse(sdk.sendMessage("OTHER_MSG", "", "", ""));

        UIManager ui = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        ui.openPage("提现记录页");
        ui.openPage("提现记录详情页");
        assertTrue(sdk.sendMessage("SystemModuleManage", "", "", null));
        assertEquals("提现记录页", ui.getCurrentView());
        ui.openPageNotRemove("loding页");
        assertTrue(sdk.sendMessage("SystemModuleManage", "", "", null));
        assertEquals("loding页", ui.getCurrentView());
    }

    @Test
    public void taskPageAndIconCondition() throws Exception {
        BoostSDKInterface sdk = startSdk();
        sdk.openTaskPage();
        idle();
        assertTrue(((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).isPageIn("任务弹窗"));

        int[] calls = new int[1];
        sdk.setBoostConditionCallBack(() -> calls[0]++);
        assertEquals(0, calls[0]);
        ((IsShowIconInApp) Factoray.getInstance().getModel(IsShowIconInApp.IsShowIconInApp_key)).setCanShow(true);
        sdk.setBoostConditionCallBack(() -> calls[0]++);
        assertEquals(1, calls[0]);
    }

    @Test
    public void adStatisticsReachTheServer() throws Exception {
        startSdk();
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("adCode", "c1");
        stats.put("exposure", 1);
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(stats);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", param);
        idleUntil(() -> !server.adData.isEmpty());
        assertEquals("c1", server.adData.get(0).get("adCode").getAsString());
        assertEquals("1", server.adData.get(0).get("exposure").getAsString());
        assertEquals("u1", server.adData.get(0).get("userId").getAsString());
    }
}
