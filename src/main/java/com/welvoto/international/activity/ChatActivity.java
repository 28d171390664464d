/*
 * Runs a one-to-one chat screen with either a regular user or the admin account, chosen from
 * intent extras that initView reads. History comes from HTTP POST calls whose JSON bodies are
 * parsed into models and pushed into ChatAdapter. Each successful text, voice or photo send
 * reloads the list and posts ChatMsgUpdateEvent on EventBus so other screens can refresh. Voice
 * and photo sends first append a local placeholder to the adapter and then upload it; on failure
 * the adapter's last item is rewritten and flagged. Voice recording is driven by touches on the
 * record button, a 250 ms timer Handler and shared recording flags and file paths. initView must
 * run before initData, because the listeners set up there use the layout manager and adapter that
 * initView creates.
 */
package com.welvoto.international.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.adapter.ChatAdapter;
import com.welvoto.international.api.AudioHelper;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.api.StorageUtils;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.dialog.ReportDialog;
import com.welvoto.international.dialog.SelectPhotoDialog;
import com.welvoto.international.entity.AdminMsg;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.Message;
import com.welvoto.international.entity.MessageList;
import com.welvoto.international.entity.WriteMsg;
import com.welvoto.international.event.AnswerQuestionEvent;
import com.welvoto.international.event.ChatMsgUpdateEvent;
import com.welvoto.international.event.DelChatHistorySuccessEvent;
import com.welvoto.international.event.Pull2BlackSuccessEvent;
import com.welvoto.international.event.RefreshChatEvent;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.international.widget.ActionSheet;
import com.welvoto.international.widget.ItemClickListener;
import com.welvoto.online.International.R;
import com.library.dialog.DoubleButtonListener;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.AppUtil;
import com.library.util.CommonUtil;
import com.library.util.DensityUtil;
import com.library.util.DialogHelper;
import com.library.util.LogUtil;
import com.library.util.ToastUtil;
import com.library.widgets.AutoSwipeRefreshLayout;
import com.library.widgets.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseTitleActivity {

    @BindView(R.id.chat_swiperefresh)
    AutoSwipeRefreshLayout mAutoSwipeRefresh;
    @BindView(R.id.chat_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_match_tip)
    TextView mTvMatchTip;
    @BindView(R.id.chat_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.chat_match_msg)
    TextView mTvMatchMsg;
    @BindView(R.id.chat_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.chat_operate_container)
    RelativeLayout mRlOperate;
    @BindView(R.id.chat_msg_switch)
    ImageView mIvSwitch;
    @BindView(R.id.chat_record)
    Button mBtnSendVoice;
    @BindView(R.id.chat_et_input)
    ClearableEditText mEtInput;
    @BindView(R.id.chat_send_msg)
    Button mBtnSendMsg;
    @BindView(R.id.chat_send_photo)
    ImageView mIvSendPhoto;
    @BindView(R.id.chat_intercept)
    TextView mTvIntercept;
    /**
     * Id of the chat partner, sent as uid or remoteUid in requests. For the admin chat it starts
     * unset and loadAdminMessages fills it in.
     */
    private String userId;
    private String nickname;
    private String avatarUrl;
    /**
     * True only when the extra is the string "1", as launch writes it. It decides whether the
     * empty view shows the match tip.
     */
    private boolean isMatched;
    /**
     * Set only by launchAdminChat's boolean extra. It selects the admin title, hides the menu,
     * chooses the loader on refresh and makes the EventBus handlers ignore their events.
     */
    private boolean isAdmin;
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    /**
     * Recomputed by every parsed loadMessageList response. onClick reads it to decide whether the
     * intercept bar opens the praise/VIP menu or goes straight to payment.
     */
    private boolean isShowSendVipByPraise;

    /**
     * 在SwipeRefreshLayout刷新完毕后自动在指定时间后隐藏进度条
     *
     * @param time 时间(秒)
     */
    private void hideRefreshDelayed(final int time) {
        // The delay is given in seconds, so time 3 becomes a 3000 ms post on a new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind sets this field to null, so a post that fires after the screen is torn
                // down must skip it.
                if (mAutoSwipeRefresh != null) {
                    // 防止出现空指针异常
                    mAutoSwipeRefresh.setRefreshing(false);
                }
            }
        }, time * 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected String getTitleText() {
        // The base class gets no title; initView sets it from the admin flag or the nickname
        // instead.
        return null;
    }

    @Override
    protected void initView() {
        // These keys must match the ones written by launch, launchAdminChat and startChat. With no
        // intent, or with missing extras, the strings stay null and both flags stay false.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("key_userId");
            nickname = intent.getStringExtra("key_nickname");
            avatarUrl = intent.getStringExtra("key_avatar_url");
            // launch encodes the flag as "1" or "0". startChat leaves it out, so chats opened that
            // way are never treated as matched.
            isMatched = "1".equals(intent.getStringExtra("key_avatar_isMatched"));
            isAdmin = intent.getBooleanExtra("key_avatar_admin", false);
        }
        // The admin chat gets a fixed title and no more menu. Other chats use the nickname only
        // when it is non-empty and show the menu icon.
        if (isAdmin) {
            setTitleText(getString(R.string.admin));
            rightImageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(nickname)) {
                setTitleText(nickname);
            }
            rightImageView.setImageResource(R.drawable.icon_menu_more);
            rightImageView.setVisibility(View.VISIBLE);
        }
        mAutoSwipeRefresh.setColorSchemeResources(R.color.main_color);
        mAutoSwipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);

        // 设置列表垂直显示
        layoutManager = new LinearLayoutManager(this);
        // A vertical linear layout, so scrollToPosition(count - 1) in the loaders lands on the
        // newest message at the bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, -1);
        mRecyclerView.setAdapter(chatAdapter);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh reloads from the endpoint that matches the chat type. Both loaders end
        // by hiding the spinner after a delay, so the spinner is not stopped here.
        mAutoSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (isAdmin) {
                    loadAdminMessages();
                } else {
                    loadMessageList();
                }
            }
        });
        // The more menu is only shown for non-admin chats, because initView hides this icon when
        // isAdmin is true.
        rightImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 进入聊天页面点击更多
                showMorePopup(rightImageView);
            }
        });
        // Any touch on the list hides the keyboard. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.hideKeyboard(ChatActivity.this, mEtInput);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 滑动列表时禁止触发下拉刷新
                        mAutoSwipeRefresh.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指抬起后恢复下拉刷新
                        mAutoSwipeRefresh.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Keeps exactly one of send and photo visible while typing: a non-empty input shows send,
        // an empty one shows photo.
        mEtInput.setTextWatcherCallback(new ClearableEditText.TextWatcherCallback() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框中存在输入内容时显示"发送"按钮，否则隐藏，显示"照片"按钮
                if (mEtInput.length() > 0) {
                    mBtnSendMsg.setVisibility(View.VISIBLE);
                    mIvSendPhoto.setVisibility(View.GONE);
                } else {
                    mBtnSendMsg.setVisibility(View.GONE);
                    mIvSendPhoto.setVisibility(View.VISIBLE);
                }
            }

        });
        // 切换按钮点击
        mIvSwitch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 开关切换
                mIvSwitch.setSelected(!mIvSwitch.isSelected());
                if (mIvSwitch.isSelected()) {
                    // 语音发送按钮展示，输入框隐藏
                    mBtnSendVoice.setText(getString(R.string.press_to_speak));
                    mBtnSendVoice.setVisibility(View.VISIBLE);
                    mEtInput.setVisibility(View.GONE);
                    // "发送"和"照片"按钮均隐藏
                    mBtnSendMsg.setVisibility(View.GONE);
                    mIvSendPhoto.setVisibility(View.GONE);
                } else {
                    // 语音发送按钮隐藏，输入框展示
                    mBtnSendVoice.setVisibility(View.GONE);
                    mEtInput.setVisibility(View.VISIBLE);
                    // Going back to text mode restores the send/photo choice from the current
                    // input, the same rule the text watcher applies.
                    if (mEtInput.getText().length() > 0) {
                        // 存在输入内容则显示"发送"按钮，隐藏"照片"按钮
                        mBtnSendMsg.setVisibility(View.VISIBLE);
                        mIvSendPhoto.setVisibility(View.GONE);
                    } else {
                        // 清空输入内容则隐藏"发送"按钮，显示"照片"按钮
                        mBtnSendMsg.setVisibility(View.GONE);
                        mIvSendPhoto.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 语音发送按钮触摸事件
        mBtnSendVoice.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every event on this button, so it never produces an ordinary
            // click. When a permission request has just been launched, the whole gesture is
            // dropped and the user must press again after granting.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 权限检查
                if (checkRecordPermissions()) {
                    // 已发起权限请求
                    return true;
                }
                switch (event.getAction()) {
                    // The cancel flag is reset after startRecording, so each new gesture starts as
                    // not cancelled.
                    case MotionEvent.ACTION_DOWN: // 手指按下
                        mBtnSendVoice.setText(getString(R.string.loose_to_end));
                        showRecordPopup(STATE.RECORDING);
                        startRecording();
                        isRecordCanceled = false;
                        LogUtil.log("ChatActivity", "ACTION_DOWN start()");
                        break;
                    case MotionEvent.ACTION_MOVE: // 手指从按下的区域滑动出去
                        // getY is relative to the button's top edge, so a negative value means the
                        // finger is above the button. For example, -150 marks the recording
                        // cancelled, and moving back to -50 resumes the recording state.
                        if (event.getY() < -100) {
                            // 上滑超过100像素则取消录音
                            isRecordCanceled = true;
                            showRecordPopup(STATE.CANCELED);
                        } else {
                            isRecordCanceled = false;
                            showRecordPopup(STATE.RECORDING);
                        }
                        LogUtil.log("ChatActivity", "ACTION_MOVE " + event.getY() + " mIsRecordCanceled = "
                                + isRecordCanceled);
                        break;
                    case MotionEvent.ACTION_UP: // 手指抬起
                        mBtnSendVoice.setText(getString(R.string.press_to_speak));
                        // The branch follows the last MOVE. A release with no move at all uses the
                        // false set on DOWN and so stops and sends.
                        if (isRecordCanceled) {
                            cancelRecording();
                            LogUtil.log("ChatActivity", "ACTION_UP canceld()");
                        } else {
                            stopRecording();
                            LogUtil.log("ChatActivity", "ACTION_UP stop()");
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // 照片点击
        mIvSendPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择照片
                CommonUtils.showSelectPhotoDialog(getSupportFragmentManager(),
                        new SelectPhotoDialog.PhotoSourceListener() {

                            @Override
                            public void onSelectCamera() {
                                openPhotoPicker(true);
                            }

                            @Override
                            public void onSelectAlbum() {
                                openPhotoPicker(false);
                            }
                        });
            }
        });
    }

    /**
     * Photos come through GetPhotoActivity using the shared photo path. If the callback delivers a
     * null file, nothing is shown or sent.
     */
    private void openPhotoPicker(boolean isCamera) {
        GetPhotoActivity.startGetPhoto(this, isCamera, PhotoPaths.photoPath,
                new GetPhotoActivity.PhotoFileCallback() {
                    @Override
                    public void onFileSelected(final File file) {
                        if (file != null) {
                            // 先在界面上添加本地图片消息，再上传
                            final Message message = new Message();
                            if (chatAdapter != null) {
                                chatAdapter.setImageSending(true);
                                chatAdapter.setImageSendFailed(false);
                                // The local image message carries the sender's uid, the current
                                // time and the local file path in all three image URLs, so the
                                // adapter can show it before the server has stored it.
                                message.setUid(UserPrefs.getUid());
                                message.setMsgType("10");
                                message.setCreateDateMills(System.currentTimeMillis());
                                Image image = new Image();
                                image.setIsMain(2);
                                image.setThumbnailUrl(file.getAbsolutePath());
                                image.setThumbnailUrlM(file.getAbsolutePath());
                                image.setImageUrl(file.getAbsolutePath());
                                message.setChatImage(image);
                                // Appending at getItemCount puts the placeholder last, which
                                // markSendFailed relies on when it rewrites the final item.
                                chatAdapter.addItem(chatAdapter.getItemCount(), message);
                                layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                            uploadPhotoMessage(file, message);
                        }
                    }
                });
    }

    private void uploadPhotoMessage(File file, final Message message) {
        // Platform info and the receiver id travel as headers here, unlike the text send, which
        // uses form params. The file part is named "request" and keeps the file's own name.
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/sendChatPhoto.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addHeader("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addHeader("recevUserId", userId)
                .addFile("request", file.getName(), file)
                .build().execute(new Callback<BaseModel>() {

            @Override
            public BaseModel parseNetworkResponse(Response response, int i) throws IOException {
                String string = response.body().string();
                // An empty body becomes null, and onResponse treats null as a failure.
                return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, BaseModel.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                markSendFailed(message);
            }

            @Override
            public void onResponse(BaseModel baseModel, int i) {
                if (baseModel != null) {
                    String isSucceed = baseModel.getIsSucceed();
                    // On success the whole list is reloaded, which replaces the placeholder with
                    // server data, and other screens are told through ChatMsgUpdateEvent.
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        loadMessageList();
                        EventBus.getDefault().post(new ChatMsgUpdateEvent());
                    } else {
                        markSendFailed(message);
                    }
                } else {
                    markSendFailed(message);
                }
            }
        });
    }

    /**
     * Clears the sending flag, sets the failed flag and sets the last adapter item again so it
     * redraws as failed. This assumes the placeholder is still the last item.
     */
    private void markSendFailed(Message message) {
        chatAdapter.setImageSending(false);
        chatAdapter.setImageSendFailed(true);
        // 失败后更新Message对象
        chatAdapter.setItem(chatAdapter.getItemCount() - 1, message);
        ToastUtil.show(ChatActivity.this, getString(R.string.send_fail));

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registering here pairs with unregistering in releaseResources; the two @Subscribe
        // handlers only fire between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
        // Recorder and player come from one shared AudioHelper instance, so playback is stopped
        // before its player is released.
        AudioHelper.getInstance().releaseRecorder();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayback();
        }
        AudioHelper.getInstance().releasePlayer();
    }

    /**
     * The view binder routes the send button and the intercept bar here; any other id falls
     * through.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_send_msg:
                sendTextMessage();
                break;
            case R.id.chat_intercept:
                // The flag comes from the last loadMessageList response. Before any load it is
                // false, so the bar leads to payment.
                if (isShowSendVipByPraise) {
                    showInterceptOptions();
                } else {
                    GooglePayActivity.startPayActivity(ChatActivity.this, "intent_key_intercept", "3");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Admin chats ignore these events, because their list comes from loadAdminMessages and not
     * from the user message endpoint.
     */
    @Subscribe
    public void onEvent(AnswerQuestionEvent event) {
        if (!isAdmin) {
            loadMessageList();
        }
    }

    /**
     * Same rule as above: a refresh request reloads the user chat only.
     */
    @Subscribe
    public void onEvent(RefreshChatEvent event) {
        if (!isAdmin) {
            loadMessageList();
        }
    }

    /*************
     * 跳转相关
     *************/

    public static void launch(Activity activity, String userId, String nickname, String url, boolean isMatched) {
        // The extras are passed as strings through the helper, which is why isMatched is sent as
        // "1" or "0" and compared to "1" in initView.
        Map<String, String> map = new HashMap<>();
        map.put("key_userId", userId);
        map.put("key_nickname", nickname);
        map.put("key_avatar_url", url);
        map.put("key_avatar_isMatched", isMatched ? "1" : "0");
        CommonUtil.startActivityWithExtras(activity, ChatActivity.class, false, map);
    }

    /**
     * 跳转到系统管理员聊天页面
     *
     * @param context
     */
    public static void launchAdminChat(Context context) {
        // Only the admin flag is sent; userId is learned later from the admin endpoint. NEW_TASK
        // lets callers start this screen from a context that is not an Activity.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_avatar_admin", true);
        context.startActivity(intent);
    }

    /**
     * 直接进入聊天页面
     *
     * @param context    上下文
     * @param userId     聊天对象ID
     * @param nickname   聊天对象昵称
     * @param avatarUrl  聊天对象头像
     */
    public static void startChat(Context context, String userId, String nickname, String avatarUrl) {
        // Uses the same keys as launch but sends no match flag, so isMatched reads as false.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_userId", userId);
        intent.putExtra("key_nickname", nickname);
        intent.putExtra("key_avatar_url", avatarUrl);
        context.startActivity(intent);
    }

    /*************
     * 弹出框相关
     *************/

    /**
     * 显示右侧弹出菜单
     */
    private void showMorePopup(View anchor) {
        // Inflated with no parent, so the size comes from the PopupWindow: 150 dp wide and
        // wrap-content tall. The popup is focusable, has a transparent background and opens 3 dp
        // below the anchor.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_chat_more, null);
        TextView reportTv = (TextView) contentView.findViewById(R.id.popup_chat_report);
        TextView pullBlackTv = (TextView) contentView.findViewById(R.id.popup_chat_pull_black);
        TextView delChatHistoryTv = (TextView) contentView.findViewById(R.id.popup_chat_del_history);
        final PopupWindow popup = new PopupWindow(contentView, DensityUtil.dpToPx(this, 150), WindowManager
                .LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor, 0, DensityUtil.dpToPx(this, 3));
        // 举报
        reportTv.setOnClickListener(new OnClickListener() {
            // Each menu item dismisses the popup before it opens its dialog.
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showReportDialog();
            }
        });
        // 拉黑
        pullBlackTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                showPullBlackDialog();
            }
        });
        // 删除聊天记录
        delChatHistoryTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showDeleteHistoryDialog();
            }
        });
    }

    // 录音状态
    private enum STATE {
        /**
         * Each state has its own popup layout; TOO_SHORT is shown when a press lasts less than one
         * second.
         */
        IDLE, RECORDING, CANCELED, TOO_SHORT
    }

    /**
     * Created lazily by showRecordPopup and reused for every later state change and recording.
     */
    private PopupWindow recordPopup;
    /**
     * Set by startRecording and cleared by stopRecording or cancelRecording. The timer keeps
     * ticking only while this is true.
     */
    private boolean isRecording;// 是否正在录音
    private boolean isRecordCanceled;// 是否取消录音(一次录音操作完毕后标记为false)
    private long recordDuration;// 录音时长
    // 录音计时器，录音超过60秒自动停止
    private Handler recordTimerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRecording) {
                        recordDuration = recordDuration + recordTimerInterval;
                        if (recordDuration > 60000) {
                            stopRecording();
                            break;
                        }
                        recordTimerHandler.sendEmptyMessageDelayed(1, recordTimerInterval);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The length of one tick. recordDuration grows only in these steps, so measured lengths are
     * always multiples of 250 ms.
     */
    private final long recordTimerInterval = 250;// 录音计时器更新间隔(毫秒)
    /**
     * Both file values are set by startRecording and later read by stopRecording, cancelRecording
     * and sendAudioMessage.
     */
    private String audioFileName;// 需要发送的语音文件名
    private String audioFilePath;// 需要发送的语音文件地址

    /**
     * 显示录音提示popup
     *
     * @param state 录音状态：录音中、取消、太短
     */
    private void showRecordPopup(STATE state) {
        // The popup is built once; later calls only update its content and show it again.
        if (recordPopup == null) {
            View contentView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.popup_chat_record, null);
            recordPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View contentView = recordPopup.getContentView();
        if (contentView != null) {
            // 录音布局
            RelativeLayout recordingLayout = (RelativeLayout) contentView.findViewById(R.id.popup_recording_container);
            // 录音时动画
            ImageView recordAnimView = (ImageView) contentView.findViewById(R.id.popup_record_anim);
            // A new six-frame animation is built on every call and attached to the image view,
            // replacing the one before.
            List<Drawable> drawableList = new ArrayList<>();
            drawableList.add(getResources().getDrawable(R.drawable.voice1));
            drawableList.add(getResources().getDrawable(R.drawable.voice2));
            drawableList.add(getResources().getDrawable(R.drawable.voice3));
            drawableList.add(getResources().getDrawable(R.drawable.voice4));
            drawableList.add(getResources().getDrawable(R.drawable.voice5));
            drawableList.add(getResources().getDrawable(R.drawable.voice6));
            AnimationDrawable animationDrawable = CommonUtil.createAnimationDrawable(drawableList, true, 150);
            recordAnimView.setImageDrawable(animationDrawable);
            // 取消录音图标
            ImageView cancelView = (ImageView) contentView.findViewById(R.id.popup_cancel_record);
            // 录音时间太短
            ImageView tooShortView = (ImageView) contentView.findViewById(R.id.popup_record_too_short);
            // 提示信息
            TextView stateTipsTv = (TextView) contentView.findViewById(R.id.popup_record_state);
            // Each state shows exactly one of the recording layout, the cancel icon or the
            // too-short icon, each with its own hint. The default case leaves the views as they
            // are.
            switch (state) {
                case RECORDING:
                    recordingLayout.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                    cancelView.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.GONE);
                    stateTipsTv.setText(getString(R.string.slideup_to_cancel));
                    break;
                case CANCELED:
                    recordingLayout.setVisibility(View.GONE);
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    cancelView.setVisibility(View.VISIBLE);
                    tooShortView.setVisibility(View.GONE);
                    stateTipsTv.setText(getString(R.string.loose_to_cancel));
                    break;
                case TOO_SHORT:
                    // 录音时间太短
                    recordingLayout.setVisibility(View.GONE);
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    cancelView.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.VISIBLE);
                    stateTipsTv.setText(getString(R.string.record_too_short));
                    break;
                default:
                    break;
            }
        }
        // Shown centred over the message list each time the state changes.
        recordPopup.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查录音所需权限，缺少时发起请求
     *
     * @return 是否发起了权限请求
     */
    private boolean checkRecordPermissions() {
        // Returns true if either permission is missing, and the touch listener then drops the
        // gesture. Each missing permission gets its own request, with codes 0 and 1.
        boolean isPermissionRequested = false;
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            // 提示用户赋予录音权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            isPermissionRequested = true;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED) {
            // 提示用户赋予写SD卡权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            isPermissionRequested = true;
        }
        return isPermissionRequested;
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // 震动提示
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // An 88 ms vibration marks the start of recording.
        vibrator.vibrate(88);
        // 生成语音文件名
        audioFileName = StorageUtils.currentTimestamp() + ".mp3";
        // 获取语音文件路径
        audioFilePath = StorageUtils.RECORD_DIR + File.separator + UserPrefs.getUid() + File.separator + audioFileName;
        LogUtil.log("ChatActivity", "录音存放路径：" + audioFilePath);
        AudioHelper.getInstance().startRecording(audioFilePath);
        // 录音计时器开始
        isRecording = true;
        recordDuration = 0;
        recordTimerHandler.sendEmptyMessageDelayed(1, recordTimerInterval);
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // The isRecording guard means the 60-second timer and a later finger release cannot both
        // stop the same recording.
        if (isRecording) {
            isRecording = false;
            LogUtil.log("ChatActivity", "录音时长（毫秒）：" + recordDuration);
            // Below 1000 ms, that is fewer than four ticks, the recording is thrown away: the
            // popup switches to too-short, and 500 ms later the recorder is stopped and the file
            // deleted. For example, 750 ms goes this way, while exactly 1000 ms is sent.
            if (recordDuration < 1000) {
                // 录音时间太短
                showRecordPopup(STATE.TOO_SHORT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioHelper.getInstance().stopRecording();
                        // 删除录音文件
                        StorageUtils.deleteFile(audioFilePath);
                    }
                }, 500);
            } else {
                // 录音时间有效，停止录音并发送录音文件
                AudioHelper.getInstance().stopRecording();
                // sendAudioMessage reads recordDuration, audioFileName and audioFilePath, so none
                // of them may change before it runs.
                sendAudioMessage();
            }
            // 消息提示框消失
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recordPopup != null && recordPopup.isShowing()) {
                        recordPopup.dismiss();
                    }
                }
            }, 500);
        }
    }

    /**
     * 取消录音
     */
    private void cancelRecording() {
        // Acts only when the gesture ended above the cancel threshold. It stops the recorder,
        // clears both flags and deletes the partial file; clearing isRecording also stops any
        // pending timer tick from posting again.
        if (isRecordCanceled) {
            AudioHelper.getInstance().stopRecording();
            isRecording = false;
            isRecordCanceled = false;
            StorageUtils.deleteFile(audioFilePath);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recordPopup != null && recordPopup.isShowing()) {
                        recordPopup.dismiss();
                    }
                }
            }, 500);
        }
    }

    /**
     * 弹出底部菜单：好评免费使用或购买VIP服务
     */
    private void showInterceptOptions() {
        // Index 0 is the free-use option and index 1 the VIP purchase, matching the positions
        // checked in the click listener.
        String[] module = {getString(R.string.free_use), getString(R.string.buy_vip_service)};
        // 创建底部菜单
        final ActionSheet actionSheet = new ActionSheet(ChatActivity.this, module, mRlOperate);
        // true允许该对话框被取消
        actionSheet.setCancelable(false).show();
        // 底部弹窗条目点击监听
        actionSheet.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The free option asks for confirmation and then opens this app's store page for a
                // review; the negative button does nothing.
                if (position == 0) {
                    DialogHelper.showDoubleButtonDialog(getSupportFragmentManager(),
                            getString(R.string.hour12_vip),
                            getString(R.string.send_vip),
                            getString(R.string.go_good),
                            getString(R.string.cancel_good),
                            false,
                            new DoubleButtonListener() {
                                @Override
                                public void onPositiveClick(View view) {
                                    Intent marketIntent = new Intent();
                                    marketIntent.setAction(Intent.ACTION_VIEW);
                                    // The store package is set only when it is installed.
                                    // Otherwise any app that handles market URIs may open the
                                    // page.
                                    marketIntent.setData(Uri.parse("market://details?id=" + AppUtil.getPackageName(ChatActivity.this)));
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (AppUtil.isPackageInstalled(ChatActivity.this, "com.android.vending")) {
                                        marketIntent.setPackage("com.android.vending");
                                    }
                                    startActivity(marketIntent);
                                }

                                @Override
                                public void onNegativeClick(View view) {
                                }
                            });
                } else if (position == 1) {
                    GooglePayActivity.startPayActivity(ChatActivity.this, "intent_key_intercept", "3");
                }
                // 取消底栏菜单
                actionSheet.dismiss();
            }
        });
    }

    /**
     * 显示举报对话框
     */
    private void showReportDialog() {
        // The dialog title is the report title string followed by the partner's nickname.
        ReportDialog.newInstance(getString(R.string.report_title) + nickname, userId).show(
                getSupportFragmentManager(), "report");
    }

    /**
     * 显示拉黑对话框
     */
    private void showPullBlackDialog() {
        DialogHelper.showDoubleButtonDialog(getSupportFragmentManager(),
                getString(R.string.pull_to_black),
                getString(R.string.pull_to_black_tip),
                getString(R.string.positive),
                getString(R.string.negative),
                true,
                new DoubleButtonListener() {

                    @Override
                    public void onPositiveClick(View view) {
                        // 点击确定拉黑对方
                        ServerApi.dragBlackList(userId, true, new ServerApi.ResultCallback() {

                            @Override
                            public void onSuccess() {
                                finish();
                                EventBus.getDefault().post(new Pull2BlackSuccessEvent());
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }
                });
    }

    /**
     * 显示删除聊天记录对话框
     */
    private void showDeleteHistoryDialog() {
        DialogHelper.showDoubleButtonDialog(getSupportFragmentManager(),
                getString(R.string.del_chat_history),
                getString(R.string.del_chat_history_tip),
                getString(R.string.positive),
                getString(R.string.negative),
                true,
                new DoubleButtonListener() {

                    @Override
                    public void onPositiveClick(View view) {
                        // 点击确定删除聊天记录
                        ServerApi.deleteMsg(userId, true, new ServerApi.ResultCallback() {

                            @Override
                            public void onSuccess() {
                                // 删除成功后，关闭当前页面，刷新消息列表
                                finish();
                                EventBus.getDefault().post(new DelChatHistorySuccessEvent());
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }
                });
    }

    /**
     * 加载聊天消息列表
     */
    private void loadMessageList() {
        // The token goes in a header, while platformInfo and the partner uid go in as form params.
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/getMsgList.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("uid", userId)
                .build()
                .execute(new Callback<MessageList>() {

                    @Override
                    public MessageList parseNetworkResponse(Response response, int i) throws
                            IOException {
                        String string = response.body().string();
                        return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, MessageList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideRefreshDelayed(3);
                    }

                    @Override
                    public void onResponse(MessageList messageList, int i) {
                        if (messageList != null) {
                            // 写信是否需要拦截
                            String showWriteMsgIntercept = messageList.getShowWriteMsgIntercept();
                            // The intercept bar replaces the input area unless the server sends a
                            // non-empty flag other than "1". For example, "0" shows the input
                            // area, while null, empty or "1" shows the bar.
                            if (!TextUtils.isEmpty(showWriteMsgIntercept) && !"1".equals(showWriteMsgIntercept)) {
                                // 不需要拦截
                                mTvIntercept.setVisibility(View.GONE);
                                mRlOperate.setVisibility(View.VISIBLE);
                            } else {
                                mTvIntercept.setVisibility(View.VISIBLE);
                                mRlOperate.setVisibility(View.GONE);
                            }

                            String isSucceed = messageList.getIsSucceed();
                            // A successful response with messages clears all sending and failed
                            // flags, because the fresh list replaces any local placeholders.
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                List<Message> listMsg = messageList.getListMsg();
                                if (!CommonUtil.isEmpty(listMsg)) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mLlEmptyView.setVisibility(View.GONE);
                                    if (chatAdapter != null) {
                                        chatAdapter.setAvatarUrl(avatarUrl);
                                        chatAdapter.setBaseTimeMills(messageList.getSystemTime());
                                        chatAdapter.setVoiceSending(false);
                                        chatAdapter.setVoiceSendFailed(false);
                                        chatAdapter.setImageSending(false);
                                        chatAdapter.setImageSendFailed(false);
                                        // Every non-null chat image in the list is handed to the
                                        // adapter before the messages themselves.
                                        List<Image> images = new ArrayList<>();
                                        // 收集消息中的聊天图片
                                        for (Message message : listMsg) {
                                            if (message != null) {
                                                Image chatImage = message.getChatImage();
                                                if (chatImage != null) {
                                                    images.add(chatImage);
                                                }
                                            }
                                        }
                                        chatAdapter.setImages(images);
                                        chatAdapter.replaceAll(messageList.getListMsg());
                                        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                                    }
                                } else {
                                    // An empty history shows the partner's avatar with the tips,
                                    // and the avatar opens their profile. The server is still told
                                    // the chat was opened.
                                    mRecyclerView.setVisibility(View.GONE);
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    if (isMatched) {
                                        mTvMatchTip.setText(getString(R.string.empty_tip_match, nickname));
                                        mTvMatchTip.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvMatchTip.setVisibility(View.GONE);
                                    }
                                    mTvMatchMsg.setText(getString(R.string.empty_tip_chat, CommonUtils.getPronoun
                                            ()));
                                    ImageLoader.getInstance().load(ChatActivity.this, new ImageConfig.Builder()
                                            .setUrl(avatarUrl)
                                            .setTransformation(new ImageOptions())
                                            .setTarget(mIvUserAvatar)
                                            .build());
                                    mIvUserAvatar.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // 跳到用户资料页
                                            UserInfoActivity.startUserInfo(ChatActivity.this, userId, null, "4");
                                        }
                                    });
                                    markChatOpened();
                                }
                            } else {
                                // A failed load shows the same empty view but also turns off
                                // pull-to-refresh. It leaves the chat tip text as it was before.
                                mRecyclerView.setVisibility(View.GONE);
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mAutoSwipeRefresh.setEnabled(false);
                                if (isMatched) {
                                    mTvMatchTip.setText(getString(R.string.empty_tip_match, nickname));
                                    mTvMatchTip.setVisibility(View.VISIBLE);
                                } else {
                                    mTvMatchTip.setVisibility(View.GONE);
                                }
                                ImageLoader.getInstance().load(ChatActivity.this, new ImageConfig.Builder()
                                        .setUrl(avatarUrl)
                                        .setTransformation(new ImageOptions())
                                        .setTarget(mIvUserAvatar)
                                        .build());
                                mIvUserAvatar.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // 跳到用户资料页
                                        UserInfoActivity.startUserInfo(ChatActivity.this, userId, null, "4");
                                    }
                                });
                                markChatOpened();
                            }
                            // Evaluated on every parsed response: only "1" turns the praise option
                            // on.
                            if (messageList.getIsShowSendVipByPraise() != null && messageList.getIsShowSendVipByPraise().equals("1")) {
                                isShowSendVipByPraise = true;
                            } else {
                                isShowSendVipByPraise = false;
                            }
                        }
                        // Runs even when the body was empty, so after any response the spinner
                        // hides one second later; errors wait three seconds instead.
                        hideRefreshDelayed(1);
                    }
                });
    }

    /**
     * 加载管理员消息列表
     */
    private void loadAdminMessages() {
        // The admin endpoint needs no partner uid, because the response itself names the admin
        // account.
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/getAdminMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .build()
                .execute(new Callback<AdminMsg>() {

                    @Override
                    public AdminMsg parseNetworkResponse(Response response, int i) throws IOException {
                        String string = response.body().string();
                        return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, AdminMsg.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideRefreshDelayed(3);
                    }

                    @Override
                    public void onResponse(AdminMsg adminMsg, int i) {
                        // A local greeting from a string resource always heads the list, even when
                        // the call returns nothing else.
                        List<Message> messageList = new ArrayList<>();
                        Message message = new Message();
                        message.setContent(getString(R.string.admin_default_msg));
                        message.setMsgType("3");
                        message.setUid("-1");
                        messageList.add(message);
                        if (adminMsg != null) {
                            String isSucceed = adminMsg.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                // 管理员即聊天对象，发消息和重发时用到
                                userId = adminMsg.getAdminChatInfo().getUserBaseEnglish().getId();
                                getIntent().putExtra("key_userId", userId);
                                List<Message> adminChatMsgList = adminMsg.getAdminChatMsgList();
                                if (!CommonUtil.isEmpty(adminChatMsgList)) {
                                    messageList.addAll(adminChatMsgList);
                                }
                            }
                        }
                        // The system time is applied only when a body was parsed; the list is
                        // replaced either way, so at least the greeting is shown.
                        if (chatAdapter != null) {
                            if (adminMsg != null) {
                                chatAdapter.setBaseTimeMills(adminMsg.getSystemTime());
                            }
                            chatAdapter.replaceAll(messageList);
                            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                        }
                        // The list grows past the greeting only when the server succeeded and
                        // returned admin messages, which also means adminMsg is not null here. The
                        // follow-up request has a null callback, so its result is never read.
                        if (messageList.size() > 1) {
                            // 请求与管理员的消息列表，不处理返回结果
                            OkHttpUtils.post().url("https://api.server.example:8092/app/msg/getMsgList.json")
                                    .addHeader("token", PlatformPrefs.getToken())
                                    .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                                    .addParams("uid", adminMsg.getAdminChatInfo().getUserBaseEnglish().getId())
                                    .build()
                                    .execute(null);
                        }
                        hideRefreshDelayed(1);
                    }
                });
    }

    /**
     * 通知服务器已打开与对方的聊天
     */
    private void markChatOpened() {
        // Errors and unparsed bodies are ignored. On success ChatMsgUpdateEvent tells other
        // screens to refresh.
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/openChat.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("remoteUid", userId)
                .build()
                .execute(new Callback<BaseModel>() {

                    @Override
                    public BaseModel parseNetworkResponse(Response response, int i) throws
                            IOException {
                        String string = response.body().string();
                        return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, BaseModel.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseModel baseModel, int i) {
                        if (baseModel != null) {
                            String isSucceed = baseModel.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                // 通知消息界面刷新列表
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            }
                        }
                    }
                });
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage() {
        // 发送期间禁用按钮
        mBtnSendMsg.setEnabled(false);
        // The button stays disabled until a response or an error arrives, so a second tap cannot
        // send the same text again; both callbacks re-enable it. The content is trimmed before
        // sending.
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/writeMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("uid", userId)
                .addParams("writeMsgType", "1")
                .addParams("content", mEtInput.getText().toString().trim())
                .build()
                .execute(new Callback<WriteMsg>() {

                    @Override
                    public WriteMsg parseNetworkResponse(Response response, int i) throws
                            IOException {
                        String string = response.body().string();
                        return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, WriteMsg.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mBtnSendMsg.setEnabled(true);
                        ToastUtil.show(ChatActivity.this, getString(R.string.send_fail));
                    }

                    @Override
                    public void onResponse(WriteMsg writeMsg, int i) {
                        if (writeMsg != null) {
                            String isSucceed = writeMsg.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                // The input is cleared only on success, so after a failed send the
                                // text stays in place for another try.
                                mEtInput.setText("");
                                // 刷新聊天列表
                                loadMessageList();
                                // 通知消息界面刷新列表
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            } else {
                                ToastUtil.show(ChatActivity.this, getString(R.string.send_fail));
                            }
                        } else {
                            ToastUtil.show(ChatActivity.this, getString(R.string.send_fail));
                        }
                        mBtnSendMsg.setEnabled(true);
                    }
                });
    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage() {
        // 先在界面上添加本地语音消息
        final Message message = new Message();
        // The duration is recordDuration / 1000 in integer division before rounding, so 2750 ms
        // becomes "2". The same value is sent in the audioSecond header.
        if (chatAdapter != null) {
            chatAdapter.setVoiceSending(true);
            chatAdapter.setVoiceSendFailed(false);
            message.setUid(UserPrefs.getUid());
            message.setMsgType("7");
            message.setCreateDateMills(System.currentTimeMillis());
            message.setRecevStatus("1");
            message.setAudioTime(String.valueOf(Math.round(recordDuration / 1000)));
            // audioUrl holds the local file path until the reloaded list replaces this item.
            message.setAudioUrl(audioFilePath);
            chatAdapter.addItem(chatAdapter.getItemCount(), message);
            layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        // 发送语音消息
        OkHttpUtils.post().url("https://api.server.example:8092/app/msg/sendAudioMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addHeader("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addHeader("uid", userId)
                .addHeader("writeMsgType", "1")
                .addHeader("audioSecond", String.valueOf(Math.round(recordDuration / 1000)))
                .addFile("file", audioFileName, new File(audioFilePath))
                .build()
                .execute(new Callback<BaseModel>() {

                    @Override
                    public BaseModel parseNetworkResponse(Response response, int i) throws IOException {
                        String string = response.body().string();
                        return TextUtils.isEmpty(string) ? null : JSON.parseObject(string, BaseModel.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The error path and both failed-response paths all end in
                        // restoreSendFailed with the placeholder message.
                        restoreSendFailed(message);
                    }

                    @Override
                    public void onResponse(BaseModel baseModel, int i) {
                        if (baseModel != null) {
                            String isSucceed = baseModel.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                // 刷新聊天列表
                                loadMessageList();
                                // 通知消息界面刷新列表
                                EventBus.getDefault().post(new ChatMsgUpdateEvent());
                            } else {
                                restoreSendFailed(message);
                            }
                        } else {
                            restoreSendFailed(message);
                        }
                    }
                });
    }

    /**
     * 消息发送失败后恢复状态
     *
     * @param message
     */
    private void restoreSendFailed(Message message) {
        // 标记语音发送失败
        chatAdapter.setVoiceSending(false);
        // The voice version of markSendFailed: it flips the voice flags and redraws the last item,
        // assuming the placeholder is still last.
        chatAdapter.setVoiceSendFailed(true);
        // 失败后更新Message对象
        chatAdapter.setItem(chatAdapter.getItemCount() - 1, message);
        ToastUtil.show(ChatActivity.this, getString(R.string.send_fail));
    }
}
