package vstc.BDRD.push.console;

/**
 * Push state of the app: whether its screens are up to show a push themselves (set by the start
 * and login screens, cleared by PushConsoleManager.exitPush when the home screen closes).
 */
public class PushConfig {
    public static boolean pushFront = false;
}
