package biz.talrolor.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.talrolor.Device;
import biz.talrolor.system.SystemAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSystemAPITest
{
    /** A global preference is the string resource named by the key; a key without one is null. */
    @Test
    public void preferencesAreStringResourcesByKey()
    {
        Device.start();
        // "main_class" is read from the string resources.
        assertEquals("biz.talrolor.viewer.Viewer", SystemAPI.getGlobalPreference("main_class"));
        // A key with no matching string resource must yield null, not a value or an exception.
        assertNull(SystemAPI.getGlobalPreference("no_such_preference"));
    }
}
