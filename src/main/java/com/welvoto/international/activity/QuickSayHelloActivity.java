/*
 * Lets the user pick filters for a batch greeting (an age range, a height range in centimetres, an
 * income bracket and a province) plus a message, either recommended or one of the user's own
 * questions, then posts both to the server. initView fills MatcherInfo and the labels with
 * defaults and starts loading the custom questions. initData attaches the listeners that keep
 * MatcherInfo and the labels in step. The message editors are opened from the message box and
 * report back through EventBus, which is registered in initListener and unregistered in
 * releaseResources. The free-send intent flag hides the height and income rows and skips the
 * like-count check before sending.
 */
package com.welvoto.international.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseFragmentActivity;
import com.welvoto.international.dialog.IncomeWheelDialog;
import com.welvoto.international.dialog.LocationWheelDialog;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.MatcherInfo;
import com.welvoto.international.entity.MyQuestion;
import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.international.event.CustomMsgEvent;
import com.welvoto.international.event.RecommendMsgEvent;
import com.welvoto.international.event.RefreshCustomMsgEvent;
import com.welvoto.international.event.UpdatePurchaseEvent;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.dialog.OneWheelDialog;
import com.library.util.CommonUtil;
import com.library.util.ToastUtil;
import com.library.widgets.RangeSeekBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickSayHelloActivity extends BaseFragmentActivity {

    @BindView(R.id.quick_sayHello_age_range)
    TextView mTvSelectedAgeRange;

    @BindView(R.id.quick_sayHello_age_seekbar)
    RangeSeekBar mAgeSeekBar;


    @BindView(R.id.quick_sayHello_height_container)
    RelativeLayout mRlHeightContainer;

    @BindView(R.id.quick_sayHello_height_range)
    TextView mTvSelectedHeightRange;

    @BindView(R.id.quick_sayHello_height_seekbar)
    RangeSeekBar mHeightSeekBar;


    @BindView(R.id.quick_sayHello_selected_income)
    TextView mTvSelectedIncome;

    @BindView(R.id.quick_sayHello_income)
    RelativeLayout mRlIncome;


    @BindView(R.id.quick_sayHello_selected_location)
    TextView mTvSelectedLocation;

    @BindView(R.id.quick_sayHello_location)
    RelativeLayout mRlLocation;


    @BindView(R.id.quick_sayHello_tab_recommend_msg)
    TextView mTvTabRecommendMsg;

    @BindView(R.id.quick_sayHello_tab_custom_msg)
    TextView mTvTabCustomMsg;

    @BindView(R.id.quick_sayHello_msg_tab_indicator)
    ImageView mIvTabIndicator;

    @BindView(R.id.quick_sayHello_msg)
    TextView mTvSayHelloMsg;

    @BindView(R.id.quick_sayHello_msg_container)
    RelativeLayout mRlSayHelloMsgContainer;

    @BindView(R.id.quick_sayHello_set_msg)
    Button mBtnSetMsg;


    @BindView(R.id.quick_sayHello_send)
    Button mBtnSend;

    @BindView(R.id.quick_sayHello_cancel)
    Button mBtnCancel;


    /**
     * Each of the four filter controls writes into this one instance, and sendSayHello serialises
     * it as it stands.
     */
    private MatcherInfo matcherInfo;
    /**
     * Read once from the launching intent in initView; false when the extra is absent.
     */
    private boolean canFreeSend;
    private String recommendMsg;//推荐消息文本

    private List<String> customQuestions;//自定义问题列表

    private String customMsg;//自定义消息文本
    private int tabIndex;//当前消息选项卡索引(从0开始.0代表推荐消息选项卡,1代表自定义问题选项卡)

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_sayhello;
    }

    @Override
    protected void initView() {
        //年龄
        matcherInfo = new MatcherInfo();
        // Age defaults to 18 to 45; the seek bar, MatcherInfo and the label get the same values
        // here so they agree before any drag.
        matcherInfo.setMinAge(18);
        matcherInfo.setMaxAge(45);
        mAgeSeekBar.setSelectedMinValue(18);
        mAgeSeekBar.setSelectedMaxValue(45);
        mTvSelectedAgeRange.setText("18 - 45");

        //身高
        int selectedHeight = Integer.parseInt(HeightUtils.getDefaultHeight(UserPrefs.isGenderFemale(), UserPrefs.getCountry()));
        int minHeight = selectedHeight - 20;
        int maxHeight = selectedHeight + 20;
        matcherInfo.setMinHeightCm(minHeight);
        matcherInfo.setMaxHeightCm(maxHeight);
        mHeightSeekBar.setSelectedMinValue(minHeight);
        mHeightSeekBar.setSelectedMaxValue(maxHeight);
        mTvSelectedHeightRange.setText(HeightUtils.formatHeight(String.valueOf(minHeight))
                + " - " + HeightUtils.formatHeight(String.valueOf(maxHeight)));

        //收入选择
        mTvSelectedIncome.setText(getString(R.string.no_limit) + " >");
        //地区选择
        Area area = new Area();
        // Location defaults to the province saved in the user's prefs.
        area.setProvinceName(UserPrefs.getProvinceName());
        matcherInfo.setArea(area);
        mTvSelectedLocation.setText(area.getProvinceName() + " >");


        // The recommend tab starts selected; the indicator image is not changed here.
        tabIndex = 0;
        mTvTabRecommendMsg.setSelected(true);

        // randomRecommendMsg returns null when its list is empty, leaving the message box without
        // text.
        recommendMsg = randomRecommendMsg();
        mTvSayHelloMsg.setText(recommendMsg);
        // Passes false because the recommend tab is showing; the custom view is drawn only when
        // the user switches to that tab or a refresh event arrives.
        loadCustomQuestions(false);
        //data
        Intent intent = getIntent();
        if (intent != null) {
            canFreeSend = intent.getBooleanExtra("intent_key_CAN_FREE_SEND", false);
        }

        // With free sending the height and income rows are hidden, but the default height range
        // set above stays in MatcherInfo and is still sent.
        if (canFreeSend) {
            mRlHeightContainer.setVisibility(View.GONE);
            mHeightSeekBar.setVisibility(View.GONE);
            mRlIncome.setVisibility(View.GONE);
            mBtnSend.setText(getString(R.string.free_send));
        } else {
            mRlHeightContainer.setVisibility(View.VISIBLE);
            mHeightSeekBar.setVisibility(View.VISIBLE);
            mRlIncome.setVisibility(View.VISIBLE);
            mBtnSend.setText(getString(R.string.send_by_like));
        }
    }

    @Override
    protected void initData() {
        // Each drag rewrites both ends in MatcherInfo and in the label, so they track the thumbs;
        // values arrive as Number and are truncated with intValue.
        mAgeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                matcherInfo.setMinAge(minValue.intValue());
                matcherInfo.setMaxAge(maxValue.intValue());
                mTvSelectedAgeRange.setText(minValue.toString() + " - " + maxValue.toString());
            }
        });

        mHeightSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                matcherInfo.setMinHeightCm(minValue.intValue());
                matcherInfo.setMaxHeightCm(maxValue.intValue());
                mTvSelectedHeightRange.setText(HeightUtils.formatHeight(minValue.toString())
                        + " - " + HeightUtils.formatHeight(maxValue.toString()));
            }
        });

        // The dialog returns the displayed label, and ProfileOptions.getWorkMoneyCode turns it
        // into the code stored in MatcherInfo; cancelling keeps the previous choice.
        mRlIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeWheelDialog.newInstance(getString(R.string.income_dialog_title),
                        new OneWheelDialog.OneWheelCallback() {
                            @Override
                            public void onCancel(View cancelView) {
                            }

                            @Override
                            public void onConfirm(View confirmView, String selectedValue) {
                                matcherInfo.setIncome(ProfileOptions.getWorkMoneyCode(selectedValue));
                                mTvSelectedIncome.setText(selectedValue + " >");
                            }
                        }).show(getSupportFragmentManager(), "income_wheel");
            }
        });

        mRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationWheelDialog.newInstance(getString(R.string.location_dialog_title),
                        new OneWheelDialog.OneWheelCallback() {
                            @Override
                            public void onCancel(View cancelView) {
                            }

                            @Override
                            public void onConfirm(View confirmView, String selectedValue) {
                                // A new Area replaces the old one, so only the province name from
                                // the dialog is kept.
                                Area area = new Area();
                                area.setProvinceName(selectedValue);
                                matcherInfo.setArea(area);
                                mTvSelectedLocation.setText(selectedValue + " >");
                            }
                        }).show(getSupportFragmentManager(), "location_wheel");
            }
        });

        mRlSayHelloMsgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabIndex decides which editor opens; RecommendMsgActivity returns its choice as
                // a RecommendMsgEvent, handled below.
                if (tabIndex == 0) {
                    RecommendMsgActivity.start(QuickSayHelloActivity.this, recommendMsg);
                } else {
                    CustomMsgActivity.launch(QuickSayHelloActivity.this, customQuestions, customMsg);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Paired with the unregister in releaseResources; the onEvent methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.quick_sayHello_tab_recommend_msg, R.id.quick_sayHello_tab_custom_msg,
            R.id.quick_sayHello_set_msg, R.id.quick_sayHello_send, R.id.quick_sayHello_cancel})
    public void onClick(View view) {
        // Each tab case does nothing when its tab is already active, so repeated taps don't
        // redraw. The recommend tab always shows the message box and hides the set-message button;
        // the custom tab leaves that choice to refreshCustomMsgView.
        switch (view.getId()) {
            case R.id.quick_sayHello_tab_recommend_msg:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    mTvTabRecommendMsg.setSelected(true);
                    mTvTabCustomMsg.setSelected(false);
                    mIvTabIndicator.setImageResource(R.drawable.img_arrow_left);

                    mTvSayHelloMsg.setText(recommendMsg);
                    mRlSayHelloMsgContainer.setVisibility(View.VISIBLE);
                    mBtnSetMsg.setVisibility(View.GONE);
                }
                break;

            case R.id.quick_sayHello_tab_custom_msg:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    mTvTabRecommendMsg.setSelected(false);
                    mTvTabCustomMsg.setSelected(true);
                    mIvTabIndicator.setImageResource(R.drawable.img_arrow_right);

                    refreshCustomMsgView();
                }
                break;

            case R.id.quick_sayHello_set_msg:
                CustomQuestionActivity.launch(this);
                break;

            // Free sending goes straight out. Otherwise the user needs at least 10 likes; with
            // fewer, a toast is shown and the purchase screen opens instead of sending.
            case R.id.quick_sayHello_send:
                if (canFreeSend) {
                    sendSayHello();
                } else if (UserPrefs.getLikeCount() < 10) {
                    ToastUtil.show(QuickSayHelloActivity.this, getString(R.string.like_not_enough));
                    GooglePayActivity.startPayActivity(QuickSayHelloActivity.this, "intent_key_like", "6");
                } else {
                    sendSayHello();
                }
                break;

            case R.id.quick_sayHello_cancel:
                finish();
                break;

            default:
                break;
        }
    }


    @Subscribe
    public void onEvent(CustomMsgEvent customMsgEvent) {
        if (customMsgEvent != null) {
            String msg = customMsgEvent.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                customMsg = msg;
                mTvSayHelloMsg.setText(msg);
            }
        }
    }

    @Subscribe
    public void onEvent(RecommendMsgEvent recommendMsgEvent) {
        if (recommendMsgEvent != null) {
            String msg = recommendMsgEvent.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                recommendMsg = msg;
                mTvSayHelloMsg.setText(msg);
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshCustomMsgEvent refreshCustomMsgEvent) {
        loadCustomQuestions(true);
    }


    //加载自定义问题,并随机选取一条作为自定义消息
    private void loadCustomQuestions(final boolean isNeedRefresh) {
        // The list is replaced before the request, so it is empty until onSuccess runs. On failure
        // it stays empty and customMsg keeps whatever value it had.
        customQuestions = new ArrayList<>();
        ServerApi.fetchMyQuestions(this, "0", new ServerApi.QuestionCallback() {
            @Override
            public void onSuccess(MyQuestion myQuestion) {
                if (myQuestion != null) {
                    List<TQuestionTag> questionTags = myQuestion.getQuestionTags();
                    if (!CommonUtil.isEmpty(questionTags)) {
                        // Null tags are skipped, so the list can be shorter than the tag list.
                        for (int i = 0; i < questionTags.size(); i++) {
                            TQuestionTag tQuestionTag = questionTags.get(i);
                            if (tQuestionTag != null) {
                                customQuestions.add(tQuestionTag.getQuestionContent());
                            }
                        }
                    }
                }

                // One question is picked at random as the default custom message; nextInt(size)
                // gives an index from 0 to size - 1.
                if (!CommonUtil.isEmpty(customQuestions)) {
                    Random random = new Random();
                    customMsg = customQuestions.get(random.nextInt(customQuestions.size()));
                }

                // Redraws only when asked; the first load from initView passes false.
                if (isNeedRefresh) {
                    refreshCustomMsgView();
                }


            }

            @Override
            public void onFail() {

            }
        });
    }

    private void refreshCustomMsgView() {
        // With no questions there is nothing to show, so the set-message button replaces the
        // message box.
        if (!CommonUtil.isEmpty(customQuestions)) {
            mBtnSetMsg.setVisibility(View.GONE);
            mRlSayHelloMsgContainer.setVisibility(View.VISIBLE);
            mTvSayHelloMsg.setText(customMsg);
        } else {
            mBtnSetMsg.setVisibility(View.VISIBLE);
            mRlSayHelloMsgContainer.setVisibility(View.GONE);
        }
    }

    private String randomRecommendMsg() {
        List<String> sayHelloList = new ArrayList<>();
        // A female user draws from the male list and any other user from the female list; returns
        // null if the chosen list is empty.
        if (UserPrefs.isGenderFemale()) {
            sayHelloList = ProfileOptions.getMaleQuestionTagList();
        } else {
            sayHelloList = ProfileOptions.getFemaleQuestionTagList();
        }
        if (!CommonUtil.isEmpty(sayHelloList)) {
            Random random = new Random();
            int index = random.nextInt(sayHelloList.size());
            return sayHelloList.get(index);
        }
        return null;
    }

    private void sendSayHello() {
        // MatcherInfo is wrapped under the key "matcherInfo" before serialising, so the
        // matcherInfo parameter holds an object with that one key, not the criteria directly. The
        // content parameter is the text shown in the message box, whichever tab supplied it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("matcherInfo", matcherInfo);
        OkHttpUtils
                .post()
                .url("https://server.example:8092/loveapk_english/msg/quickSayHello.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("matcherInfo", JSON.toJSONString(map))
                .addParams("content", mTvSayHelloMsg.getText().toString())
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response,int id) throws IOException {
                        // An empty body yields null, which onResponse treats as a failure.
                        String jsonStr = response.body().string();
                        BaseModel baseModel = null;
                        if (!TextUtils.isEmpty(jsonStr)) {
                            baseModel = JSON.parseObject(jsonStr, BaseModel.class);
                        }
                        return baseModel;
                    }

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        ToastUtil.show(QuickSayHelloActivity.this, getString(R.string.send_msg_fail));
                    }

                    @Override
                    public void onResponse(BaseModel baseModel,int id) {
                        if (baseModel != null) {
                            String isSucceed = baseModel.getIsSucceed();
                            // Only the string "1" counts as success. On success an
                            // UpdatePurchaseEvent is posted and the screen closes; any other value
                            // only shows the failure toast.
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                ToastUtil.show(QuickSayHelloActivity.this, getString(R.string.send_msg_success));
                                EventBus.getDefault().post(new UpdatePurchaseEvent());
                                finish();
                            } else {
                                ToastUtil.show(QuickSayHelloActivity.this, getString(R.string.send_msg_fail));
                            }
                        } else {
                            ToastUtil.show(QuickSayHelloActivity.this, getString(R.string.send_msg_fail));
                        }

                    }

                });
    }
}
