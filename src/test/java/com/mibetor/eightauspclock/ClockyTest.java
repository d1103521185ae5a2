/*
 * Robolectric tests that drive the app the way the system would, through a launcher intent,
 * broadcasts, fired alarms and the shadow widget manager, then check tabs, unlock counts,
 * notifications, alarms and the widget's layout. Two preference files carry state between the
 * app's parts: unlocks holds the unlock counts and currTab, and choice holds the selected skin,
 * hands and digits. Most tests write these first and then launch or broadcast, so the code under
 * test reads them.
 */
package com.mibetor.eightauspclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class ClockyTest {

    /**
     * unlocks is the file named by InnerActivity.SHARED_PREFS_NAME; choice is the app's default
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences unlocks = app.getSharedPreferences(InnerActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    private final SharedPreferences choice = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup() runs the activity through create, start, resume and visible; it is static so
     * StartClocky can reuse it.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receivers before the
     * caller asserts anything.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a context because the tests read alarms both through the inner activity and through
     * the application.
     */
    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Writes one count to all three lists; commit is synchronous, so the next broadcast sees it.
     */
    private void storeUnlocked(int n) {
        unlocks.edit().putInt("numOfUnlockedSkins", n).putInt("numOfUnlockedHands", n).putInt("numOfUnlockedDigits", n).commit();
    }

    /**
     * The third child, index 2, of widget_home is the hands view, and its source layout id tells
     * which hands layout was inflated.
     */
    private static int handsLayoutOf(View widget) {
        return ((ViewGroup) widget.findViewById(R.id.widget_home)).getChildAt(2).getSourceLayoutResId();
    }

    /**
     * With nothing stored the intro tab shows; after storing 1, a fresh launch rereads currTab and
     * shows the inner tab.
     */
    @Test
    public void launcherOpensTheStoredTab() {
        MainActivity main = launch();
        assertEquals(0, main.getTabHost().getCurrentTab());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof IntroActivity);

        unlocks.edit().putInt("currTab", 1).commit();
        main = launch();
        assertEquals(1, main.getTabHost().getCurrentTab());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof InnerActivity);
    }

    @Test
    public void collectionShowsTheUnlockedItemsAndATapChangesTheWidgetsLook() {
        // The widget is placed before launching, so the inner activity has a widget to update when
        // an item is tapped.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky);
        MainActivity main = launch();
        main.getTabHost().setCurrentTab(1);
        Activity inner = main.getLocalActivityManager().getCurrentActivity();
        // Opening the inner tab schedules an alarm.
        assertNotNull(alarms(inner).getNextScheduledAlarm());
        // With no unlock count stored, entry 0 of each list is visible and entry 1 hidden.
        for (int[] list : new int[][] {UnlockListClass.skinsList, UnlockListClass.handsList, UnlockListClass.digitsList}) {
            assertEquals(View.VISIBLE, inner.findViewById(list[0]).getVisibility());
            assertEquals(View.INVISIBLE, inner.findViewById(list[1]).getVisibility());
        }

        // One Clocky broadcast unlocks one more item per list and stores currTab 1, so the
        // relaunch below opens the inner tab directly with hands2 tappable and hands3 still
        // hidden.
        broadcast(new Intent(app, AlarmReceiver.class).setAction("Clocky"));
        // Skin and digits are set to 2 first so the asserts below show the tap changes only the
        // hands and keeps the other two.
        choice.edit().putInt("currentSkin", 2).putInt("currentDigits", 2).commit();
        inner = launch().getLocalActivityManager().getCurrentActivity();
        assertEquals(View.INVISIBLE, inner.findViewById(R.id.hands3).getVisibility());
        // On a device every context reaches the one widget service; Robolectric gives each context its own.
        ((ShadowContextImpl) Shadow.extract(inner.getBaseContext())).setSystemService(Context.APPWIDGET_SERVICE, AppWidgetManager.getInstance(app));
        // The click may post work to the main looper, so it is idled before reading preferences
        // and the widget.
        inner.findViewById(R.id.hands2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, choice.getInt("currentSkin", 0));
        assertEquals(2, choice.getInt("currentHands", 0));
        assertEquals(2, choice.getInt("currentDigits", 0));
        // The widget now inflates layout_hands2, matching currentHands.
        assertEquals(R.layout.layout_hands2, handsLayoutOf(widgets.getViewFor(id)));
    }

    @Test
    public void introSetsItsFontAndShowsTheBannerAd() {
        IntroActivity intro = (IntroActivity) launch().getLocalActivityManager().getCurrentActivity();
        // A typeface other than the default shows the intro set its own font.
        assertNotEquals(Typeface.DEFAULT, ((TextView) intro.findViewById(R.id.intro_text)).getTypeface());

        ViewGroup container = intro.findViewById(R.id.native_banner_ad_container);
        // Loading the ad fills the banner container with one inflated view, with an AdOptionsView,
        // a non-empty title and a visible call to action.
        assertEquals(1, container.getChildCount());
        assertTrue(((ViewGroup) intro.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        assertNotEquals("", ((TextView) intro.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void placedWidgetDrawsTheStoredChoiceAndOpensTheApp() {
        // Stored before the widget is placed, so the provider's first update reads 2, 3 and 4.
        choice.edit().putInt("currentSkin", 2).putInt("currentHands", 3).putInt("currentDigits", 4).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky));

        assertEquals(3, ((ViewGroup) widget.findViewById(R.id.widget_home)).getChildCount());
        // assertSame checks identity: the widget shows the shared bitmap itself, not a copy.
        assertSame(MainActivity.mergedDialBitmap, ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.createdBG)).getDrawable()).getBitmap());
        // currentHands 3 gives layout_hands3.
        assertEquals(R.layout.layout_hands3, handsLayoutOf(widget));

        // Clicking the widget root starts MainActivity.
        widget.findViewById(R.id.widget).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyUnlockNotifiesUnlocksAndRearmsUntilTen() {
        // From 1 unlocked, one broadcast must raise each count to 2, post the notification, store
        // currTab 1 and schedule a Clocky alarm.
        storeUnlocked(1);
        broadcast(new Intent(app, AlarmReceiver.class).setAction("Clocky"));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1250);
        assertEquals(app.getString(R.string.notification_from_hands), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_main_text), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, notification.actions.length);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, unlocks.getInt("numOfUnlockedSkins", 0));
        assertEquals(2, unlocks.getInt("numOfUnlockedHands", 0));
        assertEquals(2, unlocks.getInt("numOfUnlockedDigits", 0));
        assertEquals(1, unlocks.getInt("currTab", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(app).peekNextScheduledAlarm();
        assertEquals("Clocky", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Firing the scheduled alarm delivers its PendingIntent back to the same receiver, raising
        // hands from 2 to 3 and rearming again.
        alarms(app).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, unlocks.getInt("numOfUnlockedHands", 0));
        assertNotNull(alarms(app).getNextScheduledAlarm());

        // From 9 a broadcast reaches 10 and schedules nothing, so rearming stops at ten.
        storeUnlocked(9);
        broadcast(new Intent(app, AlarmReceiver.class).setAction("Clocky"));
        assertEquals(10, unlocks.getInt("numOfUnlockedHands", 0));
        assertNull(alarms(app).getNextScheduledAlarm());
    }

    @Test
    public void bootRearmsWhileHandsAreLockedAndRebuildsTheDial() {
        // Cleared so the non-null check below proves the boot rebuilt the dial.
        MainActivity.mergedDialBitmap = null;
        storeUnlocked(3);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // a second boot while the first one's alarm waits
        // While hands stay below ten, a boot leaves a Clocky alarm pending.
        assertEquals("Clocky", shadowOf(alarms(app).getNextScheduledAlarm().operation).getSavedIntent().getAction());
        assertNotNull(MainActivity.mergedDialBitmap);

        // With all ten unlocked, a boot leaves no alarm pending.
        storeUnlocked(10);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms(app).getNextScheduledAlarm());
    }
}
