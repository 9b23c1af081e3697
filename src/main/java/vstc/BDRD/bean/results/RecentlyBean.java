package vstc.BDRD.bean.results;

/**
 * One page of recent messages (MsgCenterView.showTempList).
 */
public class RecentlyBean {
}
