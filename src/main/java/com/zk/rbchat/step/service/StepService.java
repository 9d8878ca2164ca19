/*
 * A foreground service that counts today's steps from the step sensors and stores the count in
 * SPUtils along with its date. onCreate restores the stored count only if it was saved today,
 * shows the ongoing notification, and registers for the step counter, falling back to the step
 * detector. Each sensor event clears the count when the date has changed, adds the new steps,
 * saves count and date, refreshes the notification and calls the registered callback. Clients bind
 * through StepBinder to reach the service and register that callback.
 */
package com.zk.rbchat.step.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.SPUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.Const;
import com.zk.rbchat.step.UpdateUiCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步服务（前台服务）：优先用计步传感器TYPE_STEP_COUNTER，没有时用TYPE_STEP_DETECTOR逐步累计当天步数，
 * 步数变化时更新通知并回调UpdateUiCallBack。
 */
public class StepService extends Service implements SensorEventListener {
    /**
     * The same id is used for startForeground and for every later notify, so each update replaces
     * the one ongoing notification.
     */
    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "step_service";
    /** 当天步数在SPUtils中的键（与MainActivity记下的相同）及其日期的键 */
    private static final String KEY_STEP_COUNT = Const.STEP_SERVICE;
    private static final String KEY_STEP_DATE = "step_date";

    private final StepBinder binder = new StepBinder();
    private UpdateUiCallBack callback;
    private SensorManager sensorManager;
    /**
     * This is the date the in-memory stepCount belongs to. It is compared with the current date on
     * every sensor event.
     */
    private String today;
    private int stepCount;
    /** 上次TYPE_STEP_COUNTER的读数（开机以来的总步数），-1表示还没有读数 */
    private int lastCounter = -1;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        today = today();
        // 同一天内接着之前记下的步数
        stepCount = todaySteps();
        // Notification channels exist only from Android O. On those versions the channel must
        // exist before startForeground posts its notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.step_service_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(NOTIFY_ID, notification());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // With neither sensor present, the service still runs in the foreground, but the count
        // never changes.
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. onCreate then
        // restores today's count from SPUtils.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** 记下的今日步数 */
    public static int todaySteps() {
        // A count saved on an earlier date reads as 0. For example, 5000 steps stored under
        // yesterday's date return 0.
        return today().equals(SPUtils.getInstance().getString(KEY_STEP_DATE)) ? SPUtils.getInstance().getInt(KEY_STEP_COUNT, 0) : 0;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void registerCallback(UpdateUiCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A date change is noticed only on the next sensor event, so the count is cleared then,
        // not exactly at midnight.
        if (!today.equals(today())) {
            today = today();
            stepCount = 0;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int counter = (int) event.values[0];
            // The counter reports steps since boot, so the first reading only sets the baseline.
            // For example, readings 10400 then 10412 add 12. A reading lower than the last one
            // adds nothing and becomes the new baseline.
            if (lastCounter >= 0 && counter > lastCounter)
                stepCount += counter - lastCounter;
            lastCounter = counter;
        } else if (event.values[0] == 1.0f) {
            stepCount++;
        }
        // Both keys are written on every event, so todaySteps can tell today's count from a stale
        // one.
        SPUtils.getInstance().put(KEY_STEP_DATE, today);
        SPUtils.getInstance().put(KEY_STEP_COUNT, stepCount);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification());
        if (callback != null)
            callback.updateUi(stepCount);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }

    private Notification notification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.step_service_notify, stepCount))
                .setOngoing(true)
                .build();
    }

    private static String today() {
        // Locale.ROOT keeps the yyyy-MM-dd string independent of the user's locale, so stored and
        // computed dates compare equal.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
