/*
 * Decimal arithmetic helpers that route values through BigDecimal or scaled longs to avoid binary
 * rounding in sums and differences. The float versions parse each float's decimal string. The
 * String subtraction scales both numbers to 16 fractional digits, subtracts them as longs and puts
 * the decimal point back.
 */
package com.frame.boostsdk.business.tool;

import java.math.BigDecimal;

/**
 * 基本系统工具
 * 
 */
public class BzSystemTool {
	/**
	 * 加法
	 * 
	 * @param d1
	 *            float
	 * @param d2
	 *            float
	 * @return float
	 */
	public static float numAdd(float d1, float d2) {
		// String.valueOf(0.1f) is "0.1", so 0.1f + 0.2f adds exactly 0.1 and 0.2 before rounding
		// back to float.
		BigDecimal b1 = new BigDecimal(String.valueOf(d1));
		BigDecimal b2 = new BigDecimal(String.valueOf(d2));
		BigDecimal b3 = b1.add(b2);
		return b3.floatValue();
	}

	public static float numAdd(String sd1, String sd2) {
		BigDecimal b1 = new BigDecimal(sd1);
		BigDecimal b2 = new BigDecimal(sd2);
		BigDecimal b3 = b1.add(b2);
		return b3.floatValue();
	}

	/**
	 * 减法
	 * 
	 * @param d1
	 *            float
	 * @param d2
	 *            float
	 * @return float
	 */
	public static float numSubtract(float d1, float d2) {
		BigDecimal b1 = new BigDecimal(String.valueOf(d1));
		BigDecimal b2 = new BigDecimal(String.valueOf(d2));
		BigDecimal b3 = b1.subtract(b2);
		return b3.floatValue();
	}

	/**
	 * Pads the fraction to Len digits and drops the point. With Len 16, "1.5" becomes "15"
	 * followed by fifteen zeros, and "3" becomes "3" followed by sixteen zeros. A longer fraction
	 * is not cut.
	 */
	public static String doubul2String(String dData, int Len) {
		String[] sTemp = dData.split("\\.");
		int iLen = 0;
		if (sTemp.length >= 2) {
			iLen = sTemp[1].length();
		} else {
			sTemp = new String[] { dData, "" };
		}

		if (iLen < Len) {
			for (int i = iLen; i < Len; i++) {
				sTemp[1] = sTemp[1] + "0";
			}
		}
		dData = sTemp[0] + sTemp[1];

		return dData;
	}

	/**
	 * 减法
	 * 
	 * @param d1
	 *            String
	 * @param d2
	 *            String
	 * @return String
	 */
	public static String numSubtract(String d1, String d2) {
		String sd1 = doubul2String(d1, 16);
		String sd2 = doubul2String(d2, 16);

		// Both scaled values must fit in a long, which limits magnitudes to roughly 922.
		long dd = Long.parseLong(sd1) - Long.parseLong(sd2);
		String sign = dd < 0 ? "-" : "";
		sd1 = "" + Math.abs(dd);
		byte[] outData = sd1.getBytes();

		byte[] iData = new byte[16];
		String DataStr = "";
		int end = 0;
		int i = 0;
		// 找到最后一个非0数字的位置
		for (i = outData.length - 1; i >= 0; i--) {
			if (outData[i] == '0') {
				continue;
			}
			end = i;
			break;
		}
		// At least the 16 fractional positions plus the integer digits are kept, so the zeros
		// trimmed here come only from the fraction.
		end = Math.max(end, outData.length - iData.length);
		byte[] bData = new byte[end + 2];
		// Fewer than 16 digits means a pure fraction. For example, a difference of 0.001 scales to
		// 14 digits, which gives "0." plus two zeros plus "1". Equal inputs give "0." followed by
		// sixteen zeros.
		if (outData.length < 16) {
			DataStr = DataStr + "0.";
			for (i = 0; i < (16 - outData.length); i++)
				DataStr = DataStr + "0";
			for (i = outData.length - 1; i >= 0; i--) {
				if (outData[i] == '0') {
					continue;
				}
				end = i;
				break;
			}
			byte[] sData = new byte[end + 1];
			for (i = 0; i <= end; i++)
				sData[i] = outData[i];
			DataStr = DataStr + new String(sData);
		} else {
			// 在倒数第16位前插入小数点
			for (i = 0; i <= end; i++) {
				// For "1.5" minus "0.25", the scaled difference has 17 digits. The point goes
				// after index 1, and trailing zeros are cut, which yields "1.25".
				if (i == outData.length - iData.length) {
					bData[i] = '.';
				}
				if (i >= outData.length - iData.length) {
					bData[i + 1] = outData[i];
					continue;
				}
				bData[i] = outData[i];
			}
			DataStr = new String(bData);
			// With exactly 16 digits the result starts with the point, so a leading zero is added:
			// ".5" becomes "0.5".
			if (outData.length - iData.length == 0)
				DataStr = "0" + DataStr;
		}

		return sign + DataStr;
	}
}
