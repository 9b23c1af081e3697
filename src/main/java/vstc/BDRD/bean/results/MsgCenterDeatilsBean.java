package vstc.BDRD.bean.results;

/**
 * One message of a camera's detail list (MsgCenterView.showDataList).
 */
public class MsgCenterDeatilsBean {
}
