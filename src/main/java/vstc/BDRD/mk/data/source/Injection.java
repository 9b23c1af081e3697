package vstc.BDRD.mk.data.source;

/**
 * SKELETON
 */
public class Injection {
}
