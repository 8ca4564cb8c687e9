/*
 * Drives the withdrawal page: it builds rows from the tiers in WithdrawalGoldManageModul and keeps
 * the selected tier and pay method in shared models taken from Factoray; the only state held here
 * is the cached view. When the user clicks withdraw, goTx checks the consecutive-day condition.
 * Next, the path for the chosen pay method asks for WeChat login or Alipay binding if no account
 * id is stored, then for real-name auth if no id card is stored. Finally it sends
 * ACCOUNT_VERIFY_START_MSG. setTxList has to run before goTx can act, because it is what selects
 * the default tier.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.tool;

import android.view.View;
import android.view.ViewGroup;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.WithdrawalGold;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.WithdrawalGoldManageModul;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.view.WithdrawalPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.List;

/**
 * 提现页面工具 ，主要配置页面所需要的数据
 */
public class WithdrawalPageTool extends ToolsObjectBase {

    /**
     * Built once from WithdrawalPageView and reused on every later getView call.
     */
    View txView;
    public View getView() {
        WithdrawalPageView siginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        if (null == txView)
            txView = siginView.getView();
        // Detaches the view from any earlier parent so the caller can add it again; Android throws
        // IllegalStateException when adding a view that already has a parent.
        ViewGroup view = (ViewGroup) txView.getParent();
        if (view != null)
            view.removeView(txView);
        // Sent on every call, not only when the view is first created.
        Factoray.getInstance().getMsgObject().sendMessage("CREATE_WITHDRAW_LIST", "", "", "");
        return txView;
    }

    protected void showWarn(String warn) {
        SystemTool.LogWarn("提现提示：" + warn);
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        String content = warn;
        // All popup fields are set before showSureTipsPage, and clearPopupInfo is called only
        // after it.
        tipsManage.setTitle("温馨提示");
        tipsManage.setTipsInfo(content);
        tipsManage.setUserData(content);
        tipsManage.setSureText("确定");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    /**
     * 提现点击数据处理
     */
    public void goTx() {
        // Returns silently while no tier is selected, which also stops isCanWithdrawal from
        // dereferencing a null tier.
        if (null == ((WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine1.WithdrawalGoldManageModul)).getCurWithGold())
            return;
        // Example: condition "3" and contineDays "2" fail the check, so the tier's
        // withdrawalConditionDescribe is shown instead.
        boolean ret = isCanWithdrawal();
        if (!ret) {
            WithdrawalGoldManageModul modul = (WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine1.WithdrawalGoldManageModul);
            WithdrawalGold curWithdraw = modul.getCurWithGold();
            showWarn(curWithdraw.getWithdrawalConditionDescribe());
        } else {
            // Both methods are called, but each one checks payMehtod itself, so at most one of
            // them acts.
            wexinTx();
            zfbTx();
        }
    }

    /**
     * 判断能否提现
     */
    protected boolean isCanWithdrawal() {
        WithdrawalGoldManageModul modul = (WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine1.WithdrawalGoldManageModul);
        WithdrawalGold curWithdraw = modul.getCurWithGold();
        String condition = curWithdraw.getWithdrawalCondition();
        UserData uData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        String curDay = uData.getContineDays();
        // parseInt throws NumberFormatException on a non-numeric or null value, and nothing here
        // catches it. For example, days "5" with condition "3" gives 5 >= 3, which is true.
        return Integer.parseInt(curDay) >= Integer.parseInt(condition);
    }

    /**
     * 微信提现的tx判断
     */
    protected void wexinTx() {
        UserWithdrawalApply curTxApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        if (curTxApply.getPayMehtod().equals("云账户微信")) {

            UserData uData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            String weixinId = uData.getWxId();
            // With no WeChat id, sends BIND_WEIXIN_MSG; with an id, goes straight on to tx.
            if (SystemTool.isEmpty(weixinId))
                login();
            else
                tx();
        }
    }

    /**
     * 支付宝提现的tx判断
     */
    protected void zfbTx() {
        UserWithdrawalApply curTxApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        if (curTxApply.getPayMehtod().equals("云账户支付宝")) {
            UserData uData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            String zfbId = uData.getZfbId();
            if (SystemTool.isEmpty(zfbId))
                bindZfb();
            else
                tx();
        }
    }


    /**
     * Passed as the second argument of every message this tool sends when a withdraw click needs
     * another page, so all of those requests carry the same tag.
     */
    public static String lijiTxKey = "lijiTxClick";

    /**
     * 绑定支付宝
     */
    protected void bindZfb() {
        ZfbLoginData loginData = (ZfbLoginData) Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
        // Set on the shared ZfbLoginData model before the message is sent.
        loginData.setBindType("绑定支付宝");
        Factoray.getInstance().getMsgObject().sendMessage("OPEN_BIND_ZFB_PAGE_MSG", lijiTxKey, "", "");
    }

    /**
     * 登录微信
     */
    protected void login() {
        Factoray.getInstance().getMsgObject().sendMessage("BIND_WEIXIN_MSG", lijiTxKey, "", "");
    }


    /**
     * 后续提现操作，所要操作
     */
    public void tx() {
        UserData curUserData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        String isRealName = curUserData.getIdCard();
        // A non-empty id card counts as authenticated. Otherwise resubmit is cleared and the
        // real-name page is requested, and this click stops there.
        if (!SystemTool.isEmpty(isRealName)) {
            // 认证过了
            verInfo();
        } else {
            RealNameAuthData authData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            authData.setResubmit(false);
            Factoray.getInstance().getMsgObject().sendMessage("OPEN_REALNAME_AUTH_PAGE", lijiTxKey, "", "");
        }
    }


    /**
     * 检查信息是否完整
     */
    protected void verInfo() {
        UserWithdrawalApply curTxApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        String paymentPlatform = "";
        // Stays "" when payMehtod matches neither of the two known strings.
        if (curTxApply.getPayMehtod().equals("云账户支付宝"))
            paymentPlatform = "alipay";
        else if (curTxApply.getPayMehtod().equals("云账户微信"))
            paymentPlatform = "wechat";

        UserData uData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", uData.getIdCard());
        map.put("sceneKey", "resubmit");
        map.put("type", paymentPlatform);
        map.put("sureText", "立即提现");

        // The map goes as the fourth argument, with the id card, the "resubmit" scene and the
        // platform taken from the pay method.
        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.ACCOUNT_VERIFY_START_MSG, lijiTxKey, "", map);
    }


