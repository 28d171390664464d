package com.welvoto.international;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookAccount;
import com.welvoto.international.activity.GetPhotoActivity;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.Login;
import com.welvoto.international.entity.PlatformInfo;
import com.welvoto.international.entity.User;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.zhy.http.okhttp.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: the backend stand-in, a signed-in user, waiting for answers, and the
 * steps many screens take (text shown, dialogs, the album, a pull-down).
 */
public final class JobSupport {
    /** A 1x1 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    /**
     * Static helpers only.
     */
    private JobSupport() {
    }

    /** Starts the backend with no users but the admin; no Facebook account. */
    public static void freshBackend() {
        BackendServer.start();
        // an earlier test's calls must not reach this test's server state or screens
        waitForAnswers();
        BackendServer.reset();
        FacebookAccount.setAccount(null);
        // ButterKnife lets taps through again by a post, which the end of an earlier test can drop
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // screens of earlier tests are never destroyed: their subscriptions must not answer this test's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Another user, made through the backend's own register call; returns {token, userPandora}. */
    public static JSONObject otherUser(String nickName, String gender) {
        // Every user shares this birthday, country and language; only the nick name and gender
        // vary.
        return BackendServer.register(nickName, gender, "1996-03-04", "America", "English");
    }

    public static String uid(JSONObject registered) {
        return registered.getJSONObject("userPandora").getJSONObject("userBaseEnglish").getString("id");
    }

    /**
     * Registers a man, logs him in through the login endpoint and stores the answer the way
     * LoginActivity does (register type, user, token, country), then loads sys/init.
     */
    public static User signIn(String nickName) {
        JSONObject registered = otherUser(nickName, "0");
        JSONObject pandora = registered.getJSONObject("userPandora");
        PlatformPrefs.setCountry("America");
        PlatformPrefs.setLanguage("English");
        // Country, language and fid are set before the login call, which sends
        // getPlatformInfoJson.
        PlatformPrefs.setFid((String) CountryCodes.getCountryCodes().get("America"));
        // The answer goes through its JSON text to become the app's Login class.
        Login login = JSON.parseObject(BackendServer.call("user/login", null,
                "account", pandora.getString("account"), "password", pandora.getString("password"),
                "platformInfo", PlatformPrefs.getPlatformInfoJson()).toJSONString(), Login.class);
        UserPrefs.setRegisterType(2);
        UserPrefs.saveUser(login.getUserEnglish());
        PlatformPrefs.setToken(login.getToken());
        // An array so the callback can set it. Failure also ends the wait, so a failed sys/init
        // does not fail here.
        final boolean[] done = {false};
        ServerApi.initSystem(new ServerApi.ResultCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return login.getUserEnglish();
    }

    /**
     * Gives the device the pid that BaseApplication stores from ANDROID_ID when it starts: every
     * real device has one, Robolectric's has none (uploadImage sends it as a header).
     */
    public static void deviceWithId(String androidId) {
        PlatformInfo device = new PlatformInfo();
        device.setPid(androidId);
        PlatformPrefs.savePlatformInfo(device);
    }

    /** Runs the main looper until every request the app sent is answered and its answer handled. */
    public static void waitForAnswers() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No idling while requests are out, since their answers post to the main looper
                // later.
                if (!noCallInFlight()) {
                    return false;
                }
                shadowOf(Looper.getMainLooper()).idle();
                return noCallInFlight(); // an answer handled may have sent the next request
            }
        });
    }

    private static boolean noCallInFlight() {
        // The shared OkHttp client's dispatcher counts running and queued calls; zero for both
        // means nothing is out.
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(RequestCall.class, "CLIENT").dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // The wait ends after 10 s.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                // The sleep gives OkHttp's threads time to deliver.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail throws an Error, not an Exception, so it passes through unwrapped. Only
            // exceptions from the condition or the sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /** All the text a view shows: a TextView's own, a group's children's joined. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child's text ends in a space, so children "a" and "b" give "a b ". An empty
                // group gives "".
                all.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    /** The dialog fragment the screen shows under the tag, once the main looper has run. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Also fails when the fragment exists but its dialog is not showing.
        assertTrue(tag + " shown", dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** Chooses the album in the camera-or-album dialog the screen shows; the gallery hands back a picture. */
    public static void pickFromAlbum(FragmentActivity activity) throws IOException {
        dialog(activity, "select_photo").getDialog().findViewById(R.id.dialog_select_from_album).performClick();
        // The album choice starts GetPhotoActivity, which is built from that intent.
        GetPhotoActivity picker = Robolectric.buildActivity(GetPhotoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        File picture = File.createTempFile("picture", ".png");
        // The file goes when the JVM exits.
        picture.deleteOnExit();
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        // The result answers the gallery intent the picker started.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the list down well past the refresh distance and lets go. The spinner then
     * refreshes when its view animation ends, which Robolectric never draws: that end is called here.
     */
    public static void pullDown(ViewGroup v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Thirty moves in 20 px steps, from y 30 to 610, end 600 px below the down at 10.
        for (int y = 30; y <= 610; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
        try {
            // onAnimationEnd is protected on View, so it is reached by reflection.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            // Only ImageView children get the call; the spinner is one of them.
            for (int i = 0; i < v.getChildCount(); i++) {
                if (v.getChildAt(i) instanceof ImageView) {
                    end.invoke(v.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
