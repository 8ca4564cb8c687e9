package com.belredex.xqll.business.tool.taskSeach;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinyin of a text for fuzzy search (pinyin4j): the full pinyin and the initials, lower case
 * without tones; other characters are kept. "赚钱" gives ["zhuanqian", "zq"].
 */
public class PinyinUtil {

    public static List<String> getPinYinList(String text) {
        List<String> list = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return list;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                //not a Chinese character: kept as it is
            }
            if (pinyin != null && pinyin.length > 0) {
                full.append(pinyin[0]);
                initials.append(pinyin[0].charAt(0));
            } else {
                full.append(Character.toLowerCase(c));
                initials.append(Character.toLowerCase(c));
            }
        }
        list.add(full.toString());
        list.add(initials.toString());
        return list;
    }
}
