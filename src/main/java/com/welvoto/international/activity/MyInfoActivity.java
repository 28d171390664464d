/*
 * Shows the signed-in user's profile screen and lets each field be edited. Displayed values come
 * from UserPrefs through showProfileValues, which maps stored codes to labels with ProfileOptions,
 * while loadUserInfo fetches the server copy into currentUser, fills the photo wall and starts the
 * avatar download. Edits either go through a dialog that writes UserPrefs and then calls
 * ServerApi.uploadMyInfo, or open ChangeMyInfoActivity, and an UpdateUserInfoEvent redraws the
 * values. A header banner is refreshed by loadHeadMsg, first at start and then every 20 seconds
 * through headMsgHandler, until releaseResources unregisters from EventBus and clears that
 * handler's queue.
 */
package com.welvoto.international.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.adapter.PhotoWallAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.api.WeightUtils;
import com.welvoto.international.base.BaseApplication;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.dialog.SelectPhotoDialog;
import com.welvoto.international.entity.HeadMsgNotice;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.ChatMsgUpdateEvent;
import com.welvoto.international.event.HeadMsgEvent;
import com.welvoto.international.event.UpHeadIconEvent;
import com.welvoto.international.event.UpdateUserInfoEvent;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.dialog.EditDialogListener;
import com.library.dialog.ThreeWheelDialog;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.util.DialogHelper;
import com.library.util.ToastUtil;
import com.library.util.DensityUtil;
import com.library.util.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Latest server copy of the user; null until fetchMyInfo first succeeds, and the photo buttons
     * refuse to add a photo while it is null. Its image list is changed in place by uploadPhoto
     * and by the delete action.
     */
    private User currentUser;

    /**
     * Filled by MyInfoActivity$$ViewBinder from the ids given here and reset to null by its
     * unbind, so these fields are only usable between those two points.
     */
    @BindView(R.id.headIcon)
    ImageView headIcon;
    @BindView(R.id.headIcon_fail)
    ImageView headIcon_fail;
    @BindView(R.id.PhotoWall_RecyclerView)
    RecyclerView photoWallRecyclerView;
    @BindView(R.id.set_question)
    Button set_question;
    @BindView(R.id.tv_heart)
    TextView tv_heart;
    @BindView(R.id.ll_nick)
    LinearLayout ll_nickname;
    @BindView(R.id.tv_nick)
    TextView tv_nickname;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_star)
    LinearLayout ll_star;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.ll_country)
    LinearLayout ll_country;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_ethnicity)
    LinearLayout ll_ethnicity;
    @BindView(R.id.tv_ethnicity)
    TextView tv_ethnicity;
    @BindView(R.id.ll_language)
    LinearLayout ll_language;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.ll_marriage)
    LinearLayout ll_marriage;
    @BindView(R.id.tv_marriage)
    TextView tv_marriage;
    @BindView(R.id.ll_wantBaby)
    LinearLayout ll_wantBaby;
    @BindView(R.id.tv_wantBaby)
    TextView tv_wantBaby;
    @BindView(R.id.ll_have_kids)
    LinearLayout ll_have_kids;
    @BindView(R.id.tv_have_kids)
    TextView tv_have_kids;
    /**
     * Divider fields are plain View; bindOptionRow shows or hides each one together with its row.
     */
    @BindView(R.id.divider_have_kids)
    View divider_have_kids;
    @BindView(R.id.ll_smoke)
    LinearLayout ll_smoke;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.divider_smoke)
    View divider_smoke;
    @BindView(R.id.ll_drink)
    LinearLayout ll_drink;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.divider_drink)
    View divider_drink;
    @BindView(R.id.ll_faith)
    LinearLayout ll_faith;
    @BindView(R.id.tv_faith)
    TextView tv_faith;
    @BindView(R.id.divider_faith)
    View divider_faith;
    @BindView(R.id.ll_sport)
    LinearLayout ll_sport;
    @BindView(R.id.tv_sport)
    TextView tv_sport;
    @BindView(R.id.divider_sport)
    View divider_sport;
    @BindView(R.id.ll_pets)
    LinearLayout ll_pets;
    @BindView(R.id.tv_pets)
    TextView tv_pets;
    @BindView(R.id.divider_pets)
    View divider_pets;
    @BindView(R.id.ll_exercise_habits)
    LinearLayout ll_exercise_habits;
    @BindView(R.id.tv_exercise_habits)
    TextView tv_exercise_habits;
    @BindView(R.id.divider_exercise_habits)
    View divider_exercise_habits;
    @BindView(R.id.ll_hobby)
    LinearLayout ll_hobby;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;
    @BindView(R.id.divider_hobby)
    View divider_hobby;
    /**
     * Banner views: headMsgContent and headMsgClear are clickable through onHeadMsgClick, and the
     * container is what gets shown or hidden.
     */
    @BindView(R.id.headMsgContent)
    TextView mTvHeadMsgContent;
    @BindView(R.id.headMsgContainer)
    RelativeLayout mRlHeadMsgContainer;
    @BindView(R.id.headMsgClear)
    ImageView mIvHeadMsgClear;
    /**
     * Last notice received by loadHeadMsg; onHeadMsgClick reads its type to decide what a tap on
     * the banner does. Stays null until the first non-null notice arrives.
     */
    private HeadMsgNotice headMsgNotice;



    /**
     * Created in initView; initData attaches listeners to it, so it must exist before initData
     * runs.
     */
    private PhotoWallAdapter photoWallAdapter;

    /**
     * Turns a "|"-separated list of codes into a "|"-separated list of labels. For example, codes
     * "2|5" with a map holding 2 to A and 5 to B gives "A|B". Empty codes and codes with no label
     * in codeMap add no label, and a null or empty codeString gives "", which setTextIfPresent
     * then ignores.
     */
    private String mapPipeCodes(String codeString, Map<String, String> codeMap) {
        String result = "";
        if (!TextUtils.isEmpty(codeString)) {
            // split takes a regular expression, so the pipe has to be escaped; an unescaped "|"
            // would split between every character.
            String[] codeArray = codeString.split("\\|");
            int codeCount = codeArray.length;
            StringBuilder labelBuilder = new StringBuilder();
            for (int index = 0; index < codeCount; index++) {
                String code = codeArray[index];
                if (!TextUtils.isEmpty(code)) {
                    String label = codeMap.get(code);
                    if (!TextUtils.isEmpty(label)) {
                        labelBuilder.append(label);
                        if (index < codeCount - 1) {
                            labelBuilder.append("|");
                        }
                    }
                }
            }
            result = labelBuilder.toString();
        }
        return result;
    }


    /**
     * Shows the row, its divider and, when non-empty, the value only when
     * CommonUtils.isEvenUserId() returns true. Otherwise the row and divider are GONE and the text
     * is not touched. Used for the optional rows from "have kids" down to hobby.
     */
    private void bindOptionRow(LinearLayout container, TextView valueView, View divider, String value) {
        if (CommonUtils.isEvenUserId()) {
            container.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            setTextIfPresent(valueView, value);
        } else {
            container.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the current text in place for a null or empty value, so a field that becomes empty
     * after an edit keeps showing its previous text.
     */
    private void setTextIfPresent(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    /**
     * Shows the loading indicator and uploads the file; on success it appends the returned Image
     * to currentUser's list in place before redrawing the wall.
     */
    private void uploadPhoto(File photoFile) {
        showLoading();
        ServerApi.uploadImage(false, photoFile, true, new ServerApi.ImageUploadCallback() {
            @Override
            public void onFail() {
                // Only the indicator is cleared; currentUser and the wall are unchanged.
                hideLoading();
            }

            @Override
            public void onSuccess(Image image) {
                if (image != null) {
                    final List<Image> images = currentUser.getListImage();
                    images.add(image);
                    // images is the same list object held by currentUser, so the add above already
                    // counts toward the four-photo check in initData before this delayed wall
                    // update runs 2000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (photoWallAdapter != null) {
                                photoWallAdapter.replaceAll(images);
                            }
                            // When the new photo is the only one, the whole profile is reloaded,
                            // which also replaces the wall from the server copy; loadUserInfo
                            // hides the indicator again after its own delay.
                            if (images.size() == 1) {
                                loadUserInfo();
                            }
                            hideLoading();
                        }
                    }, 2000);
                } else {
                    // A null image in the response falls back to a full reload of the user info.
                    loadUserInfo();
                    hideLoading();
                }
            }
        });
    }

    /**
     * 下载头像
     */
    private void downloadHeadIcon(String url) {
        // Saves the download as avatar.jpg in the app-specific external Pictures directory.
        // onError does nothing, so a failed download leaves the current avatar displayed.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator, "avatar.jpg") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Once the file is written, redraws the avatar here and posts
                        // UpHeadIconEvent for other subscribers.
                        showHeadIcon();
                        EventBus.getDefault().post(new UpHeadIconEvent());
                    }
                });

    }

    /**
     * 获取头部消息
     */
    private void loadHeadMsg() {
        // A failure is ignored; the next poll from headMsgHandler tries again.
        ServerApi.fetchHeadMenuNotice(new ServerApi.HeadMsgNoticeCallback() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(HeadMsgNotice headMsgNotice) {
                if (headMsgNotice != null) {
                    // Stored even when the message is empty, so a later tap on the banner acts on
                    // the newest notice type.
                    MyInfoActivity.this.headMsgNotice = headMsgNotice;
                    String message = headMsgNotice.getMessage();
                    // An empty message leaves the banner as it was; nothing here hides it, only
                    // onHeadMsgClick does.
                    if (!TextUtils.isEmpty(message) && !"".equals(message)) {
                        mRlHeadMsgContainer.setVisibility(View.VISIBLE);
                        mTvHeadMsgContent.setText(message);
                    }
                    String noticeType = headMsgNotice.getNoticeType();
                    // Notice type "1" posts ChatMsgUpdateEvent on every poll that returns it,
                    // whether or not the banner was shown.
                    if (!TextUtils.isEmpty(noticeType) && "1".equals(noticeType)) {
                        EventBus.getDefault().post(new ChatMsgUpdateEvent());
                    }
                }
            }
        });
    }

    /**
     * Fetches the user from the server, keeps it in currentUser, starts the avatar download when
     * the English base info carries an image, and replaces the photo wall with the server's list.
     */
    private void loadUserInfo() {
        ServerApi.fetchMyInfo(new ServerApi.UserInfoCallback() {
            @Override
            public void onFail() {
                // On failure only the indicator is cleared; currentUser keeps its previous value.
                hideLoading();
            }

            @Override
            public void onSuccess(final User user) {
                if (user != null) {
                    currentUser = user;

                    UserBase userBaseEnglish = user.getUserBaseEnglish();
                    if (userBaseEnglish != null) {
                        Image image = userBaseEnglish.getImage();
                        if (image != null) {
                            downloadHeadIcon(image.getImageUrl());
                        }
                    }
                }
                if (photoWallAdapter != null) {
                    photoWallAdapter.replaceAll(user.getListImage());
                }

                // Profile text is drawn from UserPrefs, not from the user object fetched here.
                showProfileValues();
                // The indicator stays up for 2000 ms after the values are drawn.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 显示头像
     */
    private void showHeadIcon() {
        // A local avatar file takes priority over the saved URL. With neither present, headIcon
        // and the failure marker are left as they were.
        File avatarFile = new File(PhotoPaths.avatarPath);
        if (avatarFile.exists()) {
            // Avatar status "-1" shows the failure marker over the picture; any other status, or
            // none, hides it.
            if (UserPrefs.getAvatarStatus() != null && UserPrefs.getAvatarStatus().equals("-1")) {
                headIcon_fail.setVisibility(View.VISIBLE);
            } else {
                headIcon_fail.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadFile(this, headIcon, avatarFile);
        } else if (UserPrefs.getAvatarUrl() != null) {
            if (UserPrefs.getAvatarStatus() != null && UserPrefs.getAvatarStatus().equals("-1")) {
                headIcon_fail.setVisibility(View.VISIBLE);
            } else {
                headIcon_fail.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().load(this, new ImageConfig.Builder().setUrl(UserPrefs.getAvatarUrl()).setTarget(headIcon).build());
        }
    }

    /**
     * Redraws every profile field from UserPrefs. Coded values are looked up in their
     * ProfileOptions map, so a code with no entry yields null and the field keeps its old text.
     */
    private void showProfileValues() {
        setTextIfPresent(tv_heart, UserPrefs.getHeart());
        setTextIfPresent(tv_nickname, UserPrefs.getNickName());
        setTextIfPresent(tv_birthday, UserPrefs.getBirthday());
        setTextIfPresent(tv_star, ProfileOptions.getConstellationMap().get(UserPrefs.getConstellation()));
        setTextIfPresent(tv_country, CommonUtils.getDisplayCountryName(UserPrefs.getCountry()));
        setTextIfPresent(tv_area, UserPrefs.getProvinceName());
        setTextIfPresent(tv_ethnicity, ProfileOptions.getEthnicityMap().get(UserPrefs.getEthnicity()));
        setTextIfPresent(tv_language, mapPipeCodes(UserPrefs.getSpokenLanguage(), ProfileOptions.getLanguageMap()));
        setTextIfPresent(tv_income, ProfileOptions.getWorkMoneyMap().get(UserPrefs.getIncome()));

        String height = UserPrefs.getHeight();
        // A height of "170" is treated like an unset one and replaced by the default for the
        // stored gender and country before formatting.
        if (TextUtils.isEmpty(height) || "170".equals(height)) {
            height = HeightUtils.getDefaultHeight(UserPrefs.isGenderFemale(), UserPrefs.getCountry());
        }
        setTextIfPresent(tv_height, HeightUtils.formatHeight(height));

        String weight = UserPrefs.getWeight();
        // Likewise a weight of "0" is replaced by the default for the stored gender and country.
        if (TextUtils.isEmpty(weight) || "0".equals(weight)) {
            weight = WeightUtils.getDefaultWeight(UserPrefs.isGenderFemale(), UserPrefs.getCountry());
        }
        setTextIfPresent(tv_weight, WeightUtils.formatWeight(weight));

        setTextIfPresent(tv_work, ProfileOptions.getWorkMap().get(UserPrefs.getWork()));
        setTextIfPresent(tv_education, ProfileOptions.getEducationMap().get(UserPrefs.getEducation()));
        setTextIfPresent(tv_marriage, ProfileOptions.getMarriageMap().get(UserPrefs.getMarriage()));
        setTextIfPresent(tv_wantBaby, ProfileOptions.getNeedBabeMap().get(UserPrefs.getWantBaby()));
        // Rows from here on are the optional ones, shown or hidden together with their dividers by
        // bindOptionRow.
        bindOptionRow(ll_have_kids, tv_have_kids, divider_have_kids, ProfileOptions.getHaveKidsMap().get(UserPrefs.getHaveKids()));
        bindOptionRow(ll_smoke, tv_smoke, divider_smoke, ProfileOptions.getSmokeMap().get(UserPrefs.getSmoke()));
        bindOptionRow(ll_drink, tv_drink, divider_drink, ProfileOptions.getDrinkMap().get(UserPrefs.getDrink()));
        // Faith, sport, pets and hobby can hold several codes, so they go through mapPipeCodes
        // instead of a single map lookup.
        bindOptionRow(ll_faith, tv_faith, divider_faith, mapPipeCodes(UserPrefs.getFaith(), ProfileOptions.getFaithMap()));
        bindOptionRow(ll_sport, tv_sport, divider_sport, mapPipeCodes(UserPrefs.getSport(), ProfileOptions.getSportMap()));
        bindOptionRow(ll_pets, tv_pets, divider_pets, mapPipeCodes(UserPrefs.getPets(), ProfileOptions.getPetsMap()));
        bindOptionRow(ll_exercise_habits, tv_exercise_habits, divider_exercise_habits, ProfileOptions.getExerciseHabitsMap().get(UserPrefs.getExerciseHabits()));
        bindOptionRow(ll_hobby, tv_hobby, divider_hobby, mapPipeCodes(UserPrefs.getInterest(), ProfileOptions.getInterestMap()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.profile_title);
    }

    /**
     * Sets up the horizontal photo wall with an upload tile as its header, then starts the first
     * profile and banner requests and queues the first poll.
     */
    @Override
    protected void initView() {
        rightTextView.setText(getString(R.string.preview));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoWallRecyclerView.setLayoutManager(layoutManager);
        photoWallAdapter = new PhotoWallAdapter(this, R.layout.item_photo);
        //设置头item
        ImageView uploadTile = new ImageView(this);
        uploadTile.setImageResource(R.drawable.upload_photo);
        // The tile is a 70 dp square with 3 dp margins on every side, converted to pixels for this
        // screen's density.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtil.dpToPx(this, 70), DensityUtil.dpToPx(this, 70));
        int margin = DensityUtil.dpToPx(this, 3);
        layoutParams.setMargins(margin, margin, margin, margin);
        uploadTile.setLayoutParams(layoutParams);
        photoWallAdapter.setHeaderView(uploadTile);
        photoWallRecyclerView.setAdapter(photoWallAdapter);

        // The indicator shown here is hidden by loadUserInfo, 2000 ms after its success or at once
        // on failure; loadHeadMsg never touches it.
        showLoading();
        loadUserInfo();
        loadHeadMsg();

        //轮询请求状态, 第一次延迟20s后再请求
        headMsgHandler.sendEmptyMessageDelayed(1, 20 * 1000);
    }

    /**
     * Attaches every click handler; depends on photoWallAdapter having been created in initView.
     */
    @Override
    protected void initData() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserInfoActivity for the current uid with the source argument "7".
                UserInfoActivity.startUserInfo(MyInfoActivity.this, UserPrefs.getUid(), null, "7");
            }
        });

        // These views all route to onClick below, which dispatches on the view id.
        set_question.setOnClickListener(this);
        tv_heart.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        ll_ethnicity.setOnClickListener(this);
        ll_language.setOnClickListener(this);
        ll_income.setOnClickListener(this);
        ll_height.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        ll_education.setOnClickListener(this);
        ll_marriage.setOnClickListener(this);
        ll_have_kids.setOnClickListener(this);
        ll_smoke.setOnClickListener(this);
        ll_drink.setOnClickListener(this);
        ll_faith.setOnClickListener(this);
        ll_wantBaby.setOnClickListener(this);
        ll_sport.setOnClickListener(this);
        ll_pets.setOnClickListener(this);
        ll_exercise_habits.setOnClickListener(this);
        ll_hobby.setOnClickListener(this);

        photoWallAdapter.setHeaderOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showSelectPhotoDialog(getSupportFragmentManager(), new SelectPhotoDialog.PhotoSourceListener() {
                    @Override
                    public void onSelectCamera() {
                        // Adding is allowed only while the user has fewer than 4 photos. For
                        // example, 3 photos opens the camera and 4 shows photo_max. It is also
                        // refused while currentUser is still null.
                        if (currentUser != null && currentUser.getListImage() != null && currentUser.getListImage().size() < 4) {
                            GetPhotoActivity.startGetPhoto(MyInfoActivity.this, true, PhotoPaths.photoPath, new GetPhotoActivity.PhotoFileCallback() {
                                @Override
                                public void onFileSelected(File photoFile) {
                                    if (photoFile != null) {
                                        uploadPhoto(photoFile);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show(MyInfoActivity.this, getString(R.string.photo_max));
                        }
                    }

                    @Override
                    public void onSelectAlbum() {
                        // Same limit for the album path; only the boolean passed to startGetPhoto
                        // differs.
                        if (currentUser != null && currentUser.getListImage() != null && currentUser.getListImage().size() < 4) {
                            GetPhotoActivity.startGetPhoto(MyInfoActivity.this, false, PhotoPaths.photoPath, new GetPhotoActivity.PhotoFileCallback() {
                                @Override
                                public void onFileSelected(File photoFile) {
                                    if (photoFile != null) {
                                        uploadPhoto(photoFile);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show(MyInfoActivity.this, getString(R.string.photo_max));
                        }
                    }
                });
            }
        });

        photoWallAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                // The clicked image and its position are captured now because the dialog callbacks
                // run later.
                final Image clickedImage = photoWallAdapter.getItem(position);
                final int imagePosition = position;
                CommonUtils.showEditPhotoDialog(getSupportFragmentManager(), new SelectPhotoDialog.AvatarActionListener() {
                    @Override
                    public void onSetAvatar() {
                        if (clickedImage != null) {
                            showLoading();
                            ServerApi.setHeadImage(clickedImage.getId(), new ServerApi.ResultCallback() {
                                @Override
                                public void onSuccess() {
                                    // The refetch waits 2000 ms after the server accepts the new
                                    // avatar.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            /**
                                             * 当点击设置为头像的时候,重新获取json数据
                                             */
                                            ServerApi.fetchMyInfo(new ServerApi.UserInfoCallback() {
                                                @Override
                                                public void onFail() {
                                                    hideLoading();
                                                }

                                                @Override
                                                public void onSuccess(final User user) {

                                                    // Only currentUser and the avatar are refreshed
                                                    // here; the wall and profile text are left as they
                                                    // were.
                                                    currentUser = user;
                                                    UserBase userBaseEnglish = user.getUserBaseEnglish();
                                                    if (userBaseEnglish != null) {
                                                        Image image = userBaseEnglish.getImage();
                                                        if (image != null) {
                                                            downloadHeadIcon(image.getImageUrl());
                                                        }
                                                    }
                                                    hideLoading();
                                                }
                                            });
                                        }
                                    }, 2000);
                                }

                                @Override
                                public void onFailure() {
                                    hideLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDeleteAvatar() {
                        if (clickedImage != null) {
                            showLoading();
                            ServerApi.deleteImage(clickedImage.getId(), true, new ServerApi.ResultCallback() {
                                @Override
                                public void onSuccess() {
                                    if (photoWallAdapter != null) {
                                        // The same position is removed from the adapter and from
                                        // currentUser's list, so the two must hold the images in
                                        // the same order.
                                        photoWallAdapter.removeItem(imagePosition);
                                    }

                                    currentUser.getListImage().remove(imagePosition);
                                    hideLoading();
                                }

                                @Override
                                public void onFailure() {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        // Registers for EventBus so onEvent receives UpdateUserInfoEvent; paired with the
        // unregister in releaseResources.
        super.initListener();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
        // Drops the queued poll so loadHeadMsg stops being scheduled after the screen is released.
        headMsgHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Handles the views registered in initData. Nickname and heart are edited in a dialog here;
     * the remaining rows open ChangeMyInfoActivity with a type key and the currently shown text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_question: {
                CommonUtil.startActivity(this, SetQuestionActivity.class, false);
                break;
            }
            case R.id.tv_heart: {
                DialogHelper.showEditDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.heart), getString(R.string.heart_hint), getString(R.string.positive), getString(R.string.negative), true, new EditDialogListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view, String confirmString) {
                        // An empty entry is ignored. The value is written to UserPrefs first,
                        // since showProfileValues reads from there after the upload succeeds. On
                        // failure the stored value stays changed and only the indicator is
                        // cleared.
                        if (!TextUtils.isEmpty(confirmString)) {
                            showLoading();
                            UserPrefs.setHeart(confirmString);
                            ServerApi.uploadMyInfo(true, new ServerApi.ResultCallback() {
                                @Override
                                public void onSuccess() {
                                    showProfileValues();
                                    hideLoading();
                                }

                                @Override
                                public void onFailure() {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });
            }
            break;
            case R.id.ll_nick: {
                DialogHelper.showEditDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.nick), getString(R.string.nick), getString(R.string.positive), getString(R.string.negative), true, new EditDialogListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view, String confirmString) {
                        if (!TextUtils.isEmpty(confirmString)) {
                            showLoading();
                            UserPrefs.setNickName(confirmString);
                            ServerApi.uploadMyInfo(true, new ServerApi.ResultCallback() {
                                @Override
                                public void onSuccess() {
                                    showProfileValues();
                                    hideLoading();
                                }

                                @Override
                                public void onFailure() {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });
            }
            break;
            case R.id.ll_birthday: {
                // The shown date is passed as the dialog's starting value, and the picked parts
                // are stored joined by "-". For example, 1990, 5 and 12 give "1990-5-12".
                String birthday = tv_birthday.getText() != null ? tv_birthday.getText().toString() : null;
                DialogHelper.showDateSelectDialog(getSupportFragmentManager(), getString(R.string.birthday), getString(R.string.positive), getString(R.string.negative), false, birthday, new ThreeWheelDialog.Listener() {
                    @Override
                    public void onCancel(View view) {

                    }

                    @Override
                    public void onConfirm(View view, String year, String month, String day) {
                        showLoading();
                        UserPrefs.setBirthday(year + "-" + month + "-" + day);
                        ServerApi.uploadMyInfo(true, new ServerApi.ResultCallback() {
                            @Override
                            public void onSuccess() {
                                showProfileValues();
                                hideLoading();
                            }

                            @Override
                            public void onFailure() {
                                hideLoading();
                            }
                        });
                    }
                });
            }
            break;
            case R.id.ll_area: {
                // Each remaining row opens ChangeMyInfoActivity with its type key and the label
                // now shown, which is an empty string if the row was never filled.
                ChangeMyInfoActivity.launchWithType(this, "type_area", tv_area.getText().toString());
            }
            break;
            case R.id.ll_ethnicity: {
                ChangeMyInfoActivity.launchWithType(this, "type_ethnicity", tv_ethnicity.getText().toString());
            }
            break;
            case R.id.ll_language: {
                ChangeMyInfoActivity.launchWithType(this, "type_language", tv_language.getText().toString());
            }
            break;
            case R.id.ll_income: {
                ChangeMyInfoActivity.launchWithType(this, "type_income", tv_income.getText().toString());
            }
            break;
            case R.id.ll_height: {
                ChangeMyInfoActivity.launchWithType(this, "type_height", tv_height.getText().toString());
            }
            break;
            case R.id.ll_weight: {
                ChangeMyInfoActivity.launchWithType(this, "type_weight", tv_weight.getText().toString());
            }
            break;
            case R.id.ll_work: {
                ChangeMyInfoActivity.launchWithType(this, "type_occupation", tv_work.getText().toString());
            }
            break;
            case R.id.ll_education: {
                ChangeMyInfoActivity.launchWithType(this, "type_education", tv_education.getText().toString());
            }
            break;
            case R.id.ll_marriage: {
                ChangeMyInfoActivity.launchWithType(this, "type_marriage", tv_marriage.getText().toString());
            }
            break;
            case R.id.ll_have_kids: {
                ChangeMyInfoActivity.launchWithType(this, "type_have_kids", tv_have_kids.getText().toString());
            }
            break;
            case R.id.ll_smoke: {
                ChangeMyInfoActivity.launchWithType(this, "type_smoke", tv_smoke.getText().toString());
            }
            break;
            case R.id.ll_drink: {
                ChangeMyInfoActivity.launchWithType(this, "type_drink", tv_drink.getText().toString());
            }
            break;
            case R.id.ll_faith: {
                ChangeMyInfoActivity.launchWithType(this, "type_faith", tv_faith.getText().toString());
            }
            break;
            case R.id.ll_wantBaby: {
                ChangeMyInfoActivity.launchWithType(this, "type_wantBaby", tv_wantBaby.getText().toString());
            }
            break;
            case R.id.ll_sport: {
                ChangeMyInfoActivity.launchWithType(this, "type_sport", tv_sport.getText().toString());
            }
            break;
            case R.id.ll_pets: {
                ChangeMyInfoActivity.launchWithType(this, "type_pets", tv_pets.getText().toString());
            }
            break;
            case R.id.ll_exercise_habits: {
                ChangeMyInfoActivity.launchWithType(this, "type_exercise_habits", tv_exercise_habits.getText().toString());
            }
            break;
            case R.id.ll_hobby: {
                ChangeMyInfoActivity.launchWithType(this, "type_hobby", tv_hobby.getText().toString());
            }
            break;
        }
    }

    /**
     * Redraws from UserPrefs when an UpdateUserInfoEvent is posted; the photo wall and avatar are
     * not touched.
     */
    @Subscribe
    public void onEvent(UpdateUserInfoEvent event) {
        showProfileValues();
    }

    /**
     * 请求状态
     */
    private Handler headMsgHandler = new Handler() {
        // Message 1 fetches the banner and queues the next message 1 after 20 s. Since
        // onHeadMsgClick removes before re-sending, one poll stays pending at a time.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://请求消息
                    MyInfoActivity.this.loadHeadMsg();
                    headMsgHandler.sendEmptyMessageDelayed(1, 20 * 1000);
                    break;
            }
        }
    };

    /**
     * Hiding the banner re-arms the 20 second poll in place of the one already queued.
     */
    @OnClick({R.id.headMsgContent, R.id.headMsgClear})
    public void onHeadMsgClick(View view) {
        switch (view.getId()) {
            case R.id.headMsgContent://信息
                mRlHeadMsgContainer.setVisibility(View.GONE);
                headMsgHandler.removeMessages(1);
                headMsgHandler.sendEmptyMessageDelayed(1, 20 * 1000);
                // Tapping the message also acts on the stored notice. Type "1" posts HeadMsgEvent
                // and closes this screen 200 ms later, type "2" opens the remote user's profile
                // with source "8", and any other type only hides the banner.
                if (headMsgNotice != null && headMsgNotice.getNoticeType() != null) {
                    switch (headMsgNotice.getNoticeType()) {
                        case "1":

                            EventBus.getDefault().post(new HeadMsgEvent());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200);

                            break;
                        case "2":

                            UserInfoActivity.startUserInfo(this, headMsgNotice.getRemoteUserId(), null, "8");

                            break;
                    }
                }
                break;
            // The clear icon only hides the banner and restarts the poll timer, leaving
            // headMsgNotice as it is.
            case R.id.headMsgClear://清除信息
                mRlHeadMsgContainer.setVisibility(View.GONE);
                headMsgHandler.removeMessages(1);
                headMsgHandler.sendEmptyMessageDelayed(1, 20 * 1000);
                break;
        }
    }

}
