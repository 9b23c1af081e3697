package vstc.BDRD.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The add-camera screen's row of ways to connect a camera; it holds the choices its layout puts
 * in it.
 */
public class CameraTypeSelectView extends LinearLayout {

    public CameraTypeSelectView(Context context) {
        super(context);
    }

    public CameraTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
