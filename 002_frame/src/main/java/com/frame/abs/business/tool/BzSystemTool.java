package com.frame.abs.business.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Business arithmetic of the app.
 */
public class BzSystemTool {
    //gold coins per yuan
    public static final int GOLD_PER_YUAN = 10000;

    //a gold-coin amount in yuan with two decimals ("12345" → "1.23"); "0" when it is not a number
    public static String goldCoinsToMoeny(String gold) {
        try {
            return new BigDecimal(gold.trim()).divide(BigDecimal.valueOf(GOLD_PER_YUAN), 2, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }
}
