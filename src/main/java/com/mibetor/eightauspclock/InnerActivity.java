package com.mibetor.eightauspclock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class InnerActivity extends Activity {

    public boolean prviPut;
    public static String SHARED_PREFS_NAME;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner);

        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        prviPut = sharedPrefs.getBoolean("PrviPut", true);
        if(prviPut) {
            Context c = this;

            AlarmService service = new AlarmService(c);
            service.startAlarm();
            prviPut = false;

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("PrviPut", false);
            editor.apply();

        }

    }

}
