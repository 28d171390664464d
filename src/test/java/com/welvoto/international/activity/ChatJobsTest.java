/*
 * Robolectric tests for ChatActivity between Tom (signed in) and Ann, who matched through
 * sayHelloMatcher both ways. openChat captures the intent that startChat launches and builds the
 * activity from it, then stores chat and list for the helpers to use. The tests act through
 * clicks, dispatched touch events, popup menus and tagged dialogs. They read results from the
 * backend (mine, sentToAnn, BackendServer.recorded), from RecyclerView rows or from the latest
 * toast, and poll with JobSupport.waitFor where the app works asynchronously. Ann putting Tom on
 * her black list with dragBlackList is how the send-failure cases are made.
 */
package com.welvoto.international.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.JobSupport;
import com.welvoto.international.adapter.ChatAdapter;
import com.welvoto.international.api.AudioHelper;
import com.welvoto.international.api.StorageUtils;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.dialog;
import static com.welvoto.international.JobSupport.pickFromAlbum;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * annId is the partner openChat opens; some tests reassign it to another user before
     * reopening.
     */
    private String myId, annId, annToken;
    /**
     * chat and list are replaced on every openChat, so row and waitForRows always look at the
     * latest chat.
     */
    private ChatActivity chat;
    private RecyclerView list;

    /** Tom (signed in) and Ann matched, and Ann wrote to him. */
    @Before
    public void twoUsersWhoMatched() {
        JobSupport.freshBackend();
        JobSupport.signIn("Tom");
        myId = UserPrefs.getUid();
        JSONObject ann = JobSupport.otherUser("Ann", "1");
        annId = JobSupport.uid(ann);
        annToken = ann.getString("token");
        // Both users say hello to each other to make the match, and then Ann's one message is what
        // openChat(1) waits for.
        BackendServer.call("msg/sayHelloMatcher", annToken, "uid", myId);
        BackendServer.call("msg/sayHelloMatcher", PlatformPrefs.getToken(), "uid", annId);
        BackendServer.call("msg/writeMsg", annToken, "uid", myId, "content", "Hi Tom");
        // The audio and storage permissions are granted up front, so voice recording and file
        // writes don't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void messagesLoadWhenTheChatOpens() {
        // Waiting for one row means Ann's message has been fetched and laid out before its text is
        // read.
        openChat(1);
        assertEquals("Hi Tom", text(row(0).findViewById(R.id.chat_msg_left)));
    }

    @Test
    public void aStrangerWhoNeverWroteCanOnlyBeWrittenToAfterAnUpgrade() {
        // Eve is a fresh user with no messages, so the chat is opened with zero rows to wait for.
        annId = JobSupport.uid(JobSupport.otherUser("Eve", "1"));
        openChat(0);
        // The intercept appears only after the chat has loaded, so it is polled for.
        JobSupport.waitFor(() -> chat.findViewById(R.id.chat_intercept).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.chat_operate_container).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_empty_view).getVisibility());
        // the first chat that stops him offers a review or the purchase; the next goes straight to the purchase
        chat.findViewById(R.id.chat_intercept).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.action_sheet_list);
        assertEquals(chat.getString(R.string.free_use), options.getAdapter().getItem(0));
        // Nothing is started yet, because this first intercept offers choices in a popup instead.
        assertNull(shadowOf(chat).getNextStartedActivity());

        // Fay is a second stranger, which gives the second intercepted chat.
        annId = JobSupport.uid(JobSupport.otherUser("Fay", "1"));
        openChat(0);
        JobSupport.waitFor(() -> chat.findViewById(R.id.chat_intercept).getVisibility() == View.VISIBLE);
        // Runs queued main-thread work so the chat is settled before the tap.
        idle();
        chat.findViewById(R.id.chat_intercept).performClick();
        // The second intercept goes straight to a started screen, marked with intercept extra "3".
        assertEquals("3", shadowOf(chat).getNextStartedActivity().getStringExtra("intent_key_intercept"));
    }

    @Test
    public void sendingATextClearsTheInputAndPutsItOnTheServer() {
        openChat(1);
        ((TextView) chat.findViewById(R.id.chat_et_input)).setText("Hello Ann");
        chat.findViewById(R.id.chat_send_msg).performClick();
        // sentToAnn polls the server, so this passes once the message has arrived there.
        assertEquals("Hello Ann", sentToAnn().getString("content"));
        // Two rows are Ann's message plus Tom's; the input is checked only after the sent row has
        // appeared.
        waitForRows(2);
        assertEquals("", text(chat.findViewById(R.id.chat_et_input)));
    }

    @Test
    public void aPhotoFromTheAlbumIsSent() throws IOException {
        openChat(1);
        chat.findViewById(R.id.chat_send_photo).performClick();
        pickFromAlbum(chat);
        // The server records a photo message with msgType "10".
        assertEquals("10", sentToAnn().getString("msgType"));
    }

    @Test
    public void aHeldVoiceIsSentAndATooShortOrCancelledOneIsNot() throws Exception {
        openChat(1);
        // Switches the input to voice mode so chat_record is shown.
        chat.findViewById(R.id.chat_msg_switch).performClick();
        // 200 ms is held with no upward slide, which gives the too-short tip in the record popup.
        record(200, 10);
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_record_state);
        assertEquals(chat.getString(R.string.record_too_short), tip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the short one is stopped and dropped

        record(1500, -200); // slid up: cancelled, and still nothing when the recording's minute is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Only Ann's row remains, so neither the short voice nor the cancelled one added a
        // message.
        assertEquals(1, list.getAdapter().getItemCount());

        // 1500 ms held goes to the server as audioTime "1", and msgType "7" marks voice.
        record(1500, 10);
        JSONObject voice = sentToAnn();
        assertEquals("7", voice.getString("msgType"));
        assertEquals("1", voice.getString("audioTime"));
        // Exactly one message from Tom shows the two earlier recordings never reached the server.
        assertEquals(1, mine().size());
    }

    @Test
    public void aReceivedVoicePlaysWhenTapped() throws Exception {
        // Ann sends a 3-byte, 3-second voice message, so the chat opens with two rows.
        BackendServer.call("msg/sendAudioMsg", annToken, "uid", myId, "audioSecond", "3", "file", new byte[]{1, 2, 3});
        openChat(2);
        final File dir = new File(StorageUtils.RECORD_DIR, annId);
        // Waits for the received audio to be saved under RECORD_DIR/annId as one file of exactly
        // the 3 sent bytes.
        JobSupport.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == 3);
        // Registers a 3000 ms media entry for that path with ShadowMediaPlayer, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir.listFiles()[0].getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(1).findViewById(R.id.chat_voice_left).performClick();
        idle();
        assertTrue(AudioHelper.getInstance().isPlaying());
        // After playback starts, the voice message at index 1 of the server list carries
        // recevStatus "1".
        assertEquals("1", BackendServer.call("msg/getMsgList", PlatformPrefs.getToken(), "uid", annId)
                .getJSONArray("listMsg").getJSONObject(1).getString("recevStatus"));
    }

    @Test
    public void tappingAnAnswerOfAQuestionSendsIt() {
        // Ann's answered question becomes row 1. Tapping its first answer sends that answer text
        // as Tom's message.
        BackendServer.call("msg/answerQuestionTag", annToken, "remoteId", myId, "questionType", "1",
                "questionContent", "Beach or mountains?", "answerContent", "Mountains, always");
        openChat(2);
        RecyclerView answers = (RecyclerView) row(1).findViewById(R.id.chat_qa_msg_answer_list);
        answers.getChildAt(0).performClick();
        assertEquals("Mountains, always", sentToAnn().getString("content"));
    }

    @Test
    public void aFailedPhotoIsResentToThePartner() throws IOException {
        openChat(1);
        // While Ann has Tom on her black list, his photo send fails with the send_fail toast;
        // lifting the block lets the retry go through.
        BackendServer.call("space/dragBlackList", annToken, "uid", myId);
        chat.findViewById(R.id.chat_send_photo).performClick();
        pickFromAlbum(chat);
        waitForToast(R.string.send_fail);
        BackendServer.call("space/canceldragBlack", annToken, "uid", myId);
        // The failed photo is row 1, after Ann's message. Its retry button asks for confirmation
        // in doubleBtnDialog.
        row(1).findViewById(R.id.chat_image_msg_retry).performClick();
        pressSure("doubleBtnDialog");
        assertEquals("10", sentToAnn().getString("msgType"));
    }

    @Test
    public void aFailedVoiceIsResentToThePartner() throws Exception {
        openChat(1);
        BackendServer.call("space/dragBlackList", annToken, "uid", myId);
        chat.findViewById(R.id.chat_msg_switch).performClick();
        record(1500, 10);
        waitForToast(R.string.send_fail);
        BackendServer.call("space/canceldragBlack", annToken, "uid", myId);
        row(1).findViewById(R.id.chat_voice_msg_retry).performClick();
        pressSure("doubleBtnDialog");
        assertEquals("7", sentToAnn().getString("msgType"));
    }

    @Test
    public void aFailedResendOfAnOlderPhotoLeavesTheLaterVoiceInItsPlace() throws Exception {
        openChat(1);
        // The block stays on through both the voice send and the photo resend, so the resend fails
        // again.
        BackendServer.call("space/dragBlackList", annToken, "uid", myId);
        chat.findViewById(R.id.chat_send_photo).performClick();
        pickFromAlbum(chat);
        waitForToast(R.string.send_fail);
        chat.findViewById(R.id.chat_msg_switch).performClick();
        record(1500, 10);
        JobSupport.waitForAnswers();
        row(1).findViewById(R.id.chat_image_msg_retry).performClick();
        pressSure("doubleBtnDialog");
        JobSupport.waitForAnswers();
        // Rows are Ann's message (0), the photo (1) and the voice (2). The failed resend must
        // leave the voice at position 2.
        assertEquals("7", ((ChatAdapter) list.getAdapter()).getItem(2).getMsgType());
    }

    @Test
    public void aReportNeedsAReasonAndThenReachesTheServer() {
        openChat(1);
        menu(R.id.popup_chat_report);
        DialogFragment report = dialog(chat, "report");
        // The first tap has no reason chosen, so the empty-reason toast shows.
        report.getDialog().findViewById(R.id.dialog_report_sure).performClick();
        assertEquals(chat.getString(R.string.report_reason_empty), ShadowToast.getTextOfLatestToast());

        RadioGroup reasons = (RadioGroup) report.getDialog().findViewById(R.id.dialog_reason_group);
        reasons.getChildAt(0).performClick();
        report.getDialog().findViewById(R.id.dialog_report_sure).performClick();
        waitForToast(R.string.report_success);
        // Exactly one report record means the tap with no reason sent nothing.
        assertEquals(1, BackendServer.recorded("report").size()); // the first tap sent nothing
        JSONObject sent = BackendServer.recorded("report").get(0);
        assertEquals(annId, sent.getString("uid"));
        // The first reason is sent as contentId using the text of the report_spam string, and uid
        // is the reported user.
        assertEquals(chat.getString(R.string.report_spam), sent.getString("contentId"));
    }

    @Test
    public void aReportWhoseDialogIsClosedBeforeTheAnswerStillReachesTheServer() {
        openChat(1);
        menu(R.id.popup_chat_report);
        DialogFragment report = dialog(chat, "report");
        ((RadioGroup) report.getDialog().findViewById(R.id.dialog_reason_group)).getChildAt(0).performClick();
        report.getDialog().findViewById(R.id.dialog_report_sure).performClick();
        report.getDialog().findViewById(R.id.dialog_report_cancel).performClick();
        // Runs the dialog's removal at once, so the screen is gone before the server's answer is
        // handled.
        chat.getSupportFragmentManager().executePendingTransactions(); // closed before the answer is handled
        JobSupport.waitForAnswers();
        // The report is still recorded once, even though its dialog closed first.
        assertEquals(1, BackendServer.recorded("report").size());
    }

    @Test
    public void blockingTakesTheUserOffTheLists() {
        openChat(1);
        menu(R.id.popup_chat_pull_black);
        pressSure("doubleBtnDialog");
        // The chat closes after the block is confirmed. Both Tom's chat list and his search
        // results are then empty.
        JobSupport.waitFor(() -> chat.isFinishing());
        assertEquals(0, BackendServer.call("msg/getChatListNew", PlatformPrefs.getToken()).getJSONArray("listChat").size());
        assertEquals(0, BackendServer.call("search/searchUser", PlatformPrefs.getToken()).getJSONArray("listSearch").size());
        openChat(0); // reopened, her chat takes nothing more
        JobSupport.waitFor(() -> chat.findViewById(R.id.chat_intercept).getVisibility() == View.VISIBLE);
        // The reopened chat is intercepted, with the input area hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_operate_container).getVisibility());
    }

    @Test
    public void deletingTheHistoryEmptiesTheChat() {
        openChat(1);
        menu(R.id.popup_chat_del_history);
        pressSure("doubleBtnDialog");
        // The chat closes once the delete is confirmed; the server then holds no messages between
        // the two.
        JobSupport.waitFor(() -> chat.isFinishing());
        assertEquals(0, BackendServer.call("msg/getMsgList", PlatformPrefs.getToken(), "uid", annId).getJSONArray("listMsg").size());
    }

    // ——— steps ———

    private void openChat(int rows) {
        // startChat is given the application context, so the started intent is taken from the
        // application's shadow, not from an activity.
        ChatActivity.startChat(RuntimeEnvironment.getApplication(), annId, "Ann", null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        list = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        // A count of 0 skips waiting, for chats expected to stay empty or to be intercepted.
        if (rows > 0) {
            waitForRows(rows);
        }
    }

    /**
     * Holds the voice button for the given time, moves to the height y and lets go there (a slide
     * up past -100 cancels). Robolectric's recorder writes no file, so the mic's bytes are put where the
     * app records.
     */
    private void record(long millis, float y) throws Exception {
        View button = chat.findViewById(R.id.chat_record);
        // t is the down time for all three events, so the gesture's duration is the millis given.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // audioFilePath is read only after ACTION_DOWN, and 4 bytes are written there so the app
        // has a non-empty file to send.
        Field path = ChatActivity.class.getDeclaredField("audioFilePath");
        path.setAccessible(true);
        FileOutputStream out = new FileOutputStream((String) path.get(chat));
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        // Advances the main looper clock by the hold time before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // A move to y is dispatched before the up, so the slide distance is seen before release.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, 10, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }

    private void menu(int item) {
        // The title bar image opens the chat menu as a popup. The chosen item is clicked in the
        // latest popup window.
        chat.findViewById(R.id.title_bar_right_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    private void pressSure(String tag) {
        // Confirms the two-button dialog found by its fragment tag.
        dialog(chat, tag).getDialog().findViewById(R.id.dialog_two_btn_sure).performClick();
    }

    private View row(int position) {
        // Idles first so pending layout is done. findViewByPosition gives null for a row that is
        // not laid out.
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void waitForRows(final int rows) {
        // Both the adapter count and the last row's view are required, so row() can find every row
        // up to rows - 1.
        JobSupport.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getLayoutManager().findViewByPosition(rows - 1) != null);
    }

    private void waitForToast(final int text) {
        // Compares against the latest toast only, so an earlier toast with the same text does not
        // count.
        JobSupport.waitFor(() -> chat.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Tom's messages to Ann, as the server holds them. */
    private List<JSONObject> mine() {
        List<JSONObject> l = new ArrayList<>();
        // The list is read with Ann's token, so it is the conversation seen from her side. It is
        // then filtered to entries whose uid is Tom's.
        for (Object m : BackendServer.call("msg/getMsgList", annToken, "uid", myId).getJSONArray("listMsg")) {
            if (myId.equals(((JSONObject) m).getString("uid"))) {
                l.add((JSONObject) m);
            }
        }
        return l;
    }

    /** Waits for the server to hold a message from Tom to Ann and gives the last one. */
    private JSONObject sentToAnn() {
        JobSupport.waitFor(() -> !mine().isEmpty());
        // Fetches the list again after the wait and returns its last entry, the most recent of
        // Tom's messages.
        return mine().get(mine().size() - 1);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
