package vstc.BDRD.push.console;

/**
 * SKELETON
 */
public class PushConfig {
}
