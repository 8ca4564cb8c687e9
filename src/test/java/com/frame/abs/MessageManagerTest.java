package com.frame.abs;

import static org.junit.Assert.assertFalse;

import com.frame.abs.frame.base.Factoray;
import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;

import org.json.JSONObject;
import org.junit.Test;

/** The app's bus hands each message to abs and then to the boost SDK. */
public class MessageManagerTest extends AbsTestBase {

    @Test
    public void backKeyThroughAppBusReachesBoostSdk() throws Exception {
        // A started SDK with one of its pages open.
        com.frame.boostsdk.frame.iteration.tools.EnvironmentTool.getInstance().setApplicationContext(activity.getApplicationContext());
        com.frame.boostsdk.ui.base.FactoryUI boostUi = com.frame.boostsdk.ui.base.FactoryUI.getInstance();
        boostUi.createControl(new JSONObject("{\"key\":\"绑定支付宝\"}"), UIKeyDefine.Page, "", null);
        UIManager boostPages = (UIManager) boostUi.getBussiness(UIKeyDefine.UIManager);
        boostPages.setMainActivity(activity);
        boostPages.openPage("绑定支付宝");
        BoostSDKInterface.getInstance().setInitSuc(true);
        idle();

        Factoray.getInstance().getMsgObject().sendMessage("SystemModuleManage", "", "", null);
        idle();
        assertFalse(boostPages.isPageIn("绑定支付宝"));
    }
}
