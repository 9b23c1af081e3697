package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The cruise-route panel in full screen: a TakeRouteView shown at the bottom of the play view.
 * Closing it dismisses the window and tells the callback.
 */
public class TakeRouteDialog extends PopupWindow {

    private final TakeRouteView routeView;

    public TakeRouteDialog(Context context, final TakeRouteViewCallBack callBack) {
        super(context);
        routeView = new TakeRouteView(context);
        routeView.setmTakePanDialogCallBackCallBackCallBack(new TakeRouteViewCallBack() {
            @Override
            public void backRoute(TakeRouteView.CHOICE_TYPE choiceType) {
                if (callBack != null) callBack.backRoute(choiceType);
            }

            @Override
            public void cancelRoute() {
                dismiss();
                if (callBack != null) callBack.cancelRoute();
            }
        });
        setContentView(routeView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Shows the panel over {@code parent} with {@code type} marked as running. */
    public void showAtLocation(View parent, TakeRouteView.CHOICE_TYPE type) {
        routeView.show(type);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
