/*
 * Binds one conversation's messages to RecyclerView rows and sends the user's voice, image and
 * quiz-answer messages over HTTP. Each message is sorted into a signed view type that picks a
 * layout. The test is whether its uid matches the logged-in user, together with its msgType
 * string. convert repeats the same test to call one bind method per kind: text, voice, image or
 * question. Voice and image rows read their loading and retry state from adapter-wide flags. Each
 * send either marks the message failed and re-stores it, or posts two refresh events on the
 * EventBus. The public setters fill the shared state that every bind reads.
 */
package com.welvoto.international.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.PictureBrowseActivity;
import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.api.AudioHelper;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.StorageUtils;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.Message;
import com.welvoto.international.entity.QaAnswer;
import com.welvoto.international.entity.QaQuestion;
import com.welvoto.international.entity.WriteMsg;
import com.welvoto.international.event.ChatMsgUpdateEvent;
import com.welvoto.international.event.RefreshChatEvent;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.MultiItemRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.dialog.DoubleButtonListener;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.CommonUtil;
import com.library.util.DialogHelper;
import com.library.util.ScreenUtil;
import com.library.util.TimeUtil;
import com.library.util.ToastUtil;
import com.library.widgets.ChatImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The context passed in is cast to Activity for intent extras and profile launches, and to
 * FragmentActivity for retry dialogs, so it must be a FragmentActivity or those paths throw
 * ClassCastException.
 */
public class ChatAdapter extends MultiItemRecyclerViewAdapter<Message> {
    /**
     * Reference time passed, together with each message's creation millis, to
     * TimeUtil.getFriendlyTime; it stays 0 until setBaseTimeMills is called.
     */
    private long baseTimeMills;
    /**
     * A single URL used for the avatar of every received row except admin text, so all such rows
     * show the same picture.
     */
    private String avatarUrl;
    /**
     * Starts as an empty list so images.indexOf returns -1 instead of throwing before setImages is
     * called; the image browser is opened with this list.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * These flags are adapter-wide, not per message: every own image row shows the same loading
     * and retry state, and the same holds for own voice rows.
     */
    private boolean imageSending;
    private boolean imageSendFailed;
    private boolean voiceSending;
    private boolean voiceSendFailed;

    /**
     * One AnimationDrawable per side is shared by all rows of that side, so starting it on one
     * row's icon and stopping it elsewhere affects the same instance.
     */
    private AnimationDrawable leftWaveAnimation;
    private AnimationDrawable rightWaveAnimation;

    /**
     * Starts with no data; the list is supplied later through the base adapter.
     */
    public ChatAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public ChatAdapter(final Context context, final int layoutId, final List<Message> datas) {
        super(context, layoutId, datas);

        // Three frames per side are loaded once here rather than per bind, so the shared wave
        // animations exist before any voice row is clicked.
        List<Drawable> drawables = new ArrayList<Drawable>();
        drawables.add(context.getResources().getDrawable(R.drawable.sound_wave_left1));
        drawables.add(context.getResources().getDrawable(R.drawable.sound_wave_left2));
        drawables.add(context.getResources().getDrawable(R.drawable.sound_wave_left3));
        leftWaveAnimation = CommonUtil.createAnimationDrawable(drawables, true, 300);
        List<Drawable> rightDrawables = new ArrayList<Drawable>();
        rightDrawables.add(context.getResources().getDrawable(R.drawable.sound_wave_right1));
        rightDrawables.add(context.getResources().getDrawable(R.drawable.sound_wave_right2));
        rightDrawables.add(context.getResources().getDrawable(R.drawable.sound_wave_right3));
        rightWaveAnimation = CommonUtil.createAnimationDrawable(rightDrawables, true, 300);
    }

    /**
     * Called from any failing path of sendAudio; it clears the sending flag, raises the failure
     * flag, and passes the message back to setItem at its current index so the row can be drawn
     * with the retry icon. If the message is no longer in items, indexOf gives -1 and that value
     * is passed on.
     */
    private void markVoiceFailed(Message message) {
        voiceSending = false;
        voiceSendFailed = true;
        setItem(items.indexOf(message), message);
        ToastUtil.show(context, context.getString(R.string.send_fail));
    }

