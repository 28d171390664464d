/*
 * Robolectric tests drive the me tab of MainActivity and the MyInfoActivity profile screen against
 * the in-process BackendServer. setUp registers another user before signing in, so the signed-in
 * user's id is even and every profile row shows. The tests click rows and dialog buttons, with
 * dialogs found by tag through JobSupport.dialog, and compare what the screens show with the
 * server's copy read by myInfoOnServer. openMyInfo waits until the photo wall holds a tile per
 * server photo plus the upload tile, and gives 2 s of clock, so clicks land on laid-out tiles.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvoto.international.JobSupport;
import com.welvoto.international.fragment.MeFragment;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.dialog;
import static com.welvoto.international.JobSupport.pickFromAlbum;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the me tab (MeFragment) and of my profile (MyInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyInfoJobsTest {

    /**
     * Id of the signed-in user, set in setUp; the tests use it to set server flags and to check
     * the preview intent.
     */
    private String uid;

    @Before
    public void setUp() {
        JobSupport.freshBackend();
        JobSupport.otherUser("Ann", "1"); // so that my id is even and every profile row shows
        uid = JobSupport.signIn("Tom").getUserBaseEnglish().getId();
    }

    @Test
    public void meTabShowsAvatarVipAndLikesFromServer() {
        // A monthly subscription and 7 likes on the server should show as selected status icons
        // and the text "Likes: 7".
        BackendServer.setMonthly(uid, true);
        BackendServer.setLikes(uid, 7);
        final View tab = meTab();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The avatar counts as loaded once the image view holds a BitmapDrawable.
                return ((ImageView) tab.findViewById(R.id.me_head_icon)).getDrawable() instanceof BitmapDrawable
                        && "Likes: 7".equals(((TextView) tab.findViewById(R.id.bean_counts)).getText().toString());
            }
        });
        assertTrue(tab.findViewById(R.id.iv_is_month).isSelected());
        assertTrue(tab.findViewById(R.id.iv_is_bean).isSelected());
    }

    @Test
    public void meTabContactUsShowsTheAddressAndRowsOpenTheirScreens() {
        View tab = meTab();
        FragmentActivity main = (FragmentActivity) tab.getContext();
        // The contact row opens the single-button dialog, and its content line shows the support
        // address.
        tab.findViewById(R.id.tv_contact).performClick();
        assertEquals("Email: support@app.example", text(dialog(main, "singleBtnDialog").getView().findViewById(R.id.dialog_one_btn_content)));

        tab.findViewById(R.id.rl_head_icon).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so each row is checked
        // against its own start.
        assertEquals(MyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.tv_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.me_ll_vip).performClick();
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), purchase.getComponent().getClassName());
        // The vip row and the like row open the purchase screen with "2" in intent_key_vip and
        // intent_key_month respectively.
        assertEquals("2", purchase.getStringExtra("intent_key_vip"));
        tab.findViewById(R.id.me_ll_like).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("intent_key_month"));
    }

    @Test
    public void addedPhotoGoesToServerAndWall() throws IOException {
        JobSupport.deviceWithId("a1b2c3");
        final MyInfoActivity activity = openMyInfo();
        final RecyclerView wall = (RecyclerView) activity.findViewById(R.id.PhotoWall_RecyclerView);
        // Child 0 of the wall is the upload tile.
        wall.getChildAt(0).performClick();
        pickFromAlbum(activity);

        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return myInfoOnServer().getJSONArray("listImage").size() == 2;
            }
        });
        JobSupport.waitForAnswers(); // the wall fills two seconds after the upload's answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One upload tile plus two photos: 1 + 2 = 3.
        assertEquals(3, wall.getAdapter().getItemCount()); // the upload tile and two photos
    }

    @Test
    public void fullWallShowsLimitToastInsteadOfPicker() {
        for (int i = 0; i < 3; i++) {
            BackendServer.call("photo/uploadImg", PlatformPrefs.getToken(), "file", new byte[]{1});
        }
        MyInfoActivity activity = openMyInfo();
        ((RecyclerView) activity.findViewById(R.id.PhotoWall_RecyclerView)).getChildAt(0).performClick();
        // Choosing the camera with the wall full shows the limit toast before any picker starts.
        dialog(activity, "select_photo").getView().findViewById(R.id.dialog_select_from_camera).performClick();
        assertEquals(activity.getString(R.string.photo_max), ShadowToast.getTextOfLatestToast());
        // No activity is started, so neither camera nor album opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoIsSetAsAvatarThenDeleted() {
        final String second = BackendServer.call("photo/uploadImg", PlatformPrefs.getToken(), "file", new byte[]{1})
                .getJSONObject("image").getString("id");
        MyInfoActivity activity = openMyInfo();
        final RecyclerView wall = (RecyclerView) activity.findViewById(R.id.PhotoWall_RecyclerView);
        // The wall holds the upload tile at 0, the first photo at 1 and the uploaded photo at 2.
        wall.getChildAt(2).performClick();
        dialog(activity, "edit_photo").getView().findViewById(R.id.dialog_set_avatar).performClick();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return second.equals(myInfoOnServer().getJSONObject("userBaseEnglish").getJSONObject("image").getString("id"));
            }
        });
        // Two seconds of clock let the wall refresh after the avatar change, before the same tile
        // is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        wall.getChildAt(2).performClick();
        dialog(activity, "edit_photo").getView().findViewById(R.id.dialog_del_photo).performClick();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the delete, only the upload tile and one photo remain: 1 + 1 = 2.
                return wall.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(1, myInfoOnServer().getJSONArray("listImage").size());
        assertFalse(myInfoOnServer().getJSONArray("listImage").toJSONString().contains(second));
    }

    @Test
    public void monologueIsSavedAndAnEmptyNicknameChangesNothing() {
        final MyInfoActivity activity = openMyInfo();
        activity.findViewById(R.id.tv_heart).performClick();
        confirmEdit(activity, "I like long walks");
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "I like long walks".equals(text(activity.findViewById(R.id.tv_heart)));
            }
        });
        assertEquals("I like long walks", myInfoOnServer().getJSONObject("userBaseEnglish").getString("monologue"));

        // The looper must idle before the next row takes a click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_nick).performClick();
        // Confirming an empty nickname leaves both the screen and the server at the old name.
        confirmEdit(activity, "");
        assertEquals("Tom", text(activity.findViewById(R.id.tv_nick)));
        assertEquals("Tom", myInfoOnServer().getJSONObject("userBaseEnglish").getString("nickName"));
    }

    @Test
    public void pickedBirthdayIsSaved() {
        final MyInfoActivity activity = openMyInfo();
        activity.findViewById(R.id.ll_birthday).performClick();
        View picker = dialog(activity, "dateSelectDialog").getView();
        View year = picker.findViewById(R.id.dialog_three_wheel_year);
        // The wheel is taken to show five rows, one fifth of its height each, so this point is one
        // row under the middle; for a height of 500 it is 250 + 100 = 350.
        float below = year.getHeight() / 2f + year.getHeight() / 5f; // the row under the middle: the year before
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, below, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, below, 0));
        picker.findViewById(R.id.dialog_three_wheel_sure).performClick();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1995-03-04".equals(text(activity.findViewById(R.id.tv_birthday)));
            }
        });
        assertEquals("1995-03-04", myInfoOnServer().getString("birthday"));
    }

    @Test
    public void everyRowOpensItsFieldAndPreviewOpensMyProfile() {
        MyInfoActivity activity = openMyInfo();
        // The rows and types arrays line up by index, so each row must open the edit screen with
        // "type_" plus its type; ll_work, for example, gives "type_occupation".
        int[] rows = {R.id.ll_area, R.id.ll_ethnicity, R.id.ll_language, R.id.ll_income, R.id.ll_height, R.id.ll_weight,
                R.id.ll_work, R.id.ll_education, R.id.ll_marriage, R.id.ll_have_kids, R.id.ll_smoke, R.id.ll_drink,
                R.id.ll_faith, R.id.ll_wantBaby, R.id.ll_sport, R.id.ll_pets, R.id.ll_exercise_habits, R.id.ll_hobby};
        String[] types = {"area", "ethnicity", "language", "income", "height", "weight", "occupation", "education",
                "marriage", "have_kids", "smoke", "drink", "faith", "wantBaby", "sport", "pets", "exercise_habits", "hobby"};
        for (int i = 0; i < rows.length; i++) {
            View row = activity.findViewById(rows[i]);
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChangeMyInfoActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("type_" + types[i], opened.getStringExtra("intent_key_type"));
        }
        // The right title button previews the profile with the signed-in user's id.
        activity.findViewById(R.id.title_bar_right_text).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(uid, preview.getStringExtra("intent_key_USER_ID"));
    }

    @Test
    public void anOddUserIdHidesTheLifestyleRows() {
        // The backend is reset and no other user registers first, so the new user's id is odd.
        JobSupport.freshBackend();
        JobSupport.signIn("Bob");
        MyInfoActivity activity = openMyInfo();
        // An odd id hides the lifestyle rows along with their dividers, while other rows such as
        // education still show.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_smoke).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.divider_smoke).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_education).getVisibility());
    }

    @Test
    public void clearingTheNoticeTwiceKeepsOneReloadAndLeavingStopsIt() {
        BackendServer.call("msg/getHeadMenuNotice", PlatformPrefs.getToken()); // the welcome is read
        // Four likes make four notices in order. One reload after 20 s must show the second; a
        // second reload would have taken the third, and after the screen is destroyed the server
        // must still answer with the third.
        for (String name : new String[]{"Beth", "Cat", "Dee", "Eve"}) {
            BackendServer.call("msg/sayHelloMatcher", JobSupport.otherUser(name, "1").getString("token"), "uid", uid);
        }
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class).setup();
        final View notice = screen.get().findViewById(R.id.headMsgContent);
        JobSupport.waitFor(() -> "Beth liked you".equals(text(notice)));
        for (int i = 0; i < 2; i++) {
            // Idling before each click lets the click handler take it; without that, the second
            // click would not be tested.
            shadowOf(Looper.getMainLooper()).idle();
            screen.get().findViewById(R.id.headMsgClear).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // one reload: Cat's notice
        JobSupport.waitForAnswers();
        assertEquals("Cat liked you", text(notice));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        JobSupport.waitForAnswers();
        assertEquals("Dee liked you", BackendServer.call("msg/getHeadMenuNotice", PlatformPrefs.getToken()).getString("message"));
    }

    private static View meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.main_bottom_nav_bar)).selectTab(3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** My profile, once its photos have come from the server. */
    private static MyInfoActivity openMyInfo() {
        final MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The expected photo count is read from the server before waiting, so the wall must show
        // that many photos plus the upload tile.
        final int photos = myInfoOnServer().getJSONArray("listImage").size();
        JobSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView wall = (RecyclerView) activity.findViewById(R.id.PhotoWall_RecyclerView);
                // Children beyond the first one prove that the wall has laid out its photo tiles,
                // not just the upload tile.
                return wall.getAdapter().getItemCount() == photos + 1 && wall.getChildCount() > 1;
            }
        });
        // Two seconds of clock let the wall's delayed refresh settle before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    static JSONObject myInfoOnServer() {
        // The profile comes back under "userEnglish", and the tests read listImage, birthday and
        // userBaseEnglish from it.
        return BackendServer.call("space/myInfo", PlatformPrefs.getToken()).getJSONObject("userEnglish");
    }

    private static void confirmEdit(FragmentActivity activity, String typed) {
        // Edits go through the two-button dialog: the text is typed into its content field and
        // then confirmed.
        View edit = dialog(activity, "doubleBtnDialog").getView();
        ((EditText) edit.findViewById(R.id.dialog_two_btn_content)).setText(typed);
        edit.findViewById(R.id.dialog_two_btn_sure).performClick();
        // Idling lets the save's answer reach the screen before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
