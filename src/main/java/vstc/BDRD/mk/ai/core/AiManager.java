package vstc.BDRD.mk.ai.core;

/**
 * SKELETON
 */
public class AiManager {
}
