package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.WithdrawalEndpoints;

/** The withdrawal pages as the host and the user drive them after init, against the stub server. */
public class WithdrawalTest extends BoostTestBase {
    static final String ID = "110101199003071234";
    static final String TIP = "确定提示弹窗模板";
    static final String CHECK = "实名打款检测弹窗";
    static final String GO = "签到SDK-提现金额层-立即提现按钮";
    static final String WX_STATE = "补量中SDK中微信绑定";

    /** The host takes the tier page view through getTxView; the tiers come from the server. */
    static UIListView tiers(BoostSDKInterface sdk) throws Exception {
        View[] got = new View[1];
        sdk.getTxView(new BoostSDKInterface.InitUICallBack() {
            public void initSuc(View intUi) { got[0] = intUi; }
            public void intFail(String errorTip) { }
        });
        assertNotNull(got[0]);
        UIListView list = (UIListView) control("签到SDK-提现金额列表");
        idleUntil(() -> list.getListItemCount() > 0);
        return list;
    }

    static UIBaseView control(String key) {
        return FactoryUI.getInstance().getControl(key);
    }

    static void click(String key) {
        assertTrue(key, control(key).getView().performClick());
        idle();
    }

    static void type(String key, String text) {
        ((EditText) control(key).getView()).setText(text);
    }

    static String text(String key) {
        return ((UITextView) control(key)).getText();
    }

    /** Every text a page shows (popups draw theirs in plain views). */
    static String shown(String key) {
        return texts(control(key).getView());
    }

