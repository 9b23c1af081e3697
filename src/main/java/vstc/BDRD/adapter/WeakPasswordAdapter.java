package vstc.BDRD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.content.ContentCommon;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.bean.WeakPassWordBean;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.UniversalLoader;

/**
 * The cameras that still have the factory password: each with its latest picture (pictureWidth
 * pixels wide), its name and whether it is online (only an online camera's password can be
 * changed).
 */
public class WeakPasswordAdapter extends BaseAdapter {
    private final Context context;
    private final List<WeakPassWordBean> items;
    private final int pictureWidth;

    public WeakPasswordAdapter(Context context, ArrayList<WeakPassWordBean> items, int pictureWidth) {
        this.context = context;
        this.items = items == null ? new ArrayList<WeakPassWordBean>() : items;
        this.pictureWidth = pictureWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_weak_pwd, parent, false);
        WeakPassWordBean item = items.get(position);
        ImageView picture = (ImageView) row.findViewById(R.id.wp_item_picture);
        picture.getLayoutParams().width = pictureWidth;
        picture.getLayoutParams().height = pictureWidth * 9 / 16;
        UniversalLoader.getIns().displayImage(ContentCommon.BASE_SDCARD_IMAGES + item.getDid(), picture,
                R.drawable.home_picture_placeholder);
        ((TextView) row.findViewById(R.id.wp_item_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.wp_item_status)).setText("2".equals(item.getStatu())
                ? R.string.home_status_online : R.string.home_status_offline);
        return row;
    }
}
