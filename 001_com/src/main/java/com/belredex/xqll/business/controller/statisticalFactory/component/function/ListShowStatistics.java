package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of lists shown (StatisticFactory).
 */
public class ListShowStatistics extends FunctionalityStatistics {
}
