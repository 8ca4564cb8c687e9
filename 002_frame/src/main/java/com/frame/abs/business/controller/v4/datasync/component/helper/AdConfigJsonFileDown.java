/*
 * Downloads the ad position config JSON under the key "pcadconfig" through the base class, naming
 * ConfigAdConfigHandle. When the download completes, the content is logged, the V4AdPositionManage
 * model is initialised from it, and the same unchanged JSON string is passed to the SDK.
 */
package com.frame.abs.business.controller.v4.datasync.component.helper;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.boostsdk.BoostSDKInterface;

/**
 * 广告位配置json文件配置下载
  */
public class AdConfigJsonFileDown extends JsonFileDowloadBase {

	public AdConfigJsonFileDown() {
		super("pcadconfig", "ConfigAdConfigHandle");
	}

	@Override
	protected void modelComplete(String json) {
		LogManagement logManagement =  (LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil) );
		logManagement.LogPrintln("AdConfigJsonFileDown", "modelComplete", "", "3", "红包数据文件获取类下载成功，内容："+json);
		AdPositionManage adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
		adPositionManage.initAd(json);
		//向sdk传递广告配置文件
		BoostSDKInterface.getInstance().setAdConfig(json);
	}
	
}
