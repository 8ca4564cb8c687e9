package com.belredex.xqll.business.model.game.gameTaskManage;

import com.belredex.xqll.business.model.appprogram.appprogramTaskManage.AwardType;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A CPL game task: the common task fields and its award types with their phases ("awardTypeList").
 */
public class GameTaskInfo extends TaskBase {
    protected ArrayList<AwardType> awardTypeObjList = new ArrayList<>();

    @Override
    public void jsonToObj(JSONObject jsonItem) {
        super.jsonToObj(jsonItem);
        ArrayList<AwardType> list = AwardType.creatList(jsonItem);
        if (list != null) {
            awardTypeObjList = list;
        }
    }

    public ArrayList<AwardType> getAwardTypeObjList() {
        return awardTypeObjList;
    }
}
