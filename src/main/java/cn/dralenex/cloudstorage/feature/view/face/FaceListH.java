package cn.dralenex.cloudstorage.feature.view.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.common.utils.TimeUtil;
import cn.dralenex.cloudstorage.entity.FaceInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.PayLoad;

/**
 * The face search's results in the landscape player: one row a push, with the time the face was
 * seen. A row goes to the listener with its payload and time (seconds); the close button hides
 * the list and tells the listener.
 */
public class FaceListH extends LinearLayout {

    public interface OnCloseListener {
        void onClick(PayLoad payLoad, String time);

        void onClick();
    }

    private final List<PayLoad> payLoads = new ArrayList<>();
    private final ArrayAdapter<String> rows;
    private OnCloseListener listener;

    public FaceListH(Context context) {
        this(context, null);
    }

    public FaceListH(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        Button close = new Button(context);
        close.setText(R.string.cloud_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rows = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    PayLoad payLoad = payLoads.get(position);
                    listener.onClick(payLoad, payLoad.getTime());
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setmOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /** Shows the pushes; one whose payload cannot be read is left out. */
    public void setData(List<FaceInfo> faces, PararInfo info) {
        payLoads.clear();
        rows.clear();
        for (FaceInfo face : faces) {
            PayLoad payLoad;
            try {
                payLoad = JSON.parseObject(face.getPayload(), PayLoad.class);
            } catch (RuntimeException e) {
                continue;
            }
            if (payLoad == null) {
                continue;
            }
            payLoads.add(payLoad);
            rows.add(TimeUtil.timeToString(payLoad.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
