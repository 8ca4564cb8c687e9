/*
 * Decides which bottom buttons of a task detail page are shown for an audit-type task, driven by
 * messages routed through receiveMsg. The shared TaskFallPageOpenRecords holds the opened task and
 * its audit phase key, and every handler reads from it. An init message first checks the
 * task-detection result, then the phase execution state, and showStateHelper turns that state into
 * one ButtonShowManage display call. The two countdown-end handlers send a FallPageRetryMsg
 * message while the detail page is in view. Opening the page hides all buttons and may upload an
 * install-complete action.
 */
package com.belredex.xqll.business.controller.audit.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.belredex.xqll.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.audit.auditTaskManage.PhaseBase;
import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.belredex.xqll.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.belredex.xqll.business.tool.TaskActionUploadTool;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.cpaFallPage.ButtonShowManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;

/**
 * Page controller that owns one ButtonShowManage and registers its UI codes under a single mode
 * key.
 */
public class FallPageButtonHandle extends ComponentBase {

  /**
   * Mode key for every registerCode call, and the mode that becomes active on the view manager
   * when the page opens.
   */
  protected String pageModeKey = "fallPageButtonHandle";
  protected TaskFallPageOpenRecords taskFallPageOpenRecords;
  protected UserProgressAuditTaskManage userProgressTaskManage;
  protected MediaInfoManage mediaInfoManage;
  protected PhaseGetStateTool phaseGetStateTool;
  protected TaskDetectionFactory taskDetectionFactory;
  protected ButtonShowManage pageManage;

  public FallPageButtonHandle() {
    super();

    // All collaborators come from the Factoray singleton by string or objKey lookup, so each key
    // must match how the tool or model was registered.
    taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
    mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
    taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");

    pageManage = new ButtonShowManage();
    // The button manager is also stored as bzViewManage, so the registrations and the mode switch
    // act on this same instance; init() runs only after both fields are set.
    bzViewManage = pageManage;

    init();
  }

  @Override
  public boolean receiveMsg(String messageType, String messageName, Object data) {

    // Handlers run in a fixed order and the first one that returns true ends the chain; false
    // means no handler claimed the message.
    boolean result = false;
    result = pageOpenMsgHandle(messageType, messageName, data);

    if (result == false) {
      result = initMsgHandle(messageType, messageName, data);
    }

    if (result == false) {
      result = countTimeEndMsgHandle(messageType, messageName, data);
    }

    if (result == false) {
      result = waitStartCountTimeEndMsgHandle(messageType, messageName, data);
    }

    return result;
  }

  /*
   * 页面打开消息处理
   * */
  protected boolean pageOpenMsgHandle(String messageType, String messageName, Object data) {

    boolean iReturn = false;
    if (messageType.equals("51星球SDK详情页") && messageName.equals("PAGE_OPEN")) {
      // With no opened task the message is still claimed (true), yet nothing is hidden or
      // uploaded; this check also has to come before isAuditType, which reads the task.
      if (taskFallPageOpenRecords.getTaskBase() == null) {
        return true;
      }

      if (!isAuditType()) {
        return false;
      }

      bzViewManage.setUseModeKey(pageModeKey);

      pageManage.hideAll();

      // The install-complete action is uploaded only when the opened task is in the user's
      // progress list and its package is installed on the device.
      if (isTaskProgress()) {
        if (SystemTool.isInstall(taskFallPageOpenRecords.getTaskBase().getAppPackageName())) {
          sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
        }
      }

      iReturn = true;
    }

    return iReturn;
  }

