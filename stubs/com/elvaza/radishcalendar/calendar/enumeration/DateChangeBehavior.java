// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): why the selected date changed. INITIALIZE: the first date a calendar shows; CLICK: a tap.
package com.elvaza.radishcalendar.calendar.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK
}
