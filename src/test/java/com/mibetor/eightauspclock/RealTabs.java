package com.mibetor.eightauspclock;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-side only. Robolectric's own shadows of TabActivity, TabHost and TabHost.TabSpec never start
 * a tab's activity; these empty ones, registered in robolectric.properties, let the framework's
 * classes run as on a device. SDK 35's ActivityThread asks SdkSandboxActivityAuthority with a null
 * context when a tab starts; the last shadow answers that no intent is a sandbox one.
 */
public class RealTabs {

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
