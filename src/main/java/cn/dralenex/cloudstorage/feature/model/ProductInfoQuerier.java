package cn.dralenex.cloudstorage.feature.model;

import java.util.List;

import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.entity.ProductInfo;

/**
 * Looks products up in the phone's store for the recharge page; the answer is null when none is
 * found.
 */
public interface ProductInfoQuerier {
    void queryProducts(List<String> ids, CommonCallback<List<ProductInfo>> callback);
}
