/*
 * Callback contract that hands a push string to an implementation together with a context and an
 * intent.
 */
package com.mirobex.msg_center.itf;

import android.content.Context;
import android.content.Intent;

public interface DvPlayerSelector {
    public void pushReCall(Context cxt, String pushString, Intent intent);
}
