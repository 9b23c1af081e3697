package vstc.BDRD.utilss;

/**
 * One frame queued in a {@link CustomBuffer}: its head and its bytes (the first
 * {@code head.length} of them are valid).
 */
public class CustomBufferData {
    public CustomBufferHead head;
    public byte[] data;
}
