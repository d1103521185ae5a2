/*
 * Draws the home-screen clock widget from the user's chosen skin, hands and digits. InnerActivity
 * writes its choice into the static cur fields and calls updateMyWidgets, which broadcasts
 * ACTION_NEW_SKIN back to this provider. onReceive saves those fields to the default preferences,
 * then runs onUpdate for every widget. onUpdate reloads the choice, rebuilds the dial bitmap into
 * the static MainActivity.mergedDialBitmap, and adds three layers to each widget. The cur values
 * are 1-based and index the UnlockListClass arrays at value minus one.
 */
package com.mibetor.eightauspclock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

public class ClockyWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_NEW_SKIN = "ACTION_NEW_SKIN";
    /**
     * Current picks, 1-based. They are statics shared with InnerActivity, which sets them before
     * the broadcast, and they are overwritten from preferences here.
     */
    public static int curSkin = 1;
    public static int curHands = 1;
    public static int curDigits = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NEW_SKIN)) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("currentSkin", curSkin);
            edit.putInt("currentHands", curHands);
            edit.putInt("currentDigits", curDigits);
            edit.apply();
            final AppWidgetManager man = AppWidgetManager.getInstance(context);
            // Passes the ids of every instance of this provider, so all widgets redraw.
            onUpdate(context, man, man.getAppWidgetIds(new ComponentName(context, ClockyWidgetProvider.class)));

        } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)){
            createMergedBitmap(context);
        }
        // The superclass dispatches the standard widget broadcasts, such as APPWIDGET_UPDATE to
        // onUpdate; ACTION_NEW_SKIN matches none of them.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Ignores the passed appWidgetIds and looks up all instances itself, so every widget is
        // redrawn whichever caller triggered this.
        final int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockyWidgetProvider.class));
        for (int appWidgetId : ids) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            curSkin = prefs.getInt("currentSkin", 1);
            curHands = prefs.getInt("currentHands", 1);
            curDigits = prefs.getInt("currentDigits", 1);

            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_clocky);
            rv.removeAllViews(R.id.widget_home);

            // Must run before setImageViewBitmap, which reads the static bitmap this call
            // replaces.
            createMergedBitmap(context);
            final RemoteViews pozadina = new RemoteViews(context.getPackageName(), R.layout.layout_skin_empty);
            pozadina.setImageViewBitmap(R.id.createdBG, MainActivity.mergedDialBitmap);

            final RemoteViews sat = new RemoteViews(context.getPackageName(), UnlockListClass.skinEmpty);
            // Hands come from a layout rather than from the bitmap, so the merged bitmap holds
            // only skin and digits.
            final RemoteViews kazaljke = new RemoteViews(context.getPackageName(), UnlockListClass.handsLayoutList[curHands-1]);
            rv.addView(R.id.widget_home, pozadina);
            rv.addView(R.id.widget_home, sat);
            rv.addView(R.id.widget_home, kazaljke);

            final Intent goAppOnClick = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_INFO)
                    .setComponent(new ComponentName("com.mibetor.eightauspclock", "com.mibetor.eightauspclock.MainActivity"));

            // Request code 0 with no flags means an existing matching PendingIntent is reused as
            // it is.
            final PendingIntent launchApp = PendingIntent.getActivity(context, 0, goAppOnClick, 0);
            rv.setOnClickPendingIntent(R.id.widget, launchApp);
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    public static void updateMyWidgets(Context context) {
        final Intent intent = new Intent(context, ClockyWidgetProvider.class);
        intent.setAction(ACTION_NEW_SKIN);
        context.sendBroadcast(intent);
    }

    /**
     * Refreshes curSkin and curDigits from preferences, decodes the chosen skin and digits images
     * (1-based, so index minus one) and stores digits drawn over skin in
     * MainActivity.mergedDialBitmap.
     */
    public void createMergedBitmap(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        curSkin = prefs.getInt("currentSkin", 1);
        curDigits = prefs.getInt("currentDigits", 1);

        Bitmap sat = BitmapFactory.decodeResource(context.getResources(), UnlockListClass.skinsDrawablesList[curSkin-1]);
        Bitmap brojevi = BitmapFactory.decodeResource(context.getResources(), UnlockListClass.digitsDrawablesList[curDigits-1]);

        MainActivity.mergedDialBitmap = AlarmReceiver.overlay2(sat, brojevi);
    }

}
