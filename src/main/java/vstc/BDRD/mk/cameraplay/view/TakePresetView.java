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

import java.util.List;
import java.util.Map;

import vstc.BDRD.client.R;

/**
 * The strip of stored presets the play screen opens when the camera has some: one picture per
 * preset ("filePath", numbered by "index", 1 to 5), a fifth of the screen wide. A tap turns the
 * camera to the preset, a long press clears it; below them the preset cruise and a close button.
 * Each choice goes to the TakePresetViewCallBack.
 */
public class TakePresetView extends LinearLayout {

    private TakePresetViewCallBack callBack;
    private final LinearLayout presetRow;
    private final Button cruiseBtn;

    public TakePresetView(Context context) {
        this(context, null);
    }

    public TakePresetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.play_panel_bg);
        presetRow = new LinearLayout(context);
        presetRow.setOrientation(HORIZONTAL);
        addView(presetRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cruiseBtn = new Button(context);
        cruiseBtn.setText(R.string.play_pan_preset_cruise);
        cruiseBtn.setBackgroundResource(R.drawable.play_toggle_bg);
        cruiseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (callBack != null) callBack.presetRresetCruise(v.isSelected());
            }
        });
        buttons.addView(cruiseBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button close = new Button(context);
        close.setText(R.string.play_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.cancelPreset();
            }
        });
        buttons.addView(close, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setmTakePresetViewCallBack(TakePresetViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Removes the preset pictures. */
    public void clearView() {
        presetRow.removeAllViews();
    }

    public void show(List<Map<String, Object>> presets, int screenWidth) {
        clearView();
        if (presets == null) {
            return;
        }
        int width = screenWidth > 0 ? screenWidth / 5 : LayoutParams.WRAP_CONTENT;
        int height = screenWidth > 0 ? width * 9 / 16 : LayoutParams.WRAP_CONTENT;
        for (Map<String, Object> preset : presets) {
            Object indexValue = preset.get("index");
            if (!(indexValue instanceof Integer)) {
                continue;
            }
            final int index = (Integer) indexValue;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(String.valueOf(index));
            item.setTextColor(getResources().getColor(R.color.white));
            Object path = preset.get("filePath");
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path.toString());
            if (bitmap != null) {
                item.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                item.setBackgroundResource(R.drawable.play_cell_bg);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.presetSetResetCruise(index);
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (callBack != null) callBack.presetDeletResetCruise(index);
                    return true;
                }
            });
            presetRow.addView(item, new LayoutParams(width, height));
        }
    }

    /** Shows a changed list in place. */
    public void update(List<Map<String, Object>> presets, int screenWidth) {
        show(presets, screenWidth);
    }
}
