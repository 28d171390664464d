/*
 * Collects a nickname, gender, birthday, country and avatar photo, posts them as one multipart
 * registration request, and on success stores the returned session and opens the main screen.
 * initView decides whether the country row is shown, initData attaches the dialogs that fill the
 * gender, birthday and country fields, and onClick handles the avatar picker and the register
 * button. The register path may activate the client first, then registerWithAvatar validates the
 * input and sends the request, and handleRegister acts on the parsed Register result. The gender
 * and birthday fields hold the values sent in headers, while validation checks the text shown in
 * the views.
 */
package com.welvoto.international.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.api.AppsFlyerEventTracker;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.dialog.SelectPhotoDialog;
import com.welvoto.international.entity.Country;
import com.welvoto.international.entity.Register;
import com.welvoto.international.event.FinishActivityEvent;
import com.welvoto.international.lookup.CountryData;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.dialog.OneWheelDialog;
import com.library.dialog.ThreeWheelDialog;
import com.library.image.ImageLoader;
import com.library.util.CommonUtil;
import com.library.util.DensityUtil;
import com.library.util.DialogHelper;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RegisterWtihAvatarActivity extends BaseTitleActivity {

    /**
     * Assigned by the view binder and set back to null when it unbinds.
     */
    @BindView(R.id.upload_avatar)
    ImageView mIvUploadAvatar;
    @BindView(R.id.register_nickname)
    EditText mEtNickname;
    @BindView(R.id.register_gender_selected)
    TextView mTvGenderSelected;
    @BindView(R.id.register_gender)
    LinearLayout mLlRegisterGender;
    @BindView(R.id.register_birthday_selected)
    TextView mTvBirthdaySelected;
    @BindView(R.id.register_birthday)
    LinearLayout mLlRegisterBirthday;
    @BindView(R.id.register_country_selected)
    TextView mTvCountrySelected;
    @BindView(R.id.register_country)
    LinearLayout mLlRegisterCountry;
    @BindView(R.id.register_country_divider)
    View mDividerCountry;
    @BindView(R.id.register)
    TextView mTvRegister;

    /**
     * Set only by a photo picker callback; registration is refused while it is null or the file no
     * longer exists on disk.
     */
    private File avatarFile;
    /**
     * Replaced by the URL-encoded text of mEtNickname at the start of every registration attempt,
     * before any request uses it.
     */
    private String nickname = "male";
    /**
     * Sent as the gender header; confirming the first entry of the gender wheel sets "1", and any
     * other confirmed entry sets "0".
     */
    private String gender = "0";
    /**
     * Sent as the birthday header in year-month-day form and replaced whenever the date dialog is
     * confirmed.
     */
    private String birthday = "1993-01-01";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_avatar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.register);
    }

    @Override
    protected void initView() {
        // With a register location recorded, the platform's country is shown and the row and
        // divider are hidden so it can't be changed. Setting the text still matters because
        // registerWithAvatar requires the country text to be non-empty. Otherwise the stored
        // country, language and fid are cleared and must be chosen again through the country
        // dialog.
        if (UserPrefs.getRegisterLocation()) {
            mTvCountrySelected.setText(PlatformPrefs.getPlatformInfo().getCountry());
            mLlRegisterCountry.setVisibility(View.GONE);
            mDividerCountry.setVisibility(View.GONE);
        } else {
            PlatformPrefs.clearCountry();
            PlatformPrefs.clearLanguage();
            PlatformPrefs.clearFid();
            mLlRegisterCountry.setVisibility(View.VISIBLE);
            mDividerCountry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mLlRegisterGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm maps by position in this list, so index 0, the female label, gives
                // gender "1" and index 1, the male label, gives "0".
                List<String> gender = new ArrayList<>();
                gender.add(getString(R.string.female));
                gender.add(getString(R.string.male));
                // The wheel opens at index 1.
                DialogHelper.showSingleWheelDialog(getSupportFragmentManager(), gender, 1, getString(R.string.choose_gender),
                        getString(R.string.positive), getString(R.string.negative), false, new OneWheelDialog.OneWheelCallback() {
                            @Override
                            public void onCancel(View v) {
                            }

                            @Override
                            public void onConfirm(View v, String genderName) {
                                mTvGenderSelected.setText(genderName);
                                // indexOf compares the returned display string with this list; a
                                // string that is not found gives -1 and falls through to "0".
                                if (gender.indexOf(genderName) == 0) {
                                    RegisterWtihAvatarActivity.this.gender = "1";
                                } else {
                                    RegisterWtihAvatarActivity.this.gender = "0";
                                }
                            }
                        });
            }
        });
        mLlRegisterBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showDateSelectDialog(getSupportFragmentManager(), getString(R.string.choose_birthday),
                        getString(R.string.positive), getString(R.string.negative), false, mTvBirthdaySelected.getText().toString(), new ThreeWheelDialog.Listener() {
                            @Override
                            public void onCancel(View v) {
                            }

                            @Override
                            public void onConfirm(View v, String year, String month, String day) {
                                // Joins the three wheel strings with dashes; for example year
                                // "1990", month "05" and day "07" give "1990-05-07", and the same
                                // string is shown in the view.
                                birthday = year + "-" + month + "-" + day;
                                mTvBirthdaySelected.setText(birthday);
                            }
                        });
            }
        });
        mLlRegisterCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selectedCountry = mTvCountrySelected.getText().toString();
                // The wheel opens at index 0 when no country is shown yet, otherwise at the shown
                // name's position in the country list.
                DialogHelper.showSingleWheelDialog(getSupportFragmentManager(), CountryData.getCountryNames(),
                        TextUtils.isEmpty(selectedCountry) ? 0 : CountryData.getCountryNames().indexOf(selectedCountry),
                        getString(R.string.choose_country),
                        getString(R.string.positive), getString(R.string.negative), false, new OneWheelDialog.OneWheelCallback() {
                            @Override
                            public void onCancel(View v) {
                            }

                            @Override
                            public void onConfirm(View v, String countryStr) {
                                // The view keeps the name as chosen; only the local copy below is
                                // normalised for lookups.
                                mTvCountrySelected.setText(countryStr);
                                if (!TextUtils.isEmpty(countryStr)) {
                                    // Spaces are stripped first, so "United States" becomes
                                    // "UnitedStates", the key used for both the country file and
                                    // the check further down.
                                    if (countryStr.contains(" ")) {
                                        countryStr = countryStr.replaceAll(" ", "");
                                    }
                                    // Accented names are mapped to plain spellings, for example
                                    // "España" to "Spain", "México" to "Mexico" and "Perú" to
                                    // "Peru"; a name with no matching case passes through
                                    // unchanged.
                                    switch (countryStr) {
                                        case "España":
                                            countryStr = "Spain";
                                            break;
                                        case "México":
                                            countryStr = "Mexico";
                                            break;
                                        case "Colombia":
                                            countryStr = "Colombia";
                                            break;
                                        case "Perú":
                                            countryStr = "Peru";
                                            break;
                                        case "Argentina":
                                            countryStr = "Argentina";
                                            break;
                                        case "Venezuela":
                                            countryStr = "Venezuela";
                                            break;
                                        case "Chile":
                                            countryStr = "Chile";
                                            break;
                                        default:
                                            break;
                                    }
                                    // Reads a per-country file named after the normalised name,
                                    // such as "Spain.json"; the language is stored only when that
                                    // load returns a country.
                                    Country country = CommonUtils.loadCountry(countryStr + ".json");
                                    if (country != null) {
                                        PlatformPrefs.setLanguage(country.getLanguage());
                                    }
                                    // The rename happens after the file lookup, so the file is
                                    // read as UnitedStates while the code table, user prefs and
                                    // platform prefs all receive "America".
                                    if ("UnitedStates".equals(countryStr)) {
                                        countryStr = "America";
                                    }
                                    // The fid is the country code table's entry for the final
                                    // name, and it is stored together with the country.
                                    String fid = CountryCodes.getCountryCodes().get(countryStr);
                                    UserPrefs.setCountry(countryStr);
                                    PlatformPrefs.setCountry(countryStr);
                                    PlatformPrefs.setFid(fid);
                                }
                            }
                        });
            }
        });
    }

    @OnClick({R.id.upload_avatar, R.id.register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_avatar:
                // Both photo sources run the same callback body; they differ only in the boolean
                // passed to startGetPhoto.
                CommonUtils.showSelectPhotoDialog(getSupportFragmentManager(), new SelectPhotoDialog.PhotoSourceListener() {
                    @Override
                    public void onSelectCamera() {
                        GetPhotoActivity.startGetPhoto(RegisterWtihAvatarActivity.this, true, PhotoPaths.avatarPath, new GetPhotoActivity.PhotoFileCallback() {
                            @Override
                            public void onFileSelected(File file) {
                                // Remembers the file for the upload, then fixes the image view to
                                // a centre-cropped square and shows the picked photo in it.
                                avatarFile = file;
                                mIvUploadAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // 150 dp is converted to pixels for the current screen density and
                                // used for both width and height.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(RegisterWtihAvatarActivity.this, 150),
                                        DensityUtil.dpToPx(RegisterWtihAvatarActivity.this, 150));
                                layoutParams.gravity = Gravity.CENTER;
                                mIvUploadAvatar.setLayoutParams(layoutParams);
                                ImageLoader.getInstance().loadTransformedFile(RegisterWtihAvatarActivity.this, mIvUploadAvatar, file);
                            }
                        });
                    }

                    @Override
                    public void onSelectAlbum() {
                        GetPhotoActivity.startGetPhoto(RegisterWtihAvatarActivity.this, false, PhotoPaths.avatarPath, new GetPhotoActivity.PhotoFileCallback() {
                            @Override
                            public void onFileSelected(File file) {
                                avatarFile = file;
                                mIvUploadAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(RegisterWtihAvatarActivity.this, 150),
                                        DensityUtil.dpToPx(RegisterWtihAvatarActivity.this, 150));
                                layoutParams.gravity = Gravity.CENTER;
                                mIvUploadAvatar.setLayoutParams(layoutParams);
                                ImageLoader.getInstance().loadTransformedFile(RegisterWtihAvatarActivity.this, mIvUploadAvatar, file);
                            }
                        });
                    }
                });
                break;
            case R.id.register:
                // Activation is attempted only when the client is not yet activated and no
                // register location is recorded; an event is reported before the call.
                if (!UserPrefs.isClientActivate() && !UserPrefs.getRegisterLocation()) {
                    // activate the client first, then register whatever the outcome
                    ServerApi.reportEvent("500", "1");
                    ServerApi.activateClient(new ServerApi.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            registerWithAvatar();
                        }

                        @Override
                        public void onFailure() {
                            registerWithAvatar();
                        }
                    });
                } else {
                    registerWithAvatar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the inputs in a fixed order, avatar, nickname, birthday and then country, and either
     * sends the multipart request or shows a toast naming the first missing item.
     */
    private void registerWithAvatar() {
        // Url encode
        nickname = mEtNickname.getText().toString();
        try {
            // The nickname travels in an HTTP header, so it is URL-encoded as UTF-8; for example
            // "Ana María" becomes "Ana+Mar%C3%ADa". If encoding throws, the raw text is kept.
            nickname = URLEncoder.encode(nickname, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The nickname check runs after encoding, and an empty string stays empty when encoded, so
        // a blank nickname still fails. Birthday and country are checked through their visible
        // text, not the fields.
        if (avatarFile != null && avatarFile.exists() && !TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(mTvBirthdaySelected.getText().toString()) && !TextUtils.isEmpty(mTvCountrySelected.getText().toString())) {
            // The loading indicator stays up until onError or handleRegister hides it.
            showLoading();
            // All form values go in headers, and the avatar goes as a multipart part named "file"
            // with the file name "avatar". The connect, read and write timeouts are each 60000 ms,
            // that is 60 seconds.
            OkHttpUtils.post()
                    .url("https://api.example:8092/loveapk_english/user/registerHavePhoto.json")
                    .addHeader("pushToken", PlatformPrefs.getPushToken())
                    .addHeader("platformInfo", PlatformPrefs.getPlatformInfoJson())
                    .addHeader("nickName", nickname)
                    .addHeader("gender", gender)
                    .addHeader("birthday", birthday)
                    .addHeader("isMain", "1")
                    .addFile("file", "avatar", avatarFile)
                    .build()
                    .connTimeOut(60000)
                    .readTimeOut(60000)
                    .writeTimeOut(60000)
                    .execute(new Callback<Register>() {
                        @Override
                        public Register parseNetworkResponse(Response response, int id) throws IOException {
                            Register result = null;
                            // A response body can be read only once, so it is read whole into a
                            // string here before parsing.
                            String json = response.body().string();
                            // An empty body yields null, which handleRegister treats as a failed
                            // registration.
                            if (!TextUtils.isEmpty(json)) {
                                result = JSON.parseObject(json, Register.class);
                            }
                            return result;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            ToastUtil.show(RegisterWtihAvatarActivity.this, getString(R.string.register_fail));
                        }

                        @Override
                        public void onResponse(Register response, int id) {
                            handleRegister(response, id);
                        }
                    });
        } else if (avatarFile == null || !avatarFile.exists()) {
            ToastUtil.show(this, getString(R.string.choose_avatar));
        } else if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show(this, getString(R.string.choose_nickname));
        } else if (TextUtils.isEmpty(mTvBirthdaySelected.getText().toString())) {
            ToastUtil.show(this, getString(R.string.choose_birthday));
        } else if (TextUtils.isEmpty(mTvCountrySelected.getText().toString())) {
            ToastUtil.show(this, getString(R.string.choose_country));
        }
    }

    /**
     * Success needs a non-null result whose isSucceed is exactly "1"; anything else, including a
     * null result, hides the loader and shows the failure toast.
     */
    private void handleRegister(Register result, int id) {
        if (result != null) {
            String isSucceed = result.getIsSucceed();
            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                // Register type 2, the token and the user are saved before initSystem starts, so
                // prefs already hold the new account by the time it runs.
                UserPrefs.setRegisterType(2);
                PlatformPrefs.setToken(result.getToken());
                UserPrefs.saveUser(result.getUserPandora());
                AppsFlyerEventTracker.trackRegister();
                String msg = result.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(this, msg);
                }
                // Either outcome of system init ends the same way: hide the loader, post
                // FinishActivityEvent for any subscribed screens, then open MainActivity with true
                // passed as the last argument.
                ServerApi.initSystem(new ServerApi.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        CommonUtil.startActivity(RegisterWtihAvatarActivity.this, MainActivity.class, true);
                    }

                    @Override
                    public void onFailure() {
                        hideLoading();
                        EventBus.getDefault().post(new FinishActivityEvent());
                        CommonUtil.startActivity(RegisterWtihAvatarActivity.this, MainActivity.class, true);
                    }
                });
            } else {
                hideLoading();
                ToastUtil.show(this, getString(R.string.register_fail));
            }
        } else {
            hideLoading();
            ToastUtil.show(this, getString(R.string.register_fail));
        }
    }
}
