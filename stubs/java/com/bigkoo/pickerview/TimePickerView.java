// Replacement for Android-PickerView (not served here): date and time wheels chosen by Type; submit reports the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date, startDate, endDate;
        private String submitText, cancelText, titleText;
        private int submitColor, cancelColor, titleColor, contentSize;
        private boolean cyclic;
        private boolean outSideCancelable = true;
        private String labelYear = "年", labelMonth = "月", labelDay = "日", labelHours = "时", labelMins = "分", labelSeconds = "秒";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) { this.startDate = startDate; this.endDate = endDate; return this; }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setContentSize(int size) { contentSize = size; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labelYear = year; labelMonth = month; labelDay = day; labelHours = hours; labelMins = mins; labelSeconds = seconds;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder b;
    private final NumberPicker year, month, day, hour, minute, second;
    private final int startYear, endYear;
    private final Calendar base = Calendar.getInstance();

    public TimePickerView(Builder builder) {
        super(builder.context);
        this.b = builder;
        outSideCancelable = builder.outSideCancelable;
        applyTexts(builder.submitText, builder.cancelText, builder.titleText, builder.submitColor, builder.cancelColor, builder.titleColor);
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        year = addWheel();
        month = addWheel();
        day = addWheel();
        hour = addWheel();
        minute = addWheel();
        second = addWheel();
        Type t = builder.type;
        show(year, t == Type.ALL || t == Type.YEAR_MONTH_DAY || t == Type.YEAR_MONTH || t == Type.YEAR_MONTH_DAY_HOUR_MIN);
        show(month, t != Type.HOURS_MINS);
        show(day, t != Type.HOURS_MINS && t != Type.YEAR_MONTH);
        show(hour, t == Type.ALL || t == Type.HOURS_MINS || t == Type.MONTH_DAY_HOUR_MIN || t == Type.YEAR_MONTH_DAY_HOUR_MIN);
        show(minute, t == Type.ALL || t == Type.HOURS_MINS || t == Type.MONTH_DAY_HOUR_MIN || t == Type.YEAR_MONTH_DAY_HOUR_MIN);
        show(second, t == Type.ALL);
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(day.getValue());
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static void show(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        base.setTimeInMillis(c.getTimeInMillis());
        int y = Math.max(startYear, Math.min(endYear, c.get(Calendar.YEAR)));
        fill(year, range(startYear, endYear, b.labelYear), y - startYear, b.cyclic);
        fill(month, range(1, 12, b.labelMonth), c.get(Calendar.MONTH), b.cyclic);
        fillDays(c.get(Calendar.DAY_OF_MONTH) - 1);
        fill(hour, range(0, 23, b.labelHours), c.get(Calendar.HOUR_OF_DAY), b.cyclic);
        fill(minute, range(0, 59, b.labelMins), c.get(Calendar.MINUTE), b.cyclic);
        fill(second, range(0, 59, b.labelSeconds), c.get(Calendar.SECOND), b.cyclic);
    }

    private void fillDays(int selected) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getValue(), month.getValue(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(day, range(1, max, b.labelDay), Math.min(selected, max - 1), b.cyclic);
    }

    private static List<String> range(int from, int to, String label) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) out.add((i < 10 ? "0" + i : String.valueOf(i)) + (label == null ? "" : label));
        return out;
    }

    private Date getSelectedDate() {
        Calendar c = (Calendar) base.clone();
        if (year.getVisibility() == View.VISIBLE) c.set(Calendar.YEAR, startYear + year.getValue());
        if (month.getVisibility() == View.VISIBLE) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, month.getValue());
        }
        if (day.getVisibility() == View.VISIBLE) c.set(Calendar.DAY_OF_MONTH, day.getValue() + 1);
        if (hour.getVisibility() == View.VISIBLE) c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        if (minute.getVisibility() == View.VISIBLE) c.set(Calendar.MINUTE, minute.getValue());
        if (second.getVisibility() == View.VISIBLE) c.set(Calendar.SECOND, second.getValue());
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (b.listener != null) b.listener.onTimeSelect(getSelectedDate(), btnSubmit);
    }
}
