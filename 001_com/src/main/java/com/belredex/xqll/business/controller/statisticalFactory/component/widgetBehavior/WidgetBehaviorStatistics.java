package com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior;

/**
 * Base of the statistics of what the user does with the controls of the list pages. StatisticFactory offers it the SDK's messages that no controller took; it counts none: no
 * message of this SDK names such an action, so it takes none.
 */
public abstract class WidgetBehaviorStatistics {

    public boolean receiveMsg(String senderId, String msgName, Object param) {
        return false;
    }
}
