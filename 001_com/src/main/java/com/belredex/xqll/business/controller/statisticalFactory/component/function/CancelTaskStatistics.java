package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of tasks cancelled (StatisticFactory).
 */
public class CancelTaskStatistics extends FunctionalityStatistics {
}
