package com.belredex.xqll.business.model.general.taskStateVerify;

/**
 * the verdict for an activity reward task (model "<taskObjKey>_ActivityRewardTaskStateVerifyInfo").
 */
public class ActivityRewardTaskStateVerifyInfo extends TaskStateVerifyInfo {
    public ActivityRewardTaskStateVerifyInfo() {
        super("verifyActivityTaskState");
    }
}
