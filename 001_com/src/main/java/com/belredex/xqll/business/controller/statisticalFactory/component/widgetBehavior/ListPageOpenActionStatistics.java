package com.belredex.xqll.business.controller.statisticalFactory.component.widgetBehavior;

/**
 * Statistics of list pages opened (StatisticFactory).
 */
public class ListPageOpenActionStatistics extends WidgetBehaviorStatistics {
}
