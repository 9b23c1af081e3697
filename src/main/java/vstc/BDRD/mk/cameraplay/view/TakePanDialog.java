package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The pan/tilt panel in full screen: a TakePanView shown at the bottom of the play view. Closing
 * the panel dismisses the window and tells the callback as the inline panel does.
 */
public class TakePanDialog extends PopupWindow {

    private final TakePanView panView;

    public TakePanDialog(Context context, final TakePanViewCallBack callBack) {
        super(context);
        panView = new TakePanView(context);
        panView.setmTakePanDialogCallBackCallBackCallBack(new ForwardingCallBack(callBack) {
            @Override
            public void cancelDismiss() {
                dismiss();
                super.cancelDismiss();
            }
        });
        setContentView(panView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Shows the panel over {@code parent} (no laser row in full screen). */
    public void showAtLocation(boolean isC46s, View parent, int watchPosition, boolean privacyOn) {
        panView.show(isC46s, watchPosition, privacyOn, false, false);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void notifyDataSetChanged() {
        panView.notifyDataSetChanged();
    }

    /** Passes every call on to the play screen. */
    private static class ForwardingCallBack implements TakePanViewCallBack {
        private final TakePanViewCallBack target;

        ForwardingCallBack(TakePanViewCallBack target) {
            this.target = target;
        }

        @Override public void panVerticalCruise(boolean start) { if (target != null) target.panVerticalCruise(start); }
        @Override public void panHorizontalCruise(boolean start) { if (target != null) target.panHorizontalCruise(start); }
        @Override public void panRresetCruise(boolean start) { if (target != null) target.panRresetCruise(start); }
        @Override public String getPresetBitmapFilePath(int index) { return target == null ? null : target.getPresetBitmapFilePath(index); }
        @Override public void panSetResetCruise(int index) { if (target != null) target.panSetResetCruise(index); }
        @Override public void panDeletResetCruise(int index) { if (target != null) target.panDeletResetCruise(index); }
        @Override public void privacy(boolean on) { if (target != null) target.privacy(on); }
        @Override public void setWatchPosition(int position) { if (target != null) target.setWatchPosition(position); }
        @Override public void setLaserState(boolean on) { if (target != null) target.setLaserState(on); }
        @Override public void cancelDismiss() { if (target != null) target.cancelDismiss(); }
    }
}
