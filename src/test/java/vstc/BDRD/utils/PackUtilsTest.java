package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Which sharing and payment apps the phone has, and the hint when one is missing. */
@RunWith(RobolectricTestRunner.class)
public class PackUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void anyQqVariantCountsAndAMissingAppIsHinted() {
        assertFalse(PackUtils.isQQClientAvailable(context));
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        install("com.tencent.qqlite");
        assertTrue(PackUtils.isQQClientAvailable(context));
        assertFalse(PackUtils.isWeixinAvilible(context, false));
        assertFalse(PackUtils.checkPackage2(context, ""));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
