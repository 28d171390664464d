/*
 * Shows a paged list of users returned by the search endpoint, with pull-to-refresh, load-more on
 * scroll and an empty-result panel. reload resets to page 1, and requestSearchList posts the page
 * number, the page size, a random number supplied by the server and the stored matcher settings.
 * After a one-second delay, a successful reply replaces the list for page 1 or appends to it for
 * later pages. The clicked row index is kept in selectedPosition so that like and dislike events
 * can update or remove that row, while search and blacklist events reload from page 1. Failed
 * requests are retried after three seconds.
 */
package com.welvoto.international.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.adapter.SearchAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseFragment;
import com.welvoto.international.entity.Search;
import com.welvoto.international.entity.SearchUser;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.DislikeEvent;
import com.welvoto.international.event.LikeEvent;
import com.welvoto.international.event.Pull2BlackSuccessEvent;
import com.welvoto.international.event.SearchEvent;
import com.welvoto.international.prefs.MatcherPrefs;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.widgets.RefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment {

  @BindView(R.id.fragment_search_list) RefreshRecyclerView mRefreshRecyclerView;
  @BindView(R.id.fragment_search_empty) LinearLayout mLlEmpty;
  @BindView(R.id.fragment_search_clear_tip) ImageView mIvClear;

  private LinearLayoutManager layoutManager;
  private SearchAdapter adapter;

  /**
   * The page to request next: reload resets it to 1, and each load-more raises it by one before
   * requesting.
   */
  private int pageNum = 1;
  private final String pageSize = "30";
  /**
   * Starts at "0" and is replaced by the random number of each successful reply, then sent with
   * the next request. reload keeps the last value.
   */
  private String randomNum = "0";

  /**
   * Index of the last clicked row, or -1 before any click. The like and dislike handlers use it
   * and do nothing while it is negative.
   */
  private int selectedPosition = -1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_search;
  }

  @Override protected void initView() {
    mRefreshRecyclerView.setColorSchemeResources(R.color.main_color);
    mRefreshRecyclerView.setProgressBackgroundColorSchemeColor(Color.WHITE);

    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRefreshRecyclerView.setLayoutManager(layoutManager);
    mRefreshRecyclerView.setLoadingView(CommonUtils.createLoadingView(getActivity()));
    adapter = new SearchAdapter(getActivity(), R.layout.item_fragment_search);
    mRefreshRecyclerView.setAdapter(adapter);
  }

  @Override protected void initData() {
    mRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        reload();
      }
    });
    mRefreshRecyclerView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
      @Override public void onLoadingMore() {
        // Raised before the request, so a scroll from page 1 asks for page 2.
        pageNum++;
        requestSearchList();
      }
    });
    adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position, RecyclerViewHolder holder) {
        // Stored first, so a later LikeEvent or DislikeEvent applies to this row.
        selectedPosition = position;
        SearchUser user = adapter.getItem(position);
        // Opens the user's profile with source "2"; a null item is ignored.
        if (user != null) {
          UserInfoActivity.startUserInfo(getActivity(), user.getUserBaseEnglish().getId(), null,
              "2");
        }
      }
    });
    mIvClear.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only hides the empty-result panel; the list and its data stay as they are.
        mLlEmpty.setVisibility(View.GONE);
      }
    });
    // The first page is requested as soon as the listeners are in place.
    reload();
  }

  @Override protected void initListener() {
    super.initListener();
    EventBus.getDefault().register(this);
  }

  @Override protected void releaseResources() {
    super.releaseResources();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onEvent(SearchEvent event) {
    // The loading indicator is hidden after a fixed two seconds, whether or not the reload has
    // answered by then.
    showLoading();
    reload();

    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        hideLoading();
      }
    }, 2000);
  }

  @Subscribe public void onEvent(LikeEvent event) {
    if (selectedPosition >= 0 && adapter != null) {
      SearchUser user = adapter.getItem(selectedPosition);
      if (user != null) {
        // Marks the selected user as greeted and writes the item back through setItem.
        user.setIsSayHello("1");
        adapter.setItem(selectedPosition, user);
      }
    }
  }

  @Subscribe
  public void onEvent(Pull2BlackSuccessEvent event) {
    // A blacklist success reloads the whole list from page 1.
    reload();
  }

  @Subscribe
  public void onEvent(DislikeEvent event) {
    if (selectedPosition >= 0 && adapter != null) {
      SearchUser user = adapter.getItem(selectedPosition);
      if (user != null) {
        UserBase userBase = user.getUserBaseEnglish();
        if (userBase != null) {
          // Passes the user id and false. Only on success is the row removed, at the value
          // selectedPosition has when the reply arrives; a failure leaves the list unchanged.
          ServerApi.dragBlackList(userBase.getId(), false, new ServerApi.ResultCallback() {
            @Override public void onSuccess() {
              adapter.removeItem(selectedPosition);
            }

            @Override public void onFailure() {

            }
          });
        }
      }
    }
  }

  private void reload() {
    pageNum = 1;
    requestSearchList();
  }

  private void requestSearchList() {
    Map<String, Object> matcherMap = new HashMap<>();
    // The matcher settings are wrapped under the key matcherInfo and sent as JSON in a parameter
    // of the same name, so the server sees {"matcherInfo": ...}.
    matcherMap.put("matcherInfo", MatcherPrefs.getMatcherInfo());
    // Captured now because pageNum may change before the delayed update runs. If the page 1 reply
    // arrives after a scroll has set pageNum to 2, the list is still replaced rather than appended
    // to.
    final int page = pageNum;
    OkHttpUtils.post().url("https://api.example:8092/loveapk_english/search/searchUser.json")
        .addHeader("token", PlatformPrefs.getToken())
        .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
        .addParams("pageNum", String.valueOf(pageNum))
        .addParams("pageSize", pageSize)
        .addParams("randomNum", randomNum)
        .addParams("matcherInfo", JSON.toJSONString(matcherMap))
        .build()
        .execute(new Callback<Search>() {
          @Override public Search parseNetworkResponse(Response response, int id) throws IOException {
            // An empty body yields null, which onResponse treats like an unsuccessful reply.
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
              return JSON.parseObject(result, Search.class);
            }
            return null;
          }

          @Override public void onError(Call call, Exception e, int id) {
            // ask again three seconds later, when the loading closes
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                requestSearchList();
              }
            }, 3000);
            // State 3 is set at once, apart from the queued retry. The retry reads pageNum when it
            // runs, so it asks for whatever page is current at that point.
            finishLoading(3);
          }

          @Override public void onResponse(final Search search, int id) {
            if (search != null) {
              String isSucceed = search.getIsSucceed();
              // Only isSucceed equal to "1" counts; any other value, or null, leaves the list as
              // it is.
              if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                // Stored at once, outside the delay, so a request made within the next second
                // already sends the new value.
                randomNum = String.valueOf(search.getRandomNum());
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    if (adapter != null) {
                      if (page == 1) {
                        // On page 1, a result type of 1 hides the empty panel and any other value
                        // shows it; later pages never change the panel.
                        if (search.getResultType() == 1) {
                          mLlEmpty.setVisibility(View.GONE);
                        } else {
                          mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        adapter.replaceAll(search.getListSearch());
                      } else {
                        adapter.addAll(search.getListSearch());
                      }
                    }
                  }
                }, 1000);
              }
            }
            // Runs for every response, successful or not, setting state 1 at once, while the list
            // changes land one second later.
            finishLoading(1);
          }
        });
  }

  private void finishLoading(int state) {
    // The field is null once the views are unbound, so late callbacks just skip the state update.
    if (mRefreshRecyclerView != null) {
      mRefreshRecyclerView.setRefreshState(state);
      mRefreshRecyclerView.setLoadingMoreState(state);
    }
  }
}
