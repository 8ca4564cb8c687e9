package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.frame.base.Factoray;

import org.junit.Test;

import java.util.Map;

/**
 * The SDK as the host starts it (BelreDexSDK's install calls) and the data-sync bridge to the host's bus.
 */
public class SdkEntryTest extends BelredexTestBase {

    protected int[] install(boolean noTimely) throws Exception {
        int[] answers = new int[2];
        ExecuteCallBack callBack = new ExecuteCallBack() {
            public void suc() { answers[0]++; }
            public void fail() { answers[1]++; }
        };
        if (noTimely) {
            sdk.setNoTimelyUserDataInitCallBack(callBack);
            sdk.installNoTimelyUserData();
        } else {
            sdk.setUserDataInitCallBack(callBack);
            sdk.installUserData();
        }
        idleUntil(() -> answers[0] + answers[1] > 0);
        Thread.sleep(100);
        idle();
        return answers;
    }

    @Test
    public void installUserDataCallsBackOnce() throws Exception {
        int[] answers = install(false);
        assertEquals(1, answers[0]);
        assertEquals(0, answers[1]);
        server.stop();
        answers = install(false);
        assertEquals("both downloads fail, one fail()", 1, answers[1]);
        assertEquals(0, answers[0]);
    }

    @Test
    public void installNoTimelyUserDataCallsBack() throws Exception {
        assertEquals(1, install(true)[0]);
        server.stop();
        assertEquals(1, install(true)[1]);
    }

    /** The anti-cheating upload reports the device's apps; a task of an app the device had is then refused. */
    @Test
    public void antiCheatingUploadRefusesAnAppTheDeviceHad() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.a1";
        shadowOf(activity.getPackageManager()).installPackage(info);
        sdk.installAntiCheatingUpload();
        idleUntil(() -> sdkBus.count("DataSynchronizerUpload AntiCheatingUpload") == 1);
        shadowOf(activity.getPackageManager()).deletePackage("com.example.a1");
        loadTasks("audit");
        ((TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool")).startDetection(task("audit_XianWan_a1_TaskBase"));
        idleUntil(() -> sdkBus.count("TaskDetectionCompleteMsg audit_XianWan_a1_TaskBase") == 1);
        Map<?, ?> result = (Map<?, ?>) ((com.belredex.xqll.ui.iteration.control.util.ControlMsgParam)
                sdkBus.param("TaskDetectionCompleteMsg audit_XianWan_a1_TaskBase")).getParam();
        assertEquals("1", result.get("result"));
        assertEquals("您的设备安装过该应用，无法参与此任务", result.get("error"));
    }

    /** A progress sync the host asks for is answered on the host's bus: 0 done. */
    @Test
    public void progressSyncAnswersTheHost() throws Exception {
        sendSdk("AppTaskProgressSyncMsg", "TaskPageId", "hostAsk");
        idleUntil(() -> bus.count("AppTaskProgressSyncCompleteMsg hostAsk") == 1);
        assertEquals(0, bus.param("AppTaskProgressSyncCompleteMsg hostAsk"));
    }

    /** A card sync goes to the host; the host's answer is passed back to the component that asked. */
    @Test
    public void cardSyncRelaysTheHostsAnswer() throws Exception {
        sendSdk("CardInfoSyncMsg", "SdkCardId", param("idCard", "asker"));
        hostAnswersCard("0");
        idleUntil(() -> sdkBus.count("SdkCardSyncCompleteMsg asker") == 1);
        assertEquals(1, bus.count("CardInfoSyncMsg SdkCardId"));
        assertEquals(sdkBus.param("SdkCardSyncCompleteMsg SdkCardId"), sdkBus.param("SdkCardSyncCompleteMsg asker"));
    }
}
