package vstc.BDRD.bean.results;

/**
 * SKELETON
 */
public class RenderBean {
}
