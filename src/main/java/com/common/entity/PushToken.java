package com.common.entity;

/**
 * The push tokens of each push channel, stored together by PushUtils.
 */
public class PushToken {
    public String getui;
    public String xiaomi;
    public String huawei;
    public String oppo;
    public String vivo;
    public String google;
}
