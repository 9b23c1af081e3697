package vstc.BDRD.bean.results;

/**
 * The message summary the message screen shows (MessageView.showSummaryChange).
 */
public class NewInterFaceResult {
}
