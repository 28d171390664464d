/*
 * Checks that the app's launch intent opens RegisterActivity and walks its welcome pager. The
 * pager has three pages and opens on page 0 with the first guide text. Switching to page 1 swaps
 * the two background alphas and the active dot. The other-login link starts LoginActivity, and
 * back finishes the screen.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoto.online.International.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // The pager keeps more than one page attached, so any child may hold the first guide text;
        // the loop ORs over all of them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            firstSlideShown |= activity.getString(R.string.guide_tip1).equals(((TextView) pager.getChildAt(i)).getText().toString());
        }
        assertTrue(firstSlideShown);

        // Switching without smooth scroll sets the page at once, so the alphas are already final:
        // background a at 0 and b at 1.
        pager.setCurrentItem(1, false);
        assertEquals(0f, activity.findViewById(R.id.welcome_bg_a).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.welcome_bg_b).getAlpha(), 0f);
        ImageView secondDot = (ImageView) ((LinearLayout) activity.findViewById(R.id.login_indicator)).getChildAt(1);
        // The dot at index 1 must have been created from icon_dot_on, marking page 1 as current.
        assertEquals(R.drawable.icon_dot_on, shadowOf(secondDot.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.login_another).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
