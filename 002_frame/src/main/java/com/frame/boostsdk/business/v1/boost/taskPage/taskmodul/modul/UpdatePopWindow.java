/*
 * Sends the updatePopWindowCount message of UserTaskController. Like the begin-task update, it
 * hands the reply to the shared TaskTypeConfigFactory model and does not keep the parsed list
 * itself.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.List;

public class UpdatePopWindow extends BusinessModelBase {
    public static String UpdatePopWindow_key="UpdatePopWindow";
    protected List<TaskConfig> taskList;
    public UpdatePopWindow(){
        uploadServerRequestObjKey="UserTaskController";
        uploadServerRequestMsgKey="updatePopWindowCount";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl=softInfo.getRequestDoMainSDK();
    }

    public String getVedioKey() {
        return vedioKey;
    }

    public void setVedioKey(String vedioKey) {
        this.vedioKey = vedioKey;
    }

    protected List<TaskConfig> TaskConfig;
    /**
     * Only its accessors read or write vedioKey; the reply does not set it.
     */
    String vedioKey;
    @Override
    public void jsonToObject(String jsonString) {

        SystemTool.LogWarn("实名认证数据"+jsonString);
        try{
            TaskTypeConfigFactory taskTypeConfigFactory=(TaskTypeConfigFactory)Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
            // A reply with the task-list layout replaces the factory's entries and, on success,
            // triggers AD_INIT. A parse failure is printed and then ignored.
            taskTypeConfigFactory.jsonToObject(jsonString);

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
     * Returns null for a null or empty taskList. Any other position outside 0..size-1 makes
     * List.get throw.
     */
    public TaskConfig getData(int position){
        if(taskList!=null&&!taskList.isEmpty()&&taskList.size()!=0)
            return taskList.get(position);
        else
            return  null;
    }

}
