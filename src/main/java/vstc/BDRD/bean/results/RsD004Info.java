package vstc.BDRD.bean.results;

/**
 * The cloud service's answer (JSON) about a camera's D004 cloud storage, which the cloud view
 * keeps (CloudView.getD004Info).
 */
public class RsD004Info {
}
