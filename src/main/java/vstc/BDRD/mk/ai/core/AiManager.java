package vstc.BDRD.mk.ai.core;

/**
 * The devices' AI features (faces, voices). The doorbell manager creates its single instance
 * under this class's lock; nothing else of it is used yet.
 */
public class AiManager {
}
