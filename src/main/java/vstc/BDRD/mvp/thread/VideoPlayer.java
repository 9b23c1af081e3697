package vstc.BDRD.mvp.thread;

/**
 * SKELETON
 */
public class VideoPlayer {
}
