/*
 * Binds each chat row of a RecyclerView: the other user's avatar, "nickname，age" label and
 * province come from the chat's UserBase, then the last message's time, unread badge and a
 * status-dependent preview line come from its ChatMsg. The base class calls convert for every row
 * it binds. setBaseTime and setBeginChatOnly only store fields that convert reads, so their values
 * apply to rows bound after they are set. Tapping an avatar opens that user's profile screen.
 */
package com.welvoto.international.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.entity.Chat;
import com.welvoto.international.entity.ChatMsg;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.UserBase;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.TimeUtil;

import java.util.List;

/**
 * Chat list item adapter
 */
public class ChatListAdapter extends CommonRecyclerViewAdapter<Chat> {
    /**
     * Reference time in milliseconds, passed with each message's add time to
     * TimeUtil.getFriendlyTime; it stays 0 until setBaseTime is called.
     */
    private long baseTime;
    /**
     * When true, chats in status 2 or 3 show the begin-chat text in place of their last message
     * content.
     */
    private boolean beginChatOnly;

    public ChatListAdapter(Context context, int layoutResId) {
        // Passes a null data list, leaving the list contents to the base class.
        this(context, layoutResId, null);
    }

    public ChatListAdapter(Context context, int layoutResId, List<Chat> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Fills one row. A null chat leaves the row as it was. The user half and the message half are
     * each skipped on their own when their object is null.
     */
    @Override
    protected void convert(int position, RecyclerViewHolder holder, Chat chat) {
        if (chat != null) {
            final UserBase userBase = chat.getUserBaseEnglish();
            if (userBase != null) {
                ImageView avatar = (ImageView) holder.getView(R.id.chat_item_avatar);

                // With no image or an empty thumbnail URL the avatar is set to a transparent
                // drawable, so a recycled row does not keep the previous user's picture.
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

                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context is cast to Activity, so this adapter must be built with an
                        // Activity context for the click to work.
                        UserInfoActivity.startUserInfo((Activity) context, userBase.getId(), null, "3");
                    }
                });

                String nickName = userBase.getNickName();
                int age = userBase.getAge();
                // Ages below 18 are shown as 18; a stored age of 0 gives "name，18".
                if (age < 18) {
                    age = 18;
                }
                StringBuilder nicknameAge = new StringBuilder();
                if (!TextUtils.isEmpty(nickName)) {
                    // The full-width comma is added only after a non-empty nickname, so a row
                    // without a nickname shows just the age, e.g. "25".
                    nicknameAge.append(nickName).append("，");
                }
                nicknameAge.append(age);
                holder.setText(R.id.chat_item_nickname_age, nicknameAge.toString());

                String provinceName = userBase.getArea().getProvinceName();
                if (!TextUtils.isEmpty(provinceName)) {
                    holder.setText(R.id.chat_item_area, provinceName);
                }
            }

            ChatMsg chatMsg = chat.getChat();
            if (chatMsg != null) {
                long addTimeMills = chatMsg.getAddTimeMills();
                // The time text is set only for a positive add time.
                if (addTimeMills > 0) {
                    holder.setText(R.id.chat_item_time, TimeUtil.getFriendlyTime(context, baseTime, addTimeMills));
                }

                // 因为未读数会更改，设置成控件控制显示消失
                TextView unreadCnt = (TextView) holder.getView(R.id.userInfo_unread_cnt);
                int unreadCount = chatMsg.getUnreadCount();
                // Counts above 9 collapse to "N": 3 shows "3" and 12 shows "N". Zero or a negative
                // count hides the badge.
                if (unreadCount > 0) {
                    if (unreadCount > 9) {
                        unreadCnt.setText("N");
                    } else {
                        unreadCnt.setText(String.valueOf(unreadCount));
                    }
                    unreadCnt.setVisibility(View.VISIBLE);
                } else {
                    unreadCnt.setVisibility(View.GONE);
                }

                // 根据不同的消息类型，展示不同布局
                ImageView matchPic = (ImageView) holder.getView(R.id.chat_item_match_pic);
                // The match picture and the preview text are reset before the status check because
                // rows are recycled. A status outside 1 to 4, or status 2 or 3 with empty content,
                // sets nothing further.
                matchPic.setVisibility(View.GONE);
                TextView chatType = (TextView) holder.getView(R.id.chat_item_type);
                chatType.setText("");
                int chatStatus = chatMsg.getChatStatus();
                // Status 1 shows the begin-chat text at 16sp.
                if (chatStatus == 1) {
                    chatType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    chatType.setText(context.getResources().getString(R.string.begin_chat));
                } else if (chatStatus == 2 || chatStatus == 3) {
                    String lastContent = chatMsg.getLastContent();
                    if (!TextUtils.isEmpty(lastContent)) {
                        chatType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        if (beginChatOnly) {
                            chatType.setText(context.getString(R.string.begin_chat));
                        } else {
                            chatType.setText(lastContent);
                        }
                    }
                } else if (chatStatus == 4) {
                    matchPic.setVisibility(View.VISIBLE);
                    chatType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    chatType.setText(context.getResources().getString(R.string.match_chat, CommonUtils.getPronoun()));
                }
            }
        }
    }

    /**
     * Takes effect on the next bind of each row, not on rows already on screen.
     */
    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setBeginChatOnly(boolean beginChatOnly) {
        this.beginChatOnly = beginChatOnly;
    }
}
