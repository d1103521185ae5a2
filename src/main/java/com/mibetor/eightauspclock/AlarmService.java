/*
 * Schedules and cancels the single wake-up alarm that sends the "Clocky" broadcast to
 * AlarmReceiver. Both methods build the PendingIntent from the same component, action and request
 * code 0, which is what lets stopAlarm's cancel match the alarm set by startAlarm.
 */
package com.mibetor.eightauspclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

class AlarmService {

    private AlarmManager alarmManager;
    private PendingIntent mAlarmSender;
    private Context context;

    AlarmService(Context context) {
        this.context = context;
    }
    void startAlarm() {
        int hours;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("Clocky");
        mAlarmSender = PendingIntent.getBroadcast(context,0, intent,0);

        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // The delay depends on the hour of day. At 05 it is 34 h, landing at 15 the next day; at
        // 15 it is 24 h; at 21 it is 14 h, landing at 11. Each case puts the alarm on the next day
        // between 10 and 20 o'clock.
        if (currentHour < 10) {
            hours = 34;
        } else if (currentHour < 20) {
            hours = 24;
        } else {
            hours = 14;
        }

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (hours * 60 * 60 * 1000), mAlarmSender);

    }

    void stopAlarm() {

        mAlarmSender = PendingIntent.getBroadcast(context,0, new Intent(context, AlarmReceiver.class).setAction("Clocky"),0);
        alarmManager= (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(mAlarmSender);
        mAlarmSender = null;
        alarmManager = null;
    }

}
