package vstc.BDRD.push.console;

/**
 * SKELETON
 */
public class PushConsoleManager {
    public interface CommonPush {
    }
}
