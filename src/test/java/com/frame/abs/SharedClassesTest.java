package com.frame.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.point.PointConfig;
import com.frame.abs.business.controller.v4.datasync.component.helper.AdConfigJsonFileDown;
import com.frame.abs.business.controller.v4.datasync.component.helper.JsonFileDowloadBase;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.personInfo.UserGoldSummary;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.business.tool.v8.UINodeDetectionTool;
import com.frame.abs.business.view.LoginPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.adTool.tryGame.TryGameTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.boostsdk.BoostSDKInterface;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.AbsEndpoints;

/** The classes every abs area shares: registry rules, settings, token check, ad configuration, agreement page. */
public class SharedClassesTest extends AbsTestBase {
    static final String AD_CONFIG = "{\"ADPositionManage\":[{\"objectKey\":\"webAd\"},{\"objectKey\":\"sdkAd\",\"Advertisement\":["
            + "{\"bussinessName\":\"ks\",\"adType\":\"rewardVideo\",\"adID\":\"a2\",\"adPositinName\":\"激励视频1\",\"alternativeSort\":\"2\"},"
            + "{\"bussinessName\":\"gdt\",\"adType\":\"rewardVideo\",\"adID\":\"a1\",\"adPositinName\":\"激励视频1\",\"alternativeSort\":\"1\"}]}]}";

    @Test
    public void registryKeysFollowTheirRules() {
        Factoray f = Factoray.getInstance();
        // Tool keys are exact, and may differ from the class name.
        assertTrue(f.getTool("UiNodeDetectionTool") instanceof UINodeDetectionTool);
        assertSame(f.getTool(JsonTool.objKey), f.getTool(FrameKeyDefine.JsonUtil));
        assertNull(f.getTool("UINodeDetectionTool"));
        // A model key picks its class by its last segment and keeps the whole key: one model per user and day.
        UserGoldSummary today = f.getModel("u1_20240102_UserGoldSummary");
        assertEquals("u1_20240102_UserGoldSummary", today.getObjKey());
        assertSame(today, f.getModel("u1_20240102_UserGoldSummary"));
        assertNotSame(today, f.getModel("u1_20240103_UserGoldSummary"));
        assertTrue(f.getModel("V4AdPositionManage") instanceof AdPositionManage);
        assertNull(f.getModel("u1_NoSuchModel"));
        // A page of the seed config is a UI node; a missing one is not.
        UINodeDetectionTool nodes = f.getTool("UiNodeDetectionTool");
        assertTrue(nodes.detectionUiNode("用户协议页"));
        assertFalse(nodes.detectionUiNode("没有的页"));
    }

    @Test
    public void adConfigDownloadFeedsAdPositionsAndBoostSdk() throws Exception {
        AbsEndpoints.putConfigFile(server, "pcadconfig", AD_CONFIG);
        ControlMsgParam param = new ControlMsgParam();
        new AdConfigJsonFileDown().startDownLoad(param);
        idleUntil(() -> bus.count("DataSynchronizerDowload ConfigAdConfigHandle") == 1);
        assertSame(param, bus.param("DataSynchronizerDowload ConfigAdConfigHandle"));
        AdPositionManage ads = Factoray.getInstance().getModel("V4AdPositionManage");
        assertEquals("a1", ads.findAdList("激励视频1").get(0).getString("adID"));
        assertEquals(2, ads.findAdList("激励视频1").size());
        Field boostConfig = BoostSDKInterface.class.getDeclaredField("adJsonStr");
        boostConfig.setAccessible(true);
        assertEquals(AD_CONFIG, boostConfig.get(BoostSDKInterface.getInstance()));
        assertFalse(new File(activity.getFilesDir(), "cfg_pcadconfig.zip").exists());
    }

    @Test
    public void missingConfigFileEndsInDownloadFail() throws Exception {
        // the stub server serves an ad configuration by default; no file has this flag
        new JsonFileDowloadBase("nosuchconfig", "ConfigAdConfigHandle") {
            @Override
            protected void modelComplete(String json) {
            }
        }.startDownLoad(new ControlMsgParam());
        idleUntil(() -> bus.count("DataSynchronizerDowloadFail ConfigAdConfigHandle") == 1);
        assertEquals(0, bus.count("DataSynchronizerDowload ConfigAdConfigHandle"));
    }

    @Test
    public void storedSignInIsCheckedAgainstTheServer() throws Exception {
        UserInfoCheck check = Factoray.getInstance().getTool("UserInfoCheck");
        assertFalse(check.checkIsValidUser());
        Files.write(new File(activity.getFilesDir(), "personInfoFileName").toPath(),
                "{\"userId\":\"u1\",\"loginToken\":\"t1\",\"sdkUid\":\"s1\"}".getBytes(StandardCharsets.UTF_8));
        clear(Factoray.class, "factoray");
        check = Factoray.getInstance().getTool("UserInfoCheck");
        assertTrue(check.checkIsValidUser());

        server.user("u1").addProperty("token", "t1");
        check.startValid();
        idleUntil(() -> bus.count("DataSynchronizerDowload 开始模块用户token验证") == 1);
        assertEquals("10000", ((Map<?, ?>) bus.param("DataSynchronizerDowload 开始模块用户token验证")).get("errCode"));
        // Signed in elsewhere since: the stored token is refused.
        server.user("u1").addProperty("token", "t2");
        check.startValid();
        idleUntil(() -> bus.count("DataSynchronizerDowload 开始模块用户token验证") == 2);
        assertEquals("10002", ((Map<?, ?>) bus.param("DataSynchronizerDowload 开始模块用户token验证")).get("errCode"));
    }

    @Test
    public void userAgreementPageClosesOnItsBackButton() {
        LoginPageManage pages = (LoginPageManage) Factoray.getInstance().getBussiness("LoginPageManage");
        pages.displayUserAgreePage();
        idle();
        assertTrue(Factoray.getInstance().getUiObject().getControl("用户协议页").getView().isShown());
        assertTrue(Factoray.getInstance().getUiObject().getControl("用户协议页-标题层-返回").getView().performClick());
        idle();
        assertFalse(uiManager().isPageIn("用户协议页"));
    }

    @Test
    public void tryGameToolStartsTheOfferWallWithTheAppsSettings() {
        TryGameTool.init();
        assertEquals("3003", PointConfig.getInstance().getUserId());
        assertSame(activity.getApplicationContext(), PointConfig.getInstance().getContext());
    }

    @Test
    public void appSwitchesKeepTheShellsFieldsOfTheSharedFile() throws Exception {
        File file = new File(activity.getFilesDir(), "AppModifyFile.txt");
        Files.write(file.toPath(), "{\"channel\":\"c7\",\"IMEid\":\"i1\"}".getBytes(StandardCharsets.UTF_8));
        AppModifyFile appModifyFile = Factoray.getInstance().getTool("AppModifyFile");
        assertTrue(appModifyFile.isPersonalRecommend());
        appModifyFile.setPersonalRecommend(false);
        assertTrue(appModifyFile.writeFile());
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("c7", json.getString("channel"));
        assertEquals("i1", json.getString("IMEid"));
        assertFalse(json.getBoolean("personalRecommend"));
    }
}
