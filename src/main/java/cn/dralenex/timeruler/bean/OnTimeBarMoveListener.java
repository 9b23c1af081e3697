package cn.dralenex.timeruler.bean;

/**
 * Told when the user drags the time ruler; times are in milliseconds since 1970.
 */
public interface OnTimeBarMoveListener {

    /**
     * While dragging: the time under the centre line. {@code isOutsideDrag} when the drag goes past
     * the ruler's time range, {@code isLeftDrag} when it went past its start.
     */
    void onBarMoving(boolean isOutsideDrag, boolean isLeftDrag, long time);

    void onBarMoveStart(long time);

    /** The drag ended on the day it started. */
    void onBarMoveFinish(long time);

    /** The drag ended on an earlier day than it started. */
    void onMoveToLastDay(long time);

    /** The drag ended on a later day than it started. */
    void onMoveToNextDay(long time);
}
