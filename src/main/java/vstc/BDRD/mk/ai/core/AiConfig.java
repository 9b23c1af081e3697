package vstc.BDRD.mk.ai.core;

/**
 * Settings of the AI (face recognition) service.
 */
public class AiConfig {
    /** Set when a camera comes online: its AI token is fetched once its parameters show AI support. */
    public static volatile boolean preloadAi = false;

    public enum AI_CMD {
        /** Fetch the AI service token of one camera. */
        getToken,
        /** Forget every camera's AI token. */
        clear_cache
    }
}
