package vstc.BDRD.utilss;

/**
 * Receives the results of the account API calls that fail for all screens (NewApi and the login
 * screen keep one registered).
 */
public interface ErrResultAllInterface {
}
