package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The call view of the DW4 doorbells (Dw4PushChatView) is the doorbell camera's play view: this name joins it to
 * DvCameraPlayView, whose fields and controls the call view drives.
 */
public class Dw4CameraChatView extends DvCameraPlayView {

    public Dw4CameraChatView(Context context) {
        super(context);
    }

    public Dw4CameraChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dw4CameraChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
