package com.belredex.xqll.business.controller.statisticalFactory.component.function;

/**
 * Statistics of app downloads done (StatisticFactory).
 */
public class DownloadSucStatistics extends FunctionalityStatistics {
}
