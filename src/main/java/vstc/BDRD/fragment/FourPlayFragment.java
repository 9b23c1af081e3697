package vstc.BDRD.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.data.LocalCameraData;

import vstc.BDRD.activity.IFourPlayActivity;
import vstc.BDRD.client.R;

/**
 * One page of the four-camera view: up to four cameras ("0" marks an empty slot), each showing
 * the frames the four-way screen hands it, through an image view. A tap on a camera opens its
 * own live view. Frames are JPEG pictures, or planar YUV 4:2:0 when h264Data is 1.
 */
@SuppressLint("ValidFragment")
public class FourPlayFragment extends Fragment implements IFourPlayActivity.RefreshVideoInterface {
    private static final int[] VIDEO_IDS = {R.id.fp_video1, R.id.fp_video2, R.id.fp_video3, R.id.fp_video4};
    private static final int[] NAME_IDS = {R.id.fp_name1, R.id.fp_name2, R.id.fp_name3, R.id.fp_name4};

    private final String[] dids;
    private final int page;
    private final ImageView[] videos = new ImageView[4];
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FourPlayFragment() {
        this("0", "0", "0", "0", 0);
    }

    public FourPlayFragment(String did1, String did2, String did3, String did4, int page) {
        this.dids = new String[]{did1, did2, did3, did4};
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four_play, container, false);
        for (int i = 0; i < 4; i++) {
            videos[i] = (ImageView) view.findViewById(VIDEO_IDS[i]);
            TextView name = (TextView) view.findViewById(NAME_IDS[i]);
            final String did = dids[i];
            if ("0".equals(did)) {
                name.setText("");
                continue;
            }
            name.setText(LocalCameraData.getCameraName(did));
            videos[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IFourPlayActivity.goPlayActivity(did, false, false);
                }
            });
        }
        IFourPlayActivity.setRefreshVideoInterface(this, page);
        return view;
    }

    @Override
    public void refreshStatus(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp) {
        int slot = slotOf(did);
        if (slot < 0 || buf == null) {
            return;
        }
        final Bitmap frame = h264Data == 1 ? yuvToBitmap(buf, width, height)
                : BitmapFactory.decodeByteArray(buf, 0, Math.min(len, buf.length));
        if (frame == null) {
            return;
        }
        final ImageView video = videos[slot];
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (video != null) {
                    video.setImageBitmap(frame);
                }
            }
        });
    }

    int slotOf(String did) {
        for (int i = 0; i < 4; i++) {
            if (did != null && did.equals(dids[i]) && !"0".equals(did)) {
                return i;
            }
        }
        return -1;
    }

    /** A planar YUV 4:2:0 frame (Y, then U, then V) as a picture; null when the buffer is short. */
    static Bitmap yuvToBitmap(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        if (width <= 0 || height <= 0 || yuv.length < frameSize * 3 / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        int uStart = frameSize;
        int vStart = frameSize + frameSize / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = (y / 2) * (width / 2) + (x / 2);
                int luma = (yuv[y * width + x] & 0xff) - 16;
                int u = (yuv[uStart + c] & 0xff) - 128;
                int v = (yuv[vStart + c] & 0xff) - 128;
                int l = 1192 * Math.max(luma, 0);
                int r = clamp(l + 1634 * v);
                int g = clamp(l - 833 * v - 400 * u);
                int b = clamp(l + 2066 * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.min(Math.max(value >> 10, 0), 255);
    }
}
