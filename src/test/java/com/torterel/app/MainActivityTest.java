/*
 * Robolectric test that gives WebView a provider package, starts MainActivity, then checks the
 * bridge WebView's URL, the app name string, and that the launch intent opens this activity.
 */
package com.torterel.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndShowsTheWebApp() {
        // Sets the package WebView.getCurrentWebViewPackage reports during this test.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);

        // setup() drives the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
        assertEquals("App", activity.getString(R.string.app_name));
        // Holds only if the manifest makes MainActivity the launcher entry.
        assertEquals(activity.getComponentName(),
                activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent());
    }
}
