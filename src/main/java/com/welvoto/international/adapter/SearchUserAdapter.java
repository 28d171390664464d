/*
 * Binds each SearchUser to a row through the library ListAdapter's convert hook. It loads the
 * medium thumbnail into the avatar, writes "nickname，age", and builds a profile text from
 * occupation, height and income. The option tables in ProfileOptions and HeightUtils turn the
 * stored codes into display text. Nothing is bound when the item or its English user base is null.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.SearchUser;
import com.welvoto.international.entity.UserBase;
import com.welvoto.online.International.R;
import com.library.adapter.base.ListAdapter;
import com.library.adapter.base.ViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;

import java.util.List;

/**
 * 搜索用户适配器
 */
public class SearchUserAdapter extends ListAdapter<SearchUser> {
    /**
     * Creates the adapter with no items.
     */
    public SearchUserAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public SearchUserAdapter(Context context, int layoutId, List<SearchUser> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(int position, ViewHolder helper, SearchUser item) {
        if (item == null) {
            return;
        }
        UserBase userBase = item.getUserBaseEnglish();
        if (userBase != null) {
            // An empty URL is passed to the image loader when the user has no image.
            String url = "";
            Image image = userBase.getImage();
            if (image != null) {
                url = image.getThumbnailUrlM();
            }
            ImageView avatar = (ImageView) helper.findView(R.id.item_swipefling_avatar);
            ImageConfig imageConfig  = new ImageConfig.Builder().setUrl(url).setTarget(avatar).build();
            ImageLoader.getInstance().load(context, imageConfig);

            String nickname = userBase.getNickName();
            int age = userBase.getAge();
            // Ages below 18 are shown as 18. For example, an empty nickname with age 15 yields
            // just "18", and a nickname with age 30 yields "nickname，30".
            if (age < 18) {
                age = 18;
            }
            StringBuilder nicknameAge = new StringBuilder();
            if (!TextUtils.isEmpty(nickname)) {
                nicknameAge.append(nickname).append("，");
            }
            helper.setText(R.id.item_swipefling_nickname_age, nicknameAge.append(age).toString());

            StringBuilder profile = new StringBuilder();
            // The occupation code is looked up as a string key. An unmapped code falls back to the
            // "other" resource, so the profile always starts with a job part followed by "，".
            String work = ProfileOptions.getWorkMap().get(String.valueOf(userBase.getOccupation()));
            if (!TextUtils.isEmpty(work)) {
                profile.append(work).append("，");
            } else {
                profile.append(context.getResources().getString(R.string.other)).append("，");
            }

            // A formatted height is followed by a newline, which puts income on a second line.
            // Without a height, the income follows the job comma on the same line.
            String height = userBase.getHeightCm();
            if (!TextUtils.isEmpty(height)) {
                profile.append(HeightUtils.formatHeight(height)).append("\n");
            }

            // Income appears only when its code maps to a label; otherwise the text ends after the
            // job or height part.
            String money = ProfileOptions.getWorkMoneyMap().get(String.valueOf(userBase.getIncome()));
            if (!TextUtils.isEmpty(money)) {
                profile.append(money);
            }

            helper.setText(R.id.item_swipefling_profile, profile.toString());
        }
    }
}
