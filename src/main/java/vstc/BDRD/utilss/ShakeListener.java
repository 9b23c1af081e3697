package vstc.BDRD.utilss;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken: between start() and stop() it listens to the
 * accelerometer and reports a shake when the speed of the change between two readings, taken at
 * least 70 ms apart, passes 3000 (units of the sensor's m/s² per 10 s). The play screens switch to
 * the next camera on a shake.
 */
public class ShakeListener implements SensorEventListener {

    /** Speed of the change that counts as a shake. */
    static final int SPEED_SHRESHOLD = 3000;
    /** Shortest time between two readings that are compared, in ms. */
    static final int UPTATE_INTERVAL_TIME = 70;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private boolean hasLast;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /** Starts listening; a phone without accelerometer never reports a shake. */
    public void start() {
        hasLast = false;
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onValues(event.values[0], event.values[1], event.values[2], event.timestamp / 1000000L);
    }

    /** One accelerometer reading taken at {@code timeMs}. */
    void onValues(float x, float y, float z, long timeMs) {
        if (!hasLast) {
            hasLast = true;
            lastUpdateTime = timeMs;
            lastX = x;
            lastY = y;
            lastZ = z;
            return;
        }
        long interval = timeMs - lastUpdateTime;
        if (interval < UPTATE_INTERVAL_TIME) {
            return;
        }
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastUpdateTime = timeMs;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
