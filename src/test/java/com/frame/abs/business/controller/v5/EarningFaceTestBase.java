package com.frame.abs.business.controller.v5;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belredex.xqll.BelredexTestBase;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.junit.Before;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The earning face as the start leaves it: user "u1" signed in (the stored sign-in), the task SDK set up for him,
 * both pointed at the stub server; helpers to open the task page as the start does and to read its controls.
 */
public abstract class EarningFaceTestBase extends BelredexTestBase {

    @Before
    public void signInUser() throws Exception {
        Files.write(new File(activity.getFilesDir(), "personInfoFileName").toPath(),
                "{\"userId\":\"u1\",\"loginToken\":\"t1\",\"sdkUid\":\"s1\"}".getBytes(StandardCharsets.UTF_8));
        clear(Factoray.class, "factoray");
    }

    /** The app's settings: its own requests to appUrl, the task SDK's to sdkUrl. */
    protected void writeSettings(String appUrl, String sdkUrl) throws Exception {
        try (FileWriter w = new FileWriter(new File(activity.getFilesDir(), "softInfo.txt"))) {
            w.write("{\"softId\":\"3003\",\"versionId\":\"3004\",\"requestDoMain\":\"" + appUrl + "\",\"taskSdk\":{\"requestDoMain\":\""
                    + sdkUrl + "\",\"mediaKey\":\"calendar\",\"appKey\":\"3003\"}}");
        }
    }

    protected String serverUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** TaskPageOpenTool.openTaskPage, as the start opens the face's task page. */
    protected static void openTaskPage(String pageTypeCode, boolean isOpenFirst, String mode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageTypeCode", pageTypeCode);
        map.put("isOpenFirst", isOpenFirst);
        map.put("mode", mode);
        ((TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool")).openTaskPage(map);
    }

    /** Opens the task page and waits for its tabs (the end of the sync round). */
    protected void openTaskPageAndWait(String pageTypeCode) throws InterruptedException {
        long before = bus.count("TaskV5PageTopTabInitMsg TaskV5PageId");
        openTaskPage(pageTypeCode, true, "");
        idleUntil(() -> bus.count("TaskV5PageTopTabInitMsg TaskV5PageId") > before);
    }

    protected static void send(String msg, String id, Object param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", param);
    }

    protected static ControlMsgParam absParam(String reciveObjKey, Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(map);
        param.setReciveObjKey(reciveObjKey);
        return param;
    }

    protected static UIBaseView hostControl(String code) {
        return Factoray.getInstance().getUiObject().getControl(code);
    }

    protected static String text(String code) {
        return ((UITextView) hostControl(code)).getText();
    }

    protected static boolean shown(String code) {
        return hostControl(code).getShowMode() == 1;
    }

    /** Whether a text view below root shows this text. */
    protected static boolean hasText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A user's tap on a control. */
    protected static void click(String code) {
        idle();
        assertTrue("not clickable: " + code, hostControl(code).getView().performClick());
        idle();
    }

    /** Runs the main looper's clock on, half a second at a time, until the condition holds (timers and server replies). */
    protected static void idleTimeUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
