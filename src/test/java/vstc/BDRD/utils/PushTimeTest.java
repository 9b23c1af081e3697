package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import vstc.BDRD.widgets.recordsliderview.TimeStringUtils;

/** The push times the push screens show and send: Unix seconds to text, text to milliseconds. */
public class PushTimeTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void unixSecondsReadAsThePhonesLocalTime() {
        assertEquals("2017-07-14 10:40:00", DateUtils.getUnixToNormal("1500000000"));
        assertEquals("not a time", DateUtils.getUnixToNormal("not a time"));
    }

    @Test
    public void pushTimesGoBackToTheMillisecondsTheCloudRequestsSend() {
        assertEquals(1500000000000L, TimeStringUtils.time2string(DateUtils.getUnixToNormal("1500000000")));
        assertEquals(1500000005000L, TimeStringUtils.time2string("2017-07-14 10:40:05"));
        assertEquals(0L, TimeStringUtils.time2string("14/07/2017"));
        assertEquals("2017-07-14 10:40:05", TimeStringUtils.getDateFormat(1500000005000L));
    }
}
