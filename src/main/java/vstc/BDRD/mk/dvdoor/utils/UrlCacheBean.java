package vstc.BDRD.mk.dvdoor.utils;

/**
 * SKELETON
 */
public class UrlCacheBean {
}
