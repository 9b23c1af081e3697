package com.mirobex.msg_center;

import android.content.Context;

import com.mirobex.msg_center.itf.DvPlayerSelector;

import java.util.HashMap;
import java.util.Map;

import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/**
 * The message centre's entry point for the app: which cameras' messages may be swiped (the
 * user's own, "major" cameras), which player opens a message (MsgItemClickUtils asks it), and
 * since when a camera's messages count (the time it was added).
 */
public class MSG {
    private static final MSG INSTANCE = new MSG();
    private final Map<String, Boolean> canSlideList = new HashMap<String, Boolean>();
    private volatile DvPlayerSelector dvPlayerSelector;

    public static MSG l() {
        return INSTANCE;
    }

    public static MSG getInstance() {
        return INSTANCE;
    }

    /** Adds these cameras to the swipeable ones. */
    public synchronized void setCanSlideList(Map<String, Boolean> list) {
        if (list != null) {
            canSlideList.putAll(list);
        }
    }

    public void setDvPlayerSelector(DvPlayerSelector selector) {
        dvPlayerSelector = selector;
    }

    public DvPlayerSelector getDvPlayerSelector() {
        return dvPlayerSelector;
    }

    /** When the camera was added (ms), 0 when unknown; older messages are not shown. */
    public long getInsertTime(Context context, String uid) {
        return MyDBUtils.getDbUtils(context).getInsertTime(uid);
    }
}
