package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading device answers ("var name=value;") and naming infrared devices. */
@RunWith(RobolectricTestRunner.class)
public class MyStringUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void answersAreReadByNamePrefix() {
        String answer = "var result=0; var sys_ver=\"48.1\"; name2=x; name=cam; url=a=b;";
        assertEquals("\"48.1\"", MyStringUtils.spitValue(answer, "sys_ver="));
        assertEquals("x", MyStringUtils.spitValue(answer, "name"));
        assertEquals("a=b", MyStringUtils.spitValue(answer, "url"));
        assertEquals("-1", MyStringUtils.spitValue(answer, "pixel"));

        assertTrue(MyStringUtils.spitValueError(answer));
        assertTrue(MyStringUtils.spitValueError(" result=-1;"));
        assertFalse(MyStringUtils.spitValueError("result=-1;"));
    }

    @Test
    public void infraredDevicesGetTheNextNumberOfTheirType() {
        assertEquals("TV4", MyStringUtils.infraredNameChange(context, "ab:Tv3", "Tv"));
        assertEquals("Air conditioner2", MyStringUtils.infraredNameChange(context, "x:1", "Heater"));
        assertEquals("ab:Tv", MyStringUtils.infraredNameChange(context, "ab:Tv", "Tv"));
        assertEquals("Living", MyStringUtils.infraredNameChange(context, "Living", "Tv"));
        assertEquals("Light 2", MyStringUtils.infraredStuNameChange(context, "stu_Switch 2", "Switch", "d"));
        assertEquals(com.common.R.string.img_device_light, MyStringUtils.infraredTypeChange("Switch"));
    }
}
