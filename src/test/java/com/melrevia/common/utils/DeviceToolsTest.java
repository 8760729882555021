package com.melrevia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.melrevia.common.ApplicationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    private Activity activity;

    @Before
    public void setUp() {
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void networkChangesAfterRegisteringReachTheCallback() {
        List<String> changes = new ArrayList<>();
        ToolsNetwork network = new ToolsNetwork(activity, new ToolsNetwork.LeNetworkCallback() {
            @Override
            public void onChangedWifi() {
                changes.add("wifi");
            }

            @Override
            public void onChangedMobile() {
                changes.add("mobile");
            }

            @Override
            public void onDisconnect() {
                changes.add("off");
            }
        });
        ConnectivityManager cm = (ConnectivityManager) activity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.getApplication().sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.getApplication().sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.getApplication().sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the broadcast on registering is skipped", List.of("wifi", "off"), changes);

        network.onDestroy();
        activity.getApplication().sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, changes.size());
    }

    @Test
    public void recordingMutesMusicUntilItStops() {
        ToolsVolume.getInstance().setVolume(60);
        int before = ToolsVolume.getInstance().getVolume();
        ToolsRecord record = new ToolsRecord(new File(activity.getFilesDir(), "voice/a.amr").getPath(), 30);
        assertTrue(record.start());
        assertEquals(0, ToolsVolume.getInstance().getVolume());
        record.stop();
        assertEquals(before, ToolsVolume.getInstance().getVolume());
    }

    @Test
    public void aLowMusicVolumeComesBackAfterRecording() {
        ToolsVolume.getInstance().setVolume(7);
        int before = ToolsVolume.getInstance().getVolume();
        ToolsRecord record = new ToolsRecord(new File(activity.getFilesDir(), "voice/b.amr").getPath(), 30);
        assertTrue(record.start());
        record.stop();
        assertEquals(before, ToolsVolume.getInstance().getVolume());
    }

    @Test
    public void turningThePhoneReportsTheAngle() throws Exception {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(manager).addSensor(orientation);
        List<Float> angles = new ArrayList<>();
        ToolsSensor sensor = new ToolsSensor(activity, angles::add);
        sensor.startListener();
        send(manager, orientation, 10f);
        send(manager, orientation, 30f);
        assertEquals(List.of(20f), angles);
        sensor.stopListener();
        send(manager, orientation, 90f);
        assertEquals(1, angles.size());
    }

    private static void send(SensorManager manager, Sensor sensor, float x) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, new float[]{x, 60f, 0f}).build();
        shadowOf(manager).sendSensorEventToListeners(event);
    }
}
