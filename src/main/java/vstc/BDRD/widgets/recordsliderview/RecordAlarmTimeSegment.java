package vstc.BDRD.widgets.recordsliderview;

/**
 * One alarm span on the recording time bar (VideoView.showTimeBar).
 */
public class RecordAlarmTimeSegment {
}
