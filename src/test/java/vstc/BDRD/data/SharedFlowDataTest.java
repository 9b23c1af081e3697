package vstc.BDRD.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The traffic totals the play models add to and the flow screen shows and resets. */
@RunWith(RobolectricTestRunner.class)
public class SharedFlowDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void totalsAddUpAndStartAgainOnANewDayOrMonth() {
        SharedFlowData.setSharedPreferencewifiFlowData(1.5f, context);
        SharedFlowData.setSharedPreferencewifiMonthFlowData(SharedFlowData.getSharedPreferencewifiMonthFlowData(context) + 2.5, context);
        SharedFlowData.setSharedPreference3gFlowData(4, context);
        assertEquals(1.5f, SharedFlowData.getSharedPreferencewifiFlowData(context), 0f);
        assertEquals(2.5f, SharedFlowData.getSharedPreferencewifiMonthFlowData(context), 0f);
        assertEquals(4f, SharedFlowData.getSharedPreference3gFlowData(context), 0f);
        assertEquals(0f, SharedFlowData.getSharedPreference3gMonthFlowData(context), 0f);

        // totals written on an earlier day and month no longer count
        context.getSharedPreferences("shared_flow_data", Context.MODE_PRIVATE).edit()
                .putString("wifi_day_period", "19990101").putString("wifi_month_period", "199901").commit();
        assertEquals(0f, SharedFlowData.getSharedPreferencewifiFlowData(context), 0f);
        assertEquals(0f, SharedFlowData.getSharedPreferencewifiMonthFlowData(context), 0f);
        assertEquals(4f, SharedFlowData.getSharedPreference3gFlowData(context), 0f);
    }
}
