package com.belredex.xqll.business.tool.taskSeach;

import java.util.List;

/**
 * An item a fuzzy search can find: by its text (getSourceKey) or by the pinyin of that text.
 */
public interface IFuzzySearchItem {
    String getSourceKey();

    List<String> getFuzzyKey();
}
