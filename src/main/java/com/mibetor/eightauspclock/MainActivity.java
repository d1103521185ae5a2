/*
 * Builds a two-tab screen, intro then inner, each tab running its own activity, and opens
 * whichever tab index was last stored.
 */
package com.mibetor.eightauspclock;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TabHost;

public class MainActivity extends TabActivity {

    /**
     * Static and shared: the placed widget's dial shows this very bitmap object.
     */
    public static Bitmap mergedDialBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("intro").setIndicator(getString(R.string.tab_intro)).setContent(new Intent(this, IntroActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("inner").setIndicator(getString(R.string.tab_inner)).setContent(new Intent(this, InnerActivity.class)));

        // Reads currTab from InnerActivity's preferences file; nothing stored means 0, the intro
        // tab, and 1 opens the inner tab.
        tabHost.setCurrentTab(getSharedPreferences(InnerActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt("currTab", 0));
    }
}
