package vstc.BDRD.utilss;

/**
 * Head of one frame in a {@link CustomBuffer}: the start code the producer stamps on every frame
 * and the number of valid bytes in the frame's data.
 */
public class CustomBufferHead {
    public int startcode;
    public int length;
}
