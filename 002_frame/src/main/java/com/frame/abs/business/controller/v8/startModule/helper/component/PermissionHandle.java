package com.frame.abs.business.controller.v8.startModule.helper.component;

import android.Manifest;

import com.frame.abs.frame.iteration.tools.PermissionTool;

import java.util.ArrayList;

//运行时权限：申请尚未授予的设备标识、存储权限（试玩SDK取设备号、下载安装包用），不等用户答复，拒绝也继续启动
public class PermissionHandle extends StartBusinessHandleBase {
	protected static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	public PermissionHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		PermissionTool permissionTool = new PermissionTool();
		ArrayList<String> missing = new ArrayList<>();
		for (String permission : PERMISSIONS) {
			if (!permissionTool.isPermission(permission)) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			permissionTool.requestPermission(missing.toArray(new String[0]));
		}
		sendExecuteCompleteMsg();
	}
}
