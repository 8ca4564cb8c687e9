package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of app downloads started (StatisticFactory).
 */
public class StartDownloadStatistics extends FunctionalityStatistics {
}
