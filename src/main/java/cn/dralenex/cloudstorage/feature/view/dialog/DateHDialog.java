package cn.dralenex.cloudstorage.feature.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.haibin.calendarview.Calendar;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.entity.PararInfo;

/**
 * Picks a day for the face search, up to today. OK hands the day to the listener and closes;
 * cancel, back or a tap outside tell the listener it was cancelled.
 */
public class DateHDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Calendar calendar, Dialog dialog);

        void cancel();
    }

    public DateHDialog(Context context, Activity owner, PararInfo info, final OnCloseListener listener) {
        super(context);
        setOwnerActivity(owner);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        picker.setMaxDate(System.currentTimeMillis());
        root.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.common_cancel);
        Button ok = new Button(context);
        ok.setText(R.string.cstorage_btn_confirm);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.clear();
                day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                Calendar calendar = new Calendar();
                calendar.setYear(picker.getYear());
                calendar.setMonth(picker.getMonth() + 1);
                calendar.setDay(picker.getDayOfMonth());
                calendar.setWeek(day.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY);
                dismiss();
                listener.onClick(calendar, DateHDialog.this);
            }
        });
    }
}
