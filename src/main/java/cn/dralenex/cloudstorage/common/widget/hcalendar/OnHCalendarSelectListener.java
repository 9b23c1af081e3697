package cn.dralenex.cloudstorage.common.widget.hcalendar;

import java.util.Date;

/**
 * Told which day the horizontal calendar selected: by a tap ({@code isClick}) or by the program.
 */
public interface OnHCalendarSelectListener {

    /** {@code date} is local midnight of the day. */
    void onHCalendarSelected(boolean isClick, Date date);
}
