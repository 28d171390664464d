/*
 * Runs the Facebook sign-up screen: a three-page text pager that cross-fades three background
 * images and moves a dot indicator, a sliding help panel, and a Facebook login flow. A successful
 * login starts a chain of asynchronous steps. A Graph "me" request stores profile fields in
 * FacebookPrefs, and a friends request stores the friend count. Then a POST to the server
 * registers or logs in the user, and RegisterCallback saves the returned token and user. Depending
 * on the reply, the user goes to GuideActivity or MainActivity. Each failure along the chain hides
 * the loading view and logs out of Facebook. FinishActivityEvent, posted through EventBus, closes
 * this screen and any other subscriber.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.api.ConversionTracker;
import com.welvoto.international.api.AppsFlyerEventTracker;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseApplication;
import com.welvoto.international.base.BaseFragmentActivity;
import com.welvoto.international.prefs.FacebookPrefs;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.Register;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.FinishActivityEvent;
import com.welvoto.online.International.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.library.util.CommonUtil;
import com.library.util.DensityUtil;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RegisterActivity extends BaseFragmentActivity {

    @BindView(R.id.welcome_bg_a)
    ImageView  mIvWelcomeA;
    @BindView(R.id.welcome_bg_b)
    ImageView  mIvWelcomeB;
    @BindView(R.id.welcome_bg_c)
    ImageView  mIvWelcomeC;
    @BindView(R.id.login_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.login_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    @BindView(R.id.login_query)
    ImageView  mIvQuery;
    @BindView(R.id.facebook_container)
    LinearLayout mLlFacebookContainer;
    @BindView(R.id.facebook_sure)
    TextView mTvFacebookSure;
    @BindView(R.id.login_another)
    Button  mBtnAnotherWay;

    /**
     * Created in initFacebookLogin; onActivityResult forwards to it, so it must exist before any
     * activity result arrives, or that call fails on null.
     */
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The dots are built before the pager gets its adapter, so onPageSelected always finds
        // three children to update.
        initIndicator();
        List<TextView> views = new ArrayList<>();
        views.add(createTextView(getString(R.string.guide_tip1)));
        views.add(createTextView(getString(R.string.guide_tip2)));
        views.add(createTextView(getString(R.string.guide_tip3)));
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        initFacebookLogin();
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Cross-fade the welcome backgrounds while paging
                switch (position) {
                    case 0:
                        mIvWelcomeA.setAlpha(1 - positionOffset);
                        mIvWelcomeB.setAlpha(positionOffset);
                        mIvWelcomeC.setAlpha(0f);
                        break;

                    case 1:
                        mIvWelcomeA.setAlpha(0f);
                        mIvWelcomeB.setAlpha(1 - positionOffset);
                        mIvWelcomeC.setAlpha(positionOffset);
                        break;

                    case 2:
                        mIvWelcomeA.setAlpha(0f);
                        mIvWelcomeB.setAlpha(positionOffset);
                        mIvWelcomeC.setAlpha(1 - positionOffset);
                        break;
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Casts each child to ImageView and matches its index to the page, so the
                // indicator must hold only the ImageViews added by initIndicator, one per page.
                for (int i = 0; i < mLlIndicator.getChildCount(); ++i) {
                    ImageView iv = (ImageView) mLlIndicator.getChildAt(i);
                    if (i == position) {
                        iv.setImageResource(R.drawable.icon_dot_on);
                    } else {
                        iv.setImageResource(R.drawable.icon_dot_off);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide-in animation starts before the panel becomes visible, so it plays from
                // the first frame the panel is shown.
                mLlFacebookContainer.startAnimation(AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.push_bottom_in));
                mLlFacebookContainer.setVisibility(View.VISIBLE);
            }
        });
        mTvFacebookSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding mirrors showing: the slide-out animation starts, then the panel is set to
                // GONE.
                mLlFacebookContainer.startAnimation(AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.push_bottom_out));
                mLlFacebookContainer.setVisibility(View.GONE);
            }
        });
        mBtnAnotherWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.startActivity(RegisterActivity.this, LoginActivity.class, false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration here is paired with the unregister in releaseResources, so onEvent receives
        // FinishActivityEvent only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK match the result to the login it started and fire the
        // callback registered in initFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Posting the event first lets every registered screen finish, and this one receives it
        // too through onEvent. The explicit finish() closes this screen even if delivery does not
        // reach it.
        EventBus.getDefault().post(new FinishActivityEvent());
        finish();
    }

    @Subscribe
    public void onEvent(FinishActivityEvent event) {
        finish();
    }

    /**
     * Builds one guide page: centered text in the main colour, 20sp, fake bold, with 20dp of
     * padding left and right and none at top or bottom.
     */
    private TextView createTextView(String str) {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(str);
        tv.setTextColor(getResources().getColor(R.color.main_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        int padding = DensityUtil.dpToPx(this, 20f);
        tv.setPadding(padding, 0, padding, 0);
        tv.getPaint().setFakeBoldText(true);
        return tv;
    }

    /**
     * Serves the same TextView instances each time rather than creating new ones. Because a view
     * can have only one parent, destroyItem must remove a page before instantiateItem adds it
     * again.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<TextView> views;

        public GuidePagerAdapter(List<TextView> views) {
            // A null or empty list becomes an empty list, so getCount returns 0. Any other list is
            // copied, so later changes to the caller's list do not change the pages.
            this.views = CommonUtil.isEmpty(views) ? new ArrayList<>() : new ArrayList<>(views);
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView view = views.get(position);
            // The page is added at child index 0, full width and with the height of its text.
            container.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    /**
     * Clears earlier dots so repeated calls do not stack them, then adds three, matching the three
     * guide pages. Each dot is 8dp square with 3dp on each side, so it takes 14dp of width, and
     * the first dot starts in the on state to match page 0.
     */
    private void initIndicator() {
        if (mLlIndicator.getChildCount() > 0) {
            mLlIndicator.removeAllViews();
        }
        for (int i = 0; i < 3; ++i) {
            ImageView iv = new ImageView(this);
            int size = DensityUtil.dpToPx(this, 8f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            int margin = DensityUtil.dpToPx(this, 3f);
            params.setMargins(margin, 0, margin, 0);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                iv.setImageResource(R.drawable.icon_dot_on);
            } else {
                iv.setImageResource(R.drawable.icon_dot_off);
            }
            mLlIndicator.addView(iv);
        }
    }

    private void initFacebookLogin() {
        // The manager must be created before the callback is registered with it below and before
        // onActivityResult can use it.
        callbackManager = CallbackManager.Factory.create();
        AppEventsLogger.activateApp(this);
        // Requested on the login button, so these are the permissions asked for when the user taps
        // it.
        List<String> permissions = Arrays.asList("email", "public_profile", "user_friends");
        loginButton.setReadPermissions(permissions);

        // The callback is registered on the LoginManager singleton with this screen's manager, so
        // results delivered through onActivityResult reach these three methods.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                ToastUtil.show(RegisterActivity.this, getString(R.string.facebook_cancel));
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtil.show(RegisterActivity.this, getString(R.string.facebook_error));
            }

            @Override
            public void onSuccess(LoginResult result) {
                ToastUtil.show(RegisterActivity.this, getString(R.string.facebook_success));
                AccessToken accessToken = result.getAccessToken();
                loginWithFacebook(accessToken);
            }
        });
    }

    /**
     * Shows the loading view, which stays up through the Graph requests and the server call. It is
     * hidden on each failure path, or later in handleRegisterResult and goToMainActivity.
     */
    private void loginWithFacebook(AccessToken accessToken) {
        showLoading();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    FacebookPrefs.setFacebookId(object.optString("id"));
                    FacebookPrefs.setNickname(object.optString("name"));
                    String gender = object.optString("gender");
                    // Only "female" changes stored gender, writing "1" to both preference stores;
                    // any other value leaves the earlier stored gender unchanged.
                    if (!TextUtils.isEmpty(gender) && "female".equals(gender)) {
                        FacebookPrefs.setGender("1");
                        UserPrefs.setGender("1");
                    }
                    JSONObject ageObject = object.optJSONObject("age_range");
                    if (ageObject != null) {
                        // Stores the upper bound of the age range. optString gives an empty string
                        // when "max" is absent.
                        String age = ageObject.optString("max");
                        FacebookPrefs.setAge(age);
                    }
                    FacebookPrefs.setEmail(object.optString("email"));
                    // The picture URL sits under picture.data.url; if either level is missing, the
                    // stored URL is not updated.
                    JSONObject pictureObject = object.optJSONObject("picture");
                    if (pictureObject != null) {
                        JSONObject data = pictureObject.optJSONObject("data");
                        if (data != null) {
                            String url = data.optString("url");
                            FacebookPrefs.setPicUrl(url);
                        }
                    }
                    // Builds the friends path from the id just stored above and authenticates with
                    // the SDK's current token, not the token passed to this method.
                    GraphRequest friendsRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + FacebookPrefs.getFacebookId() + "/friends", null, HttpMethod.GET, new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            JSONObject responseObject = response.getJSONObject();
                            if (responseObject != null) {
                                JSONObject summaryObject = responseObject.optJSONObject("summary");
                                // The friend count comes from the response's summary object and is
                                // stored as text for the server call.
                                String count = summaryObject.optString("total_count");
                                FacebookPrefs.setFriendCount(count);
                                // When the register-location flag is false, stored country,
                                // language and fid are cleared before contacting the server;
                                // handleRegisterResult may set them again.
                                if (!UserPrefs.getRegisterLocation()) {
                                    PlatformPrefs.clearCountry();
                                    PlatformPrefs.clearLanguage();
                                    PlatformPrefs.clearFid();
                                }
                                registerOrLoginWithFacebook();
                            } else {
                                hideLoading();
                                LoginManager.getInstance().logOut();
                            }
                        }
                    });
                    friendsRequest.executeAsync();
                } else {
                    hideLoading();
                    LoginManager.getInstance().logOut();
                }
            }
        });
        Bundle parameters = new Bundle();
        // Asks the Graph API for these fields only; the callback above reads id, name, gender,
        // age_range, email and picture.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends every value stored during loginWithFacebook plus the platform info and push token. The
     * reply is parsed and handled by RegisterCallback.
     */
    private void registerOrLoginWithFacebook() {
        OkHttpUtils.post().url("https://api.example:8092/loveapk_english/user/registerOrLoginWithFacebook.json").addParams("facebookId", FacebookPrefs.getFacebookId())
                .addParams("gender", FacebookPrefs.getGender())
                .addParams("nickName", FacebookPrefs.getNickname())
                .addParams("age", FacebookPrefs.getAge())
                .addParams("email", FacebookPrefs.getEmail())
                .addParams("facebookIcon", FacebookPrefs.getPicUrl())
                .addParams("fbFriendCount", FacebookPrefs.getFriendCount())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("pushToken", PlatformPrefs.getPushToken())
        .build().execute(new RegisterCallback());
    }

    /**
     * An isRegisted value of "1" copies the country and language from UserPrefs into
     * PlatformPrefs, looks up the fid for that country, and goes to the main screen. Otherwise a
     * type of "register" marks a new account and opens the guide, and any other type goes straight
     * to the main screen.
     */
    private void handleRegisterResult(Register register) {
        String result = register.getIsRegisted();
        if (!TextUtils.isEmpty(result) && "1".equals(result)) {
            String countryCode = UserPrefs.getCountry();
            PlatformPrefs.setCountry(countryCode);
            PlatformPrefs.setFid(CountryCodes.getCountryCodes().get(countryCode));
            PlatformPrefs.setLanguage(UserPrefs.getLanguage());
            goToMainActivity();
        } else {
            String type = register.getType();
            if (!TextUtils.isEmpty(type) && "register".equals(type)) {
                AppsFlyerEventTracker.trackFacebookRegister();
                ConversionTracker.trackConversionOne(this);
                hideLoading();
                // The guide is started before the finish event is posted, so the new screen is
                // already launching when this one closes.
                CommonUtil.startActivity(this, GuideActivity.class, true);
                EventBus.getDefault().post(new FinishActivityEvent());
            } else {
                goToMainActivity();
            }
        }
    }

    private class RegisterCallback extends Callback<Register> {

        /**
         * An empty body returns null, which handleRegisterResponse treats as failure.
         */
        public Register parseRegisterResponse(Response response, int id) throws IOException {
            String resultStr = response.body().string();
            if (!TextUtils.isEmpty(resultStr)) {
                // fastjson maps the JSON reply onto Register.
                return JSON.parseObject(resultStr, Register.class);
            }
            return null;
        }

        public void handleRegisterResponse(Register register, int id) {
            if (register != null) {
                String result = register.getIsSucceed();
                // Only an isSucceed value of "1" counts as success. The register type is then set
                // to 1 and the token is saved before routing, so later screens can use them.
                if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                    UserPrefs.setRegisterType(1);
                    String token = register.getToken();
                    PlatformPrefs.setToken(token);
                    User user = register.getUserPandora();
                    // The avatar download starts only when the user, its base record and its image
                    // are all present; otherwise routing goes on without it.
                    if (user != null) {
                        UserPrefs.saveUser(user);
                        UserBase userBase = user.getUserBaseEnglish();
                        if (userBase != null) {
                            Image image = userBase.getImage();
                            if (image != null) {
                                downloadAvatar(image.getImageUrl());
                            }
                        }
                    }
                    handleRegisterResult(register);
                } else {
                    hideLoading();
                    LoginManager.getInstance().logOut();
                }
            } else {
                hideLoading();
                LoginManager.getInstance().logOut();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            LoginManager.getInstance().logOut();
        }

        @Override
        public void onResponse(Register response, int id) {
            handleRegisterResponse(response, id);
        }

        @Override
        public Register parseNetworkResponse(Response response, int id) throws IOException {
            return parseRegisterResponse(response, id);
        }
    }

    private void downloadAvatar(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saves the image as avatar.jpg in the app's external pictures directory.
                OkHttpUtils.get().url(url).build()
                        .execute(new FileCallBack(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator, "avatar.jpg") {
                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(File response, int id) {
                                handleAvatarFile(response, id);
                            }

                            public void handleAvatarFile(File file, int id) {

                            }
                        });
            }
        }).start();
    }

    /**
     * Records the login events, then initialises the system through ServerApi. Success and failure
     * lead to the same result: the loading view is hidden, MainActivity opens, and the finish
     * event closes this screen and the other subscribers.
     */
    private void goToMainActivity() {
        AppsFlyerEventTracker.trackFacebookLogin();
        ConversionTracker.trackConversionOneAlt(RegisterActivity.this);
        ServerApi.initSystem(new ServerApi.ResultCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                CommonUtil.startActivity(RegisterActivity.this, MainActivity.class, true);
                EventBus.getDefault().post(new FinishActivityEvent());
            }

            @Override
            public void onFailure() {
                hideLoading();
                CommonUtil.startActivity(RegisterActivity.this, MainActivity.class, true);
                EventBus.getDefault().post(new FinishActivityEvent());
            }
        });
    }
}
