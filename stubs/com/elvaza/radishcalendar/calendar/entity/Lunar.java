// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): a date of the Chinese lunar calendar, in words, as cn.6tail:lunar gives it.
package com.elvaza.radishcalendar.calendar.entity;

public class Lunar {
    /** The year's stem and branch, e.g. 甲辰. */
    public String chineseEra;
    /** The year's zodiac animal, e.g. 龙. */
    public String animals;
    /** The month, e.g. 正月, 闰二月, 腊月. */
    public String lunarMonthStr;
    /** The day, e.g. 初五, 廿三. */
    public String lunarDayStr;
}
