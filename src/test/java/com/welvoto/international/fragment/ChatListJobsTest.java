package com.welvoto.international.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.JobSupport;
import com.welvoto.international.activity.ChatActivity;
import com.welvoto.international.activity.MainActivity;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.pullDown;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListJobsTest {
    private String myId, annId;
    private MainActivity main;
    private RecyclerView list;

    /** Tom (signed in, monthly) and Ann matched; Ann wrote to him; he opens the chat tab. */
    @Before
    public void chatTabWithOneConversation() {
        JobSupport.freshBackend();
        JobSupport.signIn("Tom");
        myId = UserPrefs.getUid();
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        annId = JobSupport.uid(ann);
        BackendServer.setMonthly(myId, true);
        BackendServer.call("msg/sayHelloMatcher", ann.getString("token"), "uid", myId);
        BackendServer.call("msg/sayHelloMatcher", PlatformPrefs.getToken(), "uid", annId);
        BackendServer.call("msg/writeMsg", ann.getString("token"), "uid", myId, "content", "Hi Tom");

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_nav_bar)).getChildAt(2).performClick();
        list = findList(main.findViewById(R.id.fragment_chat_recyclerview));
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(header().findViewById(R.id.admin_msg)).length() > 0);
        // the notice shown on opening reloads the list as well: let each answer land (the list fills a second after it)
        JobSupport.waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void chatListShowsTheAdminMessageOnTopAndEachConversation() {
        assertEquals("Welcome, Tom!", text(header().findViewById(R.id.admin_msg)));
        assertEquals("1", text(header().findViewById(R.id.admin_unread_cnt)));
        View row = row();
        assertTrue(text(row.findViewById(R.id.chat_item_nickname_age)).startsWith("Ann，"));
        assertEquals("Hi Tom", text(row.findViewById(R.id.chat_item_type)));
        assertTrue(text(row.findViewById(R.id.chat_item_time)).length() > 0);
        assertEquals("1", text(row.findViewById(R.id.userInfo_unread_cnt)));
    }

    @Test
    public void whoMayNotWriteFreelySeesAnInvitationInsteadOfTheLastMessage() {
        BackendServer.setMonthly(myId, false);
        pullDown((ViewGroup) main.findViewById(R.id.fragment_chat_recyclerview));
        waitFor(() -> main.getString(R.string.begin_chat).equals(text(row().findViewById(R.id.chat_item_type))));
    }

    @Test
    public void tapOpensTheChatAndClearsItsCount() {
        row().performClick();
        idle();
        assertEquals(View.GONE, row().findViewById(R.id.userInfo_unread_cnt).getVisibility());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(annId, started.getStringExtra("key_userId"));
    }

    @Test
    public void longPressDeletesTheConversationAfterTheDialog() {
        row().performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_chat_delete).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) { // the dialog is the chat fragment's own
                ((DialogFragment) f.getChildFragmentManager().findFragmentByTag("doubleBtnDialog")).getDialog()
                        .findViewById(R.id.dialog_two_btn_sure).performClick();
            }
        }
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, BackendServer.call("msg/getChatListNew", PlatformPrefs.getToken()).getJSONArray("listChat").size());
    }

    @Test
    public void adminChatOpensWithItsFirstMessageAndTakesWhatTheUserWrites() {
        header().performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        final RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals(chat.getString(R.string.admin_default_msg), text(messages.getLayoutManager().findViewByPosition(0).findViewById(R.id.chat_msg_left)));
        assertEquals("Welcome, Tom!", text(messages.getLayoutManager().findViewByPosition(1).findViewById(R.id.chat_msg_left)));

        ((TextView) chat.findViewById(R.id.chat_et_input)).setText("Hello admin");
        chat.findViewById(R.id.chat_send_msg).performClick();
        waitFor(() -> ((TextView) chat.findViewById(R.id.chat_et_input)).getText().length() == 0);
        JSONObject admin = BackendServer.call("msg/getAdminMsg", PlatformPrefs.getToken());
        assertEquals("Hello admin", admin.getJSONArray("adminChatMsgList").getJSONObject(1).getString("content"));
    }

    @Test
    public void loadingMoreAfterAFailureOrRightAfterARefreshAddsTheNextPageOnce() {
        for (int i = 0; i < 30; i++) { // thirty more conversations: a second page
            JSONObject other = JobSupport.otherUser("Girl" + i, "1");
            BackendServer.setVip(JobSupport.uid(other), true);
            BackendServer.call("msg/writeMsg", other.getString("token"), "uid", myId, "content", "Hi");
        }
        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.fragment_chat_recyclerview);
        pullDown(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 31);
        BackendServer.stop();
        list.scrollBy(0, 100000);
        JobSupport.waitForAnswers();
        BackendServer.start();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 32);

        list.scrollBy(0, -100000);
        pullDown(refresh);
        JobSupport.waitForAnswers();
        list.scrollBy(0, 100000); // before the refreshed page is shown, a second after its answer
        JobSupport.waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(32, list.getAdapter().getItemCount());
    }

    private View header() {
        return list.getLayoutManager().findViewByPosition(0);
    }

    private View row() {
        return list.getLayoutManager().findViewByPosition(1);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Like JobSupport.waitFor, with the clock moving on (the list fills a second after its answer). */
    private static void waitFor(final Callable<Boolean> condition) {
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                idle();
                return condition.call();
            }
        });
    }
}
