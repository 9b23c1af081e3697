package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import vstc.BDRD.client.R;

/**
 * The cruise-route panel of the play screens (inline in portrait; TakeRouteDialog shows it in
 * full screen): three routes (cycle, up-down, polygon) of which one runs at a time, a stop
 * button and a close button. Each choice goes to the TakeRouteViewCallBack.
 */
public class TakeRouteView extends LinearLayout {

    /** The route running; {@code no} for none. */
    public enum CHOICE_TYPE {
        no,
        cycle,
        updown,
        poly
    }

    private TakeRouteViewCallBack callBack;
    private CHOICE_TYPE choice = CHOICE_TYPE.no;
    private final Button cycleBtn;
    private final Button updownBtn;
    private final Button polyBtn;

    public TakeRouteView(Context context) {
        this(context, null);
    }

    public TakeRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.play_panel_bg);
        cycleBtn = route(R.string.play_route_cycle, CHOICE_TYPE.cycle);
        updownBtn = route(R.string.play_route_updown, CHOICE_TYPE.updown);
        polyBtn = route(R.string.play_route_poly, CHOICE_TYPE.poly);
        Button stop = button(R.string.play_route_stop);
        stop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CHOICE_TYPE.no);
            }
        });
        Button close = button(R.string.play_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.cancelRoute();
            }
        });
    }

    private Button button(int text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setBackgroundResource(R.drawable.play_toggle_bg);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(4, 4, 4, 4);
        addView(b, lp);
        return b;
    }

    private Button route(int text, final CHOICE_TYPE type) {
        Button b = button(text);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(type);
            }
        });
        return b;
    }

    private void choose(CHOICE_TYPE type) {
        show(type);
        if (callBack != null) {
            callBack.backRoute(type);
        }
    }

    public void setmTakePanDialogCallBackCallBackCallBack(TakeRouteViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the panel with {@code type} marked as running. */
    public void show(CHOICE_TYPE type) {
        choice = type == null ? CHOICE_TYPE.no : type;
        cycleBtn.setSelected(choice == CHOICE_TYPE.cycle);
        updownBtn.setSelected(choice == CHOICE_TYPE.updown);
        polyBtn.setSelected(choice == CHOICE_TYPE.poly);
    }
}
