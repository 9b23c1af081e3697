package vstc.BDRD.mvp.thread;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloud recordings are H.264 or H.265 elementary streams (NAL units behind 00 00 01 start codes,
 * "Annex B"). This splits such a stream into frames the way the play screens take them: the
 * parameter sets and other units before a picture travel with it, each frame keeps its start
 * codes, and its type is the one the device's frames carry (0 H.264 key frame, 1 other H.264,
 * 16 H.265 key frame, 17 other H.265). The picture size comes from the sequence parameter set.
 */
public class AnnexBStream {

    public static final int TYPE_H264_I = 0;
    public static final int TYPE_H264_P = 1;
    public static final int TYPE_H265_I = 16;
    public static final int TYPE_H265_P = 17;

    /** One frame: its bytes with start codes, its type, and the picture size (0 when unknown). */
    public static class Frame {
        public final byte[] data;
        public final int type;
        public final int width;
        public final int height;

        Frame(byte[] data, int type, int width, int height) {
            this.data = data;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        public boolean isKeyFrame() {
            return type == TYPE_H264_I || type == TYPE_H265_I;
        }
    }

    /** The frames of a stream in order; bytes before the first start code are dropped. */
    public static List<Frame> frames(byte[] stream) {
        List<Frame> frames = new ArrayList<>();
        List<int[]> units = units(stream);
        if (units.isEmpty()) {
            return frames;
        }
        boolean hevc = isHevc(stream[units.get(0)[1]]);
        int width = 0;
        int height = 0;
        int frameStart = -1;
        for (int[] unit : units) {
            int start = unit[0];
            int payload = unit[1];
            int end = unit[2];
            if (frameStart < 0) {
                frameStart = start;
            }
            int nalType = hevc ? (stream[payload] >> 1) & 0x3f : stream[payload] & 0x1f;
            if (hevc ? nalType == 33 : nalType == 7) {
                int[] size = hevc ? hevcSize(stream, payload, end) : avcSize(stream, payload, end);
                if (size != null) {
                    width = size[0];
                    height = size[1];
                }
            }
            boolean picture = hevc ? nalType < 32 : nalType >= 1 && nalType <= 5;
            if (picture) {
                boolean key = hevc ? nalType >= 16 && nalType <= 21 : nalType == 5;
                int type = hevc ? (key ? TYPE_H265_I : TYPE_H265_P) : (key ? TYPE_H264_I : TYPE_H264_P);
                byte[] data = new byte[end - frameStart];
                System.arraycopy(stream, frameStart, data, 0, data.length);
                frames.add(new Frame(data, type, width, height));
                frameStart = -1;
            }
        }
        return frames;
    }

    /** The first unit of the given type (without start code), or null: e.g. 7/8 the H.264 SPS/PPS,
     * 32/33/34 the H.265 VPS/SPS/PPS. */
    public static byte[] unit(byte[] stream, int nalType, boolean hevc) {
        for (int[] unit : units(stream)) {
            int type = hevc ? (stream[unit[1]] >> 1) & 0x3f : stream[unit[1]] & 0x1f;
            if (type == nalType) {
                byte[] out = new byte[unit[2] - unit[1]];
                System.arraycopy(stream, unit[1], out, 0, out.length);
                return out;
            }
        }
        return null;
    }

    /** True when the unit header byte opens an H.265 parameter set (VPS, SPS, PPS) or AUD. */
    public static boolean isHevc(byte header) {
        int hevcType = (header >> 1) & 0x3f;
        return hevcType >= 32 && hevcType <= 35 && (header & 0x81) == 0;
    }

    /** Each unit as {start code offset, payload offset, end}. */
    static List<int[]> units(byte[] s) {
        List<int[]> units = new ArrayList<>();
        int i = 0;
        int prevStart = -1;
        int prevPayload = -1;
        while (i + 2 < s.length) {
            if (s[i] == 0 && s[i + 1] == 0 && s[i + 2] == 1) {
                int start = i > 0 && s[i - 1] == 0 ? i - 1 : i;
                if (prevPayload >= 0) {
                    units.add(new int[]{prevStart, prevPayload, start});
                }
                prevStart = start;
                prevPayload = i + 3;
                i += 3;
            } else {
                i++;
            }
        }
        if (prevPayload >= 0 && prevPayload < s.length) {
            units.add(new int[]{prevStart, prevPayload, s.length});
        }
        return units;
    }

    // ---- sequence parameter sets

