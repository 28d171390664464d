/*
 * Shows a stack of user cards that is filled page by page from a search endpoint, and turns each
 * swipe or button press into a server call. initView starts the first loadCards; the sliding
 * listener then drops swiped cards from the adapter, sends a like or a blacklist request, and
 * raises pageNum when the layout calls onLoadMore. loadCards, the load-more callback and the
 * SearchEvent handler share pageNum, randomNum and the adapter; a response for page 1 replaces the
 * cards and any later page appends to them. The EventBus registration in initListener is paired
 * with unregister in releaseResources, and like or dislike events act only while topCardOpened is
 * set.
 */
package com.welvoto.international.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.adapter.SearchUserAdapter;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseFragment;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.Search;
import com.welvoto.international.entity.SearchUser;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.DislikeEvent;
import com.welvoto.international.event.LikeEvent;
import com.welvoto.international.event.SearchEvent;
import com.welvoto.international.prefs.MatcherPrefs;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;
import com.library.widgets.SlidingCardLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FateCardFragment extends BaseFragment {
    @BindView(R.id.fragment_fate_slidingcard)
    SlidingCardLayout mSlidingCardLayout;
    @BindView(R.id.fragment_fate_dislike)
    ImageView mIvDislike;
    @BindView(R.id.fragment_fate_like)
    ImageView mIvLike;
    @BindView(R.id.fragment_fate_back)
    ImageView mIvBackToLast;

    private SearchUserAdapter adapter;
    /**
     * The page index starts at 1. SearchEvent resets it to 1 and onLoadMore raises it by one.
     */
    private int pageNum = 1;
    private final String pageSize = "12";
    /**
     * Sent with every request and overwritten from each successful response, so the next page
     * reuses the value the server returned last.
     */
    private String randomNum = "0";
    private boolean topCardOpened;// 资料页是否由顶部卡片打开

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fate_card;
    }

    @Override
    protected void initView() {
        adapter = new SearchUserAdapter(getActivity(), R.layout.item_swipefling_cardview);
        mSlidingCardLayout.setAdapter(adapter);
        // The like and dislike buttons stay hidden until a response brings at least one user, so
        // they are not shown over an empty stack.
        setButtonsVisible(false);
        showLoading();
        loadCards();
    }

    @Override
    protected void initData() {
        mSlidingCardLayout.setOnCardSlidingListener(slidingListener);
        mSlidingCardLayout.setOnCardItemClickListener(new SlidingCardLayout.OnCardItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                SearchUser userInfo = (SearchUser) obj;
                if (userInfo != null) {
                    // Lets DislikeEvent and LikeEvent act on this card while its profile is open;
                    // onResume clears the flag when this screen comes back.
                    topCardOpened = true;
                    UserInfoActivity.startUserInfo(getActivity(), userInfo.getUserBaseEnglish().getId(), null, "1");
                }
            }
        });
        mSlidingCardLayout.setOnRevertListener(new SlidingCardLayout.OnRevertListener() {
            @Override
            public void onRevertStateChanged(boolean canRevert, int direction) {
                // Only direction -1 is handled here; any other direction leaves the back button as
                // it is.
                if (direction == -1) {
                    // The back button is shown only when UserPrefs.isMonthly() holds, the same
                    // check that onClick makes before it reverts.
                    if (canRevert && UserPrefs.isMonthly()) {
                        mIvBackToLast.setVisibility(View.VISIBLE);
                    } else {
                        mIvBackToLast.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRevert(int direction, Object obj) {
                // Puts the restored card back into the adapter, then calls cancelDragBlack for
                // that user's id.
                if (adapter != null) adapter.add(direction, (SearchUser) obj);
                ServerApi.cancelDragBlack(((SearchUser) obj).getUserBaseEnglish().getId(), false, null);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registered here and unregistered in releaseResources; the @Subscribe handlers below
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
    }

    private SlidingCardLayout.OnCardSlidingListener slidingListener = new SlidingCardLayout.OnCardSlidingListener() {
        @Override
        public void onScroll(float dx) {
            // Returns early if a scroll callback arrives after unbind has set the field to null.
            if (mSlidingCardLayout == null) return;
            View v = mSlidingCardLayout.getTopCardView();
            // dx sets the alpha of the two overlays: with dx = 0.4 the like icon gets alpha 0.4
            // and the dislike icon gets 0, and with dx = -0.4 it is the other way round.
            if (v != null) {
                ((ImageView) v.findViewById(R.id.item_swipefling_like)).setAlpha(dx > 0 ? dx : 0);
                ((ImageView) v.findViewById(R.id.item_swipefling_dislike)).setAlpha(dx < 0 ? -dx : 0);
            }
        }

        @Override
        public void onCardDisliked(Object obj) {
            if (obj != null) {
                SearchUser userInfo = (SearchUser) obj;
                UserBase user = userInfo.getUserBaseEnglish();
                if (user != null) {
                    // A left swipe calls dragBlackList for the user; onRevert calls
                    // cancelDragBlack for the card it restores.
                    ServerApi.dragBlackList(user.getId(), false, null);
                }
            }
        }

        @Override
        public void onLoadMore(int position) {
            // fetch the next page of cards
            pageNum += 1;
            // Because pageNum is now above 1, handleSearch adds the response to the adapter
            // instead of replacing its contents.
            loadCards();
        }

        @Override
        public void onCardLiked(Object obj) {
            SearchUser userInfo = (SearchUser) obj;
            if (userInfo != null) {
                UserBase user = userInfo.getUserBaseEnglish();
                if (user != null) {
                    Image headImg = user.getImage();
                    // A user with no image is still liked, with a null thumbnail URL.
                    String headUrl = headImg != null ? headImg.getThumbnailUrl() : null;
                    sendLike(user.getId(), headUrl, user.getNickName());
                }
            }
        }

        @Override
        public void onTopCardRemoved() {
            // Removes item 0 from the adapter each time the top card leaves the stack.
            if (adapter != null) adapter.remove(0);
        }
    };


    private void sendLike(String id, String url, String nickName) {
        // If the request fails, backToLast brings the card back so the like can be tried again; a
        // successful request needs no further action.
        ServerApi.sendSayHello(getActivity(), id, url, nickName, "1", false, new ServerApi.SayHelloCallback() {
            @Override
            public void onSuccess(User result) {

            }

            @Override
            public void onFail() {
                if (mSlidingCardLayout != null) mSlidingCardLayout.backToLast();
            }
        });
    }

    @OnClick({R.id.fragment_fate_dislike, R.id.fragment_fate_like, R.id.fragment_fate_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_fate_dislike:
                if (mSlidingCardLayout != null) mSlidingCardLayout.swipeLeft();
                break;
            case R.id.fragment_fate_like:
                if (mSlidingCardLayout != null) mSlidingCardLayout.swipeRight();
                break;
            case R.id.fragment_fate_back:
                // Uses the same isMonthly check as the revert listener, so a tap does nothing
                // unless that check passes.
                if (UserPrefs.isMonthly() && mSlidingCardLayout != null)
                    mSlidingCardLayout.backToLast();
                break;
        }
    }

    @Subscribe
    public void onEvent(DislikeEvent e) {
        // performClick goes through onClick, so the top card is swiped exactly as if the user had
        // pressed the button.
        if (topCardOpened) mIvDislike.performClick();
    }

    @Subscribe
    public void onEvent(LikeEvent e) {
        if (topCardOpened) mIvLike.performClick();
    }

    @Subscribe
    public void onEvent(SearchEvent e) {
        // Starts a fresh search: the stack is emptied, pageNum returns to 1 so the response
        // replaces the cards, and the loading view covers the wait.
        if (adapter != null) adapter.clear();
        setButtonsVisible(false);
        pageNum = 1;
        showLoading();
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared each time this screen resumes, so later like and dislike events are
        // ignored until a card is opened again.
        topCardOpened = false;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    private void hideLoadingAfterSeconds(int seconds) {
        // A Handler created with no arguments uses the calling thread's looper; the delay is
        // seconds times 1000 ms, so 3 gives 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, seconds * 1000);
    }

    private void setButtonsVisible(boolean show) {
        // Only the like and dislike buttons change here; the revert listener alone controls the
        // back button.
        mIvDislike.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvLike.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void loadCards() {
        // The matcher info is wrapped under a key of the same name and then sent as one JSON
        // string.
        Map<String, Object> matcherMap = new HashMap<>();
        matcherMap.put("matcherInfo", MatcherPrefs.getMatcherInfo());
        OkHttpUtils
                .post()
                .url("https://server.example:8092/loveapk_english/search/searchUser.json")
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("randomNum", randomNum)
                .addParams("matcherInfo", JSON.toJSONString(matcherMap))
                .build()
                .execute(new Callback<Search>() {
                    @Override
                    public Search parseNetworkResponse(Response response, int id) throws IOException {
                        String res = response.body().string();
                        // An empty body becomes null, which handleSearch treats the same as a
                        // failed search.
                        return !TextUtils.isEmpty(res) ? JSON.parseObject(res, Search.class) : null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The buttons are hidden only when no cards are on screen, so an error on
                        // a later page keeps the current stack usable.
                        if (adapter != null && adapter.isEmpty()) setButtonsVisible(false);
                        // ask again three seconds later, when the loading closes
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCards();
                            }
                        }, 3000);
                        hideLoadingAfterSeconds(3);
                    }

                    @Override
                    public void onResponse(Search search, int id) {
                        handleSearch(search, id);
                    }

                    private void handleSearch(Search search, int id) {
                        if (search != null) {
                            String isSucceed = search.getIsSucceed();
                            // A search counts as successful only when isSucceed equals "1". Any
                            // other value, or a null search, leaves the stack as it was.
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                randomNum = String.valueOf(search.getRandomNum());
                                List<SearchUser> users = search.getListSearch();
                                // An empty page changes neither the buttons nor the adapter.
                                if (!CommonUtil.isEmpty(users)) {
                                    setButtonsVisible(true);
                                    if (adapter != null) {
                                        // Page 1 replaces the cards, so a SearchEvent reset drops
                                        // the old stack; any later page appends to it.
                                        if (pageNum == 1) {
                                            adapter.replaceAll(users);
                                        } else {
                                            adapter.addAll(users);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every response, whether it succeeded or not, so the loading
                        // view closes one second later either way.
                        hideLoadingAfterSeconds(1);
                    }
                });

    }
}
