package com.belredex.xqll;

import static org.junit.Assert.assertEquals;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.MessageManager;
import com.belredex.xqll.ui.iteration.control.UIBaseView;
import com.belredex.xqll.ui.iteration.control.UITextView;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.AbsTestBase;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

/**
 * Test helper: the host (abs) set up as AbsTestBase does, fresh task-SDK singletons with a recorder as the SDK's
 * bus, the setting file's "taskSdk" object pointed at the stub server, and the SDK started as the host's login
 * step starts it (BelreDexSDK.getInstance and the user setters).
 */
public abstract class BelredexTestBase extends AbsTestBase {
    /** The SDK's MessageManager, noting each message it is given as "msg source" with its param. */
    public static class SdkRecorder extends MessageManager {
        public final List<Object[]> sent = new CopyOnWriteArrayList<>();

        @Override
        public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param) {
            sent.add(new Object[]{messageKey + " " + sourceKey, param});
            return super.sendMessage(messageKey, sourceKey, sourceTypeKey, param);
        }

        public long count(String msgAndSource) {
            return sent.stream().filter(m -> m[0].equals(msgAndSource)).count();
        }

        public Object param(String msgAndSource) {
            Object found = null;
            for (Object[] m : sent) {
                if (m[0].equals(msgAndSource)) {
                    found = m[1];
                }
            }
            return found;
        }
    }

    protected SdkRecorder sdkBus = new SdkRecorder();
    protected BelreDexSDK sdk;

    @Before
    @SuppressWarnings("unchecked")
    public void startBelredex() throws Exception {
        clear(Factoray.class, "factoray");
        clear(FactoryUI.class, "instance");
        clear(EnvironmentTool.class, "instance");
        clear(BelreDexSDK.class, "instance");
        sdkBus.setKey(UIKeyDefine.MsgManager);
        Field map = FactoryUI.class.getDeclaredField("bussinessMap");
        map.setAccessible(true);
        ((Map<String, Object>) map.get(FactoryUI.getInstance())).put(UIKeyDefine.MsgManager, sdkBus);
        // The app's card pack endpoint, refused while cardRefused is set (see hostAnswersCard).
        Field endpoints = StubServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        StubServer.Endpoint card = ((Map<String, StubServer.Endpoint>) endpoints.get(server)).get("CardPackManage/gainCurrentCard");
        server.register("CardPackManage", "gainCurrentCard", r -> {
            if (cardRefused) {
                throw new StubServer.Refused("10001", "card pack unavailable");
            }
            return card.call(r);
        });
        sdk = BelreDexSDK.getInstance().setUserId("u1").setSdkUserId("s1").setUserExtendAttr("ext")
                .setPackageName(activity.getPackageName()).setVirtualCurrencyName("元").setVirtualCurrencyRatio("1");
    }

    @Override
    protected void writeSoftInfo(String url) throws Exception {
        try (FileWriter w = new FileWriter(new File(activity.getFilesDir(), "softInfo.txt"))) {
            w.write("{\"softId\":\"3003\",\"versionId\":\"3004\",\"requestDoMain\":\"" + url + "\",\"taskSdk\":{\"requestDoMain\":\""
                    + url + "\",\"mediaKey\":\"calendar\",\"appKey\":\"3003\"}}");
        }
    }

    /** A message on the SDK's bus, as the host's BelreDexTool sends it. */
    protected static void sendSdk(String msg, String id, Object param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", param);
    }

    protected static ControlMsgParam param(String... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(map);
        return param;
    }

    /** Downloads a task type's list into the SDK, as its list page does (ListPageInitStartMsg). */
    protected void loadTasks(String objTypeKey) throws Exception {
        long before = sdkBus.count("DataSynchronizerDowload ListPageHandle_" + objTypeKey);
        sendSdk("ListPageInitStartMsg", "ListPageId", param("objTypeKey", objTypeKey));
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_" + objTypeKey) > before);
    }

    /** The test user's task state on the stub server (made by the first task request). */
    protected JsonObject serverState() {
        return server.user("u1").getAsJsonObject("belredex");
    }

    protected int cardAnswers = 0;
    protected volatile boolean cardRefused = false;

    /**
     * The host's card pack (abs CardPackHandle) answers the SDK's next card ask on the SDK's bus: "0" with the
     * server's card, "1" when the server refuses the card.
     */
    protected void hostAnswersCard(String result) throws Exception {
        cardRefused = !result.equals("0");
        idleUntil(() -> sdkBus.count("SdkCardSyncCompleteMsg SdkCardId") > cardAnswers);
        cardAnswers++;
        assertEquals(result, ((Map<?, ?>) sdkBus.param("SdkCardSyncCompleteMsg SdkCardId")).get("result"));
    }

    protected static UIBaseView control(String key) {
        return Factoray.getInstance().getUiObject().getControl(key);
    }

    protected static boolean shown(String key) {
        return control(key).getShowMode() == 1;
    }

    protected static String text(String key) {
        return ((UITextView) control(key)).getText();
    }

    protected static boolean pageIn(String page) {
        return ((com.belredex.xqll.ui.iteration.bussiness.UIManager) Factoray.getInstance().getUiObject()
                .getBussiness(UIKeyDefine.UIManager)).isPageIn(page);
    }

    protected static TaskBase task(String objKey) {
        return ((AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey)).getTaskObj(objKey);
    }
}
