package vstc.BDRD.bean.results;

/**
 * A camera's cloud storage state, for the renew dialog (VideoView.showRenewDialog).
 */
public class CloudStateBean {
}
