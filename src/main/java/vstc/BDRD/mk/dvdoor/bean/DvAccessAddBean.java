package vstc.BDRD.mk.dvdoor.bean;

/**
 * SKELETON
 */
public class DvAccessAddBean {
}
