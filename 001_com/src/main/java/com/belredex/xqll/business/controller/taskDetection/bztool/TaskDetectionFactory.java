/*
 * Tool under the key TaskDetectionTool that keeps one detection object per task object key,
 * created on first request and reused after that. startDetection picks a CPA detector when the
 * billing type is "0" and a CPL detector otherwise, caches it and starts it. getResult returns the
 * cached detector so callers can read its result, error and isRun. receiveMsg offers an incoming
 * message to each cached detector until one accepts it.
 */
package com.belredex.xqll.business.controller.taskDetection.bztool;

import com.belredex.xqll.business.controller.taskDetection.bztool.cpa.CpaTaskDetection;
import com.belredex.xqll.business.controller.taskDetection.bztool.cpl.CplTaskDetection;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

/** 任务检测的工厂类
 */
public class TaskDetectionFactory extends ToolsObjectBase {

    public static final String objKey = "TaskDetectionTool"; // 对象的KEY

    /**
     * Nothing here removes entries, so a task's detector, with its last result and error, stays
     * cached for the life of this tool.
     */
    protected HashMap<String, TaskDetectionBase> taskDetectionObjList = new HashMap<>(); // 任务检测对象列表

    /** 接收到消息
     *
     * @param senderId : 发送者（请求的 idCard）
     * @param msgName : 消息的KEY
     * @param msg : 附带的值对象
     */
    public boolean receiveMsg(String senderId, String msgName, Object msg) {
        boolean result = false;
        // HashMap order is unspecified, so the order in which detectors are asked is not fixed;
        // with no cached detectors the method returns false.
        for(Map.Entry<String, TaskDetectionBase> item: taskDetectionObjList.entrySet()){
            result = item.getValue().receiveMsg(senderId, msgName, msg);
            if(result) break;
        }
        return result;
    }

    /** 开始对任务进行检测
     *
     * @param taskBase : 任务对象
     */
    public void startDetection(TaskBase taskBase) {
        TaskDetectionBase taskDetection = null;
        // A detector is reused by key, so later calls run against the TaskBase and billing-type
        // choice captured on the first call, even if a different TaskBase instance with the same
        // key is passed.
        if(taskDetectionObjList.containsKey(taskBase.getObjKey())){
            taskDetection = taskDetectionObjList.get(taskBase.getObjKey());
        }
        if(taskDetection == null) {
            taskDetection = creatTaskDetectionObj(taskBase);
            taskDetectionObjList.put(taskBase.getObjKey(), taskDetection);
        }
        taskDetection.startDetection(); // 开始检测
    }

    /** 获取检测的结果
     *
     * @param taskBase : 任务对象
     * @return : TaskDetectionBase, 检测结果的对象，
     * null : 说明没有发起检测
     * 其它: 获取检测的结果
     */
    public TaskDetectionBase getResult(TaskBase taskBase) {
        if(taskDetectionObjList.containsKey(taskBase.getObjKey())){
            TaskDetectionBase TaskDetection = taskDetectionObjList.get(taskBase.getObjKey());
            // Entries are stored under the key the detector captured at construction, so this
            // match holds unless the task's key has since changed.
            if(TaskDetection.getTaskObjKey().equals(taskBase.getObjKey())) return TaskDetection;
        }
        return null;
    }

    /** 创建任务检测的对象
     */
    protected TaskDetectionBase creatTaskDetectionObj(TaskBase taskBase) {
        // Only "0" selects CPA; any other billing value, for example "1", gets the CPL detector.
        if(taskBase.getBillingType().equals("0")) { // CPA任务
            return new CpaTaskDetection(taskBase);
        }else { // CPL任务
            return new CplTaskDetection(taskBase);
        }
    }
}
