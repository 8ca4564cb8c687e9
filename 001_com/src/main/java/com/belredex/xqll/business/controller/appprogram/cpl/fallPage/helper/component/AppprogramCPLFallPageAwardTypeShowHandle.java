/*
 * Shows award (stair) types as a selectable list on the CPL detail page and keeps the phase list
 * in step with the selection. The award-type init message fills the list from the open task,
 * selects the first entry and remembers its stair key. An item click selects that entry, remembers
 * its key and sends the phase-list init message. The phase-type init message resends that message
 * with the remembered key. stairTypeKey is the state these handlers share, and it stays empty
 * until a list fill or a click sets it.
 */
package com.belredex.xqll.business.controller.appprogram.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailAwardTypeListManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CPL 落地页奖励类型列表展示消息处理
 * */
public class AppprogramCPLFallPageAwardTypeShowHandle extends ComponentBase {

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected CPLDetailAwardTypeListManage pageManage = (CPLDetailAwardTypeListManage)Factoray.getInstance()
            .getTool("CplDetailAwardTypeListManage");

    /**
     * Empty until set. A phase-type init that arrives before the award types load sends the empty
     * key unchanged.
     */
    protected String stairTypeKey = ""; //阶段类型key

    @Override
    public boolean receiveMsg(String callingComponentKey, String msgKey, Object msgData ) {
        boolean isHandle = false;
        do {
            isHandle = pageOpenMsgHandle(callingComponentKey, msgKey, msgData);
            if (isHandle) {
                break;
            }

            isHandle = itemClickMsgHandle(callingComponentKey, msgKey, msgData);
            if (isHandle) {
                break;
            }

            isHandle = awardTypeInitMsgHandle(callingComponentKey, msgKey, msgData);
            if (isHandle) {
                break;
            }

        } while (false);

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
        boolean isfoul = (callingComponentKey.equals("AppprogramCplPageId"))
                && (msgKey.equals("AppprogramCplPageAwardTypeInitMsg"));
        do {
            if (!isfoul) {
                break;
            }
            taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            if(taskFallPageOpenRecords.getTaskBase()== null) {
                // A missing task still counts as handled, so no other component acts on this init
                // message.
                return true;
            }
            if(!isAppprogramType()) { // 不是 appprogram 类型
                // Returns false so other handlers can claim the message for tasks that are not
                // appprogram.
                return false;
            }
            isHandle = true;

            setAwardTypeList(); //设置奖励类型

        } while (false);
        return isHandle;
    }

    /**
     * 奖励阶段类型初始化消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean awardTypeInitMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("AppprogramCplPageId"))
                && (msgKey.equals("AppprogramCplAwardPhaseTypeInitMsg"));

        do {
            if (!isfoul) {
                break;
            }
            isHandle = true;

            sendInitPhaseListMsg(stairTypeKey);
        } while (false);
        return isHandle;
    }

    /**
     * 项点击消息处理
     * @param callingComponentKey 消息key
     * @param msgKey 消息值
     * @param msgData 消息携带数据
     * */
    protected boolean itemClickMsgHandle(String callingComponentKey, String msgKey, Object msgData) {
        boolean isHandle = false;
        boolean isfoul = (callingComponentKey.equals("51星球CPL详情页-阶段层-标题"))
                && (msgKey.equals("LIST_CLICK_ITEM"));

        do {
            if (!isfoul) {
                break;
            }
            // Uses the record already held, so an appprogram task must have been loaded by the
            // init message beforehand.
            if(!isAppprogramType()) {
                return false;
            }
            isHandle = true;

            ItemData itemData = (ItemData)msgData;
            // The item index drives both the tip text and the highlight, so it must fall within
            // the award-type list.
            setSelect(itemData.getIndex());
            AwardType awardType = (AwardType)itemData.getData();
            // Remembered so a later phase-type init message reuses the clicked type.
            stairTypeKey = awardType.getStairTypeKey();
            sendInitPhaseListMsg(awardType.getStairTypeKey());
        } while (false);
        return isHandle;
    }

    /**
     * 设置奖励类型
     * */
    protected void setAwardTypeList() {
        pageManage.removeAll();
        // getAwardTypeList reads the task's list on each call. An empty list leaves the page
        // cleared and stairTypeKey unchanged.
        if(!getAwardTypeList().isEmpty()) {
            pageManage.setListData(getAwardTypeList());
            pageManage.setSelect(0);
            pageManage.updateList();
            pageManage.setTips(getAwardTypeList().get(0).getPhaseTypeDes());
            stairTypeKey = getAwardTypeList().get(0).getStairTypeKey();
        }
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
     * 获取奖励类型列表
     * */
    protected ArrayList<AwardType> getAwardTypeList() {
        return ((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObjList();
    }


    /**
     * 设置选择功能
     * @param index 项索引
     * */
    protected void setSelect(int index) {
        pageManage.setTips(getAwardTypeList().get(index).getPhaseTypeDes());
        pageManage.setSelect(index);
        pageManage.updateList();
    }

    /**
     * 发送初始化阶段列表消息
     * @param stairTypeKey 阶段大类型key
     * */
    protected void sendInitPhaseListMsg(String stairTypeKey) {
        // Wraps the key in a map under "stairTypeKey", the param that the phase-list init handler
        // reads.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> data = new HashMap<>();
        data.put("stairTypeKey", stairTypeKey);
        controlMsgParam.setParam(data);
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplAwardPhaseListInitMsg",
                "AppprogramCplPageId", "", controlMsgParam);
    }

}
