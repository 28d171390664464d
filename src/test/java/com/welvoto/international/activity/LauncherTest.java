package com.welvoto.international.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvoto.online.International.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensOnTheWelcomePage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(RegisterActivity.class.getName(), launch.getComponent().getClassName());

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.login_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        boolean firstSlideShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            firstSlideShown |= activity.getString(R.string.guide_tip1).equals(((TextView) pager.getChildAt(i)).getText().toString());
        }
        assertTrue(firstSlideShown);
    }
}
