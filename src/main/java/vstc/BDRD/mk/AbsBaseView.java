package vstc.BDRD.mk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the play screens' views (CameraPlayView, DvPlayView …). Building the view inflates the
 * layout named by getViewLayoutId into it and then runs onInitializeView, so a play screen can
 * talk to the finished view right after creating it, before it is shown. onInitializeView runs
 * inside the base constructor: it must not use what the subclass's own constructor sets up later.
 */
public abstract class AbsBaseView extends FrameLayout {

    public AbsBaseView(Context context) {
        super(context);
        initialize();
    }

    public AbsBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AbsBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this, true);
        onInitializeView();
    }

    /** The layout this view shows. */
    public abstract int getViewLayoutId();

    /** Finds and wires the views of the inflated layout. */
    public abstract void onInitializeView();
}
