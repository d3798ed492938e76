/*
 * Lays out three NumberPicker wheels side by side for year (1900 to the current year), month and
 * day. Every value change, and setDate, recomputes the day wheel's maximum from the chosen year
 * and month, so the getters can read the three wheels directly.
 */
package com.gz.gmjkhlw.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮；月和日从 1 数起，日数随年月变化
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        year = wheel(1900, Calendar.getInstance().get(Calendar.YEAR));
        month = wheel(1, 12);
        day = wheel(1, 31);
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        p.setOnValueChangedListener(this);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /**
     * wrap: 滚轮是否首尾相接
     */
    public void setDate(int y, int m, int d, boolean wrap) {
        year.setValue(y);
        month.setValue(m);
        // Days are fitted after year and month but before the day is set, so d is bounded by the
        // chosen month's length and not by the previous month's.
        fitDays();
        day.setValue(d);
        year.setWrapSelectorWheel(wrap);
        month.setWrapSelectorWheel(wrap);
        day.setWrapSelectorWheel(wrap);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fitDays();
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel counts from 1 but Calendar months from 0, hence the minus one; February
        // 2000 gives 29 days, February 1900 gives 28.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDay() {
        return day.getValue();
    }
}
