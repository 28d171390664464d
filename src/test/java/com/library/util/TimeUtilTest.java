/*
 * Checks that TimeUtil.getFriendlyTime picks the library's strings and plural forms from the gap
 * between its two times.
 */
package com.library.util;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilTest {

    @Test
    public void friendlyTime_usesTheLibraryStringsAndPlurals() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;
        // The second argument lies earlier by the gap: 10 s reads "Just now", one minute takes the
        // singular form, and five minutes, three hours and two days take the plural.
        assertEquals("Just now", TimeUtil.getFriendlyTime(context, now + 10 * 1000L, now));
        assertEquals("1 minute ago", TimeUtil.getFriendlyTime(context, now + minute, now));
        assertEquals("5 minutes ago", TimeUtil.getFriendlyTime(context, now + 5 * minute, now));
        assertEquals("3 hours ago", TimeUtil.getFriendlyTime(context, now + 3 * 60 * minute, now));
        assertEquals("2 days ago", TimeUtil.getFriendlyTime(context, now + 2 * 24 * 60 * minute, now));
    }
}
