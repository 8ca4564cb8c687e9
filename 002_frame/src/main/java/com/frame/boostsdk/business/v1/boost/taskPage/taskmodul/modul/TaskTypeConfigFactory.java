/*
 * Requests getUserTaskDataList from UserTaskController and turns the reply into a list of
 * TaskConfig entries. The returnData string is parsed again and its TaskConfig array is walked;
 * each element becomes one TaskConfig, which also registers with the ad position manager. AD_INIT
 * is sent after a complete pass, and getSize and getData then read the list.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskTypeConfigFactory extends BusinessModelBase {
    public static String TaskTypeConfigFactory_key = "TaskTypeConfigFactory";
    protected List<TaskConfig> taskList;
    public TaskTypeConfigFactory() {
        uploadServerRequestObjKey="UserTaskController";
        uploadServerRequestMsgKey="getUserTaskDataList";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl=softInfo.getRequestDoMainSDK();
    }
    protected List<TaskConfig> TaskConfig;
    /**
     * Only its accessors read or write this field; jsonToObject does not touch it.
     */
    String vedioKey;

    public String getVedioKey() {
        return vedioKey;
    }

    public void setVedioKey(String vedioKey) {
        this.vedioKey = vedioKey;
    }

    @Override
    public void jsonToObject(String jsonString) {

        SystemTool.LogWarn("实名认证数据"+jsonString);
        try{

            // A new list replaces the old one before parsing starts, so a failed parse leaves only
            // the entries built before the failure, possibly none.
            taskList=new ArrayList<TaskConfig>();
            JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject=jsonTool.jsonToObject(jsonString);
            String dataStr= jsonTool.getString(jsonObject,"returnData");
            jsonObject=jsonTool.jsonToObject(dataStr);
            JSONArray jsonArray =jsonTool.getArray(jsonObject,"TaskConfig");
            for(int i=0,j=jsonArray.length();i<j;i++){
                jsonArray.optJSONObject(i);
                TaskConfig taskConfig=new TaskConfig();
                // Each element is handed over as text and parsed again by TaskConfig. Example: an
                // array of two objects gives getSize() == 2.
                taskConfig.jsonToObject(jsonArray.optString(i,""));
                taskList.add(taskConfig);
            }
            // Sent only after every element has been added; an earlier exception skips it.
            Factoray.getInstance().getMsgObject().sendMessage("AD_INIT","","","");
        }catch (Exception e){
            e.printStackTrace();
        }
        SystemTool.LogWarn("实名认证数据完成");
        return;
    }

    public int getSize(){
        return taskList == null ? 0 : taskList.size();
    }
    /**
     * Returns null when the list is null or empty. Otherwise position must lie in 0..getSize()-1.
     */
    public TaskConfig getData(int position){
        if(taskList!=null&&!taskList.isEmpty()&&taskList.size()!=0)
            return taskList.get(position);
        else
            return  null;
    }

}
