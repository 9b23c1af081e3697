/*
 * A centered, non-cancellable dialog that announces a firmware update for one camera. The
 * constructor sizes the window to 80% of the display and wires the single button, which dismisses
 * the dialog and then reports "0" to the OkListenner. setTv_title and setTv_content fill in the
 * title and body after construction. Since neither Back nor outside touches cancel it, that button
 * is the user's only way to close it from within the dialog.
 */
package vstc.BDRD.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.data.LocalCameraData;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.LogTools;

public class FirmwareUpdateDialog extends Dialog  {
    private Context ctxt;
    private TextView tv_title;
    private TextView tv_content;
    private OkListenner okListenner;

    public FirmwareUpdateDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dialog_fiemware_update);
        Window win = getWindow();
        ctxt = context;
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.mypopwindow_anim_style);

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Both dimensions are 80% of the display, truncated to int; for example, 720x1280 gives
        // 576x1024.
        layoutParams.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        win.setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        // With cancelable false, the Back key does not close the dialog.
        setCancelable(false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title = (TextView) findViewById(com.pay.library.R.id.tv_title);
        findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwareUpdateDialog.this.dismiss();
                if (null != okListenner){
                    okListenner.ok("0");
                }
            }
        });

    }

    /**
     * Builds the title from the camera's local name in 【】 brackets followed by the localized
     * found-version format with version substituted. For example, the name Door, a format of
     * "found %s" and version 1.2 give "【Door】found 1.2".
     */
    public void setTv_title(String dev_uid,String version) {
        LogTools.print("FirmwareForceUpdateImpl setTv_title uid:"+dev_uid+" ,title:"+version);
        String nickname = LocalCameraData.getCameraName(dev_uid);
        String foundVersion = ctxt.getResources().getString(com.common.R.string.found_firmware_version);
        String tvTitle = String.format(foundVersion,version);
        tv_title.setText("【"+nickname+"】"+tvTitle);
    }

    /**
     * Puts the text into the body view as given, after logging it.
     */
    public void setTv_content(String content) {
        LogTools.print("FirmwareForceUpdateImpl setTv_title content:"+content);
        tv_content.setText(content);
    }

    public interface OkListenner{
        void ok(String value);
    }

    public void setOkListenner(OkListenner dialogOkListenner){
        okListenner = dialogOkListenner;
    }
}
