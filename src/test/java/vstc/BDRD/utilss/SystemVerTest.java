package vstc.BDRD.utilss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The firmware version rules the play screens choose their buttons by. */
public class SystemVerTest {

    @Test
    public void onlyTheC46sFamilyGetsThePrivacyScreen() {
        assertTrue(SystemVer.supportC46s("VSTC000001ABCDE", "48.84.1.12"));
        assertTrue(SystemVer.supportC46s("VSTC000001ABCDE", "48.96.1.12"));
        assertFalse(SystemVer.supportC46s("VSTC000001ABCDE", "48.53.1.12"));
        assertFalse(SystemVer.supportC46s("VSTC000001ABCDE", ""));
    }
}
