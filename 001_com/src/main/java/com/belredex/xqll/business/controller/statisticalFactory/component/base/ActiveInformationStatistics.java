package com.belredex.xqll.business.controller.statisticalFactory.component.base;

/**
 * Statistics of the user's daily activity (StatisticFactory).
 */
public class ActiveInformationStatistics extends BaseStatistics {
}
