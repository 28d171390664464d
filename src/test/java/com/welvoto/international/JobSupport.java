package com.welvoto.international;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookAccount;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.Login;
import com.welvoto.international.entity.PlatformInfo;
import com.welvoto.international.entity.User;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.zhy.http.okhttp.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

import backend.BackendServer;
import billing.PlayBilling;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the jobs' tests share: the backend stand-in, a signed-in user, waiting for answers. */
public final class JobSupport {

    private JobSupport() {
    }

    /** Starts the backend with no users but the admin; no Facebook account; billing unpaid. */
    public static void freshBackend() {
        BackendServer.start();
        // an earlier test's calls must not reach this test's server state or screens
        waitForAnswers();
        BackendServer.reset();
        FacebookAccount.setAccount(null);
        PlayBilling.setPaidForTest(false);
        // ButterKnife lets taps through again by a post, which the end of an earlier test can drop
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // screens of earlier tests are never destroyed: their subscriptions must not answer this test's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Another user, made through the backend's own register call; returns {token, userPandora}. */
    public static JSONObject otherUser(String nickName, String gender) {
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
        PlatformPrefs.setFid((String) CountryCodes.getCountryCodes().get("America"));
        Login login = JSON.parseObject(BackendServer.call("user/login", null,
                "account", pandora.getString("account"), "password", pandora.getString("password"),
                "platformInfo", PlatformPrefs.getPlatformInfoJson()).toJSONString(), Login.class);
        UserPrefs.setRegisterType(2);
        UserPrefs.saveUser(login.getUserEnglish());
        PlatformPrefs.setToken(login.getToken());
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
                if (!noCallInFlight()) {
                    return false;
                }
                shadowOf(Looper.getMainLooper()).idle();
                return noCallInFlight(); // an answer handled may have sent the next request
            }
        });
    }

    private static boolean noCallInFlight() {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(RequestCall.class, "CLIENT").dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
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
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
