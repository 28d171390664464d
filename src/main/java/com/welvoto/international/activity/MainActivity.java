package com.welvoto.international.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.welvoto.international.adapter.TabFragmentPagerAdapter;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseFragmentActivity;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.HeadMsgNotice;
import com.welvoto.international.entity.LocationInfo;
import com.welvoto.international.event.ChatMsgUpdateEvent;
import com.welvoto.international.event.HeadMsgEvent;
import com.welvoto.international.event.MainActivityCloseEvent;
import com.welvoto.international.event.RegisterSuccessEvent;
import com.welvoto.international.event.UpdateUnreadMsgEvent;
import com.welvoto.international.fragment.ChatFragment;
import com.welvoto.international.fragment.FateFragment;
import com.welvoto.international.fragment.LikeMeFragment;
import com.welvoto.international.fragment.MeFragment;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.util.DensityUtil;
import com.library.util.LogUtil;
import com.library.util.ToastUtil;
import com.library.widgets.ScrollControlViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity {

    @BindView(R.id.main_content_viewpager)
    ScrollControlViewPager mViewPager;
    @BindView(R.id.main_bottom_nav_bar)
    BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.headMsgContainer)
    RelativeLayout mRlHeadMsg; // 头部消息容器
    @BindView(R.id.headMsgContent)
    TextView mTvHeadMsgContent; // 头部消息内容
    @BindView(R.id.headMsgClear)
    ImageView mIvHeadMsgClear; // 清除头部消息

    /**
     * Time per colour swap in ms; one full on/off cycle of the badge takes 2 × 600 = 1200 ms.
     */
    private static int flashInterval = 600; // 闪烁时间间隔
    /**
     * These indices must match the order of fragments in initView and of nav items in initBadge;
     * pager and nav bar share them.
     */
    private final int tabFate = 0;
    private final int tabLikeMe = 1;
    private final int tabChat = 2;
    private final int tabMe = 3;
    private BadgeItem badge;
    private boolean badgeFlashOn = false;
    private long lastBackPressTime;
    /**
     * TabFragmentPagerAdapter
     */
    private TabFragmentPagerAdapter pagerAdapter;
    private LocationManager locationManager; // 定位系统服务
    private HeadMsgNotice headMsgNotice; // 头部消息类

    /**
     * 处理Badge闪烁
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 swaps badge colours and reposts itself; what 2 reloads the head message and
            // reposts every 20 s. Each loop ends only when its messages are removed.
            switch (msg.what) {
                case 1:
                    // Once the badge is hidden this no longer reposts, which ends the flashing.
                    if (!badge.isHidden()) {
                        if (badgeFlashOn) {
                            badgeFlashOn = false;
                            badge.setTextColor(Color.WHITE);
                            badge.setBackgroundColor(getResources().getColor(R.color.main_color));
                        } else {
                            badgeFlashOn = true;
                            badge.setTextColor(getResources().getColor(R.color.main_color));
                            badge.setBackgroundColor(Color.WHITE);
                        }
                        handler.sendEmptyMessageDelayed(1, flashInterval);
                    }
                    break;
                case 2:
                    // 20秒更新一次Head Msg
                    loadHeadMsg();
                    // Reposting keeps the poll alive until releaseResources removes all messages.
                    handler.sendEmptyMessageDelayed(2, 20000);
                    break;
            }

        }
    };
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the first non-null fix is used: the listener unregisters itself before
            // uploading.
            if (location != null) {
                // 更新完成后便反注册
                locationManager.removeUpdates(locationListener);
                // 上传经纬度信息
                uploadLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // 绑定view到fragment
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FateFragment());
        fragmentList.add(new LikeMeFragment());
        fragmentList.add(new ChatFragment());
        fragmentList.add(new MeFragment());
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Swiping is off; pages change only through the bottom navigation bar.
        mViewPager.setCanScroll(false);
        // With 4 fragments the limit is 3, so every tab stays alive and switching never recreates
        // a fragment.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setCurrentItem(0);

        // 初始化导航
        initBadge();

        // 开启获取当前位置
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Relies on locationManager being set on the line above.
        requestLocation();

        // 加载头部消息
        loadHeadMsg();
        // First load is immediate; after that the head message is polled every 20 s.
        handler.sendEmptyMessageDelayed(2, 20000);
    }

    @Override
    protected void initData() {
        // 固定频道头部消息监听，直接跳转
        mTvHeadMsgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the banner and restarting the timer puts the next fetch a full 20 s after
                // the tap.
                mRlHeadMsg.setVisibility(View.GONE);
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 20000);
                // Type "1" opens the chat tab, type "2" opens the remote user's profile; any other
                // type only dismisses the banner.
                if (headMsgNotice != null && headMsgNotice.getNoticeType() != null) {
                    String noticeType = headMsgNotice.getNoticeType();
                    switch (noticeType) {
                        case "1":
                            // 跳转到聊天界面
                            if (mViewPager.getCurrentItem() != tabChat) {
                                // Selecting through the nav bar fires onTabSelected, which moves
                                // the pager, so bar and pager stay in step.
                                mBottomNavigationBar.selectTab(tabChat);
                            }
                            break;
                        case "2":
                            // 跳转信息浏览界面
                            UserInfoActivity.startUserInfo(MainActivity.this,
                                    headMsgNotice.getRemoteUserId(), null, "8");
                            break;
                    }
                }
            }
        });
        // 隐藏头部消息
        mIvHeadMsgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlHeadMsg.setVisibility(View.GONE);
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 20000);
            }
        });
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
                // Positions map one to one onto pager pages; false switches without the page
                // animation.
                switch (position) {
                    case tabFate:
                        mViewPager.setCurrentItem(tabFate, false);
                        break;
                    case tabLikeMe:
                        mViewPager.setCurrentItem(tabLikeMe, false);
                        break;
                    case tabChat:
                        mViewPager.setCurrentItem(tabChat, false);
                        break;
                    case tabMe:
                        mViewPager.setCurrentItem(tabMe, false);
                        break;
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The banner position follows the current page; the chat page hides it.
                adjustHeadMsgMargin(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Must stay paired with the unregister in releaseResources, or EventBus keeps a reference
        // to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
        // The null token removes both loops, the badge flash (1) and the head message poll (2).
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Presses at t=0 and t=1500 finish; at t=0 and t=2500 the
        // second only shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(this, getString(R.string.exit_toast));
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEvent(HeadMsgEvent event) {
        // 跳转到聊天列表
        if (mViewPager.getCurrentItem() != tabChat) {
            mBottomNavigationBar.selectTab(tabChat);
        }
    }

    @Subscribe
    public void onEvent(MainActivityCloseEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
    }

    @Subscribe
    public void onEvent(UpdateUnreadMsgEvent event) {
        if (event != null) {
            int count = event.getCount();
            // Counts above 9 show "N" so the badge stays one character: 12 shows "N", 7 shows "7".
            if (count > 0) {
                // 更新未读消息数量
                if (count > 9) {
                    badge.setText("N");
                } else {
                    badge.setText(count + "");
                }
                badge.show();
                // Clearing the pending message first keeps a single flash loop when counts arrive
                // in quick succession.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, flashInterval);
            } else {
                // badge消失
                badge.hide();
                // Zero or negative counts hide the badge and stop the flashing.
                handler.removeMessages(1);
            }
        }
    }

    /**
     * 调整消息头部margin值
     *
     * @param tabPosition
     */
    private void adjustHeadMsgMargin(int tabPosition) {
        // Fate and LikeMe put the banner 85 dp from the top, Me 45 dp; on chat it is hidden
        // instead.
        switch (tabPosition) {
            case tabFate:
                setHeadMsgTopMargin(DensityUtil.dpToPx(MainActivity.this, 85f));
                break;
            case tabLikeMe:
                setHeadMsgTopMargin(DensityUtil.dpToPx(MainActivity.this, 85f));
                break;
            case tabChat:
                mRlHeadMsg.setVisibility(View.GONE);
                break;
            case tabMe:
                setHeadMsgTopMargin(DensityUtil.dpToPx(MainActivity.this, 45f));
                break;
        }
    }

    /**
     * 上传位置信息
     *
     * @param location
     */
    private void uploadLocation(Location location) {
        if (location != null) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLatitude(String.valueOf(location.getLatitude()));
            locationInfo.setLongitude(String.valueOf(location.getLongitude()));
            Map<String, Object> map = new HashMap<>();
            map.put("locationInfo", locationInfo);

            // The location is wrapped under a "locationInfo" key and sent as a form field of the
            // same name, with the token as a header.
            OkHttpUtils.post().url("https://api.example:8092/app/sys/uploadLocation.json").addHeader("token", PlatformPrefs.getToken()).
                    addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                    .addParams("locationInfo", JSON.toJSONString(map)).build()
                    .execute(new Callback<BaseModel>() {
                        @Override
                        public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                            String body = response.body().string();
                            // An empty body gives null, which handleUploadResult ignores.
                            return !TextUtils.isEmpty(body) ? JSON.parseObject(body, BaseModel.class) : null;
                        }

                        // Upload failures are dropped; no retry is scheduled.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            handleUploadResult(response, id);
                        }
                    });
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Without the permission only the request is made; location starts later in
        // onRequestPermissionsResult under request code 0.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 0);

        } else {
            // The network provider is preferred and gives live updates at least 2000 ms and 5 m
            // apart; with GPS only the last known fix is sent, and a null fix sends nothing.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, locationListener);
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                uploadLocation(location);
            }
        }
    }

    /**
     * 处理上传位置结果
     *
     * @param result
     * @param id
     */
    private void handleUploadResult(BaseModel result, int id) {
        if (result != null) {
            // 判断是否返回成功
            String isSucceed = result.getIsSucceed();
            // Only the string "1" counts as success; any other result is ignored.
            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                LogUtil.log("appdev", "上传位置信息成功");
            }
        }
    }

    private void setHeadMsgTopMargin(int topMargin) {
        // The layout params must be margin params; setting them again makes the new top margin
        // take effect.
        RelativeLayout.MarginLayoutParams layoutParams = (RelativeLayout.MarginLayoutParams) mRlHeadMsg.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        mRlHeadMsg.setLayoutParams(layoutParams);
    }

    private void initBadge() {
        // The badge starts hidden and stays visible while the chat tab is selected.
        badge = new BadgeItem().setBackgroundColor(getResources().getColor(R.color.main_color)).setTextColor(Color.WHITE).setGravity(Gravity.TOP | Gravity.RIGHT).setHideOnSelect(false).hide();
        // Item order defines tab indices 0 to 3, matching tabFate to tabMe.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.bottom_menu_1_on, getString(R.string.main_fate)))
                .addItem(new BottomNavigationItem(R.drawable.bottom_menu_6_on, getString(R.string.main_like_me)))
                .addItem(new BottomNavigationItem(R.drawable.bottom_menu_3_on, getString(R.string.main_chat))
                        .setBadgeItem(badge))
                .addItem(new BottomNavigationItem(R.drawable.bottom_menu_5_on, getString(R.string.main_me)))
                .setActiveColor(R.color.main_color).setFirstSelectedPosition(0)
                .initialise();
    }

    /**
     * 获取头部消息
     */
    private void loadHeadMsg() {
        ServerApi.fetchHeadMenuNotice(new ServerApi.HeadMsgNoticeCallback() {
            @Override
            public void onSuccess(HeadMsgNotice headMsgNotice) {
                // The notice is kept even without a message, so a later tap acts on the latest
                // notice type.
                if (headMsgNotice != null) {
                    MainActivity.this.headMsgNotice = headMsgNotice;
                    String message = headMsgNotice.getMessage();
                    if (!TextUtils.isEmpty(message) && !"".equals(message)) {
                        mRlHeadMsg.setVisibility(View.VISIBLE);
                        mTvHeadMsgContent.setText(message);
                        // Re-applies the per-tab margin; on the chat tab this hides the banner
                        // just shown.
                        adjustHeadMsgMargin(mViewPager.getCurrentItem());
                    }
                    // 类型为1时，发送通知更新聊天消息
                    String noticeType = headMsgNotice.getNoticeType();
                    if (!TextUtils.isEmpty(noticeType)
                            && "1".equals(noticeType)) {
                        // Notice type "1" also tells chat listeners to refresh.
                        EventBus.getDefault().post(new ChatMsgUpdateEvent());
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the one passed in requestLocation.
        if (requestCode == 0) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same provider choice as requestLocation: network updates first, else the last
                // GPS fix.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    uploadLocation(location);
                }
            }
        }
    }
}
