/*
 * Drives the task popup and its task list. openPage shows TASK_PAGE, and pageIsClose reports
 * whether TASK_PAGE is not the current view. addTask adds one list item per TaskConfig from the
 * TASK_PAGE_LIST_MODE template. setItemInfo then fills that item's title, icon, description and
 * reward, and setTaskState sets its button and cooldown controls from the task's run state. Inside
 * an item, each child control is found by its template name plus "_" plus the item's mode object
 * key. UIManager and the list control are looked up through Factoray on every call.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view;

import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.tool.UpdateCoolTimeTool;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIButtonView;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class TaskPageView  extends BusinessViewBase {
    public static String TaskPageView_Key = "TaskPageView";
    public static String TASK_PAGE ="任务弹窗";
    public static String TASK_PAGE_CLOSE = TASK_PAGE + "-内容层-关闭";
    public static String TASK_PAGE_LIST = "签到SDK-每日任务层-任务列表";
    public static String TASK_PAGE_LIST_MODE ="每日任务列表模板";
    /**
     * Each template child name is the template name plus a layer suffix. setItemInfo and
     * setTaskState append "_" and the item's mode object key to reach the copy inside one list
     * item.
     */
    public static String TASK_PAGE_LIST_MODE_ICON = TASK_PAGE_LIST_MODE +"-任务图标";
    public static String TASK_PAGE_LIST_MODE_TASK_NAME = TASK_PAGE_LIST_MODE +"-信息标题层-任务标题";
    public static String TASK_PAGE_LIST_MODE_DESCRIBE = TASK_PAGE_LIST_MODE +"-信息描述层-描述文本";
    public static String TASK_PAGE_LIST_MODE_GOLD = TASK_PAGE_LIST_MODE +"-信息描述层-奖励金额";
    public static String TASK_PAGE_LIST_MODE_BUTTON = TASK_PAGE_LIST_MODE +"-按钮层-去完成";
    public static String TASK_PAGE_LIST_MODE_TIME = TASK_PAGE_LIST_MODE +"-按钮层-冷却";
    public static String TASK_PAGE_WITHDRAWAL_RECORD = "签到SDK-每日任务层-提现记录";

    public TaskPageView(){

    }
    public void openPage(){
        UIManager pUIManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // closeAll runs before openPage; reversing the two would close the popup just opened.
        pUIManager.closeAll();
        pUIManager.openPage(TASK_PAGE);
    }
    public void closePage(){
        UIManager pUIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        pUIManager.closePage(TASK_PAGE);
    }
    public boolean pageIsClose(){
        UIManager pUIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        String viewName = pUIManager.getCurrentView();
        // equals is called on the constant, so a null current view is safe and counts as closed,
        // like any other view name.
        if(TASK_PAGE.equals(viewName)){
            return false;
        }
        else{
            return true;
        }
    }
    public void addTask(TaskConfig config){
        UIListView uiListView=(UIListView)Factoray.getInstance().getUiObject().getControl(TASK_PAGE_LIST);
        uiListView.setShowMode(1);
        SystemTool.LogWarn("提现记录对象key"+config.getTaskKey());
        // The task key identifies the item, and the TaskConfig becomes the item data that
        // setItemInfo and setTaskState cast back.
        ItemData item=uiListView.addItem(config.getTaskKey(),TASK_PAGE_LIST_MODE,config);
        // setItemInfo returns false for a null item, and addTask ignores that result.
        this.setItemInfo(item);
    }
    public ItemData getItem(int iIndex){
        UIListView uiListView=(UIListView)Factoray.getInstance().getUiObject().getControl(TASK_PAGE_LIST);
        // The index is passed to getListItem without a range check here.
        return uiListView.getListItem(iIndex);
    }
    public boolean setItemInfo(ItemData item){
        // A null item stops here with false. A non-null item must carry a TaskConfig as its data
        // and contain all four child controls, because the lookups below are used without null
        // checks.
        if(item==null){
            return false;
        }
        UIPageBaseView uiPageBaseView=(UIPageBaseView)item.getUIBaseView();
        TaskConfig config=(TaskConfig)item.getData();
        //信息标题层-任务标题
        UITextView titleTextView=(UITextView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_TASK_NAME+"_"+item.getModeObjKey());
        titleTextView.setText(config.getTaskTitle());
        //任务图标
        UIImageView taskIcon=(UIImageView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_ICON+"_"+item.getModeObjKey());
        // When the config has an empty icon path, the icon control is left as it was.
        if(!SystemTool.isEmpty(config.getTaskIcon())){
            taskIcon.setOnlinePath(config.getTaskIcon());
        }
        UITextView taskDesTextView=(UITextView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_DESCRIBE+"_"+item.getModeObjKey());
        taskDesTextView.setText(config.getTaskRewardDescripe());
        UITextView taskGold=(UITextView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_GOLD+"_"+item.getModeObjKey());
        taskGold.setText(config.getReward());
        this.setTaskState(item);
        return true;
    }
    public void removeAlllist(){
        UIListView uiListView = (UIListView)Factoray.getInstance().getUiObject().getControl(TASK_PAGE_LIST);
        uiListView.removeAll();
    }
    public void updatelist(){
        UIListView uiListView = (UIListView)Factoray.getInstance().getUiObject().getControl(TASK_PAGE_LIST);
        uiListView.updateList();
    }
    public void setTaskState(ItemData item){
        if(item == null){
            return;
        }
        UIPageBaseView uiPageBaseView=(UIPageBaseView)item.getUIBaseView();
        TaskConfig config=(TaskConfig)item.getData();
        UIButtonView buttonView = (UIButtonView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_BUTTON+"_"+item.getModeObjKey());
        UITextView timeView = (UITextView)uiPageBaseView.findView(TaskPageView.TASK_PAGE_LIST_MODE_TIME+"_"+item.getModeObjKey());
        // The run state is compared as a string. Any value other than "2", "3" or "6", null
        // included, goes to the last branch. In every branch the button and the timer get opposite
        // show modes, 1 and 3.
        if("2".equals(config.getCurRunState())){
            //任务完成
            buttonView.setText("已完成");
            // The last branch never touches the clickable flag, so it keeps whatever this control
            // was last given.
            buttonView.setIsCanClick(false);
            buttonView.setShowMode(1);
            timeView.setShowMode(3);
        }
        else if("3".equals(config.getCurRunState())){
            //任务冷却
            timeView.setText(config.getNextSpaceTime());
            buttonView.setShowMode(3);
            timeView.setShowMode(1);
            // A new UpdateCoolTimeTool is made on every call. It gets the item as user data, and
            // is given the timer view, the success interval and the last success time.
            UpdateCoolTimeTool tool = new UpdateCoolTimeTool();
            tool.setUserData(item);
            tool.updateTime(timeView,config.getRunSucSpaceTime(),config.getLastRunSucTime());
        }
        else if("6".equals(config.getCurRunState())){
            //任务提现
            buttonView.setText("提现");
            // The withdraw state turns clicking back on, which the finished state turned off.
            buttonView.setIsCanClick(true);
            buttonView.setShowMode(1);
            timeView.setShowMode(3);
        }
        else {
            //任务未完成
            buttonView.setText("去完成");
            buttonView.setShowMode(1);
            timeView.setShowMode(3);
        }
    }

}
