package vstc.BDRD.utils.pay;

/**
 * Outcome of a store purchase, as the pay screens show it.
 */
public enum PayType {
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL,
    MULTIPLE_PURCHASES,
    ERROR
}
