/*
 * Lists users who liked the current user. Each row shows an avatar plus "nickname，age",
 * "province，job" and "height，sign" lines, and either like/dislike buttons or a match-success
 * label, chosen by the item's isMatched flag. Like sends a hello through ServerApi.sendSayHello.
 * On success it marks the item as greeted and matched, then rebinds it with setItem, which
 * switches the row to the match label. Dislike calls deleteLikeMe, which posts a delete request
 * and removes the row only when the server reports success.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.LikeMeUser;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Like me adapter
 */
public class LikeMeAdapter extends CommonRecyclerViewAdapter<LikeMeUser> {
    public LikeMeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Posts the remote user's id with the saved token header and platform info. The response body
     * is parsed into a BaseModel on the network side, and the row at the given position is removed
     * only when isSucceed equals "1".
     */
    private void deleteLikeMe(String id, final int position) {
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/delLoveMe.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("remoteId", id)
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                        // An empty body yields null, and handleResponse then leaves the list
                        // unchanged.
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            return JSON.parseObject(body, BaseModel.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse error shows the operate-fail toast and keeps the row.
                        ToastUtil.show(context, context.getString(R.string.operate_fail));
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(BaseModel result, int id) {
                        if (result != null) {
                            String isSucceed = result.getIsSucceed();
                            // Any value other than "1", including null or empty, keeps the row.
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                removeItem(position);
                            }
                        }
                    }
                });
    }

    @Override
    protected void convert(final int position, RecyclerViewHolder holder, final LikeMeUser likeMeUser) {
        if (likeMeUser != null) {
            final UserBase userBase = likeMeUser.getUserBaseEnglish();
            if (userBase != null) {
                ImageView avatar = (ImageView) holder.getView(R.id.like_me_item_avatar);

                Image image = userBase.getImage();
                if (image != null) {
                    String thumbnailUrl = image.getThumbnailUrl();
                    if (!TextUtils.isEmpty(thumbnailUrl)) {
                        ImageLoader.getInstance().load(context, new ImageConfig.Builder()
                                .setUrl(thumbnailUrl)
                                .setTransformation(new ImageOptions())
                                .setTarget(avatar)
                                .build());
                    } else {
                        avatar.setImageResource(R.drawable.transparent);
                    }
                } else {
                    avatar.setImageResource(R.drawable.transparent);
                }

                String nickName = userBase.getNickName();
                int age = userBase.getAge();
                // Ages below 18 are shown as 18.
                if (age < 18) {
                    age = 18;
                }
                StringBuilder nicknameAge = new StringBuilder();
                if (!TextUtils.isEmpty(nickName)) {
                    nicknameAge.append(nickName).append("，");
                }
                nicknameAge.append(age);
                holder.setText(R.id.like_me_item_nickname_age, nicknameAge.toString());

                StringBuilder areaJob = new StringBuilder();
                String provinceName = userBase.getArea().getProvinceName();
                if (!TextUtils.isEmpty(provinceName)) {
                    areaJob.append(provinceName);
                }
                // The occupation code becomes a string key for the work map, so occupation 5 looks
                // up "5". A missing or empty entry falls back to the "other" string, so this line
                // always gets a comma and a job part. With no province it therefore starts with
                // the comma.
                String jobStr = ProfileOptions.getWorkMap().get(String.valueOf(userBase.getOccupation()));
                if (!TextUtils.isEmpty(jobStr)) {
                    areaJob.append("，").append(jobStr);
                } else {
                    areaJob.append("，").append(context.getResources().getString(R.string.other));
                }
                holder.setText(R.id.like_me_item_area_job, areaJob.toString());

                StringBuilder heightSign = new StringBuilder();
                String heightStr = userBase.getHeightCm();
                if (!TextUtils.isEmpty(heightStr)) {
                    // A non-empty height is formatted by HeightUtils before the sign is appended.
                    heightSign.append(HeightUtils.formatHeight(heightStr));
                }
                String signStr = ProfileOptions.getConstellationMap().get(String.valueOf(userBase.getSign()));
                if (!TextUtils.isEmpty(signStr)) {
                    // The comma between height and sign is added only when the height is non-empty
                    // and not "0". With no height, only the sign appears.
                    if (!TextUtils.isEmpty(heightStr) && !heightStr.equals("0")) {
                        heightSign.append("，");
                    }
                    heightSign.append(signStr);
                }
                holder.setText(R.id.like_me_item_height_sign, heightSign.toString());

                final ImageView like = (ImageView) holder.getView(R.id.like_me_item_like);
                final ImageView dislike = (ImageView) holder.getView(R.id.like_me_item_dislike);
                final TextView matchSuccess = (TextView) holder.getView(R.id.like_me_item_match_success);
                String isMatched = likeMeUser.getIsMatched();
                // A value of "1" hides like/dislike and shows the match label; any other value
                // does the reverse. Both branches set all three views because rows are recycled.
                if (!TextUtils.isEmpty(isMatched) && "1".equals(isMatched)) {
                    like.setVisibility(View.GONE);
                    dislike.setVisibility(View.GONE);
                    matchSuccess.setVisibility(View.VISIBLE);
                } else {
                    like.setVisibility(View.VISIBLE);
                    dislike.setVisibility(View.VISIBLE);
                    matchSuccess.setVisibility(View.GONE);
                }

                like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hello carries the full image URL rather than the thumbnail, or an
                        // empty string when the user has no image.
                        String url = "";
                        Image userImage = userBase.getImage();
                        if (userImage != null) {
                            url = userImage.getImageUrl();
                        }
                        ServerApi.sendSayHello(context, userBase.getId(),
                                url,
                                userBase.getNickName(), "10", false,
                                new ServerApi.SayHelloCallback() {
                                    @Override
                                    public void onSuccess(User user) {
                                        // Both flags are set to "1" before setItem, so the rebind
                                        // takes the matched branch above.
                                        likeMeUser.setIsSayHello("1");
                                        likeMeUser.setIsMatched("1");
                                        setItem(position, likeMeUser);
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                    }
                });

                dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time to pick the row to remove.
                        deleteLikeMe(userBase.getId(), position);
                    }
                });
            }
        }
    }
}
