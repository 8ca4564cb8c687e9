// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): told of each change of the selected date.
package com.elvaza.radishcalendar.calendar.listener;

import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /** year and month (1-12) of the month shown; localDate the date now selected. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
