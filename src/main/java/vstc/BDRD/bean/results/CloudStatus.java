package vstc.BDRD.bean.results;

/**
 * The cloud service's answer (JSON) about how a camera's cloud recordings play; the cloud view
 * shows the play type from it (CloudView.showPlayType).
 */
public class CloudStatus {
}
