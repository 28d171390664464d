/*
 * Robolectric tests for the screen that picks one profile field (ChangeMyInfoActivity) and for the
 * my-questions list (SetQuestionActivity), run against a fresh backend with Tom signed in. A test
 * reaches the picker in one of two ways: it clicks on the screen that starts it and opens the
 * captured intent, or it builds the intent with field. It then taps rows through tapRow, leaves
 * with back or the title bar, and checks the result on screen or on the server. Server state is
 * read with myInfoOnServer or myQuestionsOnServer, and polled with JobSupport.waitFor where the
 * send happens after the screen closes.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.welvoto.international.JobSupport;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.welvoto.international.activity.MyInfoJobsTest.myInfoOnServer;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of one profile field (ChangeMyInfoActivity) and of my questions (SetQuestionActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChangeMyInfoJobsTest {

    /**
     * Runs before every test, so each one starts from freshBackend with Tom signed in.
     */
    @Before
    public void setUp() {
        JobSupport.freshBackend();
        JobSupport.signIn("Tom");
    }

    /**
     * The education row on the profile starts the picker. Row 2 is picked, and after leaving, the
     * profile shows the label while the server holds the code that getEducationCode maps that
     * label to.
     */
    @Test
    public void singleChoicePickIsSentOnLeavingAndShownInMyProfile() {
        final MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        profile.findViewById(R.id.ll_education).performClick();
        // The picker opens from the intent the profile screen started, so it gets the same extras
        // a real tap would pass.
        ChangeMyInfoActivity field = open(shadowOf(profile).getNextStartedActivity());
        final String picked = ProfileOptions.getEducationList().get(2);
        tapRow(field, 2);
        field.onBackPressed();
        leaves(field);
        // This is checked only after leaves, because the profile refresh goes out on the delayed
        // event that leaves lets through.
        assertEquals(picked, text(profile.findViewById(R.id.tv_education)));
        assertEquals(ProfileOptions.getEducationCode(picked), myInfoOnServer().getJSONObject("userBaseEnglish").getString("education"));
    }

    /**
     * Tapping rows 0 and 2 picks both. Leaving through title_bar_left must send the two codes in
     * row order as code0 + "|" + code2.
     */
    @Test
    public void multiChoicePicksAreSentJoinedByPipes() {
        ChangeMyInfoActivity field = open(field("type_language", null));
        tapRow(field, 0);
        tapRow(field, 2);
        field.findViewById(R.id.title_bar_left).performClick();
        List<String> languages = ProfileOptions.getLanguageList();
        final String sent = ProfileOptions.getLanguageCode(languages.get(0)) + "|" + ProfileOptions.getLanguageCode(languages.get(2));
        // The send happens after the screen is left, so the server is polled rather than read
        // once.
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.equals(myInfoOnServer().getJSONObject("userBaseEnglish").getString("spokenLanguage"));
            }
        });
    }

    @Test
    public void leavingWithoutAPickClosesAndSendsNothing() {
        // The whole profile JSON is snapshot as one string, so a change to any field makes the
        // final comparison fail.
        String before = myInfoOnServer().toJSONString();
        ChangeMyInfoActivity field = open(field("type_income", null));
        field.onBackPressed();
        // Pending answers are let in before comparing, so a send made on leaving would still show
        // up.
        JobSupport.waitForAnswers();
        assertTrue(field.isFinishing());
        assertEquals(before, myInfoOnServer().toJSONString());
    }

    @Test
    public void questionPickedForAnEmptySlotIsAddedAndShown() {
        final SetQuestionActivity questions = openQuestions();
        ListView slots = (ListView) questions.findViewById(R.id.question_lv);
        // Slot 0 is empty after freshBackend, so clicking it opens the picker to add a question.
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        ChangeMyInfoActivity field = open(shadowOf(questions).getNextStartedActivity());
        final String picked = ProfileOptions.getMaleQuestionTagList().get(1);
        tapRow(field, 1);
        field.onBackPressed();
        leaves(field);
        // The slot text updates only after the add has gone through, so the list is polled until
        // slot 0 shows the pick.
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView slots = (ListView) questions.findViewById(R.id.question_lv);
                return picked.equals(text(slots.getChildAt(0).findViewById(R.id.tv_question)));
            }
        });
        // The new question is the first entry of Tom's type-1 question list on the server.
        assertEquals(picked, myQuestionsOnServer().getJSONObject(0).getString("questionContent"));
    }

    @Test
    public void questionIsChangedThenDeleted() {
        String asked = ProfileOptions.getMaleQuestionTagList().get(0);
        // Seeds one type-1 question so slot 0 is filled and clicking it opens the picker for that
        // existing question.
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "1", "questionContent", asked);
        SetQuestionActivity questions = openQuestions();
        ListView slots = (ListView) questions.findViewById(R.id.question_lv);
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        // The intent is kept so the picker can be opened a second time for the same slot at the
        // delete step.
        Intent edit = shadowOf(questions).getNextStartedActivity();
        ChangeMyInfoActivity field = open(edit);
        final String changed = ProfileOptions.getMaleQuestionTagList().get(3);
        tapRow(field, 3);
        field.onBackPressed();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return changed.equals(myQuestionsOnServer().getJSONObject(0).getString("questionContent"));
            }
        });

        // The saved intent is reopened, and title_bar_right_text deletes the question. The wait
        // needs both the screen closing and the server list empty.
        final ChangeMyInfoActivity again = open(edit);
        again.findViewById(R.id.title_bar_right_text).performClick();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing() && myQuestionsOnServer().isEmpty();
            }
        });
    }

    @Test
    public void myQuestionsShowFiveSlotsAndTheEditIconOpensCustomQuestions() {
        // One seeded question fills slot 0. The list still has five rows, and the unused ones show
        // the choose string (slot 4 is checked).
        BackendServer.call("space/addQuestionTag", PlatformPrefs.getToken(), "questionType", "1", "questionContent", "Do you cook?");
        SetQuestionActivity questions = openQuestions();
        ListView slots = (ListView) questions.findViewById(R.id.question_lv);
        assertEquals(5, slots.getAdapter().getCount());
        assertEquals("Do you cook?", text(slots.getChildAt(0).findViewById(R.id.tv_question)));
        assertEquals(questions.getString(R.string.choose), text(slots.getChildAt(4).findViewById(R.id.tv_question)));

        slots.performItemClick(slots.getChildAt(0), 0, 0);
        Intent picker = shadowOf(questions).getNextStartedActivity();
        // The picker for a filled slot is told the type_question kind and gets the current
        // question as its selected extra.
        assertEquals("type_question", picker.getStringExtra("intent_key_type"));
        assertEquals("Do you cook?", picker.getStringExtra("intent_key_selected"));
        // The edit icon in the title bar starts CustomQuestionActivity rather than the picker.
        questions.findViewById(R.id.title_bar_right_image).performClick();
        assertEquals(CustomQuestionActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits until the field screen has closed, then lets its 200 ms refresh event go out. */
    private static void leaves(final ChangeMyInfoActivity field) {
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.isFinishing();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Intent field(String type, String selected) {
        // Puts the two extras ChangeMyInfoActivity is started with. The tests pass null for
        // selected where they open a field directly.
        return new Intent().putExtra("intent_key_type", type).putExtra("intent_key_selected", selected);
    }

    private static ChangeMyInfoActivity open(Intent intent) {
        return Robolectric.buildActivity(ChangeMyInfoActivity.class, intent).setup().get();
    }

    private static void tapRow(ChangeMyInfoActivity field, int row) {
        // getChildAt indexes only the attached children, so the adapter row is shifted by the
        // first visible position; for example, row 2 with first visible 0 is child 2.
        ListView list = (ListView) field.findViewById(R.id.lv_myinfo);
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.item_checkBox).performClick();
    }

    /** My questions, once the server's list has come. */
    private static SetQuestionActivity openQuestions() {
        final SetQuestionActivity questions = Robolectric.buildActivity(SetQuestionActivity.class).setup().get();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list counts as loaded once five row views are attached.
                return ((ListView) questions.findViewById(R.id.question_lv)).getChildCount() == 5;
            }
        });
        return questions;
    }

    private static JSONArray myQuestionsOnServer() {
        // Reads type 1, the same questionType the tests add with, so seeded and picked questions
        // both appear here.
        return BackendServer.call("space/getMyQuestionTags", PlatformPrefs.getToken(), "questionType", "1").getJSONArray("questionTags");
    }
}
