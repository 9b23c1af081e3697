/*
 * A singleton that turns accelerometer readings into a portrait or landscape state and tells a
 * caller's Handler when that state changes. start stores the Handler, looks up the accelerometer
 * and registers OrientationSensorListener. Each reading becomes an angle from 0 to 359, or -1 when
 * the device is too flat, and is posted to rotateHandler. rotateHandler updates isPortrait and
 * sends arg1 1 (landscape) or 2 (portrait) to the caller. stop clears the flags and unregisters
 * both listeners. OrientationSensorChangeListener computes the same angle and, when it matches the
 * stored state, registers the first listener again and unregisters itself.
 */
package vstc.BDRD.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

/**
 * 屏幕角度变化器
 */
public enum ScreenSensorUtils {

	INSTANCE;
    private final String TAG = "ScreenSensor";

	
    /**
     * Indexes into SensorEvent.values for the x, y and z axes.
     */
    private final int _DATA_X = 0;
    private final int _DATA_Y = 1;
    private final int _DATA_Z = 2;
    /**
     * No branch in rotateHandler matches -1, so readings taken while the device is flat change
     * nothing.
     */
    private final int ORIENTATION_UNKNOWN = -1;
    /**
     * This what value is used both for angle messages to rotateHandler and for the notices sent to
     * the caller's Handler.
     */
    public static final int CHANGE_ORIENTATION_WHAT=9919;

    private OrientationSensorListener sListener;
    private SensorManager sMamager;
    private Sensor sensor;
    private OrientationSensorChangeListener slistenerChange;
    private SensorManager sManagerChange;
    private Sensor sensorChange;
    
    private boolean isCloseSensor = true;// 是否关闭自动旋转功能
    private boolean isAllowChange = false;// 是否允许切换到竖屏
    /**
     * Starts as true, so the first notice a caller can get is arg1 1 (landscape). start and stop
     * do not reset it, so its value carries over from one session to the next.
     */
    private boolean isPortrait = true;//当前是横屏还是竖屏
    
    private Handler handler;
    
	public boolean isPortrait() {
		return isPortrait;
	}

	/**
	 * @return isCloseSensor
	 * 是否关闭自动旋转功能
	 */
	public boolean isSensor() {
		// Returns isCloseSensor, so true means stopped: start sets it false and stop sets it true.
		return isCloseSensor;
	}

	/**
	 * @return About:isAllowChange
	 * 是否允许切换到竖屏
	 */
	public boolean isAllowChange() {
		return isAllowChange;
	}

	/**
	 * @param isAllowChange
	 * 是否允许切换到竖屏
	 */
	public void setAllowChange(boolean isAllowChange) {
		this.isAllowChange = isAllowChange;
	}

	/**
	 * Each start calls this and replaces the Handler, the sensors and both listener objects. Call
	 * stop before calling start again, so that the unregister calls reach the listener that was
	 * actually registered.
	 */
	private void init(Context context,Handler handler) {
    	this.handler=handler;
        sMamager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sMamager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sListener = new OrientationSensorListener();
        
        sManagerChange = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorChange = sManagerChange.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        slistenerChange = new OrientationSensorChangeListener();
    }

    
    public void start(Context context,Handler handler) {
    	isCloseSensor = false;
    	isAllowChange = true;
    	// Any exception is swallowed, and the flags set above stay set as started.
    	try {
	    	init(context,handler);
			sMamager.registerListener(sListener, sensor, SensorManager.SENSOR_DELAY_UI);
		} catch (Exception e) {
		}
    }

    public void stop() {
    	isCloseSensor = true;
    	isAllowChange = false;
    	// Each unregister has its own try, so a failure in the first does not skip the second. An
    	// example is stop before any start, when the fields are still null.
    	try {
    		sMamager.unregisterListener(sListener);
		} catch (Exception e) {
		}
        
        try {
        	sManagerChange.unregisterListener(slistenerChange);
		} catch (Exception e) {
		}
    }

    class OrientationSensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            // magnitude is the squared length in the XY plane. When the device lies flat, values
            // (0, 0, 9.8) give 0 < 96, so the angle stays -1. The angle is computed once the XY
            // part is at least half of |Z|.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float oneEighty = 180 / (float) Math.PI;
                // Example: values (1, 9.8, 0) give X=-1, Y=-9.8 and atan2(9.8, -1) ≈ 95.8°, which
                // rounds to 96. Then 90-96 = -6, normalised to 354 (portrait). Values (9.8, 0, 0)
                // give 180°, 90-180 = -90, normalised to 270 (landscape).
                orientation = 90 - Math.round((float) Math.atan2(-Y, X) * oneEighty);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // The angle travels to rotateHandler as arg1, and all changes to isPortrait happen in
            // its handleMessage.
            if (rotateHandler != null) {
            	rotateHandler.obtainMessage(CHANGE_ORIENTATION_WHAT, orientation, 0).sendToTarget();
            }
        }
    }

	/**
	 * new Handler() binds to the Looper of the thread that first initialises INSTANCE. That thread
	 * must have a Looper, normally the main thread, or construction throws.
	 */
	private Handler rotateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == CHANGE_ORIENTATION_WHAT) {
					//方向
					int toOrientation_ = msg.arg1;
					// Angles in (45,135) and (135,225) are ignored. The exact values 0, 45, 135,
					// 225 and 315 match no branch either, so they leave the state unchanged.
					if (toOrientation_ > 45 && toOrientation_ < 135
							|| toOrientation_ > 135 && toOrientation_ < 225) {
						// 不处理
					} else if (toOrientation_ > 225 && toOrientation_ < 315) {
						// 横屏
						if (isPortrait) {
                            // A notice is sent only when the state actually changes, so repeated
                            // readings in the same range notify once.
                            isPortrait = false;
                            if (handler != null) {// 通知外部更新UI
                                Message toMessage = new Message();
                                toMessage.what = CHANGE_ORIENTATION_WHAT;
                                toMessage.arg1 = 1;
                                handler.sendMessage(toMessage);
                            }
						}
					} else if ((toOrientation_ > 315 && toOrientation_ < 360)
							|| (toOrientation_ > 0 && toOrientation_ < 45)) {
						// 竖屏
				        if (!isPortrait) {// 当前状态是横屏，向竖屏做切换
				            isPortrait = true;
                            if (handler != null) {// 通知外部更新UI
                                Message toMessage = new Message();
                                toMessage.what = CHANGE_ORIENTATION_WHAT;
                                toMessage.arg1 = 2;
                                handler.sendMessage(toMessage);
                            }
						}
						
					}
				}
	       	}
	   	};
	/**
	 * Computes the angle the same way as OrientationSensorListener but acts on it directly. It
	 * uses sMamager and sManagerChange, so it can only work after init.
	 */
	class OrientationSensorChangeListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float oneEighty = 180 / (float) Math.PI;
                orientation = 90 - Math.round((float) Math.atan2(-Y, X) * oneEighty);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Hands back to sListener only when the angle agrees with the stored isPortrait: a
            // landscape angle while isPortrait is false, or a portrait angle while it is true.
            if ((orientation > 225 && orientation < 315)) {
                if ((isPortrait)) {
                } else {// 当前状态是横屏，重新注册方向监听
                    sMamager.registerListener(sListener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sManagerChange.unregisterListener(slistenerChange);
                }
            } else if ((orientation > 315 && orientation < 360)
                    || (orientation > 0 && orientation < 45)) {
                if ((isPortrait)) {
                    sMamager.registerListener(sListener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sManagerChange.unregisterListener(slistenerChange);
                }
            }
        }
    }
}
