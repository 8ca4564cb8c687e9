// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): the base of the calendar views. It keeps the month shown and the selected date (today at
// first), tells the listener of each change (the first date once the view is on a window) and keeps the
// backgrounds to draw behind the days.
package com.elvaza.radishcalendar.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;
import com.elvaza.radishcalendar.calendar.painter.CalendarBackground;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends View {
    protected LocalDate selectedDate = LocalDate.now();
    /** The first day of the month shown. */
    protected LocalDate shownMonth = selectedDate.withDayOfMonth(1);
    protected CalendarBackground calendarBackground;
    private OnCalendarChangedListener onCalendarChangedListener;
    private boolean initialized;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        this.calendarBackground = calendarBackground;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            post(() -> notifyChange(DateChangeBehavior.INITIALIZE));
        }
    }

    /** Selects date, shows its month and tells the listener. */
    protected void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        shownMonth = date.withDayOfMonth(1);
        requestLayout();
        invalidate();
        notifyChange(behavior);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, shownMonth.getYear(), shownMonth.getMonthOfYear(), selectedDate, behavior);
        }
    }
}