  /*
   * 计时器停止消息处理
   * */
  protected boolean countTimeEndMsgHandle(String messageType, String messageName, Object data) {
    boolean iReturn = false;
    if (messageType.equals("51星球SDK详情页-倒计时控件层") && messageName.equals("ProgressTimeEnd")) {
      // An empty progress list leaves the message unclaimed; otherwise only the first progress
      // entry is compared with the opened task.
      if (userProgressTaskManage.getProgressTaskList().isEmpty()) {
        return false;
      }
      if (!isAuditType()) {
        return false;
      }
      UIManager bussiness = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
      String userPlayingTaskObjToTaskBaseObjKey = AuditTaskBaseObjKeyTransitionTool
          .userPlayingTaskObjToTaskBaseObjKey((UserProgressAuditTask) userProgressTaskManage.getProgressTaskList().get(0));
      // The retry is sent only when that first in-progress task maps to the opened task's key and
      // the detail page is currently in view; in every other audit case the message is still
      // claimed.
      if (taskFallPageOpenRecords.getTaskBase().getObjKey().equals(userPlayingTaskObjToTaskBaseObjKey)
          && bussiness.isPageIn("51星球SDK详情页")) {
        Factoray.getInstance().getMsgObject().sendMessage("FallPageRetryMsg", "FallPageId", "", "");
      }
      iReturn = true;
    }
    return iReturn;
  }

  protected boolean waitStartCountTimeEndMsgHandle(String messageType, String messageName, Object data) {
    boolean iReturn = false;
    if (messageType.equals("51星球SDK详情页-冷却状态倒计时层") && messageName.equals("ProgressTimeEnd")) {
      if (!isAuditType()) {
        return false;
      }
      UIManager bussiness = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
      // Unlike the countdown handler, this cooling-state version retries without checking the
      // progress list.
      if (bussiness.isPageIn("51星球SDK详情页")) {
        Factoray.getInstance().getMsgObject().sendMessage("FallPageRetryMsg", "FallPageId", "", "");
      }
      iReturn = true;
    }

    return iReturn;
  }

  /**
   * 初始化数据事件
   *
   * @param messageType
   * @param messageName
   * @param data
   * @return
   */
  protected boolean initMsgHandle(String messageType, String messageName, Object data) {
    boolean iReturn = false;
    if (messageType.equals("FallPageId") && messageName.equals("FallPageInitStartMsg")) {
      // The audit-type check runs only when a task is recorded, since isAuditType dereferences it.
      if (taskFallPageOpenRecords.getTaskBase() != null && !isAuditType()) {
        return false;
      }

      // Buttons are hidden before any state is worked out, so any later early return leaves the
      // bottom area empty.
      pageManage.hideAll();

      TaskDetectionBase oneData = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());

      iReturn = true;

      // No result yet, or detection still running: the message is claimed but no button is shown.
      if (oneData == null || oneData.isRun()) {
        return iReturn;
      }

      int result = oneData.getResult();
      String error = oneData.getError();

      // A detection result of 1 shows the not-playable text taken from the detection error; any
      // other value falls through to the phase-state lookup.
      if (result == 1) {
        showTaskFinishButton(error);
      } else {

        AuditTaskInfo taskBase = (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        PhaseBase phaseObj = taskBase.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
        int phaseState = phaseGetStateTool.getPhaseExeState(phaseObj);

        showStateHelper(phaseState, phaseObj);
      }
    }

    return iReturn;
  }

  protected boolean isAuditType() {

    if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")) {
      return true;
    }

