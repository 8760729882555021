/*
 * Turns orientation-sensor readings into signed heading changes in degrees and passes them to a
 * callback. Each event's azimuth, pitch and roll go to judgeAngle, which compares the azimuth with
 * the last reported one and returns the shorter turn. It returns 0 when the turn is small or the
 * device is tilted less than 45 degrees. The listener negates every non-zero result before the
 * callback. startListener and stopListener switch listening on and off; onResume and onPause
 * re-register or unregister only while it is on.
 */
package com.melrevia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 *  陀螺仪
 */
public class ToolsSensor {

    private SensorManager mSensorManager;
    private Sensor mSensorOrientation;
    private LeSensorCallback sensorCallback;

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                float[] values = event.values;
                float angle = judgeAngle(values[0], values[1], values[2]);
                // 0 is judgeAngle's "no change" result, so nothing is reported for it.
                if (angle != 0) {
                    sensorCallback.onSensorChanged(-angle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 修复偏差的变量
     */
    private float lastAngle = -10000;

    public ToolsSensor(Activity activity, LeSensorCallback callback) {
        sensorCallback = callback;
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mSensorOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * Starts true, so onResume registers even before startListener; after stopListener, the
     * lifecycle methods leave the sensor off.
     */
    private boolean isOpenGyroscope = true;

    public void startListener() {
        isOpenGyroscope = true;
        mSensorManager.registerListener(
                mSensorEventListener,
                mSensorOrientation,
                SensorManager.SENSOR_DELAY_UI
        );
    }

    public void stopListener() {
        isOpenGyroscope = false;
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    public void onResume() {
        if (isOpenGyroscope) {
            mSensorManager.registerListener(
                    mSensorEventListener,
                    mSensorOrientation,
                    SensorManager.SENSOR_DELAY_UI
            );
        }
    }

    public void onPause() {
        if (isOpenGyroscope) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    public void onDestroy() {
    }

    /**
     * 判断X、Y、Z
     */
    private float judgeAngle(float x, float y, float z) {
        float value = x;
        // Readings with pitch under 45 degrees either way are ignored, as are those whose azimuth
        // and pitch floor to the same whole degree.
        if (Math.abs(y) < 45) return 0;
        if (Math.floor(value) == Math.floor(y)) return 0;

        float[] angle = new float[2];
        if (lastAngle == -10000) {
            lastAngle = value;
            return 0;
        }
        // The azimuth fell. a is the direct decrease and b is the way round through 360. From 30
        // to 20: a = 10, type 1. From 350 to 10: b = 20 beats a = 340, type 2.
        if (lastAngle > value) {
            float a = lastAngle - value;
            float b = value + 360 - lastAngle;
            if (a < b) {
                angle[0] = 1;
                angle[1] = a;
            } else {
                angle[0] = 2;
                angle[1] = b;
            }
        }
        // Mirror case for a rise. From 10 to 350: a = 20 through 0, type 1. From 20 to 30: b = 10,
        // type 2.
        if (lastAngle < value) {
            float a = 360 + lastAngle - value;
            float b = value - lastAngle;
            if (a < b) {
                angle[0] = 1;
                angle[1] = a;
            } else {
                angle[0] = 2;
                angle[1] = b;
            }
        }
        // Turns of 1 degree or less return 0 and keep the old baseline, so slow drift builds up
        // until it passes 1 degree. Type 1 returns a positive value and type 2 a negative one.
        if (angle[0] == 1 && angle[1] > 1) {
            lastAngle = value;
            return angle[1];
        }
        if (angle[0] == 2 && angle[1] > 1) {
            lastAngle = value;
            return -angle[1];
        }
        return 0;
    }

    /**
     * After the listener flips the sign, angle is positive when the azimuth grew along the shorter
     * way: 20 to 30 gives 10, 350 to 10 gives 20, 30 to 20 gives -10.
     */
    public interface LeSensorCallback {
        void onSensorChanged(float angle);
    }

}
