package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The pan/tilt panel of the play screens (inline in portrait; TakePanDialog shows it in full
 * screen). Rows: the three cruises (up-down, left-right, through the presets); the five preset
 * slots, each showing its stored picture (a tap stores or turns to it, a long press clears a
 * stored one); for C46S cameras the privacy position and the watch positions; the laser when the
 * camera has one; and a close button. Each choice goes to the TakePanViewCallBack.
 */
public class TakePanView extends LinearLayout {

    static final int PRESETS = 5;
    static final int WATCH_POSITIONS = 4;

    private TakePanViewCallBack callBack;
    private final Button verticalBtn;
    private final Button horizontalBtn;
    private final Button presetCruiseBtn;
    private final TextView[] presetViews = new TextView[PRESETS];
    private final LinearLayout c46sRow;
    private final Button privacyBtn;
    private final Button[] watchBtns = new Button[WATCH_POSITIONS];
    private final Button laserBtn;

    public TakePanView(Context context) {
        this(context, null);
    }

    public TakePanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.play_panel_bg);

        LinearLayout cruiseRow = row();
        verticalBtn = toggle(cruiseRow, R.string.play_pan_vertical_cruise);
        horizontalBtn = toggle(cruiseRow, R.string.play_pan_horizontal_cruise);
        presetCruiseBtn = toggle(cruiseRow, R.string.play_pan_preset_cruise);
        verticalBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.panVerticalCruise(v.isSelected());
            }
        });
        horizontalBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.panHorizontalCruise(v.isSelected());
            }
        });
        presetCruiseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.panRresetCruise(v.isSelected());
            }
        });

        LinearLayout presetRow = row();
        for (int i = 0; i < PRESETS; i++) {
            final int index = i + 1;
            TextView slot = new TextView(context);
            slot.setGravity(Gravity.CENTER);
            slot.setText(String.valueOf(index));
            slot.setTextColor(getResources().getColor(R.color.white));
            slot.setBackgroundResource(R.drawable.play_cell_bg);
            presetRow.addView(slot, cell());
            slot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.panSetResetCruise(index);
                }
            });
            slot.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (callBack != null && callBack.getPresetBitmapFilePath(index) != null) {
                        callBack.panDeletResetCruise(index);
                        return true;
                    }
                    return false;
                }
            });
            presetViews[i] = slot;
        }

        c46sRow = row();
        privacyBtn = toggle(c46sRow, R.string.play_pan_privacy);
        privacyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.privacy(v.isSelected());
            }
        });
        for (int i = 0; i < WATCH_POSITIONS; i++) {
            final int position = i;
            Button b = new Button(context);
            b.setText(getResources().getString(R.string.play_pan_watch_position, i + 1));
            b.setBackgroundResource(R.drawable.play_toggle_bg);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectWatch(position);
                    if (callBack != null) callBack.setWatchPosition(position);
                }
            });
            c46sRow.addView(b, cell());
            watchBtns[i] = b;
        }

        LinearLayout lastRow = row();
        laserBtn = toggle(lastRow, R.string.play_pan_laser);
        laserBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.setLaserState(v.isSelected());
            }
        });
        Button close = new Button(context);
        close.setText(R.string.play_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.cancelDismiss();
            }
        });
        lastRow.addView(close, cell());
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static LayoutParams cell() {
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(4, 4, 4, 4);
        return lp;
    }

    private Button toggle(LinearLayout row, int text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setBackgroundResource(R.drawable.play_toggle_bg);
        row.addView(b, cell());
        return b;
    }

    private void selectWatch(int position) {
        for (int i = 0; i < WATCH_POSITIONS; i++) {
            watchBtns[i].setSelected(i == position);
        }
    }

    public void setmTakePanDialogCallBackCallBackCallBack(TakePanViewCallBack callBack) {
        this.callBack = callBack;
        notifyDataSetChanged();
    }

    /**
     * Sets the panel up for a camera: the C46S row with its privacy state and watch position,
     * and the laser button with its state.
     */
    public void show(boolean isC46s, int watchPosition, boolean privacyOn, boolean hasLaser, boolean laserOn) {
        c46sRow.setVisibility(isC46s ? VISIBLE : GONE);
        privacyBtn.setSelected(privacyOn);
        selectWatch(watchPosition);
        laserBtn.setVisibility(hasLaser ? VISIBLE : GONE);
        laserBtn.setSelected(laserOn);
        notifyDataSetChanged();
    }

    public void setOpenLaser(boolean laserOn) {
        laserBtn.setSelected(laserOn);
    }

    /** Reloads the preset pictures from the callback. */
    public void notifyDataSetChanged() {
        for (int i = 0; i < PRESETS; i++) {
            String path = callBack == null ? null : callBack.getPresetBitmapFilePath(i + 1);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                presetViews[i].setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                presetViews[i].setBackgroundResource(R.drawable.play_cell_bg);
            }
        }
    }
}