    /**
     * Binds an own text message; the avatar is not loaded on this side.
     */
    private void bindRightText(RecyclerViewHolder holder, Message message) {
        long createMills = message.getCreateDateMills();
        TextView tvTime = (TextView) holder.getView(R.id.chat_msg_time_right);
        // A creation time of 0 or less hides the time label instead of formatting it.
        if (createMills > 0) {
            tvTime.setText(TimeUtil.getFriendlyTime(context, baseTimeMills, createMills));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        String content = message.getContent();
        // Empty or null content leaves the TextView as it was rather than clearing it.
        if (!TextUtils.isEmpty(content)) {
            holder.setText(R.id.chat_msg_right, content);
        }
    }

    /**
     * Binds a received text message; isAdmin is true only for msgType "3", which shows a bundled
     * admin avatar with no click handler.
     */
    private void bindLeftText(RecyclerViewHolder holder, final Message message, boolean isAdmin) {
        long createMills = message.getCreateDateMills();
        TextView tvTime = (TextView) holder.getView(R.id.chat_msg_time_left);
        if (createMills > 0) {
            tvTime.setText(TimeUtil.getFriendlyTime(context, baseTimeMills, createMills));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        ImageView ivAvatar = (ImageView) holder.getView(R.id.chat_msg_avatar_left);
        if (isAdmin) {
            ImageLoader.getInstance().loadResource(context, ivAvatar, R.drawable.admin);
        } else {
            // Non-admin rows load the shared avatarUrl, and a tap opens that sender's profile by
            // the message's uid.
            ImageLoader.getInstance().load(context, new ImageConfig.Builder().setUrl(avatarUrl)
                    .setTransformation(new ImageOptions()).setTarget(ivAvatar).build());
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.startUserInfo((Activity) context, message.getUid(), null, "4");
                }
            });
        }

        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.setText(R.id.chat_msg_left, content);
        }
    }

    /**
     * Uploads a recorded voice file for the peer whose id comes from the hosting activity's intent
     * extra "key_userId"; the duration string goes in a header alongside the file part.
     */
    private void sendAudio(File file, final Message message) {
        OkHttpUtils.post().url("https://api.chat.example:8092/loveapk_english/msg/sendAudioMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addHeader("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addHeader("uid", ((Activity) context).getIntent().getStringExtra("key_userId")).addHeader("writeMsgType", "1")
                .addHeader("audioSecond", message.getAudioTime())
                .addFile("file", file.getName(), file).build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id)
                            throws IOException {
                        // The body is read once as a string and parsed with fastjson; an empty
                        // body yields null, which onResponse treats as failure.
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, BaseModel.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        markVoiceFailed(message);
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // A null model, a missing isSucceed, or any value other than exactly "1"
                        // counts as failure; for example, "0" or "true" both call markVoiceFailed.
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            if (TextUtils.isEmpty(isSucceed) || !"1".equals(isSucceed)) {
                                markVoiceFailed(message);
                            } else {
                                // On success, two events are posted so that subscribers elsewhere
                                // can reload the chat; the flags are not cleared here.
                                EventBus.getDefault().post(new RefreshChatEvent());
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            }
                        } else {
                            markVoiceFailed(message);
                        }
                    }
                });
    }

    /**
     * Sends the chosen quiz answer's id as a message to toUid, which bindQaQuestion passes as the
     * question's sender.
     */
    private void sendQaAnswer(String toUid, String qaAnswerId) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // errors or answers.
        final Dialog loadingDialog = CommonUtils.createLoadingDialog(context, true);
        OkHttpUtils.post().url("https://api.chat.example:8092/loveapk_english/msg/writeMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("uid", toUid).addParams("writeMsgType", "1")
                .addParams("qaAnswerId", qaAnswerId).build().execute(
                new Callback<WriteMsg>() {
                    @Override
                    public WriteMsg parseNetworkResponse(Response response, int id)
                            throws IOException {
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, WriteMsg.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, context.getString(R.string.send_fail));
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(WriteMsg response, int id) {
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            // The same "1"-only success rule as the uploads applies; a failure
                            // only shows a toast, since no row state exists for quiz answers.
                            if (TextUtils.isEmpty(isSucceed) || !"1".equals(isSucceed)) {
                                ToastUtil.show(context, context.getString(R.string.send_fail));
                            } else {
                                EventBus.getDefault().post(new RefreshChatEvent());
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            }
                        } else {
                            ToastUtil.show(context, context.getString(R.string.send_fail));
                        }
                        // Dismissal is checked on isShowing so that a dialog already closed by the
                        // user is not dismissed twice.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Image counterpart of markVoiceFailed, called from every failing path of sendImage.
     */
    private void markImageFailed(Message message) {
        imageSending = false;
        imageSendFailed = true;
        setItem(items.indexOf(message), message);
        ToastUtil.show(context, context.getString(R.string.send_fail));
    }

    /**
     * Binds a received voice message; the audio is cached under RECORD_DIR in a folder named by
     * the sender's uid, and a click plays it from there.
     */
    private void bindLeftVoice(RecyclerViewHolder holder, final Message message) {
        if (message == null) {
            return;
        }

        holder.setText(R.id.chat_voice_time_left,
                TimeUtil.getFriendlyTime(context, baseTimeMills, message.getCreateDateMills()));
        ImageView ivAvatar = (ImageView) holder.getView(R.id.chat_voice_avatar_left);
        ImageLoader.getInstance().load(context, new ImageConfig.Builder()
                .setUrl(avatarUrl).setTransformation(new ImageOptions())
                .setTarget(ivAvatar).build());
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoActivity.startUserInfo((Activity) context, message.getUid(), "0", "4");
            }
        });

        // The path is built from the sender uid and the formatted creation date, e.g.
        // RECORD_DIR/uid/<formatted date>.mp3; bindRightVoice builds the same shape of path for
        // remote audio.
        String dirPath = StorageUtils.RECORD_DIR + File.separator + message.getUid();
        String fileName = StorageUtils.formatTimestamp(message.getCreateDate()) + ".mp3";
        final String path = dirPath + File.separator + fileName;
        // The download is started on every bind; a click only plays if the file already exists at
        // this path, otherwise it shows the not-exist toast.
        StorageUtils.downloadFile(message.getAudioUrl(), dirPath, fileName);

        String audioTime = message.getAudioTime();
        if (!TextUtils.isEmpty(audioTime)) {
            // The duration is shown with two apostrophes appended, so "12" becomes 12''.
            holder.setText(R.id.chat_voice_left_tv, audioTime + "''");
        }

        final ImageView unreadView = (ImageView) holder.getView(R.id.chat_voice_left_unread);
        String recevStatus = message.getRecevStatus();
        // A receive status of "0" marks the message as unheard and shows the unread dot; any other
        // value, or none, hides it.
        if (!TextUtils.isEmpty(recevStatus) && "0".equals(recevStatus)) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }

        final ImageView ivLeft = (ImageView) holder.getView(R.id.chat_voice_left_iv);
        // Each bind resets the icon to the static last frame, because a reused view may still hold
        // the shared animation drawable from another row.
        ivLeft.setImageResource(R.drawable.sound_wave_left3);
        holder.getView(R.id.chat_voice_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first play of an unheard message flips it to "1" locally and hides the dot
                // before the server is told; updateAudioStatus may set it back to "0".
                String recevStatus = message.getRecevStatus();
                if (!TextUtils.isEmpty(recevStatus) && "0".equals(recevStatus)) {
                    message.setRecevStatus("1");
                    unreadView.setVisibility(View.GONE);
                    updateAudioStatus(message);
                }
                // Any current playback is stopped, and both shared wave animations are halted, so
                // only one clip and one animation run at a time.
                if (AudioHelper.getInstance().isPlaying()) {
                    AudioHelper.getInstance().stopPlayback();
                    if (leftWaveAnimation.isRunning()) {
                        leftWaveAnimation.stop();
                    }
                    if (rightWaveAnimation.isRunning()) {
                        rightWaveAnimation.stop();
                    }
                }
                File file = new File(path);
                if (file.exists()) {
                    // The shared left animation is moved onto this row's icon only when it is not
                    // already running.
                    if (!leftWaveAnimation.isRunning()) {
                        ivLeft.setImageDrawable(leftWaveAnimation);
                        leftWaveAnimation.start();
                    }
                    AudioHelper.getInstance().togglePlayback(path,
                            new AudioHelper.PlaybackListener() {
                                // Finishing or pausing restores the static frame on this row's
                                // icon, but only if the animation was still running.
                                @Override
                                public void onFinished() {
                                    if (leftWaveAnimation.isRunning()) {
                                        leftWaveAnimation.stop();
                                        ivLeft.setImageResource(R.drawable.sound_wave_left3);
                                    }
                                }

                                @Override
                                public void onPaused() {
                                    if (leftWaveAnimation.isRunning()) {
                                        leftWaveAnimation.stop();
                                        ivLeft.setImageResource(R.drawable.sound_wave_left3);
                                    }
                                }
                            });
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.not_exist));
                }
            }
        });
    }

    /**
     * Uploads an own photo for the recipient taken from the same "key_userId" intent extra that
     * sendAudio uses, sent here as the recevUserId header.
     */
    private void sendImage(File file, final Message message) {
        OkHttpUtils.post().url("https://api.chat.example:8092/loveapk_english/msg/sendChatPhoto.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addHeader("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addHeader("recevUserId", ((Activity) context).getIntent().getStringExtra("key_userId"))
                .addFile("request", file.getName(), file).build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id)
                            throws IOException {
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, BaseModel.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        markImageFailed(message);
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // Success and failure follow the same rule as sendAudio, with
                        // markImageFailed as the failure path.
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            if (TextUtils.isEmpty(isSucceed) || !"1".equals(isSucceed)) {
                                markImageFailed(message);
                            } else {
                                EventBus.getDefault().post(new RefreshChatEvent());
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            }
                        } else {
                            markImageFailed(message);
                        }
                    }
                });
    }

    /**
     * Tells the server that a received voice message has been heard, keyed by the message id.
     */
    private void updateAudioStatus(final Message message) {
        OkHttpUtils.post().url("https://api.chat.example:8092/loveapk_english/msg/updateAudioMsgStatus.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("msgId", message.getId()).build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id)
                            throws IOException {
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            return JSON.parseObject(string, WriteMsg.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            // the server reported failure: the message stays unread, and its next play sends the update again
                            if (!TextUtils.isEmpty(isSucceed) && "0".equals(isSucceed)) {
                                message.setRecevStatus("0");
                            }
                        }
                    }
                });
    }

    /**
     * Binds an own voice message; playback, loading and retry share this row's resolved local
     * audio path.
     */
    private void bindRightVoice(RecyclerViewHolder holder, final Message message) {
        if (message == null) {
            return;
        }

        holder.setText(R.id.chat_voice_time_right,
                TimeUtil.getFriendlyTime(context, baseTimeMills, message.getCreateDateMills()));

        String audioTime = message.getAudioTime();
        if (!TextUtils.isEmpty(audioTime)) {
            holder.setText(R.id.chat_voice_right_tv, audioTime + "''");
        }

        String audioUrl = message.getAudioUrl();
        String tempAudioUrl;
        // An http URL means the clip is on the server and is cached locally under the same path
        // scheme as received voice; anything else is taken as a local file path and played as is.
        if (CommonUtils.isHttpUrl(audioUrl)) {
            String dirPath = StorageUtils.RECORD_DIR + File.separator + message.getUid();
            String fileName = StorageUtils.formatTimestamp(message.getCreateDate()) + ".mp3";
            tempAudioUrl = dirPath + File.separator + fileName;
            StorageUtils.downloadFile(audioUrl, dirPath, fileName);
        } else {
            tempAudioUrl = audioUrl;
        }
        final String audioPath = tempAudioUrl;

        final ImageView loadingView = (ImageView) holder.getView(R.id.chat_voice_msg_loading);
        // A fresh loading animation is built and started on every bind, with arguments true and
        // 50; it is only visible while voiceSending is set.
        List<Drawable> loadingFrames = CommonUtils.getLoadingFrames(context);
        AnimationDrawable loadingAnimation = CommonUtil.createAnimationDrawable(loadingFrames,
                true, 50);
        loadingAnimation.start();
        loadingView.setImageDrawable(loadingAnimation);
        loadingView.setVisibility(voiceSending ? View.VISIBLE : View.GONE);

        final ImageView retryView = (ImageView) holder.getView(R.id.chat_voice_msg_retry);
        // The retry icon shows while the adapter-wide voiceSendFailed flag is set; a tap asks for
        // confirmation first.
        retryView.setVisibility(voiceSendFailed ? View.VISIBLE : View.GONE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showDoubleButtonDialog(
                        ((FragmentActivity) context).getSupportFragmentManager(), null,
                        context.getString(R.string.retry_message),
                        context.getString(R.string.positive),
                        context.getString(R.string.negative), true,
                        new DoubleButtonListener() {

                            @Override
                            public void onPositiveClick(View view) {
                                // Confirming sets the flags and view visibility at once, then
                                // resends the file at audioPath; for a remote clip that is the
                                // cached download path.
                                voiceSending = true;
                                voiceSendFailed = false;
                                loadingView.setVisibility(View.VISIBLE);
                                retryView.setVisibility(View.GONE);
                                sendAudio(new File(audioPath), message);
                            }

                            @Override
                            public void onNegativeClick(View view) {
                            }
                        });
            }
        });

        final ImageView ivRight = (ImageView) holder.getView(R.id.chat_voice_right_iv);
        ivRight.setImageResource(R.drawable.sound_wave_right3);
        holder.getView(R.id.chat_voice_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same stop-then-play flow as received voice, but using the right-side animation,
                // and the receive status is never touched for own messages.
                if (AudioHelper.getInstance().isPlaying()) {
                    AudioHelper.getInstance().stopPlayback();
                    if (leftWaveAnimation.isRunning()) {
                        leftWaveAnimation.stop();
                    }
                    if (rightWaveAnimation.isRunning()) {
                        rightWaveAnimation.stop();
                    }
                }
                File file = new File(audioPath);
                if (file.exists()) {
                    if (!rightWaveAnimation.isRunning()) {
                        ivRight.setImageDrawable(rightWaveAnimation);
                        rightWaveAnimation.start();
                    }
                    AudioHelper.getInstance().togglePlayback(audioPath,
                            new AudioHelper.PlaybackListener() {
                                @Override
                                public void onFinished() {
                                    if (rightWaveAnimation.isRunning()) {
                                        rightWaveAnimation.stop();
                                        ivRight.setImageResource(R.drawable.sound_wave_right3);
                                    }
                                }

                                @Override
                                public void onPaused() {
                                    if (rightWaveAnimation.isRunning()) {
                                        rightWaveAnimation.stop();
                                        ivRight.setImageResource(R.drawable.sound_wave_right3);
                                    }
                                }
                            });
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.not_exist));
                }
            }
        });
    }

    /**
     * Binds a received question message; its answer options are listed in a nested RecyclerView,
     * and tapping one sends that answer back to the question's sender.
     */
    private void bindQaQuestion(RecyclerViewHolder holder, final Message message) {
        if (message != null) {
            holder.setText(R.id.chat_qa_msg_time_left, TimeUtil.getFriendlyTime(context, baseTimeMills,
                    message.getCreateDateMills()));
            ImageView ivAvatar = (ImageView) holder.getView(R.id.chat_qa_msg_avatar_left);
            ImageLoader.getInstance().load(context, new ImageConfig.Builder().setUrl(avatarUrl)
                    .setTransformation(new ImageOptions()).setTarget(ivAvatar).build());
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.startUserInfo((Activity) context, message.getUid(), null, "4");
                }
            });

            String content = message.getContent();
            if (!TextUtils.isEmpty(content)) {
                holder.setText(R.id.chat_qa_msg_question, content);
            }
            QaQuestion qaQuestion = message.getQaQuestion();
            if (qaQuestion != null) {
                List<QaAnswer> listQaAnswer = qaQuestion.getListQaAnswer();
                // With no question or an empty answer list, the nested list is not configured at
                // all.
                if (!CommonUtil.isEmpty(listQaAnswer)) {
                    RecyclerView answerView = (RecyclerView) holder.getView(R.id.chat_qa_msg_answer_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    answerView.setLayoutManager(layoutManager);
                    // A new layout manager and adapter are created on each bind, so clicks always
                    // map to this message's answers.
                    final QaAnswerAdapter adapter = new QaAnswerAdapter(context,
                            R.layout.item_chat_qa_answer_list, listQaAnswer);
                    answerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                            // The position is resolved through the nested adapter; a null answer
                            // sends nothing.
                            QaAnswer answer = adapter.getItem(position);
                            if (answer != null) {
                                sendQaAnswer(message.getUid(), answer.getId());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds a received photo message; the thumbnail is sized to a third of the screen width and
     * opens the shared image browser when tapped.
     */
    private void bindLeftImage(RecyclerViewHolder holder, final Message message) {
        if (message != null) {
            holder.setText(R.id.chat_image_msg_time_left,
                    TimeUtil.getFriendlyTime(context, baseTimeMills, message.getCreateDateMills()));
            ImageView ivAvatar = (ImageView) holder.getView(R.id.chat_image_msg_avatar_left);
            ImageLoader.getInstance().load(context, new ImageConfig.Builder().setUrl(avatarUrl)
                    .setTransformation(new ImageOptions()).setTarget(ivAvatar).build());
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.startUserInfo((Activity) context, message.getUid(), "0", "4");
                }
            });

            final Image chatImage = message.getChatImage();
            if (chatImage != null) {
                final ChatImageView ivImage = (ChatImageView) holder.getView(R.id.chat_image_msg_left);
                int screenWidth = ScreenUtil.getScreenWidth(context);
                // Height is four thirds of the width; e.g. a 1080-pixel-wide screen gives 360 by
                // 480.
                int chatWidth = screenWidth / 3;
                int chatHeight = (int) (4f / 3 * chatWidth);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(chatWidth,
                        chatHeight);
                // New params replace the layout's own, so the position rules next to the avatar
                // and below the time label must be added again here.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_image_msg_avatar_left);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.chat_image_msg_time_left);
                ivImage.setLayoutParams(layoutParams);
                ImageLoader.getInstance().load(context, new ImageConfig.Builder()
                        .setUrl(chatImage.getThumbnailUrlM()).setTarget(ivImage).build());
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The browser opens at chatImage's index in the list given to setImages,
                        // which depends on Image equality; if the image is absent, the index is
                        // -1.
                        PictureBrowseActivity.start(context, images.indexOf(chatImage), images);
                    }
                });
            }
        }
    }

    /**
     * Binds an own photo message with the same sizing as received photos, plus the loading and
     * retry state from the adapter-wide image flags.
     */
    private void bindRightImage(RecyclerViewHolder holder, final Message message) {
        if (message != null) {
            holder.setText(R.id.chat_image_msg_time_right,
                    TimeUtil.getFriendlyTime(context, baseTimeMills, message.getCreateDateMills()));
            final Image chatImage = message.getChatImage();
            if (chatImage != null) {
                final ChatImageView ivImage = (ChatImageView) holder.getView(R.id.chat_image_msg_right);
                int screenWidth = ScreenUtil.getScreenWidth(context);
                int chatWidth = screenWidth / 3;
                int chatHeight = (int) (4f / 3 * chatWidth);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chatWidth,
                        chatHeight);
                ivImage.setLayoutParams(layoutParams);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String thumbnailUrlM = chatImage.getThumbnailUrlM();
                // A non-http thumbnail is treated as a local file path and loaded through a file
                // Uri, as for a photo not yet uploaded.
                if (CommonUtils.isHttpUrl(thumbnailUrlM)) {
                    ImageLoader.getInstance().load(context, new ImageConfig.Builder()
                            .setUrl(thumbnailUrlM).setTarget(ivImage).build());
                } else {
                    ImageLoader.getInstance().loadUri(context, ivImage, Uri.fromFile(new File(thumbnailUrlM)));
                }
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureBrowseActivity.start(context, images.indexOf(chatImage), images);
                    }
                });
            }

            final ImageView loadingView = (ImageView) holder.getView(R.id.chat_image_msg_loading);
            List<Drawable> loadingFrames = CommonUtils.getLoadingFrames(context);
            AnimationDrawable loadingAnimation = CommonUtil.createAnimationDrawable(loadingFrames,
                    true, 50);
            loadingAnimation.start();
            loadingView.setImageDrawable(loadingAnimation);
            // The loading spinner is built on every bind but shown only while imageSending is set.
            loadingView.setVisibility(imageSending ? View.VISIBLE : View.GONE);

            final ImageView retryView = (ImageView) holder.getView(R.id.chat_image_msg_retry);
            retryView.setVisibility(imageSendFailed ? View.VISIBLE : View.GONE);
            retryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogHelper.showDoubleButtonDialog(
                            ((FragmentActivity) context).getSupportFragmentManager(), null,
                            context.getString(R.string.retry_message),
                            context.getString(R.string.positive),
                            context.getString(R.string.negative), true,
                            new DoubleButtonListener() {

                                @Override
                                public void onPositiveClick(View view) {
                                    imageSending = true;
                                    imageSendFailed = false;
                                    loadingView.setVisibility(View.VISIBLE);
                                    retryView.setVisibility(View.GONE);
                                    // The retry uploads the image's imageUrl as a local File, so
                                    // for a resend to find the data, that field must name a file
                                    // on the device.
                                    sendImage(new File(message.getChatImage().getImageUrl()), message);
                                }

                                @Override
                                public void onNegativeClick(View view) {
                                }
                            });
                }
            });
        }
    }

    // View types: positive for own messages, negative for received ones
    @Override
    protected int getLayoutId(int viewType) {
        // Maps the signed type from getViewType to a row layout; 0, which getViewType returns for
        // unhandled messages, and any other unlisted type fall to layout 0.
        int layout;
        switch (viewType) {
            case 1:
                layout = R.layout.item_chat_msg_right;
                break;
            case -1:
                layout = R.layout.item_chat_msg_left;
                break;
            case 2:
                layout = R.layout.item_chat_voice_right;
                break;
            case -2:
                layout = R.layout.item_chat_voice_left;
                break;
            case -3:
                layout = R.layout.item_chat_qa;
                break;
            case -4:
                layout = R.layout.item_chat_image_left;
                break;
            case 4:
                layout = R.layout.item_chat_image_right;
                break;
            default:
                layout = 0;
                break;
        }
        return layout;
    }

    @Override
    protected int getViewType(int position, Message item) {
        // The branches here must match convert and getLayoutId; a new message kind needs all three
        // changed. For example, a received "8" gives -3, the question layout, while an own "8"
        // gives 0.
        int viewType = 0;
        String uid = item.getUid();
        if (!TextUtils.isEmpty(uid)) {
            String msgType = item.getMsgType();
            // Own messages support only text "4", voice "7" and image "10"; an empty msgType or
            // uid leaves the type at 0.
            if (uid.equals(UserPrefs.getUid())) {
                if (!TextUtils.isEmpty(msgType)) {
                    if ("4".equals(msgType)) {
                        viewType = 1;
                    } else if ("7".equals(msgType)) {
                        viewType = 2;
                    } else if ("10".equals(msgType)) {
                        viewType = 4;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(msgType)) {
                    // Received "3" (admin) and "4" (user) text share the left text layout; convert
                    // tells them apart by the isAdmin argument.
                    if ("3".equals(msgType)) {
                        viewType = -1;
                    } else if ("4".equals(msgType)) {
                        viewType = -1;
                    } else if ("7".equals(msgType)) {
                        viewType = -2;
                    } else if ("8".equals(msgType)) {
                        viewType = -3;
                    } else if ("10".equals(msgType)) {
                        viewType = -4;
                    }
                }
            }
        }
        return viewType;
    }

    @Override
    protected void convert(int position, RecyclerViewHolder holder, Message item) {
        // A null item, or one with an empty uid, is not bound at all, leaving the recycled views
        // as they were.
        if (item != null) {
            String uid = item.getUid();
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            String msgType = item.getMsgType();
            if (uid.equals(UserPrefs.getUid())) {
                if (!TextUtils.isEmpty(msgType)) {
                    if ("4".equals(msgType)) {
                        bindRightText(holder, item);
                    } else if ("7".equals(msgType)) {
                        bindRightVoice(holder, item);
                    } else if ("10".equals(msgType)) {
                        bindRightImage(holder, item);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(msgType)) {
                    if ("3".equals(msgType)) {
                        // Only msgType "3" is bound as an admin message, with the bundled admin
                        // avatar.
                        bindLeftText(holder, item, true);
                    } else if ("4".equals(msgType)) {
                        bindLeftText(holder, item, false);
                    } else if ("7".equals(msgType)) {
                        bindLeftVoice(holder, item);
                    } else if ("8".equals(msgType)) {
                        bindQaQuestion(holder, item);
                    } else if ("10".equals(msgType)) {
                        bindLeftImage(holder, item);
                    }
                }
            }
        }
    }

    /**
     * Read by every time label at its next bind, so rows already on screen keep their old text
     * until rebound.
     */
    public void setBaseTimeMills(long baseTimeMills) {
        this.baseTimeMills = baseTimeMills;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stores the given list itself, not a copy; later changes to the caller's list are visible to
     * the image browser.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * This and the three flag setters below change state shared by all rows of that kind; the new
     * value shows when rows are next bound.
     */
    public void setImageSending(boolean imageSending) {
        this.imageSending = imageSending;
    }

    public void setImageSendFailed(boolean imageSendFailed) {
        this.imageSendFailed = imageSendFailed;
    }

    public void setVoiceSending(boolean voiceSending) {
        this.voiceSending = voiceSending;
    }

    public void setVoiceSendFailed(boolean voiceSendFailed) {
        this.voiceSendFailed = voiceSendFailed;
    }
}
