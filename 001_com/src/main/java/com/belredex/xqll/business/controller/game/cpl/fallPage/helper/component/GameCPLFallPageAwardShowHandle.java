package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.belredex.xqll.business.controller.appprogram.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
import com.belredex.xqll.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailAwardTypeListManage;
import com.belredex.xqll.business.view.cplFallPage.CPLDetailTaskPhaseListManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * The CPL task page's award type tabs and phase list for a game task: filled once the page's loads
 * are complete (GameCplAwardPhaseTypeInitMsg), the first type selected; a tab click selects its type.
 * As on an app task's page, the first phase still to do that the user's card applies to is marked.
 */
public class GameCPLFallPageAwardShowHandle extends ComponentBase {

    protected CPLDetailAwardTypeListManage typeListManage = (CPLDetailAwardTypeListManage) Factoray.getInstance().getTool("CplDetailAwardTypeListManage");
    protected CPLDetailTaskPhaseListManage phaseListManage = (CPLDetailTaskPhaseListManage) Factoray.getInstance().getTool("CplDetailTaskPhaseListManage");

    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = awardTypeInitMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = itemClickMsgHandle(pageId, msgId, msg);
        }
        return isResMsg;
    }

    protected boolean awardTypeInitMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals("GameCplPageId") || !msgId.equals("GameCplAwardPhaseTypeInitMsg") || !isGameTask()) {
            return false;
        }
        typeListManage.removeAll();
        phaseListManage.removeAll();
        if (!CPLTaskPhaseShowDataHandle.getAwardTypeList().isEmpty()) {
            typeListManage.setListData(CPLTaskPhaseShowDataHandle.getAwardTypeList());
            setSelect(0);
        }
        return true;
    }

    protected boolean itemClickMsgHandle(String pageId, String msgId, Object msg) {
        if (!pageId.equals(CPLDetailAwardTypeListManage.LIST_CODE) || !msgId.equals("LIST_CLICK_ITEM") || !isGameTask()) {
            return false;
        }
        setSelect(((ItemData) msg).getIndex());
        return true;
    }

    protected void setSelect(int index) {
        AwardType awardType = CPLTaskPhaseShowDataHandle.getAwardTypeList().get(index);
        typeListManage.setSelect(index);
        typeListManage.setTips(awardType.getPhaseTypeDes());
        typeListManage.updateList();
        phaseListManage.removeAll();
        phaseListManage.setListData(creatData(awardType.getStairTypeKey()));
    }

    protected ArrayList<CPLTaskPhaseShowData> creatData(String stairTypeKey) {
        ArrayList<CPLTaskPhaseShowData> list = ((CPLTaskPhaseShowDataHandle) Factoray.getInstance().getTool("CplTaskPhaseShowDataHandle"))
                .creatPhaseShowDataList(stairTypeKey);
        TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        for (CPLTaskPhaseShowData data : list) {
            int stateCard = tool.getPhaseCardState(data.isMiaoTi(), data.getPhaseFlags());
            if (data.getState() == 1 && (stateCard == 1 || stateCard == 3)) {
                data.setCanUseCard(true);
                break;
            }
        }
        return list;
    }

    protected boolean isGameTask() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        return taskBase != null && taskBase.getObjTypeKey().equals("game");
    }
}
