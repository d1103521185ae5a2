/*
 * Handles the two broadcasts that drive the app's unlock cycle. After boot it re-arms the unlock
 * alarm while fewer than ten hands are unlocked, because alarms do not survive a reboot. When the
 * "Clocky" alarm fires, it posts a notification whose big picture previews the next item. It then
 * bumps the three unlock counters in the private preferences file shared with InnerActivity,
 * re-arms the alarm while the count stays below ten, and stores currTab as 1. The static overlay
 * helpers compose bitmaps by drawing layers at the origin, and ClockyWidgetProvider reuses
 * overlay2.
 */
package com.mibetor.eightauspclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Holds the picture built for the most recent "Clocky" notification; it is replaced on each
     * such broadcast.
     */
    public Bitmap pozadina;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPrefs = context.getSharedPreferences(InnerActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing counter defaults to 10, which fails the < 10 checks below, so no alarm is
        // re-armed.
        int mNumOfUnlockedSkins = sharedPrefs.getInt("numOfUnlockedSkins", 10);
        int mNumOfUnlockedHands = sharedPrefs.getInt("numOfUnlockedHands", 10);
        int mNumOfUnlockedDigits = sharedPrefs.getInt("numOfUnlockedDigits", 10);

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)){

            if (mNumOfUnlockedHands < 10) {
                AlarmService service = new AlarmService(context);
                // stopAlarm cancels the matching PendingIntent before startAlarm schedules a new
                // one.
                service.stopAlarm();
                service.startAlarm();
            }

        }else if (intent.getAction().equalsIgnoreCase("Clocky")) {

            // Create an Intent to launch an activity
            Intent activityIntent = new Intent(context, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task,
            // instead of stacking another copy over them.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent =
                    PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String title = context.getString(R.string.notification_from_hands);

            // The counter still holds the count before this unlock, so as a 0-based index it picks
            // the item about to be revealed. With 3 unlocked, index 3 yields skin4_hands and
            // brojke4, and the count then becomes 4. The hands image is passed as both first and
            // second layer; the first layer fixes the canvas size.
            pozadina = overlay(BitmapFactory.decodeResource(context.getResources(), UnlockListClass.handsDrawablesList[mNumOfUnlockedHands]), BitmapFactory.decodeResource(context.getResources(), UnlockListClass.handsDrawablesList[mNumOfUnlockedHands]), BitmapFactory.decodeResource(context.getResources(), UnlockListClass.digitsDrawablesList[mNumOfUnlockedHands]));

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.notification_main_text))
                    .setAutoCancel(true) // to hide notification when we tap it
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new Notification.BigPictureStyle()
                    .bigPicture(pozadina));

            builder.setContentIntent(contentIntent);
            builder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), contentIntent);


            // The fixed id 1250 means a later notification replaces this one rather than adding a
            // second.
            mNotificationManager.notify(1250, builder.build());


            AlarmService service = new AlarmService(context);

            // All three counters advance together, so they move in step from the first-run value
            // of 1.
            mNumOfUnlockedSkins = mNumOfUnlockedSkins + 1;
            mNumOfUnlockedHands = mNumOfUnlockedHands + 1;
            mNumOfUnlockedDigits = mNumOfUnlockedDigits + 1;

            // Uses the incremented value: once the count reaches 10, no further alarm is
            // scheduled.
            if (mNumOfUnlockedHands < 10) {
                service.stopAlarm();
                service.startAlarm();
            }

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("numOfUnlockedSkins", mNumOfUnlockedSkins);
            editor.putInt("numOfUnlockedHands", mNumOfUnlockedHands);
            editor.putInt("numOfUnlockedDigits", mNumOfUnlockedDigits);
            editor.putInt("currTab", 1);
            editor.apply();
        }
    }


    /**
     * Creates a blank bitmap with bmp1's size and pixel config, then draws the three layers at the
     * top-left in order, so bmp3 ends up on top. Any part of bmp2 or bmp3 beyond bmp1's bounds is
     * clipped. The identity Matrix draws bmp1 untransformed, the same as drawing it at 0,0.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, Bitmap bmp3) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        canvas.drawBitmap(bmp3, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Two-layer form of overlay: bmp2 is drawn over bmp1 on a canvas sized by bmp1.
     */
    public static Bitmap overlay2(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Scales to newHeight density-independent pixels and keeps the aspect ratio. For example,
     * newHeight 100 at density 2 gives h 200, and a 300x600 photo then gives w = 200*300/600 =
     * 100.
     */
    public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {

        final float densityMultiplier = context.getResources().getDisplayMetrics().density;

        int h = (int) (newHeight * densityMultiplier);
        int w = (int) (h * photo.getWidth() / ((double) photo.getHeight()));

        photo = Bitmap.createScaledBitmap(photo, w, h, true);

        return photo;
    }

}
