package cn.dralenex.cloudstorage.base;

/**
 * Marks the model (the server queries) of a cloud storage screen.
 */
public interface BaseModel {
}
