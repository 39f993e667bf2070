/*
 * Checks under Robolectric that the app's resources resolve through the ids in R: the app name
 * string and the application label both read Qipai, and each of the three mipmap ids maps back to
 * its own entry name.
 */
package com.jaltelio.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void resourcesResolveAtTheIdsOfR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Qipai", app.getString(R.string.app_name));
        assertEquals("Qipai", app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertEquals("app_icon", app.getResources().getResourceEntryName(R.mipmap.app_icon));
        assertEquals("ic_launcher_background", app.getResources().getResourceEntryName(R.mipmap.ic_launcher_background));
        assertEquals("ic_launcher_foreground", app.getResources().getResourceEntryName(R.mipmap.ic_launcher_foreground));
    }
}
