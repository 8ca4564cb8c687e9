/*
 * Sends one ad statistics report per call. Each call sets up the factory's DataSyncTool with this
 * class's sync id, the TaskTimeController/reportAd target and the download type. It then adds the
 * task's ad code, task key and business name plus one caller-named counter, and starts the sync.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.tool;

import com.frame.boostsdk.business.tool.DataSyncTool;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.frame.base.Factoray;

public class StatisticalUploadTool {
	public final static String idCard = "StatisticalUploadTool";
	
	/**
	 * 统计管理
	 */
	public static void uploadStatistical(TaskConfig taskConfig, String statisticalType, String statisticalNum) {
		
		DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init();
		dataSyncTool.setSyncIdCard(idCard);
		dataSyncTool.setSyncInfo("TaskTimeController", "reportAd");
		dataSyncTool.setSyncType("download");
		
		dataSyncTool.addParameter("codeId", taskConfig.getAdCodeId()); // 广告位ad
		dataSyncTool.addParameter("taskKey", taskConfig.getTaskKey());
		dataSyncTool.addParameter("bussinessName", taskConfig.getBussinessName());
		
		// The counter name is chosen by the caller, so type "show" with num "1" sends show=1
		// alongside the three task fields.
		dataSyncTool.addParameter(statisticalType, statisticalNum);
		dataSyncTool.startSync();
		
	}
	
}
