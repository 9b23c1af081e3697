package vstc.BDRD.mk.dualauthentication.ap;

/**
 * SKELETON
 */
public class ApManager {
}
