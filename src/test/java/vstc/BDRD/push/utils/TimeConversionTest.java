package vstc.BDRD.push.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import vstc.BDRD.mvp.helper.CTimeHelper;

public class TimeConversionTest {

    private TimeZone zone;

    @Before
    public void inShanghai() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void pushTimesAndRecordingNamesMeasureTheSameClock() {
        long push = TimeConversion.string2long("2019-07-05 12:30:05");
        long file = TimeConversion.string2long1("20190705122905");
        assertEquals(60 * 1000L, push - file);
        assertEquals("2019-07-05 12:30:05", TimeConversion.long2string(push));
        assertEquals("2019-07-05 12:30:05", CTimeHelper.long2string(CTimeHelper.string2long("2019-07-05 12:30:05")));
        assertEquals(0, TimeConversion.string2long("2019-07-05"));
        assertEquals(0, TimeConversion.string2long1(null));
    }

    @Test
    public void hoursAreWholeAndTheZoneIsTakenOff() {
        long push = TimeConversion.string2long("2019-07-05 12:30:05");
        long hour = TimeConversion.setIntegerHour(push);
        assertEquals("2019-07-05 12:00:00", TimeConversion.long2string(hour));
        assertEquals("2019-07-05 13:00:00", TimeConversion.long2string(TimeConversion.addHour(hour)));
        assertEquals("2019-07-05 04:00:00", TimeConversion.long2string(TimeConversion.localToGtm(hour)));
        assertEquals(8 * 3600 * 1000L, CTimeHelper.GreemknTime());
        assertEquals("07", TimeConversion.timeAdd0(7));
        assertEquals(Arrays.asList("a:01", "b:02", "b:10"),
                TimeConversion.sortA(new ArrayList<>(Arrays.asList("b:10", "a:01", "b:02"))));
        ArrayList<String> days = TimeConversion.getDayHoursList(3);
        assertEquals(3, days.size());
        assertEquals(TimeConversion.long2string(System.currentTimeMillis()).substring(0, 10), days.get(2));
    }
}
