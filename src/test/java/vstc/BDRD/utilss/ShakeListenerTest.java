package vstc.BDRD.utilss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The shake that moves the play screens to the next camera. */
@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

    private int shakes;

    private void send(ShadowSensorManager manager, Sensor sensor, long timeMs, float x) {
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setTimestamp(timeMs * 1000000L).setValues(new float[]{x, 0f, 9.8f}).build());
    }

    @Test
    public void aQuickHardMoveIsAShakeAndOnlyWhileListening() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager manager = shadowOf(sensors);
        manager.addSensor(accelerometer);

        ShakeListener listener = new ShakeListener(context);
        listener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                shakes++;
            }
        });
        listener.start();
        send(manager, accelerometer, 1000, 0f);
        send(manager, accelerometer, 1030, 25f);   // within 70 ms of the last reading: not compared
        send(manager, accelerometer, 1100, 1f);    // a slow tilt: 1 in 100 ms
        send(manager, accelerometer, 1200, 35f);   // 34 in 100 ms: a shake
        assertEquals(1, shakes);

        listener.stop();
        send(manager, accelerometer, 1300, 0f);
        send(manager, accelerometer, 1400, 40f);
        assertEquals(1, shakes);
    }
}
