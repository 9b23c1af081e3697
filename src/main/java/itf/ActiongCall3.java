package itf;

/**
 * SKELETON
 */
public interface ActiongCall3<A, B, C> {
}
