package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Base of the statistics of the SDK's functions (list shown and clicked, task started and cancelled, download started and done, app opened). StatisticFactory offers it the SDK's messages that no controller took; it counts none: no
 * message of this SDK names such a function event, so it takes none.
 */
public abstract class FunctionalityStatistics {

    public boolean receiveMsg(String senderId, String msgName, Object param) {
        return false;
    }
}