    return false;
  }

  /**
   * Maps phase execution states to displays: for example, 5 shows the completed text, 6 the
   * expired text, and both 1 and 3 show the start button. Values not listed show nothing, leaving
   * the earlier hideAll in place.
   */
  protected void showStateHelper(int phaseState, PhaseBase phaseObj) {
    if (phaseState == 4) {
      showAuditingButton(phaseObj);
    } else if (phaseState == 1) {
      showStartTaskButton();
    } else if (phaseState == 6) {
      showTaskFinishButton("任务已失效");
    } else if (phaseState == 5) {
      showTaskFinishButton("任务已完成");
    } else if (phaseState == 0) {
      showCoolTime(getCoolTime());
    } else if (phaseState == 3) {
      showStartTaskButton();
    } else if (phaseState == 2) {
      // In state 2 the expected execution state of the audit task is passed on so the in-task
      // layer can render it.
      TaskExecutionValidationTool tool = (TaskExecutionValidationTool) Factoray.getInstance().getTool("TaskExecutionValidationTool");
      showTaskPlayingButton(tool.getTaskExecutionState((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()));
    } else if (phaseState == 7) {
      showReUpload();
    } else if (phaseState == 8) {
      showTaskFinishButton("审核失败，请更换其他任务！");
    }
  }

  protected int getCoolTime() {

    // Re-resolves the phase from the recorded task and phase key, then narrows the tool's cool
    // time to int.
    PhaseBase phaseObj = ((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
    return (int) phaseGetStateTool.getCoolTime(phaseObj);
  }

  protected void showTaskPlayingButton(int progressTaskExpectedState) {
    pageManage.setPlayingShow(progressTaskExpectedState, taskFallPageOpenRecords.getTaskBase().getObjKey());
  }

  protected void showStartTaskButton() {

    PhaseBase phaseObj = ((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());

    // The start button is told whether the phase entry type is "personal", along with the phase
    // flags.
    pageManage.setStartButtonShow(phaseObj.getPhaseEntryType().equals("personal"), phaseObj.getPhaseFlags());
  }

  protected void showTaskFinishButton(String errorMsg) {
    pageManage.setNoPlayShow(errorMsg);
  }

  protected void showCoolTime(int coolTime) {
    pageManage.setCoolTimeShow(coolTime);
  }

  protected void showReUpload() {
    pageManage.setReAuditStateShow();
  }


  /**
   * 显示审核中状态
   */
  protected void showAuditingButton(PhaseBase phaseObj) {
    // The auditing button text comes from the phase tool for this phase object.
    pageManage.setAuditStateShow(phaseGetStateTool.getAuditButtonTips(phaseObj));
  }

  @Override
  protected boolean initControlCode() {
    //开始任务按钮层
    bzViewManage.registerCode(pageModeKey, pageManage.startTaskButtonUiCodeKey, "51星球SDK详情页-底部按钮-开始任务按钮层");
    // 加价标记
    bzViewManage.registerCode(pageModeKey, pageManage.addMoneyUiCode, "51星球SDK详情页-底部按钮-开始任务按钮-加价标记");
    // 秒提标记
    bzViewManage.registerCode(pageModeKey, pageManage.seceondWithdrawUiCode, "51星球SDK详情页-底部按钮-开始任务按钮-秒提标记");
    //审核中按钮
    bzViewManage.registerCode(pageModeKey, pageManage.auditButtonUiCodeKey, "51星球SDK详情页-审核中按钮");

    //任务中状态层
    bzViewManage.registerCode(pageModeKey, pageManage.taskPlayingButtonUiCodeKey, "51星球SDK详情页-任务中状态层");
    //倒计时进度条
    bzViewManage.registerCode(pageModeKey, pageManage.countDownProgressUiCodeKey, "51星球SDK详情页-倒计时控件层");


    // Binds the text element that shows why a task cannot be played.
    bzViewManage.registerCode(pageModeKey, pageManage.noPlayTextUiCodeKey, "任务不可用描述");
    //取消任务按钮
    bzViewManage.registerCode(pageModeKey, pageManage.cancelButtonUiCodeKey, "51星球SDK详情页-取消任务");
    //冷却状态倒计时层
    bzViewManage.registerCode(pageModeKey, pageManage.coolTimeButtonUiCodeKey, "51星球SDK详情页-冷却状态倒计时层");
    //重新提交按钮
    bzViewManage.registerCode(pageModeKey, pageManage.reUploadButtonUiCodeKey, "51星球SDK详情页-重新提交按钮");

    return true;
  }

  /**
   * 判断任务是否已进入进行中的状态
   *
   * @return
   */
  protected boolean isTaskProgress() {
    // Linear scan that converts each progress entry to a task key and returns true on the first
    // match; an empty list gives false.
    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

    // This local copy shadows the field and is fetched again from the factory under the same key.
    UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
    for (int n = 0; n < userProgressTaskManage.getProgressTaskList().size(); n++) {
      if (AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey((UserProgressAuditTask) userProgressTaskManage.getProgressTaskList().get(
          n)).equals(taskBase.getObjKey())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 数据上传
   *
   * @param type
   */
  protected void sendActionUpload(TaskActionUploadTool.Type type) {

    // The action is uploaded for the currently recorded task, looked up at the moment of the call.
    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
    ((TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool")).uploadAction(taskBase, type);
  }
}
