/*
 * Binds search results. Each row shows an avatar, "nickname，age", "province，job" and "height，sign"
 * lines and a monologue from the user's UserBase, plus either like/dislike buttons or a
 * want-to-know label chosen by isSayHello. Like sends a hello through ServerApi.sendSayHello. On
 * success it swaps the buttons for the label at once and stores isSayHello "1" through setItem.
 * Dislike adds the user to the blacklist through ServerApi.dragBlackList and removes the row on
 * success.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.SearchUser;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;

import java.util.List;

/**
 * User list adapter
 */
public class SearchAdapter extends CommonRecyclerViewAdapter<SearchUser> {

    public SearchAdapter(Context context, int layoutResId) {
        // Passes a null data list, leaving the list contents to the base class.
        this(context, layoutResId, null);
    }

    public SearchAdapter(Context context, int layoutResId, List<SearchUser> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(final int position, RecyclerViewHolder holder, final SearchUser searchUser) {
        if (searchUser != null) {
            final UserBase userBase = searchUser.getUserBaseEnglish();
            if (userBase != null) {
                ImageView avatar = (ImageView) holder.getView(R.id.search_item_avatar);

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
                // Ages below 18 are shown as 18; a stored age of 16 gives "name，18".
                if (age < 18) {
                    age = 18;
                }
                StringBuilder nicknameAge = new StringBuilder();
                if (!TextUtils.isEmpty(nickName)) {
                    nicknameAge.append(nickName).append("，");
                }
                nicknameAge.append(age);
                holder.setText(R.id.search_item_nickname_age, nicknameAge.toString());

                StringBuilder areaJob = new StringBuilder();
                String provinceName = userBase.getArea().getProvinceName();
                if (!TextUtils.isEmpty(provinceName)) {
                    areaJob.append(provinceName);
                }
                // The occupation code is looked up as a string key. A missing entry shows the
                // "other" string, so the comma and a job part always appear.
                String jobStr = ProfileOptions.getWorkMap().get(String.valueOf(userBase.getOccupation()));
                if (!TextUtils.isEmpty(jobStr)) {
                    areaJob.append("，").append(jobStr);
                } else {
                    areaJob.append("，").append(context.getResources().getString(R.string.other));
                }
                holder.setText(R.id.search_item_area_job, areaJob.toString());

                StringBuilder heightSign = new StringBuilder();
                String heightStr = userBase.getHeightCm();
                if (!TextUtils.isEmpty(heightStr)) {
                    heightSign.append(HeightUtils.formatHeight(heightStr));
                }
                String signStr = ProfileOptions.getConstellationMap().get(String.valueOf(userBase.getSign()));
                if (!TextUtils.isEmpty(signStr)) {
                    // The comma is added only when a non-empty height other than "0" comes before
                    // the sign.
                    if (!TextUtils.isEmpty(heightStr) && !heightStr.equals("0")) {
                        heightSign.append("，");
                    }
                    heightSign.append(signStr);
                }
                holder.setText(R.id.search_item_height_sign, heightSign.toString());

                String monologue = userBase.getMonologue();
                // The monologue is cleared explicitly when empty, so a recycled row does not show
                // the previous user's text.
                if (!TextUtils.isEmpty(monologue)) {
                    holder.setText(R.id.search_item_monologue, monologue);
                } else {
                    holder.setText(R.id.search_item_monologue, "");
                }

                final ImageView like = (ImageView) holder.getView(R.id.search_item_like);
                final ImageView dislike = (ImageView) holder.getView(R.id.search_item_dislike);
                final TextView wantKnow = (TextView) holder.getView(R.id.search_item_want_know);
                String isSayHello = searchUser.getIsSayHello();
                // "1" means the user was already greeted: the buttons are hidden and the
                // want-to-know label, formatted with CommonUtils.getPronoun(), is shown.
                if (!TextUtils.isEmpty(isSayHello) && "1".equals(isSayHello)) {
                    like.setVisibility(View.GONE);
                    dislike.setVisibility(View.GONE);
                    wantKnow.setVisibility(View.VISIBLE);
                    wantKnow.setText(context.getString(R.string.want_know, CommonUtils.getPronoun()));
                } else {
                    like.setVisibility(View.VISIBLE);
                    dislike.setVisibility(View.VISIBLE);
                    wantKnow.setVisibility(View.GONE);
                }

                like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "";
                        Image userImage = userBase.getImage();
                        if (userImage != null) {
                            // The full image URL goes with the hello, or an empty string when
                            // there is no image.
                            url = userImage.getImageUrl();
                        }
                        ServerApi.sendSayHello(context, userBase.getId(), url,
                                userBase.getNickName(), "2", false,
                                new ServerApi.SayHelloCallback() {
                                    @Override
                                    public void onSuccess(User user) {
                                        // The views are updated directly for immediate feedback,
                                        // and the flag is stored so later rebinds keep the greeted
                                        // state.
                                        like.setVisibility(View.GONE);
                                        dislike.setVisibility(View.GONE);
                                        wantKnow.setVisibility(View.VISIBLE);
                                        searchUser.setIsSayHello("1");
                                        setItem(position, searchUser);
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
                        // The row at the position captured at bind time is removed only after the
                        // blacklist call succeeds; failures leave it in place.
                        ServerApi.dragBlackList(userBase.getId(), false, new ServerApi.ResultCallback() {
                            @Override
                            public void onSuccess() {
                                removeItem(position);
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                });
            }
        }
    }
}