    static int[] avcSize(byte[] s, int payload, int end) {
        try {
            Bits b = new Bits(unescape(s, payload + 1, end));
            int profile = b.u(8);
            b.u(16);
            b.ue();
            int chroma = 1;
            if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                    || profile == 83 || profile == 86 || profile == 118 || profile == 128
                    || profile == 138 || profile == 139 || profile == 134 || profile == 135) {
                chroma = b.ue();
                if (chroma == 3) {
                    b.u(1);
                }
                b.ue();
                b.ue();
                b.u(1);
                if (b.u(1) == 1) {
                    for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
                        if (b.u(1) == 1) {
                            skipScalingList(b, i < 6 ? 16 : 64);
                        }
                    }
                }
            }
            b.ue();
            int pocType = b.ue();
            if (pocType == 0) {
                b.ue();
            } else if (pocType == 1) {
                b.u(1);
                b.se();
                b.se();
                int n = b.ue();
                for (int i = 0; i < n; i++) {
                    b.se();
                }
            }
            b.ue();
            b.u(1);
            int widthMbs = b.ue() + 1;
            int heightMaps = b.ue() + 1;
            int frameMbsOnly = b.u(1);
            if (frameMbsOnly == 0) {
                b.u(1);
            }
            b.u(1);
            int width = widthMbs * 16;
            int height = (2 - frameMbsOnly) * heightMaps * 16;
            if (b.u(1) == 1) {
                int cropX = chroma == 0 ? 1 : (chroma == 3 ? 1 : 2);
                int cropY = (chroma == 1 ? 2 : 1) * (2 - frameMbsOnly);
                width -= (b.ue() + b.ue()) * cropX;
                height -= (b.ue() + b.ue()) * cropY;
            }
            return new int[]{width, height};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    static int[] hevcSize(byte[] s, int payload, int end) {
        try {
            Bits b = new Bits(unescape(s, payload + 2, end));
            b.u(4);
            int maxSubLayersMinus1 = b.u(3);
            b.u(1);
            b.skip(88);
            b.u(8);
            boolean[] profilePresent = new boolean[maxSubLayersMinus1];
            boolean[] levelPresent = new boolean[maxSubLayersMinus1];
            for (int i = 0; i < maxSubLayersMinus1; i++) {
                profilePresent[i] = b.u(1) == 1;
                levelPresent[i] = b.u(1) == 1;
            }
            if (maxSubLayersMinus1 > 0) {
                for (int i = maxSubLayersMinus1; i < 8; i++) {
                    b.u(2);
                }
            }
            for (int i = 0; i < maxSubLayersMinus1; i++) {
                if (profilePresent[i]) {
                    b.skip(88);
                }
                if (levelPresent[i]) {
                    b.u(8);
                }
            }
            b.ue();
            int chroma = b.ue();
            if (chroma == 3) {
                b.u(1);
            }
            int width = b.ue();
            int height = b.ue();
            if (b.u(1) == 1) {
                int subWidth = chroma == 1 || chroma == 2 ? 2 : 1;
                int subHeight = chroma == 1 ? 2 : 1;
                width -= (b.ue() + b.ue()) * subWidth;
                height -= (b.ue() + b.ue()) * subHeight;
            }
            return new int[]{width, height};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static void skipScalingList(Bits b, int size) {
        int last = 8;
        int next = 8;
        for (int j = 0; j < size; j++) {
            if (next != 0) {
                next = (last + b.se() + 256) % 256;
            }
            last = next == 0 ? last : next;
        }
    }

    /** Drops the emulation-prevention byte of each 00 00 03. */
    private static byte[] unescape(byte[] s, int from, int to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(to - from);
        int zeros = 0;
        for (int i = from; i < to; i++) {
            int v = s[i] & 0xff;
            if (zeros >= 2 && v == 3) {
                zeros = 0;
                continue;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Reads bits most significant first; reading past the end throws IndexOutOfBoundsException. */
    private static class Bits {
        private final byte[] data;
        private int pos = 0;

        Bits(byte[] data) {
            this.data = data;
        }

        int u(int n) {
            int v = 0;
            for (int i = 0; i < n; i++) {
                int bit = (data[pos >> 3] >> (7 - (pos & 7))) & 1;
                v = (v << 1) | bit;
                pos++;
            }
            return v;
        }

        void skip(int n) {
            pos += n;
        }

        int ue() {
            int zeros = 0;
            while (u(1) == 0) {
                zeros++;
            }
            return (1 << zeros) - 1 + u(zeros);
        }

        int se() {
            int k = ue();
            return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
        }
    }
}
