package vstc.BDRD.mk.dvdoor.utils;

/**
 * A downloaded doorbell push file remembered in MyDBUtils (one row per file: column "path" the
 * url, column "file" the local file).
 */
public class UrlCacheBean {
    private String path;
    private String file;

    public UrlCacheBean() {
    }

    public UrlCacheBean(String path, String file) {
        this.path = path;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public String getFile() {
        return file;
    }
}
