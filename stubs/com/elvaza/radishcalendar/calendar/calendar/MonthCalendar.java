// Part of the calendar widget stand-in (com.elvaza.radishcalendar.calendar; the app's month view library is not
// on a registry): a plain view of one month, a week a row from Sunday, the days of the months beside it filling
// the first and last rows. Each day shows its number and lunar day over the background it is given; a tap
// selects the day, and a day of another month brings that month.
package com.elvaza.radishcalendar.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

public class MonthCalendar extends BaseCalendar {
    /** Text colours: another month's day, the month's day, today, the selected day. */
    private static final int[] COLORS = {0xFFBDBDBD, 0xFF333333, 0xFF1E88E5, 0xFFE53935};
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(17 * density);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(10 * density);
    }

    /** The date of the first cell: the Sunday on or before the 1st. */
    private LocalDate firstCell() {
        return shownMonth.minusDays(shownMonth.getDayOfWeek() % 7);
    }

    private int rows() {
        return (shownMonth.getDayOfWeek() % 7 + shownMonth.dayOfMonth().getMaximumValue() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rows() * 52 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < rows() * 7; i++) {
            LocalDate date = firstCell().plusDays(i);
            int state = date.equals(selectedDate) ? 2 : date.getMonthOfYear() == shownMonth.getMonthOfYear() ? 1 : 0;
            float left = i % 7 * cellWidth;
            float top = i / 7 * cellHeight;
            Drawable background = calendarBackground == null ? null : calendarBackground.getBackgroundDrawable(date, i, state);
            if (background != null) {
                background.setBounds((int) left, (int) top, (int) (left + cellWidth), (int) (top + cellHeight));
                background.draw(canvas);
            }
            int color = COLORS[state == 1 && date.equals(today) ? 2 : state == 2 ? 3 : state];
            numberPaint.setColor(color);
            numberPaint.setFakeBoldText(state == 2);
            lunarPaint.setColor(color);
            canvas.drawText(String.valueOf(date.getDayOfMonth()), left + cellWidth / 2, top + cellHeight / 2, numberPaint);
            canvas.drawText(CalendarUtil.getCalendarDate(date).lunar.lunarDayStr, left + cellWidth / 2,
                    top + cellHeight / 2 + 14 * density, lunarPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
            LocalDate date = firstCell().plusDays((int) (y * rows() / getHeight()) * 7 + (int) (x * 7 / getWidth()));
            performClick();
            if (!date.equals(selectedDate)) {
                select(date, DateChangeBehavior.CLICK);
            }
        }
        return true;
    }
}
