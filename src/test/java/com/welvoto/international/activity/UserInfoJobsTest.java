/*
 * Robolectric tests of the profile screen, UserInfoActivity, opened from the likes and visitors
 * tabs of the main screen, and of the picture browser and purchase screens. setUp resets the
 * backend, signs Max in and gives Ann a photo, profile fields and a question for the profile tests
 * to check. openProfile turns a list row into a built profile once its user is shown. waitFor
 * polls the Callables from toast, finished and matchShown. becomeMonthly turns on the monthly flag
 * both on the server and in UserPrefs, and results are read back from BackendServer with Ann's
 * token.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.*;
import static com.welvoto.international.fragment.LikeMeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest {

    /**
     * Max's id, used as uid whenever Ann's side reads data about him or acts toward him.
     */
    private String myId;
    private JSONObject ann;

    @Before
    public void setUp() {
        freshBackend();
        myId = signIn("Max").getUserBaseEnglish().getId();
        ann = otherUser("Ann", "1");
        String token = ann.getString("token");
        // The photo is sent as three bytes with isMain "0". The height 170 and the question added
        // below are what the first test finds on the profile.
        BackendServer.call("photo/uploadImg", token, "file", new byte[]{1, 2, 3}, "isMain", "0");
        BackendServer.call("setting/uploadMyInfoEnglish", token, "height", "170", "occupation", "2");
        BackendServer.call("space/addQuestionTag", token, "questionContent", "Do you like dogs?", "questionType", "1");
    }

    @Test
    public void profileShowsPhotosFieldsQuestionsAndLikeReachesServerAndTheList() {
        // Ann says hello to Max first, so his like from the profile makes a match. Her entry in
        // space/getLoveMeList then has isMatched "1".
        BackendServer.call("msg/sayHelloMatcher", ann.getString("token"), "uid", myId);
        // Bea is a second user, so the card stack holds two cards before the like.
        otherUser("Bea", "1");
        MainActivity main = openMain();
        final ViewGroup cards = (ViewGroup) main.findViewById(R.id.fragment_fate_slidingcard);
        // Cards load from the server; waiting for both fixes the count that is compared at the
        // end.
        waitFor(() -> cards.getChildCount() == 2);
        View list = likesTab(main).findViewById(R.id.fragment_want_know_recyclerview);
        UserInfoActivity profile = openProfile(shown(list, "Ann"));

        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.user_info_photos)).getChildCount());
        // The nickname is followed by a full-width comma before the age.
        assertTrue(text(profile.findViewById(R.id.user_info_nickname_age)).startsWith("Ann，"));
        assertTrue(text(profile.findViewById(R.id.user_info_profile)).contains("170"));
        assertEquals("Do you like dogs?", text(((ViewGroup) profile.findViewById(R.id.user_info_questions)).getChildAt(0)));
        profile.findViewById(R.id.user_info_like).performClick();
        waitFor(finished(profile));

        waitFor(matchShown(list));
        assertEquals("1", onServer("space/getLoveMeList", "loveMeList", "Ann").getString("isMatched"));
        // The clock is moved on 300 ms, so any card removal posted with a delay has run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, cards.getChildCount()); // the top card is not the profile's: it stays
    }

    @Test
    public void dislikeFromVisitorsBlocksTheUserAndMarksTheRow() {
        // Ann opens Max's profile on the server, which puts her in his visitors list.
        BackendServer.call("space/getUserInfo", ann.getString("token"), "uid", myId);
        final View list = visitorsTab(openMain());
        UserInfoActivity profile = openProfile(shown(list, "Ann"));
        profile.findViewById(R.id.user_info_dislike).performClick();
        waitFor(finished(profile));

        // After the dislike, the row shows its visitor_item_want_know view and Ann is gone from
        // the server's seeMeList.
        assertEquals(View.VISIBLE, row(list, "Ann").findViewById(R.id.visitor_item_want_know).getVisibility());
        assertNull(onServer("space/getSeeMeList", "seeMeList", "Ann"));
    }

    @Test
    public void questionNeedsVipToBeAnsweredAndChatOpensTheConversation() {
        BackendServer.call("space/getUserInfo", ann.getString("token"), "uid", myId);
        UserInfoActivity profile = openProfile(shown(visitorsTab(openMain()), "Ann"));
        View question = ((ViewGroup) profile.findViewById(R.id.user_info_questions)).getChildAt(0);

        question.performClick();
        View dialog = dialog(profile, "answer_question").getView();
        // Without the monthly plan, the answer field is hidden and confirming opens the purchase
        // screen with "intent_key_vip" set instead of sending.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_qa_answer).getVisibility());
        dialog.findViewById(R.id.dialog_qa_sure).performClick();
        Intent pay = shadowOf(profile).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.hasExtra("intent_key_vip"));

        // With the plan on, the same question view now sends the typed answer, and the answer
        // shows up in Ann's message list.
        becomeMonthly();
        answer(question, "Yes, two of them");
        waitFor(toast("Message sent"));
        assertTrue(BackendServer.call("msg/getMsgList", ann.getString("token"), "uid", myId).toJSONString().contains("Yes, two of them"));

        // The looper is idled so the chat click is taken after the dialog's clicks.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.user_info_chat).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with Ann's id under "key_userId".
        assertEquals(uid(ann), chat.getStringExtra("key_userId"));
    }

    @Test
    public void anAnswerTheServerRefusesIsReportedToTheUser() {
        BackendServer.call("space/getUserInfo", ann.getString("token"), "uid", myId);
        UserInfoActivity profile = openProfile(shown(visitorsTab(openMain()), "Ann"));
        becomeMonthly();
        // Ann blacklists Max after his profile is open, so the server refuses the answer and the
        // failure toast appears.
        BackendServer.call("space/dragBlackList", ann.getString("token"), "uid", myId);
        answer(((ViewGroup) profile.findViewById(R.id.user_info_questions)).getChildAt(0), "Yes");
        waitFor(toast("Failed to send message"));
    }

    @Test
    public void anAnswerWhoseDialogIsClosedBeforeTheReplyStillReachesTheServer() {
        BackendServer.call("space/getUserInfo", ann.getString("token"), "uid", myId);
        UserInfoActivity profile = openProfile(shown(visitorsTab(openMain()), "Ann"));
        becomeMonthly();
        answer(((ViewGroup) profile.findViewById(R.id.user_info_questions)).getChildAt(0), "Yes");
        // The dialog is closed and its removal is forced through before the reply arrives; the
        // answer must still reach the server.
        profile.getSupportFragmentManager().findFragmentByTag("answer_question").getView().findViewById(R.id.dialog_qa_cancel).performClick();
        profile.getSupportFragmentManager().executePendingTransactions(); // closed before the reply is handled
        waitForAnswers();
        assertTrue(BackendServer.call("msg/getMsgList", ann.getString("token"), "uid", myId).toJSONString().contains("Yes"));
    }

    @Test
    public void picturesPageWithTheirNumberAndATapCloses() {
        BackendServer.call("space/getUserInfo", ann.getString("token"), "uid", myId);
        UserInfoActivity profile = openProfile(shown(visitorsTab(openMain()), "Ann"));
        ((RecyclerView) profile.findViewById(R.id.user_info_photos)).getChildAt(1).performClick();
        PictureBrowseActivity pictures = Robolectric.buildActivity(PictureBrowseActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        assertEquals("2/2", text(pictures.findViewById(R.id.title_bar_title)));
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.pic_viewpager);
        pager.setCurrentItem(0);
        assertEquals("1/2", text(pictures.findViewById(R.id.title_bar_title)));
        pager.getChildAt(0).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void purchaseFromTheMeTabNamesItsProductAndIsRefusedUnpaid() {
        MainActivity main = openMain();
        ((ViewGroup) main.findViewById(R.id.main_bottom_nav_bar)).getChildAt(3).performClick();
        main.findViewById(R.id.me_ll_like).performClick();
        GooglePayActivity pay = Robolectric.buildActivity(GooglePayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Monthly plan", text(pay.findViewById(R.id.google_pay_product)));
        // Without payment, the buy attempt shows the failure view and the screen stays open.
        pay.findViewById(R.id.google_pay_buy).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.google_pay_fail).getVisibility());
        assertFalse(pay.isFinishing());
    }

    /** Taps the row; the profile it starts, once its user is shown. */
    private static UserInfoActivity openProfile(View row) {
        // The row's context is the activity that starts the profile, so its next started intent is
        // the profile's. The user loads from the server after setup, so the helper waits until the
        // name and age text is filled.
        row.performClick();
        Intent intent = shadowOf((android.app.Activity) row.getContext()).getNextStartedActivity();
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(profile.findViewById(R.id.user_info_nickname_age)).isEmpty();
            }
        });
        return profile;
    }

    private void becomeMonthly() {
        // The server flag is set and fetchMyInfo is called. The wait ends once UserPrefs reports
        // the monthly plan, so the profile sees it before the answer is sent.
        BackendServer.setMonthly(myId, true);
        ServerApi.fetchMyInfo(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserPrefs.isMonthly();
            }
        });
    }

    /** Taps the question and sends the answer from its dialog. */
    private static void answer(View question, String text) {
        question.performClick();
        // The answer dialog is found by its "answer_question" tag on the activity that owns the
        // question view.
        View dialog = dialog((UserInfoActivity) question.getContext(), "answer_question").getView();
        ((EditText) dialog.findViewById(R.id.dialog_qa_answer)).setText(text);
        dialog.findViewById(R.id.dialog_qa_sure).performClick();
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a missing toast into "null", so the check returns false
                // instead of throwing.
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        };
    }

    private static Callable<Boolean> finished(final UserInfoActivity profile) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile.isFinishing();
            }
        };
    }

    private static Callable<Boolean> matchShown(final View list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match counts as shown once Ann's row has its like_me_item_match_success view
                // visible.
                return row(list, "Ann").findViewById(R.id.like_me_item_match_success).getVisibility() == View.VISIBLE;
            }
        };
    }
}
