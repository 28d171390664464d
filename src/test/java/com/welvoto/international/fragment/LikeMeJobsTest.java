package com.welvoto.international.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.activity.ChatActivity;
import com.welvoto.international.activity.MainActivity;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeMeJobsTest {

    private String myId;

    @Before
    public void setUp() {
        freshBackend();
        myId = signIn("Max").getUserBaseEnglish().getId();
    }

    @Test
    public void likesMeListsWhoLikedMeLikeBackMatchesRemoveTakesTheRowAway() {
        likes(otherUser("Ann", "1"));
        likes(otherUser("Bea", "1"));
        likes(otherUser("Cat", "1"));
        View list = likesTab(openMain()).findViewById(R.id.fragment_want_know_recyclerview);
        RecyclerView.LayoutManager rows = ((RecyclerView) shown(list, "Ann").getParent()).getLayoutManager();
        String removed = nick(rows.findViewByPosition(0));
        tap(rows.findViewByPosition(0), R.id.like_me_item_dislike);
        waitFor(gone(list, removed));
        // the last row now stands one place higher, and acts for its own user there
        String liked = nick(rows.findViewByPosition(1));
        tap(rows.findViewByPosition(1), R.id.like_me_item_like);
        waitFor(visible(list, liked, R.id.like_me_item_match_success));

        assertEquals("1", onServer("space/getLoveMeList", "loveMeList", liked).getString("isMatched"));
        assertNull(onServer("space/getLoveMeList", "loveMeList", removed));
    }

    @Test
    public void visitorsAreListedWithTimeEachRowLikesDislikesAndChats() {
        JSONObject ann = otherUser("Ann", "1");
        likes(ann);
        visits(ann);
        visits(otherUser("Bea", "1"));
        View list = visitorsTab(openMain());
        View annRow = shown(list, "Ann");
        assertEquals("Just now", ((TextView) annRow.findViewById(R.id.visitor_item_time)).getText().toString());
        tap(annRow, R.id.visitor_item_like);
        waitFor(visible(list, "Ann", R.id.visitor_item_match_success));
        tap(shown(list, "Bea"), R.id.visitor_item_dislike);
        waitFor(visible(list, "Bea", R.id.visitor_item_want_know));
        assertEquals("You are not interested in her", ((TextView) row(list, "Bea").findViewById(R.id.visitor_item_want_know)).getText().toString());
        tap(row(list, "Ann"), R.id.visitor_item_chat);

        Intent chat = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(uid(ann), chat.getStringExtra("key_userId"));
        assertEquals("1", onServer("space/getSeeMeList", "seeMeList", "Ann").getString("isMatched"));
        assertEquals("-1", onServer("space/getSeeMeList", "seeMeList", "Bea").getString("isSayHello"));
    }

    @Test
    public void visitorsOfAPageThatFailedToLoadComeWithTheNextScroll() {
        for (int i = 0; i < 31; i++) {
            visits(otherUser("Girl" + i, "1"));
        }
        ViewGroup list = (ViewGroup) visitorsTab(openMain());
        final RecyclerView rows = (RecyclerView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        waitFor(() -> rowCount(rows) == 30);
        BackendServer.stop();
        rows.scrollBy(0, 100000);
        waitForAnswers();
        BackendServer.start();
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        waitFor(() -> rowCount(rows) == 31);
    }

    /** The rows the list holds, once the clock moved on a little (the list fills a second after its answer). */
    private static int rowCount(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.getAdapter().getItemCount();
    }

    private static String nick(View row) {
        return ((TextView) row.findViewById(R.id.like_me_item_nickname_age)).getText().toString().split("，")[0];
    }

    private void likes(JSONObject other) {
        BackendServer.call("msg/sayHelloMatcher", other.getString("token"), "uid", myId);
    }

    private void visits(JSONObject other) {
        BackendServer.call("space/getUserInfo", other.getString("token"), "uid", myId);
    }

    /** My entry for the nick name in a list the server gives me, or null. */
    public static JSONObject onServer(String path, String key, String nick) {
        for (Object o : BackendServer.call(path, PlatformPrefs.getToken()).getJSONArray(key)) {
            if (nick.equals(((JSONObject) o).getJSONObject("userBaseEnglish").getString("nickName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    public static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the Likes tab of the bottom bar. */
    public static MainActivity likesTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_bottom_nav_bar)).getChildAt(1).performClick();
        return main;
    }

    /** Taps the Likes tab, then its Visitors tab; returns the visitor list. */
    public static View visitorsTab(MainActivity main) {
        likesTab(main).findViewById(R.id.fragment_like_me_tab_visitors).performClick();
        return main.findViewById(R.id.fragment_visitor_recyclerview);
    }

    /** Taps a view of a row and lets the tap's answer arrive. */
    public static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows a row for the nick name (the visitor list fills one second late). */
    public static View shown(final View list, final String nick) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return row(list, nick) != null;
            }
        });
        return row(list, nick);
    }

    private static Callable<Boolean> gone(final View list, final String nick) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, nick) == null;
            }
        };
    }

    private static Callable<Boolean> visible(final View list, final String nick, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, nick).findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** The row (a child of the RecyclerView inside list) whose name line starts with "nick，". */
    public static View row(View list, String nick) {
        if (list instanceof TextView && ((TextView) list).getText().toString().startsWith(nick + "，")) {
            View row = list;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                View found = row(((ViewGroup) list).getChildAt(i), nick);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
