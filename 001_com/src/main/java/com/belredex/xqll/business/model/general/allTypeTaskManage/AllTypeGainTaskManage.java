package com.belredex.xqll.business.model.general.allTypeTaskManage;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * Model "AllTypeGainTaskManage", which AllTaskExecuteManage/AllTypes hold beside the task lists. Which tasks must be
 * claimed first comes with each task ("isGainTask" in the task lists), so it holds no data of its own.
 */
public class AllTypeGainTaskManage extends BusinessModelBase {
}
