/*
 * Binds each visitor (SeeMeUser) row of a RecyclerView: the avatar, nickname and age, area and
 * occupation, height and star sign, a visit time relative to baseTime, and action views whose
 * visibility follows the item's match and greeting flags. Like sends a greeting through ServerApi,
 * and dislike posts to a dislike endpoint. On success both change the item's flags and call
 * setItem at the bound position, so the row is redrawn with the new state. Chat opens
 * ChatActivity, which needs the adapter's context to be an Activity.
 */
package com.welvoto.international.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.ChatActivity;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.SeeMeUser;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.TimeUtil;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 访客适配器
 */
public class VisitorAdapter extends CommonRecyclerViewAdapter<SeeMeUser> {
    /**
     * Reference time passed to TimeUtil.getFriendlyTime; it stays 0 unless setBaseTime is called
     * before rows bind.
     */
    private long baseTime;

    public VisitorAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    protected void convert(final int position, RecyclerViewHolder helper, final SeeMeUser item) {
        if (item == null) {
            return;
        }

        final UserBase userBase = item.getUserBaseEnglish();
        if (null != userBase) {
            ImageView avatar = (ImageView) helper.getView(R.id.visitor_item_avatar);
            Image image = userBase.getImage();
            // The transparent drawable is set when there is no image or thumbnail, so a recycled
            // row does not keep the previous user's avatar.
            if (null != image) {
                String thumbnail = image.getThumbnailUrl();
                if (!TextUtils.isEmpty(thumbnail)) {
                    ImageConfig imageConfig = new ImageConfig.Builder().setUrl(thumbnail)
                            .setTransformation(new ImageOptions())
                            .setTarget(avatar).build();
                    ImageLoader.getInstance().load(context, imageConfig);
                } else {
                    avatar.setImageResource(R.drawable.transparent);
                }
            } else {
                avatar.setImageResource(R.drawable.transparent);
            }

            String nickname = userBase.getNickName();
            int age = userBase.getAge();
            if (age < 18) {
                age = 18;
            }
            StringBuilder nicknameAge = new StringBuilder();
            if (!TextUtils.isEmpty(nickname)) {
                nicknameAge.append(nickname).append("，");
            }
            helper.setText(R.id.visitor_item_nickname_age, nicknameAge.append(age).toString());

            StringBuilder areaJob = new StringBuilder();
            // Area comes first and the job always follows a "，". For example, area "A" with an
            // unmapped occupation gives "A，" plus the "other" string.
            String area = userBase.getArea().getProvinceName();
            if (!TextUtils.isEmpty(area)) {
                areaJob.append(area);
            }

            int work = userBase.getOccupation();
            String jobName = ProfileOptions.getWorkMap().get(String.valueOf(work));
            if (!TextUtils.isEmpty(jobName)) {
                areaJob.append("，").append(jobName);
            } else {
                areaJob.append("，").append(context.getResources().getString(R.string.other));
            }
            helper.setText(R.id.visitor_item_area_job, areaJob.toString());

            StringBuilder heightSign = new StringBuilder();
            String height = userBase.getHeightCm();
            if (!TextUtils.isEmpty(height)) {
                heightSign.append(HeightUtils.formatHeight(height));
            }

            // The separator goes before the sign only when a height was given and is not "0". For
            // example, height "170" with a mapped sign gives the formatted height, "，", then the
            // sign.
            String sign = ProfileOptions.getConstellationMap().get(String.valueOf(userBase.getSign()));
            if (!TextUtils.isEmpty(sign)) {
                if (!TextUtils.isEmpty(height) && !height.equals("0")) {
                    heightSign.append("，");
                }
                heightSign.append(sign);
            }

            helper.setText(R.id.visitor_item_height_sign, heightSign.toString());

            // The time text is set only for positive timestamps; for zero or below the view keeps
            // its current text.
            long time = item.getTimeMills();
            if (time > 0) {
                helper.setText(R.id.visitor_item_time,
                        TimeUtil.getFriendlyTime(context, baseTime, time));
            }

            LinearLayout operate = (LinearLayout) helper.getView(R.id.visitor_item_operate);
            ImageView like = (ImageView) helper.getView(R.id.visitor_item_like);
            ImageView dislike = (ImageView) helper.getView(R.id.visitor_item_dislike);
            TextView wantKnow = (TextView) helper.getView(R.id.visitor_item_want_know);
            TextView matchSuccess = (TextView) helper.getView(R.id.visitor_item_match_success);
            TextView chat = (TextView) helper.getView(R.id.visitor_item_chat);

            // Views are shown by state. Matched: like/dislike hidden (INVISIBLE keeps its space),
            // match-success and chat shown. Greeted "1": want_know text and chat. Disliked "-1":
            // not_want_know text, no chat. Any other value or empty: only the like/dislike
            // buttons.
            String isMatched = item.getIsMatched();// 1为已匹配
            String isSayHello = item.getIsSayHello();
            // 已配对过的人无论有没有打过招呼都不显示打招呼按钮
            if (!TextUtils.isEmpty(isMatched) && "1".equals(isMatched)) {
                operate.setVisibility(View.INVISIBLE);
                wantKnow.setVisibility(View.GONE);
                matchSuccess.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
            } else {
                // An empty greeting flag is handled like an unknown value: the like/dislike row
                // shows and everything else is hidden.
                if (!TextUtils.isEmpty(isSayHello)) {
                    matchSuccess.setVisibility(View.GONE);

                    if ("1".equals(isSayHello)) {// 打过招呼就不显示底部的喜欢不喜欢
                        operate.setVisibility(View.INVISIBLE);
                        chat.setVisibility(View.VISIBLE);
                        wantKnow.setVisibility(View.VISIBLE);
                        wantKnow.setText(context.getString(R.string.want_know, CommonUtils.getPronoun()));
                    } else if ("-1".equals(isSayHello)) {// -1表示不喜欢
                        operate.setVisibility(View.INVISIBLE);
                        chat.setVisibility(View.GONE);
                        wantKnow.setVisibility(View.VISIBLE);
                        wantKnow.setText(context.getString(R.string.not_want_know, CommonUtils.getPronoun()));
                    } else {
                        operate.setVisibility(View.VISIBLE);
                        chat.setVisibility(View.GONE);
                        wantKnow.setVisibility(View.GONE);
                    }
                } else {
                    operate.setVisibility(View.VISIBLE);
                    matchSuccess.setVisibility(View.GONE);
                    wantKnow.setVisibility(View.GONE);
                    chat.setVisibility(View.GONE);
                }
            }

            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the greeting with the full-size image URL (empty when there is none),
                    // the nickname, the fixed "10" and false. A non-null returned user marks the
                    // item matched, and any success marks it greeted.
                    ServerApi.sendSayHello(context, userBase.getId(),
                            image != null ? image.getImageUrl() : "", userBase.getNickName(), "10", false,
                            new ServerApi.SayHelloCallback() {
                                @Override
                                public void onSuccess(User user) {

                                    if (null != user) {
                                        // 打招呼结束后刷新列表是否配对及已打招呼字段
                                        item.setIsMatched("1");
                                    }

                                    // 已被打招呼的人不再显示喜欢不喜欢按钮
                                    item.setIsSayHello("1");
                                    // Rebinds using the position captured at bind time, which
                                    // redraws the row under the rules above.
                                    setItem(position, item);
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                }
            });

            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the same captured position and item to dislikeUser so the result can
                    // redraw this row.
                    dislikeUser(userBase.getId(), position, item);
                }
            });

            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the thumbnail, or an empty string, and whether the item is currently
                    // matched.
                    ChatActivity.launch((Activity) context, userBase.getId(), userBase.getNickName(), image != null ? image.getThumbnailUrl() : "", "1".equals(item.getIsMatched()));
                }
            });
        }
    }

    /**
     * 不喜欢用户
     */
    private void dislikeUser(String targetUid, final int position,
                             final SeeMeUser item) {
        // Posts the session token as a header, plus the platform info and the target uid as form
        // parameters; the response is parsed in parseNetworkResponse before onResponse runs.
        OkHttpUtils.post()
                .url("https://api.example:8092/app_english/msg/disLikeUser.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("uid", targetUid)
                .build()
                .execute(new Callback<BaseModel>() {
            @Override
            public BaseModel parseNetworkResponse(Response response, int id)
                    throws IOException {
                // The body is read once as a string. An empty body yields null, which onResponse
                // ignores.
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, BaseModel.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport or parse errors show the failure toast; an unsuccessful server
                // reply shows nothing.
                ToastUtil.show(context, context.getString(R.string.operate_fail));
            }

            @Override
            public void onResponse(BaseModel response, int id) {
                if (response != null) {
                    String ret = response.getIsSucceed();
                    // Only isSucceed "1" counts as success. The item is then marked "-1" and
                    // rebound, which hides the like/dislike buttons and shows the not_want_know
                    // text.
                    if (!TextUtils.isEmpty(ret) && "1".equals(ret)) {
                        item.setIsSayHello("-1");
                        setItem(position, item);
                    }
                }
            }
        });
    }
}
