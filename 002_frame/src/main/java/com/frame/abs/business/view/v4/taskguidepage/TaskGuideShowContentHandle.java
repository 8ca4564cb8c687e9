package com.frame.abs.business.view.v4.taskguidepage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * The content area of the lateral guide (tool "TaskGuideShowContentHandle"): loading, "no task", and the
 * recommended task with its icon, name, reason, tags, reward and card bonus.
 */
public class TaskGuideShowContentHandle extends ToolsObjectBase {
    protected static final String contentCode = "横向引导-内容层";
    protected static final String taskCode = contentCode + "-任务层";
    protected static final String cardCode = taskCode + "-卡片层";

    //the headings of the content area, one per guide tab
    public static class Flags {
        public static final String recommend = "为你推荐";
        public static final String tryGame = "试玩赚钱";
        public static final String appEarn = "应用赚钱";
        public static final String audit = "审核赚钱";
    }

    protected static UIBaseView control(String code) {
        return Factoray.getInstance().getUiObject().getControl(code);
    }

    protected static void setText(String code, String text) {
        ((UITextView) control(code)).setText(text);
    }

    public void isShowLoading(boolean isShow) {
        control(contentCode + "-加载中").setShowMode(isShow ? 1 : 3);
    }

    public void showNoShowTask() {
        control(contentCode + "-无任务").setShowMode(1);
        control(taskCode).setShowMode(3);
    }

    public void hideNoShowTask() {
        control(contentCode + "-无任务").setShowMode(3);
    }

    public void setShowContentFlag(String flag) {
        setText(contentCode + "-标题", flag);
    }

    public void showContentArea() {
        control(taskCode).setShowMode(1);
    }

    //an online icon (http…) or an image of the official dir
    public void setIcon(String path) {
        UIImageView icon = (UIImageView) control(taskCode + "-图标");
        if (path != null && path.startsWith("http")) {
            icon.setOnlinePath(path);
        } else {
            icon.setImagePath(path);
        }
    }

    public void setTaskName(String name) {
        setText(taskCode + "-名称", name);
    }

    public void setRecommendReason(String reason) {
        setText(taskCode + "-推荐理由", reason);
    }

    public void setTagContent(String tags) {
        setText(taskCode + "-标签", tags);
    }

    public void setRewardMoney(String money) {
        setText(taskCode + "-奖励", "+" + money + "元");
    }

    /**
     * The card's bonus shows while the task's phase takes the card (card state 1 or 3, as the task SDK's
     * ListTaskStateDetectionTool gives it) and the card adds money.
     */
    public void setCardPage(int cardState, float addMoney) {
        boolean isShow = (cardState == 1 || cardState == 3) && addMoney > 0;
        control(cardCode).setShowMode(isShow ? 1 : 3);
        setText(cardCode + "-加钱", "卡片加成 +" + addMoney + "元");
    }
}
