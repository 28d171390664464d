/*
 * Tests for account log-in, forgot password, settings and log out. Each runs against a fresh
 * backend on a device with id "device-1". Users made with otherUser exist only on the server,
 * while signIn also stores the user on the device. tap and toastOnTap come from SignUpJobsTest and
 * give the started intent or the toast that a click produced. Results are read from UserPrefs,
 * started intents and tagged dialog fragments.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookAccount;
import com.welvoto.international.JobSupport;
import com.welvoto.international.entity.User;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.welvoto.international.activity.SignUpJobsTest.tap;
import static com.welvoto.international.activity.SignUpJobsTest.toastOnTap;
import static com.welvoto.international.JobSupport.dialog;
import static com.welvoto.international.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in jobs: log in, forgot password, settings and log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        JobSupport.freshBackend();
        // Every test runs on the same fixed device id.
        JobSupport.deviceWithId("device-1");
    }

    @Test
    public void logInWithAccountAndPasswordOpensMainAndStoresTheUser() {
        // userPandora in Leo's record holds the account and password that are typed in.
        JSONObject leo = JobSupport.otherUser("Leo", "0").getJSONObject("userPandora");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(leo.getString("account"));
        ((EditText) login.findViewById(R.id.login_pwd)).setText(leo.getString("password"));

        // A successful log-in starts MainActivity and stores Leo's id, account and nickname in
        // UserPrefs.
        assertEquals(MainActivity.class.getName(), tap(login, R.id.login_enter).getComponent().getClassName());
        assertEquals(leo.getJSONObject("userBaseEnglish").getString("id"), UserPrefs.getUid());
        assertEquals(leo.getString("account"), UserPrefs.getUsername());
        assertEquals("Leo", UserPrefs.getNickName());
    }

    @Test
    public void logInRefusesAnEmptyFieldAndShowsTheServersWordOnAWrongPassword() {
        JSONObject leo = JobSupport.otherUser("Leo", "0").getJSONObject("userPandora");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(leo.getString("account"));
        // With the password still empty, the log-in_error toast shows.
        assertEquals(login.getString(R.string.login_error), toastOnTap(login, R.id.login_enter));

        ((EditText) login.findViewById(R.id.login_pwd)).setText("000000");
        // A wrong password shows the server's own message as the toast, and no screen is started.
        assertEquals("Wrong account or password", toastOnTap(login, R.id.login_enter));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsAccountAndPassword() {
        User leo = JobSupport.signIn("Leo");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        // The dialog is added asynchronously, so the test polls for its tag before reading it.
        JobSupport.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("singleBtnDialog") != null);

        View shown = login.getSupportFragmentManager().findFragmentByTag("singleBtnDialog").getView();
        // The text is "UID: " + account, a newline, then "Password: " + password, from the
        // signed-in user.
        assertEquals("UID: " + leo.getAccount() + "\nPassword: " + leo.getPassword(),
                ((TextView) shown.findViewById(R.id.dialog_one_btn_content)).getText().toString());
    }

    @Test
    public void settingsShowTheAccountAndLogOutClosesMainAndOpensLogin() {
        User leo = JobSupport.signIn("Leo");
        // MainActivity is built first so the log-out can be seen finishing it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Version 1.0", text(setting.findViewById(R.id.version)));
        assertEquals(leo.getUserBaseEnglish().getId(), text(setting.findViewById(R.id.uid)));
        assertEquals(leo.getAccount(), text(setting.findViewById(R.id.account)));
        assertEquals(leo.getPassword(), text(setting.findViewById(R.id.password)));

        setting.findViewById(R.id.login_out).performClick();
        // The confirm button of the log-out dialog reads "Log out".
        Button logOut = (Button) dialog(setting, "doubleBtnDialog").getView().findViewById(R.id.dialog_two_btn_sure);
        assertEquals("Log out", logOut.getText().toString());
        logOut.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void facebookUserSeesNoAccountRowAndLogsOutToTheWelcomePage() {
        // Anna is registered on the server through the Facebook call, then set as the account the
        // login button uses.
        FacebookAccount anna = new FacebookAccount("fb-anna", "Anna", "female", 21, 0, "anna@mail.example", null, 12);
        BackendServer.call("user/registerOrLoginWithFacebook", null, "facebookId", anna.id, "nickName", "Anna",
                "platformInfo", "{\"platformInfo\":{\"country\":\"America\",\"language\":\"English\",\"pid\":\"p1\"}}");
        FacebookAccount.setAccount(anna);
        tap(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.login_button);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // For a Facebook user, the account-and-password row in settings is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.account_pwd_ll).getVisibility());

        setting.findViewById(R.id.login_out).performClick();
        dialog(setting, "doubleBtnDialog").getView().findViewById(R.id.dialog_two_btn_sure).performClick();
        // A Facebook log-out goes back to RegisterActivity and clears the stored uid to null.
        assertEquals(RegisterActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, UserPrefs.getUid());
    }
}
