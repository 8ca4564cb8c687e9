package com.frame.abs.business.controller.v5.taskPage.bztool;

/**
 * One tab of the task page: its task type ("game", "appprogram", "audit", "old"), its content page,
 * its place among the tabs and whether it is shown. Sorts by place, lowest first.
 */
public class ObjTypeInfo implements Comparable<ObjTypeInfo> {
	protected String objTypeKey;
	protected String pageCode;
	protected int sort;
	protected boolean isShow;

	public ObjTypeInfo(String objTypeKey, String pageCode, int sort, boolean isShow) {
		this.objTypeKey = objTypeKey;
		this.pageCode = pageCode;
		this.sort = sort;
		this.isShow = isShow;
	}

	@Override
	public int compareTo(ObjTypeInfo other) {
		return Integer.compare(sort, other.sort);
	}

	public String getObjTypeKey() {
		return objTypeKey;
	}

	public String getPageCode() {
		return pageCode;
	}

	public boolean isShow() {
		return isShow;
	}
}
