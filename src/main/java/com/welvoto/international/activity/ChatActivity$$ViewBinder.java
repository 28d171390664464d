/*
 * Connects ChatActivity's view fields to the views in its layout and sends clicks on the send
 * button and the intercept bar to the activity's onClick. bind creates a holder, and the holder's
 * constructor looks up each view by id, casts it and stores it on the target. The holder keeps the
 * target and the two clickable views so that unbind can later clear every field, detach both
 * listeners and mark itself as spent. Calls must go bind first, then unbind at most once per
 * holder.
 */
package com.welvoto.international.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.AutoSwipeRefreshLayout;
import com.library.widgets.ClearableEditText;

public class ChatActivity$$ViewBinder<T extends ChatActivity>
  implements ViewBinder<T>
{
  /**
   * Each call builds a new holder, so every binding is undone only through the Unbinder it
   * returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new BinderHolder<>(target, finder, source);
  }
  
  protected static class BinderHolder<T extends ChatActivity>
    implements Unbinder
  {
    protected T target;
    private View chatSendMsgView;
    private View interceptView;
    
    /**
     * Lookups run in field order. The quoted descriptions appear only in the error the finder
     * raises when a required view is missing or has another type, and by then the earlier fields
     * are already assigned.
     */
    protected BinderHolder(final T target, Finder finder, Object source)
    {
      this.target = target;
      target.mAutoSwipeRefresh = ((AutoSwipeRefreshLayout)finder.findRequiredViewAsType(source, R.id.chat_swiperefresh, "field 'mAutoSwipeRefresh'", AutoSwipeRefreshLayout.class));
      target.mRecyclerView = ((RecyclerView)finder.findRequiredViewAsType(source, R.id.chat_RecyclerView, "field 'mRecyclerView'", RecyclerView.class));
      target.mTvMatchTip = ((TextView)finder.findRequiredViewAsType(source, R.id.chat_match_tip, "field 'mTvMatchTip'", TextView.class));
      target.mIvUserAvatar = ((ImageView)finder.findRequiredViewAsType(source, R.id.chat_user_avatar, "field 'mIvUserAvatar'", ImageView.class));
      target.mTvMatchMsg = ((TextView)finder.findRequiredViewAsType(source, R.id.chat_match_msg, "field 'mTvMatchMsg'", TextView.class));
      target.mLlEmptyView = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.chat_empty_view, "field 'mLlEmptyView'", LinearLayout.class));
      target.mRlOperate = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.chat_operate_container, "field 'mRlOperate'", RelativeLayout.class));
      target.mIvSwitch = ((ImageView)finder.findRequiredViewAsType(source, R.id.chat_msg_switch, "field 'mIvSwitch'", ImageView.class));
      target.mBtnSendVoice = ((Button)finder.findRequiredViewAsType(source, R.id.chat_record, "field 'mBtnSendVoice'", Button.class));
      target.mEtInput = ((ClearableEditText)finder.findRequiredViewAsType(source, R.id.chat_et_input, "field 'mEtInput'", ClearableEditText.class));
      // The send button needs both a field and a click listener, so the raw view is fetched once,
      // cast for the field and kept so unbind can detach the listener.
      View sendMsgView = finder.findRequiredView(source, R.id.chat_send_msg, "field 'mBtnSendMsg' and method 'onClick'");
      target.mBtnSendMsg = ((Button)finder.castView(sendMsgView, R.id.chat_send_msg, "field 'mBtnSendMsg'"));
      this.chatSendMsgView = sendMsgView;
      // The debouncing listener passes the click to doClick, which forwards the clicked view so
      // the activity can tell the two controls apart by id.
      this.chatSendMsgView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onClick(view);
        }
      });
      target.mIvSendPhoto = ((ImageView)finder.findRequiredViewAsType(source, R.id.chat_send_photo, "field 'mIvSendPhoto'", ImageView.class));
      // The intercept bar uses the same fetch, cast, keep and listen pattern as the send button.
      View interceptSourceView = finder.findRequiredView(source, R.id.chat_intercept, "field 'mTvIntercept' and method 'onClick'");
      target.mTvIntercept = ((TextView)finder.castView(interceptSourceView, R.id.chat_intercept, "field 'mTvIntercept'"));
      this.interceptView = interceptSourceView;
      this.interceptView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind()
    {
      T target = this.target;
      // target doubles as the bound flag: after one unbind it is null, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAutoSwipeRefresh = null;
      target.mRecyclerView = null;
      target.mTvMatchTip = null;
      target.mIvUserAvatar = null;
      target.mTvMatchMsg = null;
      target.mLlEmptyView = null;
      target.mRlOperate = null;
      target.mIvSwitch = null;
      target.mBtnSendVoice = null;
      target.mEtInput = null;
      target.mBtnSendMsg = null;
      target.mIvSendPhoto = null;
      target.mTvIntercept = null;
      // The listeners are removed before the references are dropped, so the views no longer hold
      // the anonymous classes that capture the target.
      chatSendMsgView.setOnClickListener(null);
      chatSendMsgView = null;
      interceptView.setOnClickListener(null);
      interceptView = null;

      // Cleared last, after every field, which makes this holder refuse any further unbind.
      this.target = null;
    }
  }
}