    static String texts(View v) {
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    static boolean open(String page) {
        return UiLayerTest.uiManager().isPageIn(page);
    }

    /** Answers the shown tip, as the user does before going on. */
    static void closeTip() {
        UiLayerTest.findButton(control(TIP).getView(), "确定").performClick();
        idle();
    }

    void accounts(String realName, String alipayName) {
        JsonObject u = server.user("u1");
        if (realName != null) {
            u.addProperty("userRealName", realName);
            u.addProperty("idCard", ID);
        }
        u.addProperty("alipayAccount", "zs@example.com");
        u.addProperty("alipayRealName", alipayName);
    }

    @Test
    public void tierPageChecksDaysBindingRealNameThenAccountsAndApplies() throws Exception {
        String[] fail = new String[1];
        BoostSDKInterface.getInstance().getTxView(new BoostSDKInterface.InitUICallBack() {
            public void initSuc(View intUi) { }
            public void intFail(String errorTip) { fail[0] = errorTip; }
        });
        assertNotNull("no view before the start flow", fail[0]);
        server.user("u1").addProperty("contineDays", "1");
        BoostSDKInterface sdk = startSdk();
        UIListView tiers = tiers(sdk);
        assertEquals(3, tiers.getListItemCount());
        UserWithdrawalApply apply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        // The first tier is selected; below 0.3 only Alipay is offered, and it is the one chosen.
        assertEquals("tier01", apply.getTxObjKey());
        assertEquals("云账户支付宝", apply.getPayMehtod());
        assertEquals(3, control("签到SDK-提现方式层-微信选择层").getShowMode());

        // 5元 wants 7 days: the days are checked first.
        tiers.getListItem(2).getUIBaseView().getView().performClick();
        idle();
        click(GO);
        assertTrue(shown(TIP).contains("连续签到7天可提现"));
        closeTip();
        // 0.3 offers WeChat and selects it; the user picks Alipay, not bound: binding before the real name.
        tiers.getListItem(1).getUIBaseView().getView().performClick();
        idle();
        assertEquals("tier03", apply.getTxObjKey());
        assertEquals("云账户微信", apply.getPayMehtod());
        click("签到SDK-提现方式层-支付宝选择层");
        assertEquals("云账户支付宝", apply.getPayMehtod());
        click(GO);
        assertTrue(open("绑定支付宝"));
        assertFalse(open("提现认证弹窗"));
        click("绑定支付宝-返回按钮");
        sdk.setZfb("zs@example.com");
        click(GO);
        assertTrue(open("提现认证弹窗"));
        click("提现认证弹窗");

        // With the real name too, the server's account check, then the apply.
        sdk.setIdCard(ID);
        accounts("张三", "张三");
        click(GO);
        idleUntil(() -> open(CHECK));
        assertEquals("提现账户已通过检测", text("实名打款检测弹窗-内容层-标题"));
        assertEquals("确认提现", text("实名打款检测弹窗-内容层-提交按钮"));
        click("实名打款检测弹窗-内容层-提交按钮");
        idleUntil(() -> shown(TIP).contains("提现申请已提交"));
        assertFalse(server.rewards("u1").has("tier03"));
        JsonObject order = WithdrawalEndpoints.order(server, "u1", "u1-1");
        assertEquals("0.3", order.get("withdrawalMoney").getAsString());
        assertEquals("云账户支付宝", order.get("paymentPlatform").getAsString());
    }

    @Test
    public void recordPageListsOrdersByDayAndResubmitsAFailedOne() throws Exception {
        accounts("张三", "李四");
        server.user("u1").addProperty("wxNickName", "wx_c0");
        JsonObject failed = WithdrawalEndpoints.addOrder(server, "u1", "2024-05-01 08:00:00", "任务奖励", "0.5", "云账户支付宝");
        WithdrawalEndpoints.setState(failed, "3", "支付宝实名与实名认证姓名不一致");
        WithdrawalEndpoints.addOrder(server, "u1", "2024-05-02 09:30:00", "0.3元提现", "0.3", "云账户微信");
        BoostSDKInterface sdk = startSdk();
        tiers(sdk);
        click("签到SDK-提现金额层-标题层-提现记录");
        UIListView records = (UIListView) control("提现记录页-内容层-提现记录列表");
        idleUntil(() -> records.getListItemCount() == 2);
        assertEquals("newest day first", "u1-2", records.getListItem(0).getModeObjKey());
        assertEquals("审核未通过", text("提现记录列表模板-状态_u1-1"));

        records.getListItem(1).getUIBaseView().getView().performClick();
        idle();
        assertTrue(open("提现记录详情页"));
        assertEquals("审核未通过", text("提现记录详情页-内容层-状态层-状态文本"));
        assertEquals("任务奖励", text("提现记录详情页-内容层-2层-信息层-来源"));
        assertEquals("2024-05-01 08:00:00", text("提现记录详情页-内容层-3层-申请日期"));
        assertEquals("支付宝实名与实名认证姓名不一致", text("提现记录详情页-失败提示说明层"));
        String serial = failed.get("serialNumber").getAsString();
        assertEquals(serial, text("提现记录详情页-内容层-3层-订单号"));
        click("提现记录详情页-内容层-3层-订单号层-复制");
        assertEquals(serial, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // 去修改: the change pop starts at the order's platform; the user switches to WeChat and submits.
        click("提现记录详情页-内容层-状态层-去修改按钮");
        assertTrue(open("提现失败修改弹窗"));
        assertEquals(1, control("提现失败修改弹窗-支付宝单选选中").getShowMode());
        click("提现失败修改弹窗-微信单选未选中");
        click("提现失败修改弹窗-提交按钮");
        idleUntil(() -> open(CHECK));
        click("实名打款检测弹窗-内容层-提交按钮");
        idleUntil(() -> shown(TIP).contains("重新申请审核成功"));
        assertFalse(open("提现记录页"));
        assertEquals("2", failed.get("examineState").getAsString());
        assertEquals("云账户微信", failed.get("paymentPlatform").getAsString());
        ReApplyAuthData resubmitted = (ReApplyAuthData) Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
        assertEquals(serial, resubmitted.getSerialNumber());
        assertEquals("2", resubmitted.getExamineState());
    }

    @Test
    public void recordSummaryRefusedShowsItsTip() throws Exception {
        server.register("WithdrawalManager", "WithdrawalTotalOrder", r -> {
            throw new StubServer.Refused("20009", "记录服务维护中");
        });
        tiers(startSdk());
        click("签到SDK-提现金额层-标题层-提现记录");
        idleUntil(() -> shown(TIP).contains("记录服务维护中"));
        assertTrue(shown(TIP).startsWith("提现记录获取|"));
    }

    @Test
    public void accountCheckRowsLinkToTheirFixAndSubmitWaitsForAPass() throws Exception {
        accounts("张三", "李四");
        BoostSDKInterface sdk = startSdk();
        sdk.setZfb("zs@example.com");
        tiers(sdk);
        click(GO);
        idleUntil(() -> open(CHECK));
        UIListView rows = (UIListView) control("实名打款检测列表");
        assertEquals(2, rows.getListItemCount());
        assertEquals(3, control("实名打款检测列表模板-下_idNumber").getShowMode());
        assertEquals(1, control("实名打款检测列表模板-下_alipayAccount").getShowMode());
        assertEquals("支付宝实名与实名认证姓名不一致", text("实名打款检测列表模板-下-提示文本_alipayAccount"));
        click("实名打款检测弹窗-内容层-提交按钮");
        assertEquals("请先修改未通过检测的账户信息", ShadowToast.getTextOfLatestToast());
        assertTrue(open(CHECK));

        // 去修改 on the Alipay row: the bind page; saving re-runs the check, which now passes.
        click("实名打款检测列表模板-下-去修改_alipayAccount");
        assertTrue(open("绑定支付宝"));
        type("绑定支付宝-姓名输入框", "张三");
        type("绑定支付宝-支付宝输入框", "zs@example.com");
        click("绑定支付宝-保存按钮");
        idleUntil(() -> text("实名打款检测弹窗-内容层-标题").equals("提现账户已通过检测"));
        assertFalse(open("绑定支付宝"));
        assertEquals(3, control("实名打款检测列表模板-下_alipayAccount").getShowMode());
        click("实名打款检测弹窗-内容层-提交按钮");
        idleUntil(() -> shown(TIP).contains("提现申请已提交"));
        assertFalse(server.rewards("u1").has("tier01"));
    }

    @Test
    public void realNamePageWantsAgreementAndFieldsThenSignsAndApplies() throws Exception {
        accounts(null, "张三");
        BoostSDKInterface sdk = startSdk();
        sdk.setZfb("zs@example.com");
        tiers(sdk);
        click(GO);
        assertTrue(open("提现认证弹窗"));
        assertEquals(1, control("提现认证弹窗-内容层-标题层-默认认证标题层").getShowMode());
        assertEquals(3, control("提现认证弹窗-内容层-标题层-重新提交标题层").getShowMode());

        click("提现认证弹窗-内容层-同意勾选层-文本2");
        assertTrue(open("灵活就业协议页"));
        idleUntil(() -> text("灵活就业协议页-标题层-标题").equals("灵活就业合作伙伴协议"));
        WebView web = (WebView) control("灵活就业协议页-内容层-协议内容").getView();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/agreement/flexibleEmployment.html", shadowOf(web).getLastLoadedUrl());
        click("灵活就业协议页-标题层-返回");
        assertFalse(open("灵活就业协议页"));

        String submit = "提现认证弹窗-内容层-提交按钮";
        click(submit);
        assertTrue(shown(TIP).contains("请遵守并同意"));
        click("提现认证弹窗-内容层-同意勾选");
        click(submit);
        assertTrue(shown(TIP).contains("请输入姓名"));
        type("实名认证弹窗-内容层-姓名输入框", "张三");
        click(submit);
        assertTrue(shown(TIP).contains("请输入身份证号"));
        type("实名认证弹窗-内容层-身份证号码输入框", "1234");
        click(submit);
        idleUntil(() -> shown(TIP).contains("姓名或身份证号码有误"));
        assertTrue(open("提现认证弹窗"));
        type("实名认证弹窗-内容层-身份证号码输入框", ID);
        click(submit);
        idleUntil(() -> shown(TIP).contains("提现申请已提交"));
        assertFalse(open("提现认证弹窗"));
        assertEquals(ID, server.user("u1").get("idCard").getAsString());
        assertEquals(ID, ((UserData) Factoray.getInstance().getModel(BzDefine1.UserData)).getIdCard());
    }

    @Test
    public void weChatBindTakesTheAuthReplyThenGoesOn() throws Exception {
        server.user("u1").addProperty("contineDays", "1");
        BoostSDKInterface sdk = startSdk();
        UIListView tiers = tiers(sdk);
        tiers.getListItem(1).getUIBaseView().getView().performClick();
        idle();
        click(GO);
        // WXEntryActivity hands the SendAuth reply on under its state.
        assertTrue(sdk.sendMessage("WEIXIN_LOGON_AUTHO", WX_STATE, null, new JSONObject().put("errCode", -2).put("state", WX_STATE).toString()));
        idle();
        assertEquals("用户取消", texts(control("倒计时提示弹窗").getView()).replace("|", ""));
        assertTrue(shown(TIP).contains("绑定微信失败"));
        sdk.sendMessage("WEIXIN_LOGON_AUTHO", WX_STATE, null, new JSONObject().put("errCode", -4).put("state", WX_STATE).toString());
        idle();
        assertEquals("用户拒绝授权", texts(control("倒计时提示弹窗").getView()).replace("|", ""));
        assertNull(server.user("u1").get("wxNickName"));

        sdk.sendMessage("WEIXIN_LOGON_AUTHO", WX_STATE, null,
                new JSONObject().put("errCode", 0).put("code", "c1").put("state", WX_STATE).toString());
        idleUntil(() -> open("提现认证弹窗"));
        assertEquals("wx_c1", server.user("u1").get("wxNickName").getAsString());
        assertEquals("wx_c1", ((UserData) Factoray.getInstance().getModel(BzDefine1.UserData)).getWxId());
    }

    @Test
    public void alipayBindPageSavesNameAndAccountThenGoesOn() throws Exception {
        BoostSDKInterface sdk = startSdk();
        tiers(sdk);
        click(GO);
        assertTrue(open("绑定支付宝"));
        click("绑定支付宝-保存按钮");
        idleUntil(() -> shown(TIP).contains("请填写支付宝账号和姓名"));
        assertTrue(shown(TIP).startsWith("绑定支付宝失败|"));
        closeTip();
        type("绑定支付宝-姓名输入框", "张三");
        type("绑定支付宝-支付宝输入框", "zs@example.com");
        click("绑定支付宝-保存按钮");
        idleUntil(() -> open("提现认证弹窗"));
        assertFalse(open("绑定支付宝"));
        assertEquals("zs@example.com", server.user("u1").get("alipayAccount").getAsString());
        assertEquals("张三", server.user("u1").get("alipayRealName").getAsString());
        assertEquals("zs@example.com", ((UserData) Factoray.getInstance().getModel(BzDefine1.UserData)).getZfbId());
    }
}
