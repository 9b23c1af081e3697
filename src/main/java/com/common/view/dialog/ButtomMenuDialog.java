package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

import java.util.List;

/**
 * A menu that rises from the bottom of the screen: an optional hint, one row per entry and a
 * cancel row. A tap on an entry hands its name and position to the listener, which closes the
 * dialog when it is done.
 */
public class ButtomMenuDialog extends Dialog {

    public interface OnMenuListener {
        void onMenuClick(Dialog dialog, String name, int id);
    }

    private final List<String> items;
    private final OnMenuListener listener;
    private String hint;
    private Integer listTextColor;

    public ButtomMenuDialog(Context context, List<String> items, OnMenuListener listener) {
        super(context, R.style.common_dialog);
        this.items = items;
        this.listener = listener;
    }

    public ButtomMenuDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /** The colour of the entries (a colour value, not a resource id). */
    public ButtomMenuDialog setListTextColor(int color) {
        this.listTextColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_menu);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView hintView = (TextView) findViewById(R.id.common_menu_hint);
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }
        LinearLayout list = (LinearLayout) findViewById(R.id.common_menu_list);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String name = items.get(i);
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(listTextColor != null ? listTextColor
                    : getContext().getResources().getColor(R.color.main_font));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuClick(ButtomMenuDialog.this, name, position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        findViewById(R.id.common_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
