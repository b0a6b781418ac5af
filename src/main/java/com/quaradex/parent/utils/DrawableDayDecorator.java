package com.quaradex.parent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Draws a drawable behind one day of a MaterialCalendarView (CalendarEventFragment marks each
 * event day with one of these).
 */
public class DrawableDayDecorator implements DayViewDecorator {

    private final CalendarDay day;
    private final Drawable drawable;

    public DrawableDayDecorator(Context context, Date date, @DrawableRes int drawableRes) {
        this.day = CalendarDay.from(date);
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return day.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
