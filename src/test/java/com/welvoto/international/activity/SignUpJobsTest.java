/*
 * Robolectric tests of sign-up: Facebook login on RegisterActivity, the guide that asks for
 * country and area, the avatar screen that follows when the account has no picture, and the
 * register-with-photo form. The account a Facebook login yields is set beforehand with
 * FacebookAccount.setAccount; setting null makes the login report cancel. Each test checks the
 * resulting user through space/myInfo with the token kept in PlatformPrefs. The static helpers are
 * package-visible so other tests can chain screens: tap returns the intent a click started, and
 * that intent builds the next screen.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookAccount;
import com.welvoto.international.JobSupport;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.BackendServer;

import static com.welvoto.international.JobSupport.dialog;
import static com.welvoto.international.JobSupport.pickFromAlbum;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up jobs: Facebook sign-in, the guide, the avatar after sign-up, register with photo. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    /**
     * Anna has a picture URL under BackendServer.BASE, and with it the guide leads to the main
     * screen. The account in the avatar test has a null picture and is sent to the avatar screen
     * instead.
     */
    private static final FacebookAccount ANNA = new FacebookAccount("fb-anna", "Anna", "female", 21, 0,
            "anna@mail.example", BackendServer.BASE + "/files/anna.jpg", 12);

    @Before
    public void setUp() {
        // Every test starts on an empty backend and a device with a fixed id.
        JobSupport.freshBackend();
        JobSupport.deviceWithId("device-1");
    }

    @Test
    public void facebookSignInOfANewAccountOpensTheGuide() {
        UserPrefs.setRegisterLocation(); // a located device keeps its country and sends it along
        // Canada is asserted later as the country the server stores for the new user.
        PlatformPrefs.setCountry("Canada");
        FacebookAccount.setAccount(ANNA);
        // The account is new because the backend was just reset, so the login opens the guide.
        Intent next = tap(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.login_button);

        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        JSONObject me = BackendServer.call("space/myInfo", PlatformPrefs.getToken()).getJSONObject("userEnglish");
        assertEquals("Anna", me.getJSONObject("userBaseEnglish").getString("nickName"));
        assertEquals("Canada", me.getJSONObject("userBaseEnglish").getString("country"));
    }

    @Test
    public void facebookSignInOfAKnownAccountOpensMainAndNoAccountToastsCancel() {
        // Registers Anna's Facebook id directly on the server first, so the app's login finds a
        // known account and goes to the main screen. platformInfo is sent as a JSON string.
        BackendServer.call("user/registerOrLoginWithFacebook", null, "facebookId", ANNA.id, "nickName", "Anna",
                "platformInfo", "{\"platformInfo\":{\"country\":\"America\",\"language\":\"English\",\"pid\":\"p1\"}}");
        FacebookAccount.setAccount(ANNA);
        Intent next = tap(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.login_button);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // With no account the login cancels and no screen starts, so a plain click and a toast
        // check replace tap.
        FacebookAccount.setAccount(null);
        Robolectric.buildActivity(RegisterActivity.class).setup().get().findViewById(R.id.login_button).performClick();
        assertEquals("Facebook login cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideSendsCountryAndAreaThenOpensMain() {
        // guide has already ticked Canada and Alberta; this last tap sends them and opens the main
        // screen.
        Intent next = tap(guide(ANNA), R.id.guide_tv_right);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject me = BackendServer.call("space/myInfo", PlatformPrefs.getToken()).getJSONObject("userEnglish");
        assertEquals("Canada", me.getJSONObject("userBaseEnglish").getString("country"));
        assertEquals("Alberta", me.getJSONObject("userBaseEnglish").getJSONObject("area").getString("provinceName"));
    }

    @Test
    public void avatarAfterSignUpWithoutPictureIsUploadedAsTheMainPhoto() throws IOException {
        // No picture URL, so after the guide the avatar screen opens instead of the main screen.
        FacebookAccount noPicture = new FacebookAccount("fb-bob", "Bob", "male", 25, 30, "bob@mail.example", null, 3);
        Intent next = tap(guide(noPicture), R.id.guide_tv_right);
        assertEquals(UpHeadIconActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent so the screen gets the extras the guide passed.
        UpHeadIconActivity upHeadIcon = Robolectric.buildActivity(UpHeadIconActivity.class, next).setup().get();
        upHeadIcon.findViewById(R.id.up_head_icon_avatar).performClick();
        pickFromAlbum(upHeadIcon);
        assertEquals(MainActivity.class.getName(), tap(upHeadIcon, R.id.up_head_icon_upload).getComponent().getClassName());
        JSONObject me = BackendServer.call("space/myInfo", PlatformPrefs.getToken()).getJSONObject("userEnglish");
        // Exactly one image is uploaded, and the user's main image is that same image, compared by
        // id.
        assertEquals(1, me.getJSONArray("listImage").size());
        assertEquals(me.getJSONArray("listImage").getJSONObject(0).getString("id"),
                me.getJSONObject("userBaseEnglish").getJSONObject("image").getString("id"));
    }

    @Test
    public void registerWithPhotoNicknameGenderBirthdayAndCountryOpensMain() throws IOException {
        RegisterWtihAvatarActivity activity = Robolectric.buildActivity(RegisterWtihAvatarActivity.class).setup().get();
        activity.findViewById(R.id.upload_avatar).performClick();
        pickFromAlbum(activity);
        ((EditText) activity.findViewById(R.id.register_nickname)).setText("Mia Rose");
        activity.findViewById(R.id.register_gender).performClick();
        View gender = dialog(activity, "ageSelectDialog").getView();
        View wheel = gender.findViewById(R.id.dialog_one_wheelview); // drag down one row: female
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and meta state. The press
            // is at y 0 and the move and release are at y 10000, which makes a downward drag of
            // the wheel.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : 10000, 0));
        }
        gender.findViewById(R.id.dialog_one_wheel_sure).performClick();
        activity.findViewById(R.id.register_birthday).performClick();
        // The date wheel is confirmed at whatever value it starts on. The birthday label it fills
        // is read below and compared with what the server stores.
        dialog(activity, "dateSelectDialog").getView().findViewById(R.id.dialog_three_wheel_sure).performClick();
        activity.findViewById(R.id.register_country).performClick();
        // The country picker reuses the "ageSelectDialog" tag and is confirmed untouched; the
        // server then stores America.
        dialog(activity, "ageSelectDialog").getView().findViewById(R.id.dialog_one_wheel_sure).performClick();
        String birthday = ((TextView) activity.findViewById(R.id.register_birthday_selected)).getText().toString();

        assertEquals(MainActivity.class.getName(), tap(activity, R.id.register).getComponent().getClassName());
        JSONObject me = BackendServer.call("space/myInfo", PlatformPrefs.getToken()).getJSONObject("userEnglish");
        assertEquals("Mia Rose", me.getJSONObject("userBaseEnglish").getString("nickName"));
        assertEquals(1, me.getJSONObject("userBaseEnglish").getIntValue("sex"));
        assertEquals("America", me.getJSONObject("userBaseEnglish").getString("country"));
        assertEquals(birthday, me.getString("birthday"));
        assertEquals(1, me.getJSONArray("listImage").size());
    }

    @Test
    public void registerToastsEachMissingFieldInTurn() throws IOException {
        RegisterWtihAvatarActivity activity = Robolectric.buildActivity(RegisterWtihAvatarActivity.class).setup().get();
        // Each tap is made with one more field filled, so each toast names the next missing field
        // in the order avatar, nickname, birthday, country.
        assertEquals(activity.getString(R.string.choose_avatar), toastOnTap(activity, R.id.register));
        activity.findViewById(R.id.upload_avatar).performClick();
        pickFromAlbum(activity);
        assertEquals(activity.getString(R.string.choose_nickname), toastOnTap(activity, R.id.register));
        ((EditText) activity.findViewById(R.id.register_nickname)).setText("Mia");
        assertEquals(activity.getString(R.string.choose_birthday), toastOnTap(activity, R.id.register));
        activity.findViewById(R.id.register_birthday).performClick();
        dialog(activity, "dateSelectDialog").getView().findViewById(R.id.dialog_three_wheel_sure).performClick();
        assertEquals(activity.getString(R.string.choose_country), toastOnTap(activity, R.id.register));
    }

    /** Taps a view and waits for the toast it shows. */
    static String toastOnTap(Activity activity, int viewId) {
        // Idles pending work and clears ShadowToast so an earlier toast can't be taken for this
        // tap's. It then polls until a toast appears.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        activity.findViewById(viewId).performClick();
        JobSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs the account up with Facebook and runs the guide up to its last tap: Canada, then
     * Alberta; returns the guide.
     */
    static GuideActivity guide(FacebookAccount account) {
        // The account must be new on the server for the login to open the guide. Areas load after
        // the country step, so the helper waits until the area list is visible with rows before
        // ticking Alberta. The final guide_tv_right tap is left to the caller, which also reads
        // the screen that tap opens.
        FacebookAccount.setAccount(account);
        Intent start = tap(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.login_button);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, start).setup().get();
        tick((ListView) guide.findViewById(R.id.guide_country_list), "Canada");
        guide.findViewById(R.id.guide_tv_right).performClick();
        ListView areas = (ListView) guide.findViewById(R.id.guide_area_list);
        JobSupport.waitFor(() -> areas.getVisibility() == View.VISIBLE && areas.getChildCount() > 0);
        tick(areas, "Alberta");
        return guide;
    }

    /** Ticks the row of a choice list that shows the text. */
    static void tick(ListView list, String text) {
        // Only rows laid out on screen are searched, since getChildCount counts views, not adapter
        // items. No match throws an AssertionError naming the text.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.item_tv_content)).getText().toString())) {
                row.findViewById(R.id.item_checkBox).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps a view and waits for the screen it opens. */
    static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // A one-element array lets the lambda store the intent. getNextStartedActivity removes
        // each intent it returns, so the one found must be kept rather than fetched again.
        Intent[] next = new Intent[1];
        JobSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
