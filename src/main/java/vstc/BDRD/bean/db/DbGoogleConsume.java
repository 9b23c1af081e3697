package vstc.BDRD.bean.db;

/**
 * A Google Play product bought from an H5 page, kept until the purchase has been consumed;
 * stored through MyDBUtils.
 */
public class DbGoogleConsume {
    public String productId;

    public DbGoogleConsume() {
    }

    public DbGoogleConsume(String productId) {
        this.productId = productId;
    }
}
