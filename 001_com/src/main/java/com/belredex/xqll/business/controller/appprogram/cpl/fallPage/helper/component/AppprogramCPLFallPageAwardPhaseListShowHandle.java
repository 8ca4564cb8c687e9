/*
 * Builds the award phase list on the CPL detail page. On page open for an appprogram task, it
 * fills the list from the first award type's stair key. On the phase-list init message, it
 * rebuilds the list for the stairTypeKey carried in the message, or for the first award type when
 * that key is empty. While building, it stores the object key of the first phase in state 1 in the
 * open-page records. It also flags the first state-1 phase whose card state is 1 or 3 as able to
 * use a card.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
import com.belredex.xqll.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskPhaseListManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CPL 落地页奖励阶段列表展示消息处理
 * */
public class AppprogramCPLFallPageAwardPhaseListShowHandle extends ComponentBase {

    /**
     * Refreshed on page open. The init handler reuses whichever record is held at that point.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected CPLTaskPhaseShowDataHandle cplTaskPhaseShowDataObj = (CPLTaskPhaseShowDataHandle)Factoray.getInstance()
            .getTool("CplTaskPhaseShowDataHandle");

    protected CPLDetailTaskPhaseListManage pageManage = (CPLDetailTaskPhaseListManage)Factoray.getInstance()
            .getTool("CplDetailTaskPhaseListManage");

    protected TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance()
            .getTool("TaskPhaseStateDetectionTool");

    /**
     * Page open is tried first; the init message is checked only when page open did not claim it.
     */
    @Override
    public boolean receiveMsg(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = pageOpenMsgHandle(callingComponentKey, msgKey, msgData);

        if (!isHandle) {
            isHandle = initAwardPhaseListMsgHandle(callingComponentKey, msgKey, msgData);
        }

        return isHandle;
    }

    /**
     * 页面打开消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean pageOpenMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("51星球CPL详情页"))
                && (msgKey.equals("PAGE_OPEN"));
        do {
            if (!isfoul) {
                break;
            }
            taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            if(taskFallPageOpenRecords.getTaskBase()== null) {
                // A missing task still counts as handled, so no other component acts on this open
                // event.
                return true;
            }
            if(!isAppprogramType()) {
                // Returns false so other components can handle the page open for tasks that are
                // not appprogram.
                return false;
            }

            isHandle = true;

            setNormalInfo();
        } while (false);
        return isHandle;
    }


    /**
     * 初始化奖励阶段列表消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean initAwardPhaseListMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("AppprogramCplPageId"))
                && (msgKey.equals("AppprogramCplAwardPhaseListInitMsg"));

        do {
            if (!isfoul) {
                break;
            }
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                HashMap<String, String> param = (HashMap<String, String>) controlMsgParam.getParam();
                String stairTypeKey = param.get("stairTypeKey");

                // An empty key falls back to the first award type's key. If the task has no award
                // types, get(0) throws, the catch shows a tip, and isHandle stays false.
                updateUserPhaseInfo(SystemTool.isEmpty(stairTypeKey) ? ((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase())
                        .getAwardTypeObjList().get(0).getStairTypeKey() : stairTypeKey);
                // Set only after the update succeeds, so a malformed param leaves the message
                // unclaimed after the tip.
                isHandle = true;

            } catch (Exception e) {
                showErrTips("CPL落地页奖励阶段列表展示处理类", "CPL落地页奖励阶段列表展示处理类-加载奖励阶段列表"
                        + "数据消息处理-控件消息参数错误");
            }
        } while (false);

        return isHandle;
    }

    /**
     * 是否是 appprogram 类型
     * */
    protected boolean isAppprogramType() {
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey()
                .equals("appprogram")) {
            return true;
        }
        return false;
    }

    /**
     * 设置常规信息
     * */
    protected void setNormalInfo() {
        // Cleared first, so an empty award-type list leaves the list empty rather than stale.
        pageManage.removeAll();
        AppprogramTaskInfo taskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        ArrayList<AwardType> list = taskInfo.getAwardTypeObjList();
        if (!list.isEmpty()){
            //开卡需要用到
            pageManage.setListData(creatData(list.get(0).getStairTypeKey()));
        }
    }

    /**
     * 更新用户阶段信息
     * @param stairTypeKey 阶段大类key
     * */
    protected void updateUserPhaseInfo(String stairTypeKey) {
        pageManage.removeAll();
        ArrayList<AwardType> list = ((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObjList();
        if (!list.isEmpty()){
            pageManage.setListData(creatData(stairTypeKey));
        }
    }

    /**
     * 创建奖励阶段列表数据
     * @param stairTypeKey 阶段大类key
     * */
    protected ArrayList<CPLTaskPhaseShowData> creatData(String stairTypeKey) {
        ArrayList<CPLTaskPhaseShowData> list = cplTaskPhaseShowDataObj.creatPhaseShowDataList(stairTypeKey);
        boolean isNeedSetObjKey = false;
        // Example: for phase states [0, 1, 1] with card states 2 at index 1 and 3 at index 2,
        // index 1's objKey is stored, index 2 is flagged canUseCard, and the loop stops.
        for(int i = 0; i < list.size(); i++) {
            if (list.get(i).getState() != 1) {
                continue;
            }
            CPLTaskPhaseShowData phaseData = list.get(i);
            // Only the first state-1 phase's key is stored, even when a later phase is the one
            // flagged for a card.
            if (!isNeedSetObjKey) {
                isNeedSetObjKey = true;
                taskFallPageOpenRecords.setAppprogramPhaseObjKey(phaseData.getObjKey());
            }
            int stateCard = tool.getPhaseCardState(phaseData.isMiaoTi(),phaseData.getPhaseFlags());
            if(stateCard == 1 || stateCard == 3) { //第一个可开卡阶段
                list.get(i).setCanUseCard(true);
                break;
            }
        }
        return list;
    }

}
