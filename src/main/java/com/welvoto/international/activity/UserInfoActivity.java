/*
 * Shows another user's profile, or the user's own profile as a preview, and lets the viewer like,
 * dislike, chat or answer a question. The intent carries a user id and a from code. initView reads
 * both, hides the action bar for the preview and fetches the profile, and showUser turns the
 * result into photos, name and age, area, monologue, label/value rows and question rows. Like and
 * dislike either hand the act back to the opening card or search screen through an EventBus event,
 * or send it to the server here. When done, they post the event and close the screen; a failed
 * server call leaves the screen open.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.adapter.PhotoWallAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.api.WeightUtils;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.dialog.AnswerQuestionDialog;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.entity.UserDetail;
import com.welvoto.international.event.DislikeEvent;
import com.welvoto.international.event.LikeEvent;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户资料
 */
public class UserInfoActivity extends BaseTitleActivity {

    @BindView(R.id.user_info_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.user_info_nickname_age)
    TextView mTvNicknameAge;
    @BindView(R.id.user_info_area)
    TextView mTvArea;
    @BindView(R.id.user_info_monologue)
    TextView mTvMonologue;
    @BindView(R.id.user_info_profile)
    LinearLayout mLlProfile;
    @BindView(R.id.user_info_questions)
    LinearLayout mLlQuestions;
    @BindView(R.id.user_info_operate)
    LinearLayout mLlOperate;

    private String userId;
    /**
     * Who opened the profile: 1 card, 2 search list, 3 chat list, 4 chat, 5 likes me, 6 visitors,
     * 7 preview of my own profile, 8 header notice.
     */
    private String from;
    /**
     * nickname, avatarUrl and thumbnailUrl stay null until showUser fills them. Chat and like pass
     * them on as they are, so a tap before the profile loads sends nulls.
     */
    private String nickname;
    private String avatarUrl;
    private String thumbnailUrl;
    /**
     * Holds the same list that was given to the adapter, so a tapped position in the photo row is
     * the same index here. It is null until a profile with photos has loaded.
     */
    private List<Image> images;

    private PhotoWallAdapter photoAdapter;

