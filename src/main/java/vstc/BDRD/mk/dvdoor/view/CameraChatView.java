package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The doorbell call view (PushChatView) is the doorbell camera's play view: this name joins it to
 * DvCameraPlayView, whose fields and controls the call view drives.
 */
public class CameraChatView extends DvCameraPlayView {

    public CameraChatView(Context context) {
        super(context);
    }

    public CameraChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
