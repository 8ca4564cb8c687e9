// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): the lunar date of a day, handed on to cn.6tail:lunar.
package com.elvaza.radishcalendar.calendar.utils;

import com.elvaza.radishcalendar.calendar.entity.CalendarDate;
import com.elvaza.radishcalendar.calendar.entity.Lunar;
import com.nlf.calendar.Solar;

import org.joda.time.LocalDate;

public class CalendarUtil {
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        com.nlf.calendar.Lunar day = Solar.fromYmd(localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth()).getLunar();
        Lunar lunar = new Lunar();
        lunar.chineseEra = day.getYearInGanZhi();
        lunar.animals = day.getYearShengXiao();
        lunar.lunarMonthStr = day.getMonthInChinese() + "月";
        lunar.lunarDayStr = day.getDayInChinese();
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = lunar;
        return calendarDate;
    }
}
