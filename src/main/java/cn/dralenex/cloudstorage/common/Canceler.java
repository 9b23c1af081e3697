package cn.dralenex.cloudstorage.common;

/**
 * Stops a cloud-storage request that is still running; its callback is then not called.
 */
public interface Canceler {
    void cancel();
}
