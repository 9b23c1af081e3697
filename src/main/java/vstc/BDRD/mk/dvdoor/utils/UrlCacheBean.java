package vstc.BDRD.mk.dvdoor.utils;

/**
 * A downloaded doorbell push file remembered in MyDBUtils (one row per file, column "path").
 */
public class UrlCacheBean {
    private String path;

    public UrlCacheBean() {
    }

    public UrlCacheBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
