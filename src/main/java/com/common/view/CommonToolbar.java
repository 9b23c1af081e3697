package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;

/**
 * The title bar of the common screens: a back button (id left_btn), the title and a text button
 * on the right (id right_tv_btn, hidden until a screen shows it).
 */
public class CommonToolbar extends RelativeLayout {

    public final TextView left_btn;
    public final TextView right_tv_btn;
    private final TextView title;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        left_btn = (TextView) findViewById(R.id.left_btn);
        right_tv_btn = (TextView) findViewById(R.id.right_tv_btn);
        title = (TextView) findViewById(R.id.common_toolbar_title);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
