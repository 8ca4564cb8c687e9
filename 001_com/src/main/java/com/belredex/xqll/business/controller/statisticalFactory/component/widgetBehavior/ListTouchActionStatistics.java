package com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior;

/**
 * Statistics of touches on the list pages (StatisticFactory).
 */
public class ListTouchActionStatistics extends WidgetBehaviorStatistics {
}
