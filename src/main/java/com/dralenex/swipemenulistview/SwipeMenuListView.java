package com.dralenex.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A list whose rows show a menu of buttons (built by the {@link SwipeMenuCreator}) at their right
 * edge when swiped to the left; a tap elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private PopupWindow mOpenMenu;
    private float mDownX;
    private float mDownY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                closeMenu();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float slop = 24 * getResources().getDisplayMetrics().density;
                if (mMenuCreator != null && dx < -slop && Math.abs(ev.getY() - mDownY) < slop) {
                    int position = pointToPosition((int) mDownX, (int) mDownY);
                    if (position != INVALID_POSITION) {
                        openMenu(getChildAt(position - getFirstVisiblePosition()));
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(View row) {
        SwipeMenu menu = new SwipeMenu(getContext());
        mMenuCreator.create(menu);
        LinearLayout buttons = new LinearLayout(getContext());
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            buttons.addView(button, new LinearLayout.LayoutParams(item.getWidth(), row.getHeight()));
            width += item.getWidth();
        }
        mOpenMenu = new PopupWindow(buttons, width, row.getHeight());
        mOpenMenu.setOutsideTouchable(true);
        mOpenMenu.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }

    private void closeMenu() {
        if (mOpenMenu != null) {
            mOpenMenu.dismiss();
            mOpenMenu = null;
        }
    }
}
