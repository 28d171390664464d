package com.welvoto.international.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.ChatActivity;
import com.welvoto.international.adapter.ChatListAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleFragment;
import com.welvoto.international.entity.AdminChatInfo;
import com.welvoto.international.entity.AdminMsg;
import com.welvoto.international.entity.Chat;
import com.welvoto.international.entity.ChatInfo;
import com.welvoto.international.entity.ChatMsg;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.AnswerQuestionEvent;
import com.welvoto.international.event.ChatMsgUpdateEvent;
import com.welvoto.international.event.DelChatHistorySuccessEvent;
import com.welvoto.international.event.UpdateAdminMsgEvent;
import com.welvoto.international.event.UpdateUnreadMsgEvent;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.dialog.DoubleButtonListener;
import com.library.util.DensityUtil;
import com.library.util.DialogHelper;
import com.library.util.TimeUtil;
import com.library.widgets.RefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天列表
 */
public class ChatFragment extends BaseTitleFragment {

    @BindView(R.id.fragment_chat_recyclerview)
    RefreshRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ChatListAdapter chatAdapter;
    private View adminMsgView;// 管理员消息布局
    private AdminChatInfo adminChatInfo;// 管理员消息
    private int pageNum = 1;// 页数
    private final String pageSize = "30";// 每页30条
    private int adminUnreadCount = 0;// 未读的admin信息数量
    private int chatUnreadCount = 0;// 未读的私信数量

