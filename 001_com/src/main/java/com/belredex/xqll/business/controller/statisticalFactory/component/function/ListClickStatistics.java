package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of list rows clicked (StatisticFactory).
 */
public class ListClickStatistics extends FunctionalityStatistics {
}
