/*
 * Robolectric tests drive MainActivity, and the screens it starts, against the in-process
 * BackendServer. Each test signs a user in, seeds other users, messages or likes on the server,
 * and opens the screen. It then acts through view clicks and synthetic touch events and checks
 * both the views and what the server recorded. The screens reload notices on timers and show
 * answers after delays, so the tests wait with JobSupport.waitFor and move the main looper's clock
 * with later or until. The field main is set by openMain, openSearchList or a test's own
 * controller, and the view helpers at the bottom read it, so one of those must run first.
 */
package com.welvoto.international.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.library.widgets.SlidingCardLayout;
import com.welvoto.international.JobSupport;
import com.welvoto.international.entity.MatcherInfo;
import com.welvoto.international.fragment.FateFragment;
import com.welvoto.international.prefs.MatcherPrefs;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static com.welvoto.international.JobSupport.uid;
import static com.welvoto.international.JobSupport.waitFor;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the main screen and its fate tab: tabs, badge, head notice, location, fate cards, search list, filters, like intercept. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Set by openMain, or from a controller when the test must later pause and destroy the screen;
     * cards, topCardIs, fateFragmentView and openSearchList all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before every test; the tests count exact cards, rows and notices from the users
        // they seed, which relies on the state this leaves.
        JobSupport.freshBackend();
    }

    /** Lets ButterKnife take clicks again in the next test (it waits for the looper to idle). */
    @After
    public void tearDown() {
        // idle() runs only the tasks already due and does not move the clock the way later does.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchNoticesShowAndChatNoticeLeadsToChatTabAndBadge() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        BackendServer.setVip(uid(ann), true);
        BackendServer.call("msg/writeMsg", ann.getString("token"), "uid", tom, "content", "Hi Tom");
        openMain();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.main_bottom_nav_bar);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_content_viewpager);
        final TextView notice = (TextView) main.findViewById(R.id.headMsgContent);
        // Tab 2 is the chat tab, since the notice click below switches the pager to page 2; its
        // badge is read as the second child of that tab's FrameLayout, so a change inside
        // BottomNavigationBar's tab views breaks this lookup.
        final TextView badge = (TextView) ((FrameLayout) bar.getChildAt(2)).getChildAt(1);
        // the chat list loads when the screen opens: the admin's welcome and Ann's message are unread
        until(() -> "Admin: Welcome, Tom!".equals(notice.getText().toString()) && "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Moving to tab 3 first makes the notice's switch to page 2 observable.
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        notice.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Opening the notice also hides the whole head-notice container.
        assertEquals(View.GONE, main.findViewById(R.id.headMsgContainer).getVisibility());

        bar.getChildAt(0).performClick();
        later(20000); // the next notice, of Ann's message, makes the chat list reload
        until(() -> "Ann: Hi Tom".equals(notice.getText().toString()));
        // The count is still 2 after the reload: both messages stay unread although the chat tab
        // was opened.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void noticeOfALikeOpensTheLikersProfile() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        BackendServer.call("msg/getHeadMenuNotice", PlatformPrefs.getToken()); // the welcome is read
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        // A hello sent by another user reaches this user as a "liked you" notice.
        BackendServer.call("msg/sayHelloMatcher", ann.getString("token"), "uid", tom);
        openMain();
        final TextView notice = (TextView) main.findViewById(R.id.headMsgContent);
        waitFor(() -> "Ann liked you".equals(notice.getText().toString()));
        notice.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid(ann), next.getStringExtra("intent_key_USER_ID"));
    }

    @Test
    public void clearingTheNoticeTwiceKeepsOneReloadAndClosingMainStopsIt() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        BackendServer.call("msg/getHeadMenuNotice", PlatformPrefs.getToken()); // the welcome is read
        for (String name : new String[]{"Ann", "Beth", "Cat", "Dee"}) {
            BackendServer.call("msg/sayHelloMatcher", JobSupport.otherUser(name, "1").getString("token"), "uid", tom);
        }
        // The controller is kept so that the same screen can be paused, stopped and destroyed
        // later in the test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        final TextView notice = (TextView) main.findViewById(R.id.headMsgContent);
        waitFor(() -> "Ann liked you".equals(notice.getText().toString()));
        main.findViewById(R.id.headMsgClear).performClick();
        main.findViewById(R.id.headMsgClear).performClick();
        later(20000); // one reload: Beth's notice
        JobSupport.waitForAnswers();
        assertEquals("Beth liked you", notice.getText().toString());
        screen.pause().stop().destroy();
        later(40000);
        JobSupport.waitForAnswers();
        assertEquals("Cat liked you", BackendServer.call("msg/getHeadMenuNotice", PlatformPrefs.getToken()).getString("message"));
    }

    @Test
    public void aLocationFixIsUploaded() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        // The permission is granted before the screen opens, so the screen can listen for
        // locations without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        networkLocationOn();
        openMain();
        // The simulated location is delivered to the screen's listeners; the upload then goes to
        // the server, which records it under "location".
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(40.7128, -74.006));
        waitFor(() -> !BackendServer.recorded("location").isEmpty());
        JSONObject uploaded = BackendServer.recorded("location").get(0);
        assertEquals(tom, uploaded.getString("uid"));
        // The upload carries the coordinates as text, so the latitude appears in it as written.
        assertTrue(uploaded.getString("locationInfo").contains("40.7128"));
    }

    @Test
    public void withoutLocationPermissionItAsksAndUploadsOnceGranted() {
        JobSupport.signIn("Tom");
        networkLocationOn();
        openMain();
        // With no permission granted, opening the screen asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result callback is called by hand after granting, since no system dialog answers the
        // request in the test.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(1.5, 2.5));
        // Exactly one upload is expected after the grant.
        waitFor(() -> BackendServer.recorded("location").size() == 1);
    }

    @Test
    public void fateCardsLoadAndTheLikeButtonReachesTheServer() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        JSONObject ann = JobSupport.otherUser("Ann", "1"), beth = JobSupport.otherUser("Beth", "1");
        // This third user, registered with "0" where the others have "1", is not among the cards:
        // only two load.
        JobSupport.otherUser("Carl", "0");
        openMain();
        final SlidingCardLayout cards = cards();
        waitFor(() -> cards.getChildCount() == 2);
        // Card order is not fixed, so the top card's name decides whose likers are checked.
        JSONObject top = topCardIs("Ann") ? ann : beth;
        main.findViewById(R.id.fragment_fate_like).performClick();
        // 300 ms of clock let the card's removal run before the count.
        later(300);
        assertEquals(1, cards.getChildCount());
        waitFor(() -> likers(top).contains(tom));
    }

    @Test
    public void aSwipeLeftDislikesAndAMonthlyUsersUndoBringsTheCardBack() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        BackendServer.setMonthly(tom, true);
        JSONObject ann = JobSupport.otherUser("Ann", "1"), beth = JobSupport.otherUser("Beth", "1");
        openMain();
        final SlidingCardLayout cards = cards();
        // The monthly flag must already be in the prefs before the swipe, because the undo button
        // is offered only to monthly users.
        waitFor(() -> cards.getChildCount() == 2 && UserPrefs.isMonthly());
        String top = topCardIs("Ann") ? "Ann" : "Beth", topId = uid(top.equals("Ann") ? ann : beth);
        // A drag of half the width to the left counts as a swipe away, which sends a dislike.
        drag(cards, -cards.getWidth() / 2f);
        later(300);
        assertEquals(1, cards.getChildCount());
        // A disliked user drops out of the server's search results.
        waitFor(() -> !searchIds().contains(topId));
        View back = main.findViewById(R.id.fragment_fate_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // Undo puts the same user back on top, restores the card count to 2 and brings the user
        // back into search results.
        assertTrue(topCardIs(top));
        assertEquals(2, cards.getChildCount());
        waitFor(() -> searchIds().contains(topId));
    }

    @Test
    public void undoIsOfferedOnlyToAMonthlyUserAndAShortDragKeepsTheCard() {
        JobSupport.signIn("Tom");
        JobSupport.otherUser("Ann", "1");
        JobSupport.otherUser("Beth", "1");
        openMain();
        final SlidingCardLayout cards = cards();
        waitFor(() -> cards.getChildCount() == 2);
        // An eighth of the width is too short a drag, so both cards stay.
        drag(cards, cards.getWidth() / 8f);
        later(300);
        assertEquals(2, cards.getChildCount());
        drag(cards, -cards.getWidth() / 2f);
        later(300);
        View back = main.findViewById(R.id.fragment_fate_back);
        // Without a monthly subscription the undo button is gone, and clicking it anyway brings
        // nothing back.
        assertEquals(View.GONE, back.getVisibility());
        back.performClick();
        assertEquals(1, cards.getChildCount());
    }

    @Test
    public void aCardTapOpensTheProfileWhoseLikeTakesTheCard() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        openMain();
        final SlidingCardLayout cards = cards();
        waitFor(() -> cards.getChildCount() == 1);
        // A drag of 0 is a plain tap on the top card, which opens the profile of its user.
        drag(cards, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid(ann), next.getStringExtra("intent_key_USER_ID"));
        // The profile is built from the very intent the card tap started.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        profile.findViewById(R.id.user_info_like).performClick();
        // A like given on the profile screen removes the card on the main screen too; until
        // advances the clock while waiting.
        until(() -> cards.getChildCount() == 0);
        waitFor(() -> likers(ann).contains(tom));
    }

    @Test
    public void aLikeOverTheQuotaShowsTheInterceptAndItsButtonsOpenThePurchaseScreen() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        // With a like quota of 0, the like button is intercepted instead of sending a like.
        BackendServer.setLikes(tom, 0);
        JSONObject ann = JobSupport.otherUser("Ann", "1"), beth = JobSupport.otherUser("Beth", "1");
        openMain();
        final SlidingCardLayout cards = cards();
        waitFor(() -> cards.getChildCount() == 2);
        String name = topCardIs("Ann") ? "Ann" : "Beth";
        main.findViewById(R.id.fragment_fate_like).performClick();
        later(300);
        final Intent[] next = new Intent[1];
        // the screen asked for the location permission when it opened: wait for the intercept itself
        waitFor(() -> (next[0] = shadowOf(main).peekNextStartedActivity()) != null && next[0].getComponent() != null
                && LikeInterceptActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // The intercepted like keeps the card on top, and the like never reaches the server.
        assertTrue(topCardIs(name));
        assertEquals(2, cards.getChildCount());
        assertFalse(likers(name.equals("Ann") ? ann : beth).contains(tom));

        LikeInterceptActivity intercept = Robolectric.buildActivity(LikeInterceptActivity.class, next[0]).setup().get();
        // The tip is the resource string formatted with the top card's name.
        assertEquals(intercept.getString(R.string.like_intercept_tip, name), text(intercept.findViewById(R.id.like_intercept_tip)));
        String countdown = text(intercept.findViewById(R.id.like_intercept_countdown));
        // The countdown reads as hours, minutes and seconds, such as "23 : 41 : 07", with the
        // hours 23 or 24.
        assertTrue(countdown, countdown.matches("2[34] : \\d\\d : \\d\\d"));
        later(1000);
        // One second of clock must change the text, so the countdown ticks with the looper.
        assertFalse(countdown.equals(text(intercept.findViewById(R.id.like_intercept_countdown))));
        final ImageView avatar = (ImageView) intercept.findViewById(R.id.like_intercept_avatar);
        until(() -> avatar.getDrawable() != null);
        intercept.findViewById(R.id.like_intercept_upgrade).performClick();
        // The upgrade button finishes the intercept, so a new one is built for each button after
        // it.
        assertTrue(intercept.isFinishing());
        // The purchase screen is told which offer to show through intent_key_vip; the recharge
        // button uses intent_key_month.
        assertEquals("6", shadowOf(intercept).getNextStartedActivity().getStringExtra("intent_key_vip"));
        intercept = Robolectric.buildActivity(LikeInterceptActivity.class, next[0]).setup().get();
        intercept.findViewById(R.id.like_intercept_recharge).performClick();
        assertEquals("6", shadowOf(intercept).getNextStartedActivity().getStringExtra("intent_key_month"));
        // This intercept is destroyed straight after setup, so its countdown text must stay the
        // same while the clock moves on.
        intercept = Robolectric.buildActivity(LikeInterceptActivity.class, next[0]).setup().pause().stop().destroy().get();
        countdown = text(intercept.findViewById(R.id.like_intercept_countdown));
        later(2000); // a closed screen's countdown stops
        assertEquals(countdown, text(intercept.findViewById(R.id.like_intercept_countdown)));
    }

    @Test
    public void searchRowsLoadWhenOpenedAndPageOnScroll() {
        JobSupport.signIn("Tom");
        // 31 users are seeded so that the list's first page of 30 leaves exactly one for the
        // second.
        for (int i = 0; i < 31; i++) {
            JobSupport.otherUser("Girl" + i, "1");
        }
        final RecyclerView rows = openSearchList();
        until(() -> rows.getAdapter().getItemCount() == 30);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_search_empty).getVisibility());
        // A scroll far past the end reaches the bottom and loads the next page: 30 + 1 = 31 rows.
        rows.scrollBy(0, 100000);
        until(() -> rows.getAdapter().getItemCount() == 31);
    }

    @Test
    public void aRowsLikeAndDislikeReachTheServer() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        String beth = uid(JobSupport.otherUser("Beth", "1"));
        final RecyclerView rows = openSearchList();
        until(() -> rows.getAdapter().getItemCount() == 2);
        final View annRow = row(rows, "Ann");
        annRow.findViewById(R.id.search_item_like).performClick();
        // After a like, the row shows the want-know view; the wait is for that view, and then the
        // server's likers list is checked.
        waitFor(() -> annRow.findViewById(R.id.search_item_want_know).getVisibility() == View.VISIBLE);
        assertTrue(likers(ann).contains(tom));
        row(rows, "Beth").findViewById(R.id.search_item_dislike).performClick();
        // A dislike removes the row, and the user drops out of the server's search results.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(searchIds().contains(beth));
    }

    @Test
    public void theEmptyTipShowsWhenNobodyFitsTheFilter() {
        JobSupport.signIn("Tom");
        JobSupport.otherUser("Ann", "1");
        MatcherInfo filter = MatcherPrefs.getMatcherInfo();
        // A maximum age of 19 leaves the seeded user outside the filter.
        filter.setMaxAge(19);
        MatcherPrefs.saveMatcherInfo(filter);
        final RecyclerView rows = openSearchList();
        // the filter reaches the server as an object: nobody fits, so it answers with everyone, resultType 2
        until(() -> rows.getAdapter().getItemCount() == 1);
        View tip = main.findViewById(R.id.fragment_search_empty);
        // The tip shows even though a row is listed, because the answer is marked as not matching
        // the filter.
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The clear button hides the tip at once.
        main.findViewById(R.id.fragment_search_clear_tip).performClick();
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void completedFiltersAreSavedAndTheListsReloadWithThem() {
        JobSupport.signIn("Tom"); // about 30: by default the filter ends at his age + 3
        BackendServer.register("Amy", "1", "2004-05-06", "America", "English");
        // The second user, born 1970, is older than the default maximum, so at first only one card
        // loads.
        BackendServer.register("Olga", "1", "1970-05-06", "America", "English");
        final RecyclerView rows = openSearchList();
        final SlidingCardLayout cards = cards();
        waitFor(() -> cards.getChildCount() == 1);
        // The fate tab's left title button opens the filter screen.
        fateFragmentView().findViewById(R.id.title_bar_left).performClick();
        SearchRangeActivity range = Robolectric.buildActivity(SearchRangeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View age = range.findViewById(R.id.search_age_seekbar);
        touch(age, age.getWidth() - 1); // the nearer thumb, the maximum, to the end
        String[] chosen = new String[FILTER_ROWS.length];
        for (int i = 0; i < FILTER_ROWS.length; i++) {
            // Every row gets an option and is confirmed, and each chosen text is kept for the
            // check after reopening.
            chosen[i] = choose(range, FILTER_ROWS[i][0], true);
        }
        range.findViewById(R.id.title_bar_right_text).performClick();
        assertTrue(range.isFinishing());
        // After confirming, both lists reload with the wider age range, so the older user appears
        // as a second card and a second row.
        until(() -> cards.getChildCount() == 2 && rows.getAdapter().getItemCount() == 2);

        // A fresh filter screen reads only what was saved, so its texts prove that the choices
        // were stored.
        SearchRangeActivity again = Robolectric.buildActivity(SearchRangeActivity.class).setup().get();
        // The maximum thumb dragged to the end gives 80, and the minimum stays at 18.
        assertEquals("18 - 80", text(again.findViewById(R.id.search_age_range)));
        for (int i = 0; i < FILTER_ROWS.length; i++) {
            assertEquals(chosen[i], text(again.findViewById(FILTER_ROWS[i][1])));
        }
    }

    @Test
    public void leavingTheFilterScreensWithoutCompletedChangesNothing() {
        JobSupport.signIn("Tom");
        int maxAge = MatcherPrefs.getMatcherInfo().getMaxAge();
        SearchRangeActivity range = Robolectric.buildActivity(SearchRangeActivity.class).setup().get();
        View age = range.findViewById(R.id.search_age_seekbar);
        touch(age, age.getWidth() - 1);
        // Backing out of the option screen leaves the row at the no-limit text.
        choose(range, R.id.search_marriage_layout, false);
        assertEquals(range.getString(R.string.no_limit), text(range.findViewById(R.id.search_marriage)));
        // The left title button leaves without confirming, so neither the dragged age nor the row
        // is saved.
        range.findViewById(R.id.title_bar_left).performClick();
        assertTrue(range.isFinishing());
        assertEquals(maxAge, MatcherPrefs.getMatcherInfo().getMaxAge());
        assertEquals(-1, MatcherPrefs.getMatcherInfo().getRelationShip());
    }

    @Test
    public void closingTheMainScreenBeforeItsFirstAnswersComeIsQuiet() {
        JobSupport.signIn("Tom");
        // The lock is held while the screen is created and destroyed, so no answer can come back
        // before it closes.
        synchronized (BackendServer.class) { // the server answers once the screen is closed
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Waiting for the late answers is the whole check: the test passes if nothing fails when
        // answers reach a destroyed screen.
        JobSupport.waitForAnswers();
    }

    @Test
    public void withTheServerDownCardsAndTheSearchListAskAgainLater() {
        JobSupport.signIn("Tom");
        BackendServer.stop();
        final RecyclerView rows = openSearchList();
        JobSupport.waitForAnswers(); // each request fails once, and none is sent again at once
        BackendServer.start();
        JobSupport.otherUser("Ann", "1");
        // Three seconds of clock let the cards and the search list ask again, now that the server
        // is back and has a user.
        later(3000);
        // cards() is called inside the condition, so the fate tab's current view is read on each
        // poll.
        until(() -> cards().getChildCount() == 1);
        until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchRowKeepsNoMonologueOfTheUserItShowedBefore() {
        String tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        JSONObject ann = JobSupport.otherUser("Ann", "1"), beth = JobSupport.otherUser("Beth", "1");
        final RecyclerView rows = openSearchList();
        until(() -> rows.getChildCount() == 2);
        // The first visible row may be either user, so its nickname picks whose token changes the
        // monologue.
        String first = (text(rows.getChildAt(0).findViewById(R.id.search_item_nickname_age)).startsWith("Ann") ? ann : beth).getString("token");
        BackendServer.call("setting/uploadMyInfoEnglish", first, "monologue", "Hello there");
        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.fragment_search_list);
        JobSupport.pullDown(refresh);
        until(() -> "Hello there".equals(text(rows.getChildAt(0).findViewById(R.id.search_item_monologue))));
        BackendServer.call("space/dragBlackList", first, "uid", tom); // the other user takes the first row
        JobSupport.pullDown(refresh);
        until(() -> rows.getAdapter().getItemCount() == 1);
        // After the reload, the first row shows the other user, who has no monologue, so the text
        // left from the previous user must be cleared.
        assertEquals("", text(rows.getChildAt(0).findViewById(R.id.search_item_monologue)));
    }

    /** The seven filter rows of SearchRangeActivity: the row, and the text showing its choice. */
    private static final int[][] FILTER_ROWS = {{R.id.search_location_layout, R.id.search_location},
            {R.id.search_occupation_layout, R.id.search_occupation}, {R.id.search_education_layout, R.id.search_education},
            {R.id.search_constellation_layout, R.id.search_constellation}, {R.id.search_income_layout, R.id.search_income_range},
            {R.id.search_marriage_layout, R.id.search_marriage}, {R.id.search_want_kids_layout, R.id.search_want_kids}};

    /** Opens a filter row, ticks its first option and leaves with the button (or back); returns the option. */
    private static String choose(SearchRangeActivity range, int rowId, boolean confirm) {
        // Opening a row starts the option screen, which the test builds from the started intent.
        range.findViewById(rowId).performClick();
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, shadowOf(range).getNextStartedActivity()).setup().get();
        ListView options = (ListView) filter.findViewById(R.id.search_filter_listview);
        // The option ticked is list child 1 and adapter item 1; the two match only while the list
        // is unscrolled.
        options.getChildAt(1).findViewById(R.id.item_checkBox).performClick();
        filter.findViewById(confirm ? R.id.title_bar_right_text : R.id.title_bar_left).performClick();
        assertTrue(filter.isFinishing());
        // 300 ms of clock let the choice reach the filter screen's row before the next row is
        // opened.
        later(300);
        return (String) options.getAdapter().getItem(1);
    }

    private View fateFragmentView() {
        // The fate tab's view is found by the fragment's class, since its root has no id of its
        // own on the main screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FateFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no fate tab");
    }

    /**
     * A down and an up at the same x, on the view's vertical middle, 10 ms apart; the seek bar
     * takes this as a tap at x.
     */
    private static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    /**
     * Opens the main screen and switches the fate tab to its list, letting 10 ms of clock pass for
     * the switch.
     */
    private RecyclerView openSearchList() {
        openMain();
        main.findViewById(R.id.fragment_fate_tab_list).performClick();
        later(10);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.fragment_search_list);
        // The RecyclerView is the first child of the first LinearLayout inside the list container;
        // a change to that layout breaks the lookup.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof LinearLayout) {
                return (RecyclerView) ((LinearLayout) list.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no list");
    }

    private static View row(RecyclerView rows, String nickName) {
        // Only rows laid out on screen are searched; a row's text starts with the nickname and a
        // full-width comma, which keeps one name from matching another that begins with it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.search_item_nickname_age)).getText().toString().startsWith(nickName + "，")) {
                return row;
            }
        }
        throw new AssertionError("no row of " + nickName);
    }

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SlidingCardLayout cards() {
        return (SlidingCardLayout) main.findViewById(R.id.fragment_fate_slidingcard);
    }

    private boolean topCardIs(String nickName) {
        // With no card left, the top card is null and the answer is false.
        View top = cards().getTopCardView();
        return top != null && ((TextView) top.findViewById(R.id.item_swipefling_nickname_age)).getText().toString()
                .startsWith(nickName + "，");
    }

    /** A drag of the view's middle by dx (0: a tap). */
    private static void drag(View v, float dx) {
        // The events are 10 ms apart. With dx 0, the move is skipped, so the view sees a tap and
        // no drag.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private static void networkLocationOn() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both location and the network provider must be on, since the simulated locations are
        // built for the network provider.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static Location fix(double latitude, double longitude) {
        // The network provider matches the one turned on by networkLocationOn.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Both the wall time and the elapsed-realtime stamp are set, which Android needs before it
        // counts a Location as complete.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Ids of the users who liked this one, from the server. */
    private static List<String> likers(JSONObject user) {
        List<String> ids = new ArrayList<>();
        // The server's love-me list of the given user's token holds one entry per user who liked
        // them.
        for (Object o : BackendServer.call("space/getLoveMeList", user.getString("token")).getJSONArray("loveMeList")) {
            ids.add(((JSONObject) o).getJSONObject("userBaseEnglish").getString("id"));
        }
        return ids;
    }

    /** Ids of the users the server finds for the signed-in user (blocked ones are left out). */
    private static List<String> searchIds() {
        List<String> ids = new ArrayList<>();
        // A page size of 100 fits every seeded user in one answer, so a missing id means the
        // server left that user out.
        for (Object o : BackendServer.call("search/searchUser", PlatformPrefs.getToken(), "pageSize", 100).getJSONArray("listSearch")) {
            ids.add(((JSONObject) o).getJSONObject("userBaseEnglish").getString("id"));
        }
        return ids;
    }

    /** Like waitFor, but the clock moves on too (the screens show answers after a delay). */
    private static void until(final Callable<Boolean> condition) {
        // Each poll first moves the clock 20 ms, so timed tasks keep running while the condition
        // is checked.
        waitFor(() -> {
            later(20);
            return condition.call();
        });
    }

    private static void later(long millis) {
        // Runs every main-looper task that falls due within the given span and moves the clock by
        // it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
