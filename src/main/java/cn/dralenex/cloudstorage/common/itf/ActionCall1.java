package cn.dralenex.cloudstorage.common.itf;

/**
 * A call back with one value.
 */
public interface ActionCall1<T> {
    void onCall(T t);
}
