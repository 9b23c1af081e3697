package vstc.BDRD.mk.utils;

/**
 * SKELETON
 */
public class Tools {
}
