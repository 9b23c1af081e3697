package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.R;

/**
 * The app's message dialog: an optional title, the message and an OK button. With an
 * OnCloseListener it also has a cancel button and tells the listener which one was pressed.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener listener;
    private String title;
    private String content;

    public CommonDialog(Context context) {
        this(context, null);
    }

    public CommonDialog(Context context, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        this.listener = listener;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_common);
        setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) findViewById(R.id.common_dialog_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.common_dialog_content)).setText(content);
        View cancel = findViewById(R.id.common_dialog_cancel);
        if (listener != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(this);
        }
        findViewById(R.id.common_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.common_dialog_confirm;
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }
}
