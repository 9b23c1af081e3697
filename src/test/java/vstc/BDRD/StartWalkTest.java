package vstc.BDRD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start in the suite: with the vendor-server stand-in answering, a fresh install registers, signs in
 * and adds two cameras that come online, a restart signs in with the stored session, and a second phone's sign-in
 * signs this one out over the broker. {@link StartWalk} asserts each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalkTest {

    @Test
    public void registerSignInAddRestartAndBeSignedOutBySecondPhone() throws Exception {
        new StartWalk().walk();
    }
}
