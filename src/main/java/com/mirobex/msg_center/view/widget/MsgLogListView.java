/*
 * Compound view that inflates the log list layout and labels its three recent rows with strings
 * from MsgTimeUtils.getThreeMonthList. Only the XML constructor does this, in the order inflate,
 * look up views, fill text. The code-only constructor leaves every field null.
 */
package com.mirobex.msg_center.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mirobex.msg_center.R;
import com.mirobex.msg_center.utils.MsgTimeUtils;

import java.util.List;

/**
 * 最近三个月内的log显示列表
 */


public class MsgLogListView extends LinearLayout {
    private Context mContext;
    private LinearLayout ll_recently_1, ll_recently_2, ll_recently_3;
    private RelativeLayout layoutAlarmEmpty;
    private TextView tv_recently_1, tv_recently_2, tv_recently_3;

    /**
     * No inflation happens here, so initView and initData never run and no rows appear.
     */
    public MsgLogListView(Context context) {
        super(context);
    }

    public MsgLogListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.layout_log_listview, this, true);

        // Must follow the inflate call, since findViewById searches the children that call just
        // added.
        initView();

        initData();
    }

    private void initView() {
        layoutAlarmEmpty = findViewById(R.id.alarm_empty);
        ll_recently_1 = findViewById(R.id.ll_recently_1);
        ll_recently_2 = findViewById(R.id.ll_recently_2);
        ll_recently_3 = findViewById(R.id.ll_recently_3);

        tv_recently_1 = findViewById(R.id.tv_recently_1);
        tv_recently_2 = findViewById(R.id.tv_recently_2);
        tv_recently_3 = findViewById(R.id.tv_recently_3);

    }

    /**
     * The list needs at least three entries: index 0 fills the first row, 1 the second and 2 the
     * third. A shorter list makes get throw IndexOutOfBoundsException.
     */
    private void initData() {
        List<String> threeMonthList = MsgTimeUtils.getThreeMonthList();
        tv_recently_1.setText(threeMonthList.get(0));
        tv_recently_2.setText(threeMonthList.get(1));
        tv_recently_3.setText(threeMonthList.get(2));

    }
}
