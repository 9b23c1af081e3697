package vstc.BDRD.utils.pay;

/**
 * A Google Play product as the store lists it.
 */
public class SkuDetails {
    private String sku;
    private String title;
    private String description;
    private String price_currency_code;
    private String toastPrice;

    public SkuDetails(String sku, String title, String description, String price_currency_code, String toastPrice) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price_currency_code = price_currency_code;
        this.toastPrice = toastPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice_currency_code() {
        return price_currency_code;
    }

    /** The price as shown to the user, e.g. "US$4.99". */
    public String getToastPrice() {
        return toastPrice;
    }
}
