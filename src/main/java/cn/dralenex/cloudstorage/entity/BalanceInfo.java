package cn.dralenex.cloudstorage.entity;

/**
 * The user's wallet as the coupon server reports it (JSON): points left and coupons held.
 */
public class BalanceInfo {
    private int pointBalance;
    private int couponsCount;

    public int getPointBalance() {
        return pointBalance;
    }

    public int getCouponsCount() {
        return couponsCount;
    }
}
