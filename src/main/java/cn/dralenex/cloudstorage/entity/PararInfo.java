package cn.dralenex.cloudstorage.entity;

import java.io.Serializable;

/**
 * The account and camera a cloud storage screen works for, handed between screens as the "info"
 * extra: user id, sign-in key, camera uid, the camera's cloud licence key and the chosen dates.
 */
public class PararInfo implements Serializable {

    public String userid;
    public String authkey;
    public String uid;
    public String mLicenseKey;
    private String staDate;
    private String endDate;

    public String getStaDate() {
        return staDate;
    }

    public void setStaDate(String staDate) {
        this.staDate = staDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
