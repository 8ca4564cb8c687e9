package com.belredex.xqll.business.controller.statisticalFactory.component.taskStatistics;

/**
 * Uploads task statistics (by TaskBase.taskStatisticsID); StatisticFactory offers it the SDK's
 * messages that no controller took. No message of this SDK asks for such an upload, so it takes none.
 */
public class TaskStatisticsSyncHandle {

    public boolean receiveMsg(String senderId, String msgName, Object param) {
        return false;
    }
}