    /**
     * @param extra callers pass null or "0"; nothing reads it
     * @param from  who opens the profile, see {@link #from}
     */
    public static void startUserInfo(Activity activity, String userId, String extra, String from) {
        // The extras go through a map under the keys that initView reads back; the extra argument
        // is never put in.
        Map<String, String> map = new HashMap<>();
        map.put("intent_key_USER_ID", userId);
        map.put("intent_key_FROM", from);
        CommonUtil.startActivityWithExtras(activity, UserInfoActivity.class, false, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("intent_key_USER_ID");
        from = intent.getStringExtra("intent_key_FROM");

        // My own profile can't be liked, disliked or chatted with.
        mLlOperate.setVisibility("7".equals(from) ? View.GONE : View.VISIBLE);

        mRvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoWallAdapter(this, R.layout.item_photo);
        mRvPhotos.setAdapter(photoAdapter);

        // The loading shown here is hidden on both outcomes. A failed fetch, or a result without
        // the user part, leaves the screen open but unfilled.
        showLoading();
        ServerApi.fetchUserInfo(userId, new ServerApi.UserDetailCallback() {
            @Override
            public void onSuccess(UserDetail result) {
                hideLoading();
                if (result.getUserEnglish() != null) {
                    showUser(result.getUserEnglish());
                }
            }

            @Override
            public void onFail() {
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {
        photoAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                PictureBrowseActivity.start(UserInfoActivity.this, position, images);
            }
        });
    }

    /**
     * Fills the screen from one loaded user. Each call appends views to mLlProfile and
     * mLlQuestions, and this method does not clear them first. Most rows depend on UserBase, while
     * ethnicity and wanting children come from User itself and are added even when UserBase is
     * missing.
     */
    private void showUser(User user) {
        images = user.getListImage();
        if (images != null) {
            photoAdapter.replaceAll(images);
        }

        UserBase userBase = user.getUserBaseEnglish();
        if (userBase != null) {
            nickname = userBase.getNickName();
            Image image = userBase.getImage();
            if (image != null) {
                avatarUrl = image.getImageUrl();
                thumbnailUrl = image.getThumbnailUrl();
            }
            setTitleText(nickname);

            // Ages under 18 are shown as 18. For example, nickname "abc" with age 16 gives
            // "abc，18", and with no nickname the text is just "18"; the full-width comma is added
            // only after a nickname.
            int age = userBase.getAge();
            if (age < 18) {
                age = 18;
            }
            StringBuilder nicknameAge = new StringBuilder();
            if (!TextUtils.isEmpty(nickname)) {
                nicknameAge.append(nickname).append("，");
            }
            nicknameAge.append(age);
            mTvNicknameAge.setText(nicknameAge.toString());

            Area area = userBase.getArea();
            if (area != null) {
                mTvArea.setText(area.getProvinceName());
            }
            mTvMonologue.setText(userBase.getMonologue());

            // Country is always passed, but addProfileRow skips the row when the display name is
            // empty.
            addProfileRow(R.string.country, CommonUtils.getDisplayCountryName(userBase.getCountry()));
            String heightCm = userBase.getHeightCm();
            // A height of "0" counts as unset, like an empty one, and adds no row.
            if (!TextUtils.isEmpty(heightCm) && !"0".equals(heightCm)) {
                addProfileRow(R.string.height, HeightUtils.formatHeight(heightCm));
            }
            if (user.getWeight() > 0) {
                addProfileRow(R.string.weight, WeightUtils.formatWeight(String.valueOf(user.getWeight())));
            }
            // The option maps are keyed by the code as a string, so String.valueOf turns the
            // number into a key; for example, sign 3 looks up "3". A code the map has no entry for
            // yields no value, so addProfileRow adds no row.
            addProfileRow(R.string.search_constellation, ProfileOptions.getConstellationMap().get(String.valueOf(userBase.getSign())));
            addProfileRow(R.string.occupation, ProfileOptions.getWorkMap().get(String.valueOf(userBase.getOccupation())));
            addProfileRow(R.string.education, ProfileOptions.getEducationMap().get(String.valueOf(userBase.getEducation())));
            addProfileRow(R.string.income, ProfileOptions.getWorkMoneyMap().get(String.valueOf(userBase.getIncome())));
            addProfileRow(R.string.marriage, ProfileOptions.getMarriageMap().get(String.valueOf(userBase.getMaritalStatus())));
        }
        // Ethnicity is looked up with its value as it is, with no String.valueOf, unlike the
        // numeric codes around it.
        addProfileRow(R.string.ethnicity, ProfileOptions.getEthnicityMap().get(user.getEthnicity()));
        addProfileRow(R.string.wantBaby, ProfileOptions.getNeedBabeMap().get(String.valueOf(user.getWantsKids())));

        List<TQuestionTag> questionTags = user.getQuestionTags();
        if (questionTags != null) {
            for (final TQuestionTag questionTag : questionTags) {
                // Inflating with attachToRoot false takes the layout parameters from mLlQuestions,
                // while addView below does the actual attaching.
                TextView questionView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_user_info_question, mLlQuestions, false);
                questionView.setText(questionTag.getQuestionContent());
                // Answering goes to the other user, so my own preview only lists the questions.
                if (!"7".equals(from)) {
                    questionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets the other user's id and nickname, the question text
                            // and type, and whether the viewer is a monthly member. Every question
                            // uses the same fragment tag.
                            AnswerQuestionDialog.newInstance(userId, nickname, questionTag.getQuestionContent(), questionTag.getType(), UserPrefs.isMonthly())
                                    .show(getSupportFragmentManager(), "answer_question");
                        }
                    });
                }
                mLlQuestions.addView(questionView);
            }
        }
    }

    /**
     * Adds a label and value row; an empty value adds no row.
     */
    private void addProfileRow(int labelRes, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        View row = LayoutInflater.from(this).inflate(R.layout.item_user_info_field, mLlProfile, false);
        ((TextView) row.findViewById(R.id.user_info_field_label)).setText(getString(labelRes));
        ((TextView) row.findViewById(R.id.user_info_field_value)).setText(value);
        mLlProfile.addView(row);
    }

    @OnClick({R.id.user_info_like, R.id.user_info_dislike, R.id.user_info_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_like:
                like();
                break;
            case R.id.user_info_dislike:
                dislike();
                break;
            case R.id.user_info_chat:
                ChatActivity.startChat(this, userId, nickname, thumbnailUrl);
                break;
        }
    }

    /**
     * The card screen ("1") likes the card itself when it gets LikeEvent; from anywhere else the
     * like is sent here, with the search list's type for "2" and the visitor and likes-me type
     * otherwise.
     */
    private void like() {
        if ("1".equals(from)) {
            postAfterTap(new LikeEvent());
            finish();
            return;
        }
        ServerApi.sendSayHello(this, userId, avatarUrl, nickname, "2".equals(from) ? "2" : "10", false,
                new ServerApi.SayHelloCallback() {
                    @Override
                    public void onSuccess(User result) {
                        // The event is posted only after the server has accepted the like, so
                        // listeners just update without sending it again. A failure posts nothing
                        // and leaves the screen open.
                        EventBus.getDefault().post(new LikeEvent());
                        finish();
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * The card screen ("1") and the search list ("2") black-list the user themselves when they get
     * DislikeEvent; from anywhere else it is done here.
     */
    private void dislike() {
        if ("1".equals(from) || "2".equals(from)) {
            postAfterTap(new DislikeEvent());
            finish();
            return;
        }
        ServerApi.dragBlackList(userId, false, new ServerApi.ResultCallback() {
            @Override
            public void onSuccess() {
                // As with like, the event and the close happen only on success; a failed request
                // changes nothing here.
                EventBus.getDefault().post(new DislikeEvent());
                finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Posts the event once this tap is over: the card screen answers it with a tap on its own
     * button, which ButterKnife would drop while this tap lasts.
     */
    private void postAfterTap(final Object event) {
        // new Handler() uses the looper of the calling thread, which is the main thread because
        // this runs from a click. The event is therefore posted on a later turn of the main loop,
        // after the caller's finish() has already been called.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }
}
