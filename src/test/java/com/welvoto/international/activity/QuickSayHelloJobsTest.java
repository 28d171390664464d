/*
 * Robolectric tests that drive the quick say-hello screen, its recommended and custom message
 * pickers, and the custom question screen, then check the outcome by calling BackendServer
 * directly. Each test starts from setUp, which resets the backend, signs Tom in and creates the
 * user Ann. Each send is checked by reading Ann's message list from Tom. The choose helper runs a
 * picker screen from the intent the say-hello screen started and returns the text it ticked, so
 * the test can compare that text with what was sent. Server replies arrive later, so steps poll
 * with waitFor instead of asserting right after a click.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.JobSupport;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.fragment.FateFragment;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static com.welvoto.international.JobSupport.waitFor;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of quick say-hello (with its message screens) and of the custom questions. */
@RunWith(RobolectricTestRunner.class)
public class QuickSayHelloJobsTest {

    /**
     * Id of the signed-in user, passed as uid when Ann's messages from him are read back.
     */
    private String tom;
    /**
     * Ann's record from the backend; its "token" value lets server calls act as her.
     */
    private JSONObject ann;

    @Before
    public void setUp() {
        // The backend is reset before sign-in so each test sees only the users, likes and
        // questions it creates itself.
        JobSupport.freshBackend();
        tom = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
        ann = JobSupport.otherUser("Ann", "1");
    }

