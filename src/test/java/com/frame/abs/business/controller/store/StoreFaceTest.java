package com.frame.abs.business.controller.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.abs.AbsTestBase;
import com.frame.abs.business.model.store.CommemorationDayInfo;
import com.frame.abs.business.model.store.CommemorationDayManage;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.elvaza.radishcalendar.calendar.calendar.MonthCalendar;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

import server.StoreEndpoints;

/** The calendar face: My page, commemoration-day edit, contact-service popup, on the abs bus and the stub server. */
public class StoreFaceTest extends AbsTestBase {

    static UIBaseView control(String name) {
        return Factoray.getInstance().getUiObject().getControl(name);
    }

    static void click(String name) {
        assertTrue(name, control(name).getView().performClick());
        idle();
    }

    static String shown(String name) {
        return ((TextView) control(name).getView()).getText().toString();
    }

    static void send(String msg, Object param) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, "", "", param);
        idle();
    }

    String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    String startedUri() {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    String switchImage() {
        ImageView image = (ImageView) control("我的页-内容层-入口层-个性推荐层-开关").getView();
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    ViewGroup calendarHolder() {
        return (ViewGroup) control("萝卜日历A版-内容层-日历层").getView();
    }

    String calendarText(String id) {
        View calendar = calendarHolder().getChildAt(0);
        return ((TextView) calendar.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }

    /** Taps the day of the month shown (a week a row from Sunday). */
    void tapDay(LocalDate day) {
        MonthCalendar calendar = calendarHolder().getChildAt(0).findViewById(activity.getResources().getIdentifier("monthCalendar", "id", activity.getPackageName()));
        LocalDate first = day.withDayOfMonth(1);
        int offset = first.getDayOfWeek() % 7;
        int rows = (offset + first.dayOfMonth().getMaximumValue() + 6) / 7;
        int cell = offset + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * calendar.getHeight() / rows;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void homePageShowsTheChosenDayWithItsHistory() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(1969, 7, 15).toDateTimeAtStartOfDay().plusHours(12).getMillis());
        send("OpenStoreHomePageMsg", "");
        assertEquals("萝卜日历A版", uiManager().getCurrentView());
        idleUntil(() -> bus.count("DataSynchronizerDowload HomePageComponent") == 1);
        assertEquals("1969年07月15日", calendarText("tv_dataRadish"));
        assertEquals("今日暂无历史事件发生", shown("萝卜日历A版-内容层-历史层-内容"));

        tapDay(new LocalDate(1969, 7, 20));
        assertEquals("1969年07月", calendarText("tv_calendar_month"));
        assertEquals("1969年07月20日", calendarText("tv_dataRadish"));
        assertEquals("己酉鸡年六月初七", calendarText("tv_descRadish"));
        idleUntil(() -> shown("萝卜日历A版-内容层-历史层-内容").startsWith("1969年 阿波罗11号"));
        assertTrue(control("萝卜日历A版-内容层-历史层-内容").getView().isShown());

        click("萝卜日历A版-Tab层-笔记层");
        assertEquals(1, bus.count("NotePageOpenMsg "));
        click("萝卜日历A版-Tab层-我的层");
        assertEquals("我的页", uiManager().getCurrentView());
    }

    @Test
    public void homeTabReopensOneFreshCalendarAndHonoursRecommendSwitch() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(1969, 7, 15).toDateTimeAtStartOfDay().plusHours(12).getMillis());
        send("OpenStoreHomePageMsg", "");
        idleUntil(() -> bus.count("DataSynchronizerDowload HomePageComponent") == 1);
        tapDay(new LocalDate(1969, 7, 20));
        idleUntil(() -> bus.count("DataSynchronizerDowload HomePageComponent") == 2);

        click("萝卜日历A版-Tab层-我的层");
        click("我的页-内容层-入口层-个性推荐层");
        click("我的页-Tab层-首页层");
        idle();
        assertEquals("萝卜日历A版", uiManager().getCurrentView());
        assertEquals(1, calendarHolder().getChildCount());
        assertEquals("1969年07月15日", calendarText("tv_dataRadish"));
        // Personal recommendation off: no history shown or fetched.
        assertFalse(control("萝卜日历A版-内容层-推荐").getView().isShown());
        Thread.sleep(200);
        idle();
        assertEquals(2, bus.count("DataSynchronizerDowload HomePageComponent"));
    }

    @Test
    public void myPageShowsFilingCodeAndSwitchesPersonalRecommend() throws Exception {
        for (String art : new String[]{"store_switch_on.png", "store_switch_off.png"}) {
            try (InputStream in = activity.getAssets().open("init/" + art)) {
                Files.copy(in, new File(activity.getFilesDir(), art).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        send("OrdinaryMyPageOpenMsg", "");
        assertEquals("我的页", uiManager().getCurrentView());
        assertEquals("备案号：ICP-0000000000", shown("我的页-内容层-入口层-版本层-版本文本"));
        assertTrue(switchImage().endsWith("store_switch_on.png"));

        click("我的页-内容层-入口层-个性推荐层");
        assertTrue(switchImage().endsWith("store_switch_off.png"));
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "AppModifyFile.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(saved.getBoolean("personalRecommend"));

        click("我的页-内容层-入口层-版本层");
        assertEquals("ICP-0000000000", clip());
        assertEquals("https://beian.miit.gov.cn/", startedUri());

        click("我的页-内容层-入口层-用户协议层");
        assertEquals("用户协议页", uiManager().getCurrentView());
        click("用户协议页-标题层-返回");

        click("我的页-Tab层-纪念日层");
        assertEquals(1, bus.count("OpenCommemorationDayPageMsg "));
        click("我的页-标题层-返回");
        assertFalse(uiManager().isPageIn("我的页"));
    }

    /** Opens the edit page for info (null: a new day), as the commemoration-day list does. */
    void openEdit(CommemorationDayInfo info) {
        send("OpenCommemorationDayPageEditMsg", info == null ? "" : info);
        assertEquals("纪念日编辑页", uiManager().getCurrentView());
    }

    void typeContent(String text) {
        ((EditText) control("纪念日编辑页-内容层-纪念内容层-输入框").getView()).setText(text);
    }

    @Test
    public void commemorationDayIsAddedWithPickedDateAndCityThenEdited() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreEndpoints.putCity(server, "", "杭州市");
        openEdit(null);
        typeContent("结婚纪念日");
        click("纪念日编辑页-内容层-纪念地点层-输入框层");
        idleUntil(() -> shown("纪念日编辑页-内容层-纪念地点层-输入框层-地点文本").equals("杭州市"));

        click("纪念日编辑页-内容层-纪念时间层-时间展示层");
        assertEquals("选择纪念日日期弹窗", uiManager().getCurrentView());
        ((DatePicker) ((android.view.ViewGroup) control("选择纪念日日期弹窗-内容层-日期层").getView()).getChildAt(0)).updateDate(2020, 4, 20);
        click("选择纪念日日期弹窗-标题层-确定");
        assertFalse(uiManager().isPageIn("选择纪念日日期弹窗"));
        assertEquals("2020年05月20日", shown("纪念日编辑页-内容层-纪念时间层-时间展示层-时间文本"));

        click("纪念日编辑页-标题层-确定");
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(uiManager().isPageIn("纪念日编辑页"));
        CommemorationDayManage days = Factoray.getInstance().getModel("CommemorationDayManage");
        CommemorationDayInfo day = days.getCommemorationDayInfoObjList().get(0);
        assertEquals("结婚纪念日 2020年05月20日 杭州市", day.getTitle() + " " + day.getDate() + " " + day.getPlace());

        openEdit(day);
        assertEquals("结婚纪念日", shown("纪念日编辑页-内容层-纪念内容层-输入框"));
        typeContent("相识纪念日");
        click("纪念日编辑页-标题层-确定");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, days.getCommemorationDayInfoObjList().size());
        // Written to its file: a fresh model reads the edited day back.
        CommemorationDayManage reread = new CommemorationDayManage();
        assertEquals("相识纪念日", reread.getCommemorationDayInfoObjList().get(0).getTitle());

        // A new day starts from an empty form on today's date.
        openEdit(null);
        assertEquals("", shown("纪念日编辑页-内容层-纪念内容层-输入框"));
        assertEquals("", shown("纪念日编辑页-内容层-纪念地点层-输入框层-地点文本"));
        assertFalse(shown("纪念日编辑页-内容层-纪念时间层-时间展示层-时间文本").isEmpty());
    }

    @Test
    public void confirmWantsContentAndTime() {
        openEdit(null);
        click("纪念日编辑页-标题层-确定");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

        CommemorationDayInfo undated = new CommemorationDayInfo();
        undated.setTitle("生日");
        openEdit(undated);
        click("纪念日编辑页-标题层-确定");
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        assertEquals("纪念日编辑页", uiManager().getCurrentView());
        CommemorationDayManage days = Factoray.getInstance().getModel("CommemorationDayManage");
        assertTrue(days.getCommemorationDayInfoObjList().isEmpty());
        assertFalse(new File(activity.getFilesDir(), CommemorationDayManage.FILE_NAME).exists());
    }

    @Test
    public void locationAsksPermissionFirstAndIsUnknownWhereTheServerCannotTell() throws Exception {
        openEdit(null);
        click("纪念日编辑页-内容层-纪念地点层-输入框层");
        assertEquals("确定取消提示弹窗模板", uiManager().getCurrentView());
        assertTrue(findButton(control("确定取消提示弹窗模板").getView(), "确定").performClick());
        idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("", shown("纪念日编辑页-内容层-纪念地点层-输入框层-地点文本"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click("纪念日编辑页-内容层-纪念地点层-输入框层");
        idleUntil(() -> shown("纪念日编辑页-内容层-纪念地点层-输入框层-地点文本").equals("未知"));
    }

    @Test
    public void contactServicePopupCopiesNumbersAndOpensQq() {
        UnlockConfig unlockConfig = Factoray.getInstance().getModel("UnlockConfig");
        unlockConfig.jsonToObj("{\"cooperationQQ\":\"20000\"}");
        send("OrdinaryMyPageOpenMsg", "");
        send("OpenContactServiceMsg", "");
        assertEquals("联系客服页", uiManager().getCurrentView());
        assertTrue(control("我的页").getView().isShown());

        click("联系客服页-滚动层-QQ客服层");
        assertEquals("10000", clip());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", startedUri());
        click("联系客服页-滚动层-商务合作层");
        assertEquals("20000", clip());
        assertTrue(Objects.requireNonNull(startedUri()).endsWith("uin=20000"));
        click("联系客服页-滚动层-交流群层");
        assertEquals("10000", clip());
        assertTrue(Objects.requireNonNull(startedUri()).endsWith("&group_code=10000"));

        click("联系客服页-滚动层-微信客服层");
        // No WeChat app here: the WeChat SDK refuses the customer-service request, and the popup stays.
        assertEquals("联系客服页", uiManager().getCurrentView());
        click("联系客服页-title层-返回按钮");
        assertFalse(uiManager().isPageIn("联系客服页"));
        assertEquals("我的页", uiManager().getCurrentView());
        assertNull(startedUri());
    }
}
