// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): what the calendar knows of a day; here its lunar date.
package com.elvaza.radishcalendar.calendar.entity;

public class CalendarDate {
    public Lunar lunar;
}
