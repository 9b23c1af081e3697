package vstc.BDRD.mk.cameraplay.view;

import vstc.BDRD.utils.ThreadUtils;

/**
 * Carries the camera's current zoom multiple, as its status report gives it ("CurZoomMultiple"),
 * from the home screen's status handling to the play screen that is showing. The last screen to
 * register is the one told; it is told on the main thread, since it updates its zoom widgets.
 */
public class UpdateZoomMultipleUtils {

    public interface CurZoomMultipleCall {
        void call(String multiple);
    }

    private static final UpdateZoomMultipleUtils INSTANCE = new UpdateZoomMultipleUtils();

    private volatile CurZoomMultipleCall call;

    public static UpdateZoomMultipleUtils getInstance() {
        return INSTANCE;
    }

    public void setCurZoomMultipleCall(CurZoomMultipleCall call) {
        this.call = call;
    }

    /** Hands the multiple to the registered screen, if there is one. */
    public void update(final String multiple) {
        final CurZoomMultipleCall target = call;
        if (target == null) {
            return;
        }
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                target.call(multiple);
            }
        });
    }
}
