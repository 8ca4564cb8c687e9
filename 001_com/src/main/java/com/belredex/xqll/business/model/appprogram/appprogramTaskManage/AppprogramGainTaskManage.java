package com.belredex.xqll.business.model.appprogram.appprogramTaskManage;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * Model "AppprogramGainTaskConfigManage", which AllTaskExecuteManage/AllTypes hold beside the task lists. Which tasks must be
 * claimed first comes with each task ("isGainTask" in the task lists), so it holds no data of its own.
 */
public class AppprogramGainTaskManage extends BusinessModelBase {
}
