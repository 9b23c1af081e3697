/*
 * Custom LinearLayout whose XML constructor attaches the message-show layout's views as its own
 * children; one built in code from only a Context stays empty.
 */
package com.mirobex.msg_center.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mirobex.msg_center.R;

public class MessageShowView extends LinearLayout {


    public MessageShowView(Context context) {
        super(context);
    }

    public MessageShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_view_message_show, this, true);
    }

}
