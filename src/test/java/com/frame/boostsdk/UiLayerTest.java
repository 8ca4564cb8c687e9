package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.frame.boostsdk.business.v1.boost.startModule.control.helper.bztool.UIConfigInitTool;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UpdateTaskState;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.TaskPageView;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UITextView;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/** The seed UI config, pages over the activity, clicks and popup answers coming back on the bus. */
public class UiLayerTest extends BoostTestBase {

    /** What the host's setters and ResouceCopy do: environment, main activity, seed files in boostSdk/. */
    static void copySeed(Activity activity) {
        EnvironmentTool.getInstance().setApplicationContext(activity.getApplicationContext());
        EnvironmentTool.getInstance().setActivity(activity);
        uiManager().setMainActivity(activity);
        new File(EnvironmentTool.getInstance().getOfficialDir(), "boostSdk").mkdirs();
        new ResouceCopy().startRun();
    }

    /** Copies the seed and builds its controls with the start module's UiConfigInitTool. */
    static void loadSeedUi(Activity activity) throws InterruptedException {
        copySeed(activity);
        assertEquals("seed config loads", 1, initUi());
    }

    /** Runs the start module's UiConfigInitTool on the copied files: 1 when it answers suc, 2 when fail. */
    static int initUi() throws InterruptedException {
        AtomicInteger result = new AtomicInteger();
        UIConfigInitTool tool = (UIConfigInitTool) Factoray.getInstance().getTool(UIConfigInitTool.objKey);
        tool.setExecuteCallBack(new UIConfigInitTool.ExecuteCallBack() {
            public void suc() { result.set(1); }
            public void fail() { result.set(2); }
        });
        tool.startExecute();
        idleUntil(() -> result.get() != 0);
        return result.get();
    }

    static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static Button findButton(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void uiConfigWithNoPagesAnswersFail() throws Exception {
        copySeed(activity);
        java.nio.file.Files.write(new File(EnvironmentTool.getInstance().getOfficialDir(), "boostSdk/boostu.json").toPath(),
                "{\"UIManager\":[{\"Page\":[]}]}".getBytes("UTF-8"));
        assertEquals("an empty page list is a failed UI init, not a silent wait", 2, initUi());
    }

    @Test
    public void pageOpensOverActivityAndClickComesBackAsMsgClick() throws Exception {
        loadSeedUi(activity);
        uiManager().openPage("绑定支付宝");
        idle();
        View page = Factoray.getInstance().getUiObject().getControl("绑定支付宝").getView();
        assertSame(content(activity), page.getParent());
        assertEquals(View.VISIBLE, page.getVisibility());

        // ZfbLoginHandle takes MSG_CLICK from the back button and goes back a page.
        View back = Factoray.getInstance().getUiObject().getControl("绑定支付宝-返回按钮").getView();
        assertTrue(back.performClick());
        idle();
        assertFalse(uiManager().isPageIn("绑定支付宝"));
        assertNull(page.getParent());
        assertEquals("", uiManager().getCurrentView());
    }

    @Test
    public void popupSureComesBackAsUserDataSureMsg() throws Exception {
        loadSeedUi(activity);
        TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tips.setTipsInfo("试玩完成");
        tips.setUserData("试玩游戏完成_commmon_error");
        tips.showSureTipsPage();
        tips.clearPopupInfo();
        idle();
        View popup = Factoray.getInstance().getUiObject().getControl("确定提示弹窗模板").getView();
        assertSame(content(activity), popup.getParent());

        // POPWIND_SURE → PopProcess → "试玩游戏完成_commmon_error_确定消息" → TaskPageBzHandle
        // opens the change-account popup with the title "提交".
        Button sure = findButton(popup, "确定");
        assertNotNull(sure);
        sure.performClick();
        idle();
        assertFalse(uiManager().isPageIn("确定提示弹窗模板"));
        assertTrue(uiManager().isPageIn("提现失败修改弹窗"));
        assertEquals("提交", ((UITextView) Factoray.getInstance().getUiObject().getControl("提现失败修改弹窗-标题")).getText());
    }

    @Test
    public void listRowClickComesBackUnderTemplateKeyWithItsRow() throws Exception {
        loadSeedUi(activity);
        TaskPageView taskPage = (TaskPageView) Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);
        taskPage.openPage();
        TaskConfig task = new TaskConfig();
        task.setTaskKey("t1");
        task.setCurRunState("6");
        taskPage.addTask(task);
        idle();
        // The row's copy of the template button is registered as <template child>_<row key>.
        View button = Factoray.getInstance().getUiObject().getControl(TaskPageView.TASK_PAGE_LIST_MODE_BUTTON + "_t1").getView();
        assertTrue(button.isShown());
        button.performClick();
        idle();
        // TaskPageBzHandle takes MSG_CLICK under the template key, keeps the row and opens the submit popup.
        UpdateTaskState state = (UpdateTaskState) Factoray.getInstance().getModel(UpdateTaskState.UpdateTaskState_Key);
        assertSame(task, state.getCurItemData().getData());
        assertTrue(uiManager().isPageIn("提现失败修改弹窗"));
    }
}
