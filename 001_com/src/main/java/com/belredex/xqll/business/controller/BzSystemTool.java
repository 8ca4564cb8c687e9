package com.belredex.xqll.business.controller;

import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.frame.base.Factoray;

import java.math.BigDecimal;

/**
 * 基本系统工具
 */
public class BzSystemTool {
	/**
	 * 加法（按十进制相加，0.1f + 0.2f 得 0.3）
	 */
	public static float numAdd(float d1, float d2) {
		BigDecimal b1 = new BigDecimal(String.valueOf(d1));
		BigDecimal b2 = new BigDecimal(String.valueOf(d2));
		return b1.add(b2).floatValue();
	}

	/**
	 * 金额（元）换成宿主的虚拟币数：乘以宿主设置的兑换比例，去掉末尾的 0，如 "0.5" × "100" 得 "50"。
	 * 金额或比例不是数字时原样返回金额。
	 */
	public static String moneyToGold(String money) {
		MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		try {
			BigDecimal gold = new BigDecimal(money).multiply(new BigDecimal(media.getVirtualCurrencyRatio()));
			return gold.stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			return money;
		}
	}
}
