package cn.dralenex.cloudstorage.common.widget.hcalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import cn.dralenex.timeruler.utils.DateUtils;

/**
 * A strip of days, from the first of January of a year to a last day, that scrolls sideways. Days
 * that have video (the schemes) are marked (activated, bold, in the scheme colour); the others
 * are dimmed. A tap selects a day and tells the listener; the program selects a day with or
 * without telling it.
 */
public class HCalendarView extends HorizontalScrollView implements View.OnClickListener {

    private final LinearLayout strip;
    private final List<Date> days = new ArrayList<>();
    private final Set<Long> schemes = new HashSet<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd\nEEE", Locale.getDefault());
    private OnHCalendarSelectListener listener;
    private int selected = -1;

    private int textColor = 0xFF000000;
    private int backgroundColor = 0xFFFFFFFF;
    private int selectTextColor = 0xFFFFFFFF;
    private int selectBackgroundColor = 0xFF1E88E5;
    private int schemeColor = 0xFF524B42;

    public HCalendarView(Context context) {
        this(context, null);
    }

    public HCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(backgroundColor);
    }

    public void setOnHCalendarSelectListener(OnHCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Colours of a day's text, the strip, the selected day's text and back, and a day with video. */
    public void setColor(int textColor, int backgroundColor, int selectTextColor, int selectBackgroundColor, int schemeColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.selectTextColor = selectTextColor;
        this.selectBackgroundColor = selectBackgroundColor;
        this.schemeColor = schemeColor;
        setBackgroundColor(backgroundColor);
        refresh();
    }

    public void showOrHide(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        if (show) {
            scrollToSelected();
        }
    }

    /** The days from the first of January of {@code year} to {@code lastDate}. */
    public void initCalendar(int year, Date lastDate) {
        days.clear();
        strip.removeAllViews();
        selected = -1;
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, Calendar.JANUARY, 1);
        long last = DateUtils.startOfDay(lastDate.getTime());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (; day.getTimeInMillis() <= last; day.add(Calendar.DAY_OF_MONTH, 1)) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setText(dayFormat.format(day.getTime()));
            view.setTag(days.size());
            view.setOnClickListener(this);
            strip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            days.add(day.getTime());
        }
        refresh();
    }

    /** Marks the days that have video. */
    public void setSchemesByDate(List<Date> dates) {
        schemes.clear();
        for (Date date : dates) {
            schemes.add(DateUtils.startOfDay(date.getTime()));
        }
        refresh();
    }

    /** Selects the day of {@code date}; {@code notify} tells the listener (as not a tap). */
    public void selectDate(Date date, boolean notify) {
        int index = days.indexOf(new Date(DateUtils.startOfDay(date.getTime())));
        if (index < 0) {
            return;
        }
        selected = index;
        refresh();
        scrollToSelected();
        if (notify && listener != null) {
            listener.onHCalendarSelected(false, days.get(index));
        }
    }

    /** Selects the last day and tells the listener. */
    public void selectLastDate() {
        if (!days.isEmpty()) {
            selectDate(days.get(days.size() - 1), true);
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        selected = index;
        refresh();
        if (listener != null) {
            listener.onHCalendarSelected(true, days.get(index));
        }
    }

    private void refresh() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView view = (TextView) strip.getChildAt(i);
            boolean scheme = schemes.contains(days.get(i).getTime());
            view.setActivated(scheme);
            view.setTypeface(scheme ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (i == selected) {
                view.setTextColor(selectTextColor);
                view.setBackgroundColor(selectBackgroundColor);
            } else {
                view.setTextColor(scheme ? schemeColor : (textColor & 0x00FFFFFF) | 0x66000000);
                view.setBackgroundColor(backgroundColor);
            }
        }
    }

    private void scrollToSelected() {
        if (selected < 0) {
            return;
        }
        final View view = strip.getChildAt(selected);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
            }
        });
    }
}
