package com.belredex.xqll.business.controller.statisticalFactory.component.base;

/**
 * Base of the basic statistics (install and daily-active reports). StatisticFactory offers it the SDK's messages that no controller took; it counts none: no
 * message of this SDK names such a report, so it takes none.
 */
public abstract class BaseStatistics {

    public boolean receiveMsg(String senderId, String msgName, Object param) {
        return false;
    }
}
