// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): the background a calendar draws behind each day.
package com.elvaza.radishcalendar.calendar.painter;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarBackground {
    /**
     * The background of a day's cell, drawn within the cell's bounds; null draws none. position is the cell's index
     * in the month grid (0 = top left, row by row); state is 0 for a day of a month next to the one shown, 1 for a
     * day of the month shown, 2 for the selected day.
     */
    Drawable getBackgroundDrawable(LocalDate date, int position, int state);
}
