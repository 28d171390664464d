/*
 * Shows a paged list of users who viewed the current user, loaded from the see-me endpoint with
 * pull-to-refresh and load-more. lazyLoad, the hook from LazyLoadFragment, shows the refresh
 * spinner and calls reload. reload sets page 1, and requestVisitorList posts the page number and
 * size; after a one-second delay, a successful reply replaces the list for page 1 or appends to it
 * otherwise. A tapped row is remembered so that like and dislike events from EventBus can change
 * that visitor's greeting and match flags in place.
 */
package com.welvoto.international.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.adapter.VisitorAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.base.LazyLoadFragment;
import com.welvoto.international.entity.SeeMe;
import com.welvoto.international.entity.SeeMeUser;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.DislikeEvent;
import com.welvoto.international.event.LikeEvent;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.widgets.RefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisitorFragment extends LazyLoadFragment {

  @BindView(R.id.fragment_visitor_recyclerview) RefreshRecyclerView mRecyclerView;

  private LinearLayoutManager layoutManager;
  private VisitorAdapter adapter;

  private int pageNum = 1;
  private final String pageSize = "30";

  /**
   * Index of the last tapped row, -1 until a tap; the event handlers ignore events while it is
   * negative.
   */
  private int selectedPosition = -1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_visitor;
  }

  @Override protected void initView() {
    mRecyclerView.setColorSchemeResources(R.color.main_color);
    mRecyclerView.setProgressBackgroundColorSchemeColor(Color.WHITE);

    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setLoadingView(CommonUtils.createLoadingView(getActivity()));
    adapter = new VisitorAdapter(getActivity(), R.layout.item_fragment_visitor);
    mRecyclerView.setAdapter(adapter);
  }

  @Override protected void initListener() {
    mRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        reload();
      }
    });

    mRecyclerView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
      @Override public void onLoadingMore() {
        // Raised before the request; onError lowers it again if the request fails.
        pageNum += 1;
        requestVisitorList();
      }
    });

    adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position, RecyclerViewHolder holder) {
        // Stored even when the item or its user base is null, so events still target this index.
        selectedPosition = position;

        if (adapter != null) {
          SeeMeUser user = adapter.getItem(position);
          if (user != null) {
            UserBase userBase = user.getUserBaseEnglish();
            if (userBase != null) {
              // The profile opens with source "6"; rows whose user or user base is null do not
              // navigate.
              UserInfoActivity.startUserInfo(getActivity(), userBase.getId(), null, "6");
            }
          }
        }
      }
    });
  }

  /**
   * Subscription rides on the base class's event hooks rather than on initListener, and
   * unregisterEvents must undo it.
   */
  @Override protected void registerEvents() {
    super.registerEvents();
    EventBus.getDefault().register(this);
  }

  @Override protected void unregisterEvents() {
    super.unregisterEvents();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onEvent(LikeEvent event) {
    if (selectedPosition >= 0 && adapter != null) {
      SeeMeUser user = adapter.getItem(selectedPosition);
      if (user != null) {
        // A like on a visitor who has already greeted marks the pair as matched; otherwise it only
        // marks the greeting. So isSayHello "1" leads to isMatched "1", while any other value
        // becomes "1".
        if ("1".equals(user.getIsSayHello())) {
          user.setIsMatched("1");
        } else {
          user.setIsSayHello("1");
        }
        adapter.setItem(selectedPosition, user);
      }
    }
  }

  @Subscribe public void onEvent(DislikeEvent event) {
    if (selectedPosition >= 0 && adapter != null) {
      SeeMeUser user = adapter.getItem(selectedPosition);
      if (user != null) {
        // Sets the greeting flag to "-1" locally only; no server call is made here.
        user.setIsSayHello("-1");
        adapter.setItem(selectedPosition, user);
      }
    }
  }

  private void reload() {
    pageNum = 1;
    requestVisitorList();
  }

  private void requestVisitorList() {
    // Captured so the delayed update checks the page this request asked for, not a later pageNum.
    final int page = pageNum;
    OkHttpUtils.post().url("https://api.example:8092/loveapk_english/space/getSeeMeList.json")
        .addHeader("token", PlatformPrefs.getToken())
        .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
        .addParams("pageNum", String.valueOf(pageNum))
        .addParams("pageSize", pageSize)
        .build()
        .execute(new Callback<SeeMe>() {
          @Override public SeeMe parseNetworkResponse(Response response, int id) throws IOException {
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
              return JSON.parseObject(result, SeeMe.class);
            }
            return null;
          }

          @Override public void onError(Call call, Exception e, int id) {
            // the next scroll asks for this page again
            if (pageNum > 1) {
              pageNum--;
            }
            // State 3 on failure, against state 1 after any response.
            finishLoading(3);
          }

          @Override public void onResponse(final SeeMe seeMe, int id) {
            if (seeMe != null) {
              String isSucceed = seeMe.getIsSucceed();
              if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    if (adapter != null) {
                      // The server time from each successful page is passed to the adapter before
                      // its rows are added.
                      adapter.setBaseTime(seeMe.getSystemTime());
                      if (page == 1) {
                        adapter.replaceAll(seeMe.getSeeMeList());
                      } else {
                        adapter.addAll(seeMe.getSeeMeList());
                      }
                    }
                  }
                }, 1000);
              }
            }
            // Runs at once for every response, before the delayed list update.
            finishLoading(1);
          }
        });
  }

  private void finishLoading(int state) {
    if (mRecyclerView != null) {
      mRecyclerView.setRefreshState(state);
      mRecyclerView.setLoadingMoreState(state);
    }
  }

  @Override protected void lazyLoad() {
    if (mRecyclerView != null) {
      // The spinner is shown here because reload does not start it; the null check covers the case
      // where the view is not bound.
      mRecyclerView.setRefreshing(true);
    }
    reload();
  }
}
