package vstc.BDRD.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.UniversalLoader;

/**
 * The home screen's camera page: the user's cameras with their latest picture and connection
 * state; an online camera opens its live view. With no camera it offers adding one, and when a
 * newer app is out it offers the update. The home screen tells it to refresh
 * (RefreshDeviceInterface) whenever the list or a camera's state changes.
 */
@SuppressLint("ValidFragment")
public class MenuIndexFragment extends Fragment implements IHomeMainActivity.RefreshDeviceInterface {
    /** Sent when the user has dealt with the e-mail prompt, so the page guide may show. */
    public static final String GUIDE_BORCAST_STRING = "vstc.BDRD.action.INDEX_GUIDE";
    /** The refresh status the home screen sends when a newer app is out. */
    static final int STATUS_UPDATE = 4;

    /** True while the camera page is the one showing. */
    public static boolean ishowing = true;
    public static UpgradeListUpInterface upgradeListUpInterface;
    private static UpdateInterface updateInterface;

    private IHomeMainActivity home;
    private final List<Map<String, Object>> cameras = new ArrayList<Map<String, Object>>();
    private CameraAdapter adapter;
    private View emptyView;
    private TextView updateBar;

    public interface UpgradeListUpInterface {
        void upgradedata();
    }

    public MenuIndexFragment() {
    }

    public MenuIndexFragment(Bundle arguments, IHomeMainActivity home) {
        if (arguments != null) {
            setArguments(arguments);
        }
        this.home = home;
    }

    /** Who starts the app update when the user asks for it. */
    public static void setupdateInterface(UpdateInterface update) {
        updateInterface = update;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IHomeMainActivity) {
            home = (IHomeMainActivity) context;
        }
        IHomeMainActivity.setRefreshDeviceInterface(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_index, container, false);
        ListView list = (ListView) view.findViewById(R.id.mi_list);
        emptyView = view.findViewById(R.id.mi_empty);
        updateBar = (TextView) view.findViewById(R.id.mi_update);
        adapter = new CameraAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openCamera(position);
            }
        });
        view.findViewById(R.id.mi_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), ScanAddActivity.class));
            }
        });
        updateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBar.setVisibility(View.GONE);
                if (updateInterface != null) {
                    updateInterface.ation();
                }
            }
        });
        updateDeviceList();
        return view;
    }

    private void openCamera(int position) {
        Map<String, Object> camera = cameras.get(position);
        Object status = camera.get("pppp_status");
        if (home != null && status instanceof Integer && (Integer) status == 2) {
            home.goPlayActivity(LocalCameraData.listItems.indexOf(camera), 1);
        } else {
            ToastUtils.showToast(getContext(), R.string.no_conntect_carema);
        }
    }

    @Override
    public void refreshStatus(final int status) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == STATUS_UPDATE && updateBar != null) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                updateDeviceList();
            }
        });
    }

    /** Reads the camera list again. */
    public void updateDeviceList() {
        if (adapter == null) {
            return;
        }
        cameras.clear();
        synchronized (LocalCameraData.listItems) {
            cameras.addAll(LocalCameraData.listItems);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(cameras.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The cameras' states were checked again (againCount tries). */
    public void updateListStatusView(int againCount) {
        refreshStatus(0);
    }

    /** A sub-device list changed, so the rows are drawn again. */
    public void updateListViewMode() {
        updateDeviceList();
    }

    /** The screen turned. */
    public void changeConfiguration() {
        updateDeviceList();
    }

    /** The location permission was answered; the Wi-Fi-dependent states are read again. */
    public void onGetLocationPermissionResult() {
        updateDeviceList();
    }

    /** A camera came online after a restart; its row shows it. Runs on a worker thread. */
    public void onlineCheckReboot(String did) {
        refreshStatus(0);
    }

    /** Pairing through the camera's hotspot gave up. */
    public void apTimeOut(String uid) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), getString(R.string.home_ap_timeout, uid));
        }
    }

    /** Deletes what the phone keeps of a removed camera (its latest picture). */
    public static class clearFile implements Runnable {
        private final String did;

        public clearFile(String did) {
            this.did = did;
        }

        @Override
        public void run() {
            File snapshot = new File(ContentCommon.BASE_SDCARD_IMAGESIPM, did);
            if (snapshot.exists() && !snapshot.delete()) {
                snapshot.deleteOnExit();
            }
        }
    }

    private class CameraAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameras.size();
        }

        @Override
        public Object getItem(int position) {
            return cameras.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_index, parent, false);
            Map<String, Object> camera = cameras.get(position);
            String did = (String) camera.get("cameraid");
            ((TextView) row.findViewById(R.id.mi_item_name)).setText((String) camera.get("camera_name"));
            Object status = camera.get("pppp_status");
            ((TextView) row.findViewById(R.id.mi_item_status)).setText(
                    statusText(status instanceof Integer ? (Integer) status : 0));
            UniversalLoader.getIns().displayImage(ContentCommon.BASE_SDCARD_IMAGES + did,
                    (ImageView) row.findViewById(R.id.mi_item_picture), R.drawable.home_picture_placeholder);
            return row;
        }
    }

    /** The text of a connection state (2 online, 3 or 8 wrong password, 5 invalid ID, 6 offline). */
    static int statusText(int status) {
        switch (status) {
            case 2:
                return R.string.home_status_online;
            case 3:
            case 8:
                return R.string.home_status_pwd_error;
            case 5:
                return R.string.pppp_status_invalid_id;
            case 6:
            case 9:
                return R.string.home_status_offline;
            default:
                return R.string.home_status_connecting;
        }
    }
}
