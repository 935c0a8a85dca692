package nova.core.utils;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Tracker of changing device's screen orientation.
 */
public class OrientationHelper implements SensorEventListener {

  private static final String TAG = OrientationHelper.class.getSimpleName();

  /**
   * Indicates of which orientation user wants to change.
   */
  public enum OrientationType {PORTRAIT, LANDSCAPE}

  /**
   * Tolerance for the accelerometer axis that should read near zero when the device is held
   * upright or sideways.
   */
  private static final float DELTA = 1.5f;
  private Sensor sensor;
  private OrientationChangeListener orientationChangeListener;
  private boolean isStarted;
  /**
   * A value of -1 means no orientation has been seen yet, so the first reading sets the state
   * without notifying the listener.
   */
  private int orientation = -1;
  /**
   * Sentinel starting values that no real reading matches, so the first event is always processed.
   */
  private float x = -10000;
  private float y = -10000;
  private SensorManager sensorManager;

  /**
   * Set default parameters for tracker.
   *
   * @param activity activity whose orientation state will be tracked
   * @param listener returns notifications by state changing
   */
  public OrientationHelper(Activity activity, OrientationChangeListener listener) {
    sensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    orientationChangeListener = listener;
  }

  /**
   * Activate tracking ability.
   */
  public void start() {
    // Calling start more than once does not register the listener twice.
    if (isStarted) {
      return;
    }
    isStarted = true;
    if (sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  /**
   * Disable tracking ability.
   */
  public void stop() {
    isStarted = false;
    if (sensor != null) {
      sensorManager.unregisterListener(this);
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (!isStarted) {
      return;
    }
    if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
      return;
    }

    float curX = event.values[0];
    float curY = event.values[1];

    // Skips events whose x and y readings are unchanged, since they cannot change the orientation.
    if (x == curX && y == curY) {
      // -- No change, do nothing.
      return;
    }

    // Gravity lies mainly along +y, meaning upright portrait. Each branch below only notifies on a
    // change from a known orientation. The state is updated even when the device is lying flat, so
    // tilting back up will not report that change again.
    if (curY > 0 && (Math.abs(curX) < DELTA)) {
      if (orientation != Surface.ROTATION_0 && orientation >= 0) {
        LogUtils.logD(TAG, "Change to Portrait Surface.ROTATION_0");
        if (!isDeviceLying(event)) {
          orientationChangeListener.onOrientationChanged(OrientationType.PORTRAIT);
        }
      }
      orientation = Surface.ROTATION_0;
    }

    if (curY < 0 && (Math.abs(curX) < DELTA)) {
      if (orientation != Surface.ROTATION_180 && orientation >= 0) {
        LogUtils.logD(TAG, "Change to Portrait Reversed Surface.ROTATION_180");
        if (!isDeviceLying(event)) {
          orientationChangeListener.onOrientationChanged(OrientationType.PORTRAIT);
        }
      }
      orientation = Surface.ROTATION_180;
    }

    if (curX > 0 && (Math.abs(curY) < DELTA)) {
      if (orientation != Surface.ROTATION_90 && orientation >= 0) {
        LogUtils.logD(TAG, "Change to Landscape Surface.ROTATION_90");
        if (!isDeviceLying(event)) {
          orientationChangeListener.onOrientationChanged(OrientationType.LANDSCAPE);
        }
      }
      orientation = Surface.ROTATION_90;
    }

    if (curX < 0 && (Math.abs(curY) < DELTA)) {
      if (orientation != Surface.ROTATION_270 && orientation >= 0) {
        LogUtils.logD(TAG, "Change to Landscape Reverse Surface.ROTATION_270");
        if (!isDeviceLying(event)) {
          orientationChangeListener.onOrientationChanged(OrientationType.LANDSCAPE);
        }
      }
      orientation = Surface.ROTATION_270;
    }

    x = curX;
    y = curY;
  }

  /**
   * Computes the angle between gravity and the screen normal. For example, a reading of (0, 0,
   * 9.8) normalizes to z = 1, giving 0 degrees, which counts as flat. Readings under 25 degrees or
   * over 155 degrees, face up or face down, are treated as lying flat.
   */
  private boolean isDeviceLying(SensorEvent event) {
    // -- Calculate Norm of Vector to Normalize it.
    float[] g = event.values.clone();
    double norm = Math.sqrt(
        g[0] * g[0] + g[1] * g[1] + g[2] * g[2]);

    // -- Normalize the accelerometer vector.
    g[0] = (float) (g[0] / norm);
    g[1] = (float) (g[1] / norm);
    g[2] = (float) (g[2] / norm);

    int inclination = (int) Math.round(Math.toDegrees(Math.acos(g[2])));
    LogUtils.logD(TAG, "inclination = " + inclination);
    if (inclination < 25 || inclination > 155) {
      LogUtils.logD(TAG, "device is flat");
      // -- Device is flat. Do not change device orientation on such angles.
      return true;
    } else {
      LogUtils.logD(TAG, "device is not flat");
      return false;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    /* Do nothing. */
  }

  /**
   * Disable tracker's ability and clear attached instances.
   */
  public void clear() {
    // The sensor is unregistered before the references are nulled. Reversing this order would skip
    // unregistering.
    stop();
    orientationChangeListener = null;
    sensor = null;
    sensorManager = null;
  }

  /**
   * Accept notifications from OrientationHelper by device's orientation state changing.
   */
  public interface OrientationChangeListener {
    /**
     * Notify about device's orientation state changing.
     *
     * @param newOrientationType returns of which type device accept state
     */
    void onOrientationChanged(OrientationType newOrientationType);
  }
}
