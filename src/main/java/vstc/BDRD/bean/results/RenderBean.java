package vstc.BDRD.bean.results;

/**
 * One frame of a cloud recording handed to a play screen: its bytes (the first {@code len}: an
 * H.264 frame's decoded planar YUV 4:2:0 picture, an H.265 frame as it is, start codes included),
 * its type (0/1 H.264 key/other, 16/17 H.265 key/other) and the picture size.
 */
public class RenderBean {
    private final byte[] paramArrayOfByte;
    private final int len;
    private final int type;
    private final int width;
    private final int height;

    public RenderBean(byte[] paramArrayOfByte, int len, int type, int width, int height) {
        this.paramArrayOfByte = paramArrayOfByte;
        this.len = len;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public byte[] getParamArrayOfByte() {
        return paramArrayOfByte;
    }

    public int getLen() {
        return len;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
