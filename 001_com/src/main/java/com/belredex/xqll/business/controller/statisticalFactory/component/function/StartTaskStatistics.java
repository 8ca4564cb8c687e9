package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of tasks started (StatisticFactory).
 */
public class StartTaskStatistics extends FunctionalityStatistics {
}
