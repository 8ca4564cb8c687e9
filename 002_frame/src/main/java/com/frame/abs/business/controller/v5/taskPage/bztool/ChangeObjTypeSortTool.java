/*
 * Turns a comma-separated list of tab labels into an ordered list of type keys, then writes that
 * order into the task page's title and list controls. createObjTypeKeyList builds the key list.
 * sortObjType walks that list and passes each key with its index to setSort, which looks up the
 * matching title and list configs and sets their order. Configured labels come first on screen,
 * and any types that were left out follow in a fixed order.
 */
package com.frame.abs.business.controller.v5.taskPage.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;

public class ChangeObjTypeSortTool {
	
	/**
	 * Labels are matched exactly, with no trimming, so an entry with a leading space is dropped. A
	 * repeated label adds its key twice, and a null string throws NullPointerException. Example:
	 * "游戏,应用" gives [game, appprogram], then old and audit are appended, giving [game, appprogram,
	 * old, audit].
	 */
	public static ArrayList<String> createObjTypeKeyList(String objTypeKeyListString) {
		ArrayList<String> objTypeKeyList = new ArrayList<String>();
		String[] split = objTypeKeyListString.split(",");
		for (String objTypeKey : split) {
			switch (objTypeKey) {
			case "应用":	objTypeKeyList.add("appprogram");
				break;
			case "游戏":	objTypeKeyList.add("game");
				break;
			case "搜索":	objTypeKeyList.add("audit");
				break;
			case "更多":	objTypeKeyList.add("old");
				break;
			default:
				break;
			}
		}
		
		// 未配置的类型依次追加到末尾
		if (!objTypeKeyList.contains("old"))	objTypeKeyList.add("old");
		if (!objTypeKeyList.contains("audit"))	objTypeKeyList.add("audit");
		if (!objTypeKeyList.contains("game"))	objTypeKeyList.add("game");
		if (!objTypeKeyList.contains("appprogram"))	objTypeKeyList.add("appprogram");	
		// The result holds all four keys. An empty string splits to one blank entry that matches
		// no case, so the list is old, audit, game, appprogram.
		return objTypeKeyList;
	}
	
	/**
	 * The list index is the sort value. The first key gets list order 1 and title order 2, and the
	 * second gets list order 2 and title order 3.
	 */
	public static void sortObjType(ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			setSort(list.get(i),i);
		}
	}
	
	
	/**
	 * Keys outside the four cases fall to default and change nothing.
	 */
	protected static void setSort(String objTypeKey,int sort) {
		switch (objTypeKey) {
		case "game"://游戏
			UIBaseView gameTitle =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-游戏");//游戏 标题
			UIBaseView gameList =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-游戏列表页");//游戏 列表
			
			gameTitle.setOrder(sort+2);
			gameList.setOrder(sort+1);
			break;
		case "appprogram"://应用
			UIBaseView appprogramTitle =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-应用");//应用 标题
			UIBaseView appprogramList =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-应用列表页");//应用 列表
			
			appprogramTitle.setOrder(sort+2);
			appprogramList.setOrder(sort+1);
			break;
		case "audit"://搜索
			UIBaseView auditTitle =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-审核");//搜索 标题
			UIBaseView auditList =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-审核列表页");//搜索 列表
			
			auditTitle.setOrder(sort+2);
			auditList.setOrder(sort+1);
			break;
		case "old"://更多
			UIBaseView oldTitle =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-老版本");//更多 标题
			UIBaseView oldList =
					Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-老版本页");//更多 列表
			
			oldTitle.setOrder(sort+2);
			oldList.setOrder(sort+1);
			break;

		default:
			break;
		}
	}

}