    @Override
    protected int getLayoutId() {
        return R.layout.main_chat;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.main_chat));
        mRecyclerView.setColorSchemeResources(R.color.main_color);
        mRecyclerView.setProgressBackgroundColorSchemeColor(Color.WHITE);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingView(CommonUtils.createLoadingView(getActivity()));
        chatAdapter = new ChatListAdapter(getActivity(), R.layout.item_fragment_chat);
        adminMsgView = LayoutInflater.from(getActivity()).inflate(R.layout.admin_msg, null);
        chatAdapter.setHeaderView(adminMsgView);
        mRecyclerView.setAdapter(chatAdapter);
    }

    @Override
    protected void initData() {
        mRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新加载管理员消息
                resetAdminMsg();
                // 重新加载私信列表
                reloadChatList();
            }
        });
        mRecyclerView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // 加载更多数据
                pageNum++;
                loadChatList();
            }
        });
        // 管理员消息布局点击事件
        chatAdapter.setHeaderOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消息置为已读
                if (adminChatInfo != null) {
                    ChatMsg chat = adminChatInfo.getChat();
                    if (chat != null && chat.getUnreadCount() > 0) {
                        chat.setUnreadCount(0);
                        adminMsgView.findViewById(R.id.admin_unread_cnt).setVisibility(View.GONE);
                        adminUnreadCount = 0;
                        // 新的消息数回调
                        EventBus.getDefault().post(new UpdateUnreadMsgEvent(adminUnreadCount + chatUnreadCount));
                    }
                }
                // 进入admin聊天界面
                ChatActivity.launchAdminChat(getActivity());
            }
        });
        // 列表条目点击事件
        chatAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerViewHolder holder) {
                if (chatAdapter != null) {
                    Chat chat = chatAdapter.getItem(position);
                    if (chat != null) {
                        ChatMsg chatMsg = chat.getChat();
                        if (chatMsg != null && chatMsg.getUnreadCount() > 0) {
                            // 计算未读数
                            chatUnreadCount = chatUnreadCount - chatMsg.getUnreadCount();
                            // 新的消息数回调
                            EventBus.getDefault().post(new UpdateUnreadMsgEvent(adminUnreadCount + chatUnreadCount));
                            chatMsg.setUnreadCount(0);
                            chat.setChat(chatMsg);
                            chatAdapter.setItem(position, chat);
                        }
                        UserBase userBase = chat.getUserBaseEnglish();
                        if (userBase != null) {
                            String uid = userBase.getId();
                            String nickname = userBase.getNickName();
                            Image image = userBase.getImage();
                            String headUrl = "";
                            if (image != null) {
                                headUrl = image.getThumbnailUrl();
                            }
                            // 私聊界面是否可聊天
                            boolean inboxAvailable;
                            if (chatMsg != null) {
                                inboxAvailable = chatMsg.getChatStatus() == 4;
                            } else {
                                inboxAvailable = false;
                            }
                            // 进入聊天界面
                            ChatActivity.launch(getActivity(), uid, nickname, headUrl, inboxAvailable);
                        }
                    }
                }
            }
        });
        // 列表条目长按事件
        chatAdapter.setOnItemLongClickListener(new CommonRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, RecyclerViewHolder holder) {
                showChatMenu(view, position);
            }
        });
        resetAdminMsg();
        reloadChatList();
    }

    @Override
    protected void initResources() {
        super.initResources();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    // ——————————————————————————————— Event Bus ———————————————————————————————
    // 回复问题
    @Subscribe
    public void onEvent(AnswerQuestionEvent event) {
        // 刷新数据
        reloadChatList();
    }

    // 聊天消息更新
    @Subscribe
    public void onEvent(ChatMsgUpdateEvent event) {
        // 刷新数据
        reloadChatList();
    }

    // 删除聊天成功
    @Subscribe
    public void onEvent(DelChatHistorySuccessEvent event) {
        // 刷新数据
        reloadChatList();
    }

    // 更新管理员消息
    @Subscribe
    public void onEvent(UpdateAdminMsgEvent event) {
        // 重新加载admin消息
        resetAdminMsg();
    }

    // ——————————————————————————————— Assist Methods ———————————————————————————————
    private void stopRefresh(int state) {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshState(state);
            mRecyclerView.setLoadingMoreState(state);
        }
    }

    /**
     * 长按聊天列表弹出的菜单
     */
    private void showChatMenu(View anchor, final int position) {
        View chatMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_chat_list_more, null);
        TextView deleteView = (TextView) chatMenuView.findViewById(R.id.popup_chat_delete);
        TextView cancelView = (TextView) chatMenuView.findViewById(R.id.popup_chat_cancel);
        final PopupWindow popupWindow = new PopupWindow(chatMenuView, DensityUtil.dpToPx(getActivity(), 280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        //删除聊天记录
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (chatAdapter != null) {
                    Chat chat = chatAdapter.getItem(position);
                    if (chat != null) {
                        final UserBase userBase = chat.getUserBaseEnglish();
                        if (userBase != null) {
                            DialogHelper.showDoubleButtonDialog(getChildFragmentManager(), getString(R.string.del_chat_history), getString(R.string.del_chat_history_tip),
                                    getString(R.string.positive), getString(R.string.negative), true, new DoubleButtonListener() {
                                        @Override
                                        public void onPositiveClick(View view) {
                                            showLoading();
                                            ServerApi.deleteMsg(userBase.getId(), true, new ServerApi.ResultCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // 删除数据
                                                    if (chatAdapter != null) {
                                                        chatAdapter.removeItem(position);
                                                    }
                                                    // 关闭加载框
                                                    hideLoading();
                                                }

                                                @Override
                                                public void onFailure() {
                                                    // 关闭加载框
                                                    hideLoading();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegativeClick(View view) {

                                        }
                                    });
                        }
                    }
                }
            }
        });
        // 取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 重新加载admin消息
     */
    private void resetAdminMsg() {
        adminUnreadCount = 0;
        adminChatInfo = null;
        loadAdminMsg();
    }

    /**
     * 重新加载私信列表
     */
    private void reloadChatList() {
        pageNum = 1;
        chatUnreadCount = 0;
        loadChatList();
    }

    // 加载admin消息
    private void loadAdminMsg() {
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/getAdminMsg.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .build()
                .execute(new Callback<AdminMsg>() {
                    @Override
                    public AdminMsg parseNetworkResponse(Response response, int id) throws IOException {
                        String string = response.body().string();
                        AdminMsg adminMsg = null;
                        if (!TextUtils.isEmpty(string)) {
                            adminMsg = JSON.parseObject(string, AdminMsg.class);
                        }
                        return adminMsg;
                    }

                    @Override
                    public void onResponse(AdminMsg response, int id) {
                        // 界面已关闭时不再更新
                        if (!isAdded()) {
                            return;
                        }
                        TextView adminMsg = (TextView) adminMsgView.findViewById(R.id.admin_msg);
                        TextView adminMsgTime = (TextView) adminMsgView.findViewById(R.id.admin_msg_time);
                        TextView adminUnreadCnt = (TextView) adminMsgView.findViewById(R.id.admin_unread_cnt);
                        if (response != null) {
                            String result = response.getIsSucceed();
                            if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                                adminChatInfo = response.getAdminChatInfo();
                                if (adminChatInfo != null) {
                                    ChatMsg chat = adminChatInfo.getChat();
                                    if (chat != null) {
                                        // 管理员消息
                                        String message = chat.getLastContent();
                                        if (!TextUtils.isEmpty(message)) {
                                            adminMsg.setText(message);
                                        } else {
                                            adminMsg.setText(getString(R.string.admin_default_msg));
                                        }
                                        // 管理员消息时间
                                        long timeMills = chat.getAddTimeMills();
                                        if (timeMills > 0) {
                                            adminMsgTime.setText(TimeUtil.getFriendlyTime(getActivity(), response.getSystemTime(), timeMills));
                                        }
                                        // 未读消息
                                        int unreadCount = chat.getUnreadCount();
                                        if (unreadCount > 0) {
                                            adminUnreadCount = unreadCount;
                                            // 新的消息数回调
                                            EventBus.getDefault().post(new UpdateUnreadMsgEvent(adminUnreadCount + chatUnreadCount));
                                            if (unreadCount > 9) {
                                                adminUnreadCnt.setText("N");
                                            } else {
                                                adminUnreadCnt.setText(unreadCount + "");
                                            }
                                            adminUnreadCnt.setVisibility(View.VISIBLE);
                                        } else {
                                            adminUnreadCnt.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                if (!isDetached()) {
                                    adminMsg.setText(getString(R.string.admin_default_msg));
                                }
                            }
                        } else {
                            if (!isDetached()) {
                                adminMsg.setText(getString(R.string.admin_default_msg));
                            }
                        }
                        // 关闭动画
                        stopRefresh(1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 关闭动画
                        stopRefresh(3);
                    }
                });
    }

    // 加载私信列表
    private void loadChatList() {
        final int page = pageNum;
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/getChatListNew.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .build()
                .execute(new Callback<ChatInfo>() {
                    @Override
                    public ChatInfo parseNetworkResponse(Response response, int id) throws IOException {
                        String string = response.body().string();
                        ChatInfo chatInfo = null;
                        if (!TextUtils.isEmpty(string)) {
                            chatInfo = JSON.parseObject(string, ChatInfo.class);
                        }
                        return chatInfo;
                    }

                    @Override
                    public void onResponse(final ChatInfo response, int id) {
                        // 处理数据
                        if (response != null) {
                            String result = response.getIsSucceed();// 成功/失败
                            if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 未读数
                                        chatUnreadCount = response.getTotalUnread();
                                        // 新的消息数回调
                                        EventBus.getDefault().post(new UpdateUnreadMsgEvent(adminUnreadCount + chatUnreadCount));
                                        if (chatAdapter != null) {
                                            // 是否同意私聊
                                            chatAdapter.setBeginChatOnly("1".equals(response.getShowWriteMsgIntercept()));
                                            // 服务器系统时间
                                            chatAdapter.setBaseTime(response.getSystemTime());
                                            // 更新adapter
                                            if (page == 1) {
                                                chatAdapter.replaceAll(response.getListChat());
                                            } else {
                                                chatAdapter.addAll(response.getListChat());
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                        // 关闭动画
                        stopRefresh(1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 下次加载更多时重新请求这一页
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // 关闭动画
                        stopRefresh(3);
                    }
                });
    }
}
