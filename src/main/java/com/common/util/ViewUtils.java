/*
 * Small view helpers. They inflate layouts, show message dialogs and long application-context
 * toasts, build rounded GradientDrawable backgrounds, and apply ConstraintLayout margins once the
 * view has been laid out.
 */
package com.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.R;
import com.common.app.BaseCApplication;
import com.common.view.dialog.CommonDialog;

public class ViewUtils {

    public static View getView(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout's own root layout parameters are not resolved against a
        // parent.
        return inflater.inflate(layoutId, null);
    }

    public static void showDialogMsg(Context context, String content) {
        new CommonDialog(context).setContent(content).show();
    }

    public static void showDialogMsg(Context context, String title, String content) {
        new CommonDialog(context).setTitle(title).setContent(content).show();
    }

    public static void showMessage(int res) {
        Toast.makeText(BaseCApplication.getApp(), res, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(String msg) {
        Toast.makeText(BaseCApplication.getApp(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The color argument is a color resource id resolved through the Context, and r is the corner
     * radius in pixels.
     */
    public static void setCir(Context context, View view, int color, int r) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(r);
        drawable.setColor(context.getColor(color));
        view.setBackground(drawable);
    }

    public static void setCMargins(View view, int left, int top, int right, int bottom) {
        // Runs after the next layout pass, so the view's layout parameters exist by then. The
        // listener removes itself, so the margins are applied only once. The parent must be a
        // ConstraintLayout, or the cast throws.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(left, top, right, bottom);
                view.setLayoutParams(params);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Here color is a raw ARGB value used for a 1-pixel stroke, and r is a multiple of the
     * R.dimen.dp dimension.
     */
    public static void setCir2(Context context, View view, int color, int r) {
        GradientDrawable drawable = new GradientDrawable();
        float radius = context.getResources().getDimension(R.dimen.dp);
        drawable.setCornerRadius(radius * r);
        drawable.setStroke(1, color);
        drawable.setColor(0xffffff);
        view.setBackground(drawable);
    }
}
