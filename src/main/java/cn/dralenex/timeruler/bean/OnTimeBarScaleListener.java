package cn.dralenex.timeruler.bean;

/**
 * Told when the user pinches the time ruler.
 */
public interface OnTimeBarScaleListener {

    /** The ruler is zoomed in as far as it goes. */
    void onMaxScale();

    /** The ruler is zoomed out as far as it goes. */
    void onMinScale();

    /** A pinch started to zoom in (true) or out (false); called again when it turns. */
    void onZoomStart(boolean scaleType);

    /** The pinch ended; the direction it went last. */
    void onZoomEnd(boolean scaleType);
}
