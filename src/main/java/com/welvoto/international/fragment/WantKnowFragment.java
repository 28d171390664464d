/*
 * Shows the users who liked the current user in a paged list with pull-to-refresh. The first load
 * starts through lazyLoad once the fragment is visible, and a pull-down does the same reload; both
 * fetch page 1 from ServerApi and replace the rows, while the load-more callback fetches the next
 * page and appends it. Tapping a row remembers its position and opens that user's profile, and
 * LikeEvent and DislikeEvent from EventBus then update or remove the remembered row. Events are
 * received only while the view exists.
 */
package com.welvoto.international.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welvoto.international.activity.UserInfoActivity;
import com.welvoto.international.adapter.LikeMeAdapter;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.LazyLoadFragment;
import com.welvoto.international.entity.LikeMe;
import com.welvoto.international.entity.LikeMeUser;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.DislikeEvent;
import com.welvoto.international.event.LikeEvent;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.widgets.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 喜欢我的人
 */
public class WantKnowFragment extends LazyLoadFragment {

  /**
   * Package-private so the generated binder in this package can assign it; it is bound before
   * initView runs.
   */
  @BindView(R.id.fragment_want_know_recyclerview) RefreshRecyclerView mRecyclerView;

  private LinearLayoutManager layoutManager;
  private LikeMeAdapter adapter;

  /**
   * 1-based page number read by requestLikeMeList and its callback; page 1 means the answer
   * replaces the list.
   */
  private int pageNum = 1;
  /**
   * Rows per page, sent as a string to ServerApi.fetchLikeMeList.
   */
  private final String pageSize = "30";

  /**
   * Adapter position of the row tapped last, or -1 for none; the EventBus handlers act on this
   * row.
   */
  private int selectedPosition = -1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_want_know;
  }

  @Override protected void initView() {
    mRecyclerView.setColorSchemeResources(R.color.main_color);
    mRecyclerView.setProgressBackgroundColorSchemeColor(Color.WHITE);

    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setLoadingView(CommonUtils.createLoadingView(getActivity()));
    // initListener runs after initView, so the adapter exists when its click listener is attached.
    adapter = new LikeMeAdapter(getActivity(), R.layout.item_fragment_want_know);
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
        // The page counter moves on before the request so the answer is appended: with pages 1 and
        // 2 shown, this fetches page 3.
        pageNum += 1;
        requestLikeMeList();
      }
    });

    adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position, RecyclerViewHolder holder) {
        // Stored before leaving the screen so a like or dislike event that arrives later can be
        // applied to this row.
        selectedPosition = position;

        LikeMeUser user = adapter.getItem(position);
        // Rows with no user, or whose user has no userBaseEnglish value, open nothing.
        if (user != null) {
          UserBase userBase = user.getUserBaseEnglish();
          if (userBase != null) {
            UserInfoActivity.startUserInfo(getActivity(), userBase.getId(), null, "5");
          }
        }
      }
    });
  }

  @Override protected void registerEvents() {
    super.registerEvents();
    // Called through initResources during onCreateView and undone through releaseResources in
    // onDestroyView, so the handlers run only while the view exists.
    EventBus.getDefault().register(this);
  }

  @Override protected void unregisterEvents() {
    super.unregisterEvents();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Liking back someone who likes me is a match, as the row's own like button marks it.
   */
  @Subscribe public void onEvent(LikeEvent event) {
    // Nothing changes when no row has been tapped or that position holds no item.
    if (selectedPosition >= 0 && adapter != null) {
      LikeMeUser user = adapter.getItem(selectedPosition);
      if (user != null) {
        user.setIsSayHello("1");
        user.setIsMatched("1");
        adapter.setItem(selectedPosition, user);
      }
    }
  }

  /**
   * The row goes, as it does after the row's own dislike button.
   */
  @Subscribe public void onEvent(DislikeEvent event) {
    if (selectedPosition >= 0 && adapter != null && adapter.getItem(selectedPosition) != null) {
      adapter.removeItem(selectedPosition);
      // Reset after removal because the rows below move up by one; a second event would otherwise
      // remove the row that now holds this position.
      selectedPosition = -1;
    }
  }

  private void reload() {
    // Resetting the page makes the answer replace the list instead of appending to it.
    pageNum = 1;
    requestLikeMeList();
  }

  private void requestLikeMeList() {
    ServerApi.fetchLikeMeList(pageNum, pageSize, new ServerApi.LikeMeCallback() {
      @Override public void onSuccess(LikeMe likeMe) {
        // The adapter is missing only before initView has run; otherwise page 1 replaces all rows
        // and later pages are appended.
        if (adapter != null) {
          if (pageNum == 1) {
            adapter.replaceAll(likeMe.getLoveMeList());
          } else {
            adapter.addAll(likeMe.getLoveMeList());
          }
        }
        // Both indicators get the same state, 1 after success and 3 after failure, so one call
        // covers whichever of refresh or load-more started the request.
        finishLoading(1);
      }

      @Override public void onFail() {
        finishLoading(3);
      }
    });
  }

  private void finishLoading(int state) {
    // Skipped when no list view is bound.
    if (mRecyclerView != null) {
      mRecyclerView.setRefreshState(state);
      mRecyclerView.setLoadingMoreState(state);
    }
  }

  @Override protected void lazyLoad() {
    if (mRecyclerView != null) {
      // The spinner is shown here because this load is started by code, not by a pull; the reload
      // that follows fetches page 1.
      mRecyclerView.setRefreshing(true);
    }
    reload();
  }
}