    /**
     * 选择支付方式
     */
    public void selectAcountMode(String mode) {
        WithdrawalPageView hVsiginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        UserWithdrawalApply curTxApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        // Any mode other than "支付宝" selects WeChat; setPayMode passes "云账户微信", which lands in this
        // else branch.
        if (mode.equals("支付宝")) {
            hVsiginView.exchangeZfbSelectState(true);
            hVsiginView.exchangeWxSelectState(false);
            curTxApply.setPayMehtod("云账户支付宝");
        } else {
            hVsiginView.exchangeZfbSelectState(false);
            hVsiginView.exchangeWxSelectState(true);
            curTxApply.setPayMehtod("云账户微信");
        }

    }


    /**
     * 设置提现列表数据
     */
    public void setTxList() {
        WithdrawalPageView hVsiginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        // Rows are created in list order. The loop bound comes from getWithdrawalListSize, which
        // is 0 for a null list, so get never runs on null. An empty list selects nothing and
        // leaves the previous curWithGold in place.
        hVsiginView.clearList();
        // 最后通过更新内容列表初始化数据
        WithdrawalGoldManageModul modul = (WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine1.WithdrawalGoldManageModul);
        List<WithdrawalGold> myList = modul.getWithdrawalList();
        ItemData defaultData = null;
        for (int i = 0; i < modul.getWithdrawalListSize(); i++) {
            WithdrawalGold cmd = myList.get(i);
            // 创建列表项
            ItemData curData = hVsiginView.createWithdrawPage(cmd);
            if (i == 0)
                defaultData = curData;
        }
        // 默认数据——改变状态
        if (null != defaultData)
            setSelectGold(defaultData);
    }

    /**
     * 取消别的选择状态-》改变点击状态
     */
    public void setSelectGold(ItemData curData) {
        WithdrawalPageView hVsiginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        UIListView curList = hVsiginView.getTxList();
        int sCount = curList.getListItemCount();
        // Clears the selected state on every row, then marks only curData and redraws once. After
        // that, the selection is recorded before setPayMode picks the pay method.
        for (int i = 0; i < sCount; i++) {
            ItemData iData = curList.getListItem(i);
            hVsiginView.exchangeWithdrawDataState(iData, false);
        }
        hVsiginView.exchangeWithdrawDataState(curData, true);
        hVsiginView.updateList();

        updateSelectInfo(curData);
        setPayMode(curData);
    }

    protected void setPayMode(ItemData curData) {
        WithdrawalPageView hVsiginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        // The cast requires the row's data to be a WithdrawalGold.
        WithdrawalGold curCmd = (WithdrawalGold) curData.getData();
        // Example: gold 0.5 shows both methods and selects WeChat, while gold 0.1 shows only
        // Alipay and selects it. Exactly 0.3 counts as meeting the threshold.
        if (curCmd.getGold() >= 0.3) {
            hVsiginView.setZfbShowState(true);
            hVsiginView.setWxShowState(true);
            selectAcountMode("云账户微信");
        } else {
            hVsiginView.setZfbShowState(true);
            hVsiginView.setWxShowState(false);
            selectAcountMode("支付宝");
        }
    }

    protected void updateSelectInfo(ItemData curData) {
        WithdrawalPageView hVsiginView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalPageView);
        WithdrawalGold curCmd = (WithdrawalGold) curData.getData();
        // 更新选择的提现金额的objKey信息
        String objKey = curCmd.getObjKey();     // 提现档案key
        //存储选中结果。
        UserWithdrawalApply curTxApply = (UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
        // Writes the tier key into the apply record and the tier itself into the manage model;
        // goTx and isCanWithdrawal depend on the second.
        curTxApply.setTxObjKey(objKey);
        // 更新当前用户选中的提现对象
        WithdrawalGoldManageModul modul = (WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine1.WithdrawalGoldManageModul);
        modul.setCurWithGold(curCmd);

    }


}
