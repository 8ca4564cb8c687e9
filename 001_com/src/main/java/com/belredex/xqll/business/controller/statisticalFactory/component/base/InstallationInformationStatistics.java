package com.belredex.xqll.business.controller.statisticalFactory.component.base;

/**
 * Statistics of the SDK's install (StatisticFactory).
 */
public class InstallationInformationStatistics extends BaseStatistics {
}
