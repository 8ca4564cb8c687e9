package com.frame.abs.business.controller.v8.startModule.helper.component;

import android.os.Build;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.frame.base.Factoray;

import java.io.File;

/**
 * 防作弊检测：赚钱版且应用配置打开防作弊（AppBaseConfig.isOpenAntiCheating）时，模拟器或已 root 的设备
 * 不能继续启动；否则直接完成。
 */
public class AntiCheatingDetectionHandle extends StartBusinessHandleBase {

	public AntiCheatingDetectionHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = Factoray.getInstance().getModel("PackageInfo");
		AppBaseConfig appBaseConfig = Factoray.getInstance().getModel("AppBaseConfig");
		if (!packageInfo.getVersionType().equals("ordinary") && appBaseConfig.isOpenAntiCheating()
				&& (isEmulator() || isRooted())) {
			sendExecuteFailMsg();
		} else {
			sendExecuteCompleteMsg();
		}
	}

	protected boolean isEmulator() {
		String device = (Build.FINGERPRINT + " " + Build.HARDWARE + " " + Build.PRODUCT).toLowerCase();
		return device.contains("generic") || device.contains("goldfish") || device.contains("ranchu")
				|| device.contains("vbox") || device.contains("sdk_gphone");
	}

	protected boolean isRooted() {
		return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}
}
