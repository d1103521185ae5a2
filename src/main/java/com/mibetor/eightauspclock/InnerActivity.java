/*
 * Shows the grid of skins, hands and digits, revealing only as many of each as the unlock counters
 * allow, and lets a tap pick one for the widget. The private file named by SHARED_PREFS_NAME holds
 * the first-run flag and the unlock counts, which AlarmReceiver also reads. The default
 * preferences hold the current picks. A tap sets the matching static field on ClockyWidgetProvider
 * and broadcasts an update, which persists it.
 */
package com.mibetor.eightauspclock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

public class InnerActivity extends Activity implements View.OnClickListener {

    public boolean prviPut;
    public static String SHARED_PREFS_NAME;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner);

        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        prviPut = sharedPrefs.getBoolean("PrviPut", true);
        // First run: starts the unlock alarm and sets every counter to 1, so only the first item
        // of each list shows.
        if(prviPut) {
            AlarmService service = new AlarmService(this);
            service.startAlarm();
            prviPut = false;

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("PrviPut", false);
            editor.putInt("numOfUnlockedSkins", 1);
            editor.putInt("numOfUnlockedHands", 1);
            editor.putInt("numOfUnlockedDigits", 1);
            // apply updates the in-memory preferences at once, so the reads below already see 1.
            editor.apply();

        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ClockyWidgetProvider.curSkin = prefs.getInt("currentSkin", 1);
        ClockyWidgetProvider.curHands = prefs.getInt("currentHands", 1);
        ClockyWidgetProvider.curDigits = prefs.getInt("currentDigits", 1);

        // Missing counters default to 10, which shows every item.
        showItems(UnlockListClass.skinsList, UnlockListClass.skinsDrawablesList, sharedPrefs.getInt("numOfUnlockedSkins", 10));
        showItems(UnlockListClass.handsList, UnlockListClass.handsDrawablesList, sharedPrefs.getInt("numOfUnlockedHands", 10));
        showItems(UnlockListClass.digitsList, UnlockListClass.digitsDrawablesList, sharedPrefs.getInt("numOfUnlockedDigits", 10));
    }

    /**
     * The lists are parallel: slot i shows drawable i. Slots at or past numOfUnlocked are made
     * invisible but keep their place in the layout, so with numOfUnlocked 3 only slots 0 to 2
     * show.
     */
    private void showItems(int[] itemsList, int[] drawablesList, int numOfUnlocked) {
        for (int i = 0; i < itemsList.length; i++) {
            ImageView item = findViewById(itemsList[i]);
            item.setImageResource(drawablesList[i]);
            item.setVisibility(i < numOfUnlocked ? View.VISIBLE : View.INVISIBLE);
            item.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Converts the tapped view id to a 1-based pick by its position; the bound of 10 matches
        // the list lengths in UnlockListClass. Only the list containing the id changes its pick;
        // the other two keep theirs.
        for (int i = 0; i < 10; i++) {
            if (v.getId() == UnlockListClass.skinsList[i]) ClockyWidgetProvider.curSkin = i + 1;
            if (v.getId() == UnlockListClass.handsList[i]) ClockyWidgetProvider.curHands = i + 1;
            if (v.getId() == UnlockListClass.digitsList[i]) ClockyWidgetProvider.curDigits = i + 1;
        }
        ClockyWidgetProvider.updateMyWidgets(this);
    }

}
