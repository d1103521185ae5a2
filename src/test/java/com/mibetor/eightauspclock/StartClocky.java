/*
 * A single Robolectric test that draws the launched app's whole window and a freshly placed widget
 * into PNG files, reusing ClockyTest.launch for the app side.
 */
package com.mibetor.eightauspclock;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start: does the host's part, opens Clocky from the launcher and places one widget, and saves a picture of each. */
@RunWith(RobolectricTestRunner.class)
public class StartClocky {

    @Test
    public void start() throws Exception {
        // The decor view covers the whole window, tab bar included.
        save(ClockyTest.launch().getWindow().getDecorView(), "clocky-app.png");

        ShadowAppWidgetManager homeScreen = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        View widget = homeScreen.getViewFor(homeScreen.createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky));
        // A widget view from the shadow manager is never attached to a window, so it has zero size
        // until measured and laid out here; createBitmap would throw on a width or height of 0.
        // Both specs are EXACTLY 300, giving a 300 by 300 picture.
        widget.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 300, 300);
        save(widget, "clocky-widget.png");
    }

    private static void save(View view, String name) throws Exception {
        // ARGB_8888 keeps transparency; PNG is lossless, so the quality value 100 has no effect.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
