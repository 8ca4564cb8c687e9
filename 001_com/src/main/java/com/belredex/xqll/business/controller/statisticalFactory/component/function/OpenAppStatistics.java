package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of task apps opened (StatisticFactory).
 */
public class OpenAppStatistics extends FunctionalityStatistics {
}