    /** Lets ButterKnife take clicks again in the next test (it waits for the looper to idle). */
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aChosenRecommendedMessageIsSentToMatchingUsers() {
        // The say-hello screen is reached the way a user reaches it: by tapping the right
        // title-bar image of the FateFragment among the main screen's fragments. The activity is
        // then built from the intent that tap started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FateFragment) {
                f.getView().findViewById(R.id.title_bar_right_image).performClick();
            }
        }
        QuickSayHelloActivity quick = Robolectric.buildActivity(QuickSayHelloActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        quick.findViewById(R.id.quick_sayHello_msg_container).performClick();
        String chosen = choose(RecommendMsgActivity.class, shadowOf(quick).getNextStartedActivity(), R.id.recommend_msg_listview);
        assertEquals(chosen, text(quick.findViewById(R.id.quick_sayHello_msg)));
        quick.findViewById(R.id.quick_sayHello_send).performClick();
        // Sending finishes the screen only after the server replies, so the test polls isFinishing
        // before it reads the toast and Ann's messages.
        waitFor(() -> quick.isFinishing());
        assertEquals(quick.getString(R.string.send_msg_success), ShadowToast.getTextOfLatestToast());
        assertEquals(chosen, lastMessageToAnn());
    }

    @Test
    public void aChosenCustomMessageIsSent() {
        // Both questions are added with questionType "2", the type the questions helper reads, so
        // the screen has two to choose from.
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "2", "questionContent", "Do you like hiking?");
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "2", "questionContent", "Cats or dogs?");
        QuickSayHelloActivity quick = Robolectric.buildActivity(QuickSayHelloActivity.class).setup().get();
        // The questions load after setup, so the test waits on the private customQuestions list;
        // otherwise the custom tab could be tapped while the list is still empty.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(quick, "customQuestions")).isEmpty());
        quick.findViewById(R.id.quick_sayHello_tab_custom_msg).performClick();
        String shown = text(quick.findViewById(R.id.quick_sayHello_msg));
        // Which of the two questions the tab shows first is not fixed, so either one is accepted.
        assertTrue(shown.equals("Do you like hiking?") || shown.equals("Cats or dogs?"));
        quick.findViewById(R.id.quick_sayHello_msg_container).performClick();
        Intent pick = shadowOf(quick).getNextStartedActivity();
        // The picker is told which message is shown now, and choose skips that row. The chosen
        // message must therefore be the other question, as the next assertion checks.
        assertEquals(shown, pick.getStringExtra("intent_key_SELECTED_MSG"));
        String chosen = choose(CustomMsgActivity.class, pick, R.id.custom_msg_listview);
        assertEquals(shown.equals("Cats or dogs?") ? "Do you like hiking?" : "Cats or dogs?", chosen);
        // The main looper is idled after the picker's clicks so the send click is taken, as the
        // tearDown comment describes.
        shadowOf(getMainLooper()).idle();
        quick.findViewById(R.id.quick_sayHello_send).performClick();
        waitFor(() -> quick.isFinishing());
        assertEquals(chosen, lastMessageToAnn());
    }

    @Test
    public void anUntouchedHeightBarSendsTheRangeItShows() {
        // Tom is a man in America: the bar shows 162 cm, the women's default, plus and minus 20
        BackendServer.call("setting/uploadMyInfoEnglish", ann.getString("token"), "height", "175");
        // Worked numbers from the comment above: 162 minus 20 is 142 and 162 plus 20 is 182, so
        // Ann's height of 175 lies in the range and she receives the message. The text sent must
        // equal the one the screen shows.
        QuickSayHelloActivity quick = Robolectric.buildActivity(QuickSayHelloActivity.class).setup().get();
        quick.findViewById(R.id.quick_sayHello_send).performClick();
        waitFor(() -> quick.isFinishing());
        assertEquals(text(quick.findViewById(R.id.quick_sayHello_msg)), lastMessageToAnn());
    }

    @Test
    public void withTooFewLikesTheToastAndThePurchaseScreenShow() {
        // The server's count is set to 5 and then fetched. The test waits until UserPrefs holds 5,
        // so the screen is built only after the low count is known locally.
        BackendServer.setLikes(tom, 5);
        ServerApi.fetchMyInfo(null);
        waitFor(() -> UserPrefs.getLikeCount() == 5);
        QuickSayHelloActivity quick = Robolectric.buildActivity(QuickSayHelloActivity.class).setup().get();
        quick.findViewById(R.id.quick_sayHello_send).performClick();
        assertEquals(quick.getString(R.string.like_not_enough), ShadowToast.getTextOfLatestToast());
        // The purchase screen is started with "intent_key_like" set, and the empty message list
        // below shows nothing was sent.
        assertEquals("6", shadowOf(quick).getNextStartedActivity().getStringExtra("intent_key_like"));
        assertTrue(messagesToAnn().isEmpty());
    }

    @Test
    public void customQuestionsListAndAddOneButNotAnEmptyOne() {
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "2", "questionContent", "Cats or dogs?");
        CustomQuestionActivity screen = Robolectric.buildActivity(CustomQuestionActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.custom_question_recyclerview);
        // The list is filled from the server after setup, so its one row exists only once loading
        // is done.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Cats or dogs?", ((TextView) list.getChildAt(0).findViewById(R.id.item_custom_question)).getText().toString());

        screen.findViewById(R.id.add_custom_question).performClick();
        // An empty text is refused with a tip toast and nothing is added. Only the second,
        // non-empty text reaches the server, where it comes after the existing question.
        confirmDialog(screen, "");
        assertEquals(screen.getString(R.string.add_custom_question_tip), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.add_custom_question).performClick();
        confirmDialog(screen, "Do you like hiking?");
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, questions().size());
        assertEquals("Do you like hiking?", questions().get(1));
    }

    @Test
    public void aCustomQuestionIsEditedAndDeleted() {
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "2", "questionContent", "Cats or dogs?");
        CustomQuestionActivity screen = Robolectric.buildActivity(CustomQuestionActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.custom_question_recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        // Tapping a row opens the same "doubleBtnDialog" used for adding, so confirmDialog types
        // the new text into it.
        list.getChildAt(0).performClick();
        confirmDialog(screen, "Dogs or cats?");
        waitFor(() -> "Dogs or cats?".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_custom_question)).getText().toString()));
        assertEquals("Dogs or cats?", questions().get(0));
        // The row's delete control removes the question on the server as well as from the list,
        // which the two checks below confirm.
        list.getChildAt(0).findViewById(R.id.item_custom_question_del).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertTrue(questions().isEmpty());
    }

    /** Opens the message list, ticks the first row not already chosen, confirms; returns that row. */
    private static String choose(Class<? extends Activity> screenClass, Intent intent, int listId) {
        // Picks a row: if the first adapter item equals the shown message it takes row 1,
        // otherwise row 0. Example: with "Cats or dogs?" shown and first in the list, row 1 is
        // taken. With no extra, the selected text is null, equals gives false and row 0 is taken.
        // The row must already be laid out, since getChildAt only reaches views on screen.
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        ListView list = (ListView) screen.findViewById(listId);
        String selected = intent.getStringExtra("intent_key_SELECTED_MSG");
        int row = list.getAdapter().getItem(0).equals(selected) ? 1 : 0;
        list.getChildAt(row).findViewById(R.id.item_checkBox).performClick();
        screen.findViewById(R.id.title_bar_right_text).performClick();
        // Confirming must close the picker; a picker that stays open means no choice was taken.
        assertTrue(screen.isFinishing());
        return (String) list.getAdapter().getItem(row);
    }

    /**
     * A dialog fragment's show is committed later, so the looper is idled before the dialog is
     * looked up by its tag. It is idled again after the tap, so work posted by the confirm runs
     * before the caller checks.
     */
    private static void confirmDialog(CustomQuestionActivity screen, String typed) {
        shadowOf(getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("doubleBtnDialog");
        ((EditText) dialog.getView().findViewById(R.id.dialog_two_btn_content)).setText(typed);
        dialog.getView().findViewById(R.id.dialog_two_btn_sure).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> messagesToAnn() {
        List<String> texts = new ArrayList<>();
        // Reads with Ann's token and Tom's id, collecting each message's content in the order of
        // the listMsg array.
        for (Object o : BackendServer.call("msg/getMsgList", ann.getString("token"), "uid", tom).getJSONArray("listMsg")) {
            texts.add(((JSONObject) o).getString("content"));
        }
        return texts;
    }

    private String lastMessageToAnn() {
        List<String> texts = messagesToAnn();
        // Returns null when Ann has no messages, so a comparison with the expected text fails
        // instead of throwing.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The signed-in user's custom questions on the server. */
    private static List<String> questions() {
        List<String> texts = new ArrayList<>();
        // Uses questionType "2", the type every custom question in these tests is added with.
        for (Object o : BackendServer.call("space/getMyQuestionTags", PlatformPrefs.getToken(), "questionType", "2").getJSONArray("questionTags")) {
            texts.add(((JSONObject) o).getString("questionContent"));
        }
        return texts;
    }
}
