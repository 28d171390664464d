/*
 * Butter Knife binding for QuickSayHelloActivity. bind hands the finder, the activity and the view
 * source to a ViewUnbinder. Its constructor looks up every bound view, casts it to the activity
 * field's type and assigns it, then wires five clickable views to the activity's shared onClick.
 * The unbinder keeps its own references to those five views so unbind can detach their listeners
 * after the activity's fields are cleared. unbind may run once per bind; a second call finds
 * target null and throws.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.RangeSeekBar;

public class QuickSayHelloActivity$$ViewBinder<T extends QuickSayHelloActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call creates a fresh unbinder, so every bind pairs with its own unbind; the caller must
    // keep the returned object to release the views later.
    return new QuickSayHelloActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the five views that carry click listeners; target also serves as
   * the "still bound" flag that unbind checks and then clears.
   */
  protected static class ViewUnbinder<T extends QuickSayHelloActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the activity's field so the listener can still be removed in unbind after
     * target.mTvTabRecommendMsg has been nulled.
     */
    private View viewTabRecommendMsg;

    private View viewTabCustomMsg;

    private View viewSetMsg;

    private View viewSend;

    private View viewCancel;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail when the id is missing from the source or the view has another type;
      // the quoted text names the field in that failure message.
      target.mTvSelectedAgeRange = finder.findRequiredViewAsType(source, R.id.quick_sayHello_age_range, "field 'mTvSelectedAgeRange'", TextView.class);
      target.mAgeSeekBar = finder.findRequiredViewAsType(source, R.id.quick_sayHello_age_seekbar, "field 'mAgeSeekBar'", RangeSeekBar.class);
      target.mRlHeightContainer = finder.findRequiredViewAsType(source, R.id.quick_sayHello_height_container, "field 'mRlHeightContainer'", RelativeLayout.class);
      target.mTvSelectedHeightRange = finder.findRequiredViewAsType(source, R.id.quick_sayHello_height_range, "field 'mTvSelectedHeightRange'", TextView.class);
      target.mHeightSeekBar = finder.findRequiredViewAsType(source, R.id.quick_sayHello_height_seekbar, "field 'mHeightSeekBar'", RangeSeekBar.class);
      target.mTvSelectedIncome = finder.findRequiredViewAsType(source, R.id.quick_sayHello_selected_income, "field 'mTvSelectedIncome'", TextView.class);
      target.mRlIncome = finder.findRequiredViewAsType(source, R.id.quick_sayHello_income, "field 'mRlIncome'", RelativeLayout.class);
      target.mTvSelectedLocation = finder.findRequiredViewAsType(source, R.id.quick_sayHello_selected_location, "field 'mTvSelectedLocation'", TextView.class);
      target.mRlLocation = finder.findRequiredViewAsType(source, R.id.quick_sayHello_location, "field 'mRlLocation'", RelativeLayout.class);
      View view;
      // The view is found once and then cast by castView to the field's declared type, so the same
      // object serves both the field and the click listener.
      view = finder.findRequiredView(source, R.id.quick_sayHello_tab_recommend_msg, "field 'mTvTabRecommendMsg' and method 'onClick'");
      target.mTvTabRecommendMsg = finder.castView(view, R.id.quick_sayHello_tab_recommend_msg, "field 'mTvTabRecommendMsg'");
      this.viewTabRecommendMsg = view;
      // The debouncing listener drops a second tap that arrives before the first is handled, so a
      // double tap on a button such as send reaches onClick only once. Every wired view routes to
      // the same onClick, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.quick_sayHello_tab_custom_msg, "field 'mTvTabCustomMsg' and method 'onClick'");
      target.mTvTabCustomMsg = finder.castView(view, R.id.quick_sayHello_tab_custom_msg, "field 'mTvTabCustomMsg'");
      this.viewTabCustomMsg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.mIvTabIndicator = finder.findRequiredViewAsType(source, R.id.quick_sayHello_msg_tab_indicator, "field 'mIvTabIndicator'", ImageView.class);
      target.mTvSayHelloMsg = finder.findRequiredViewAsType(source, R.id.quick_sayHello_msg, "field 'mTvSayHelloMsg'", TextView.class);
      target.mRlSayHelloMsgContainer = finder.findRequiredViewAsType(source, R.id.quick_sayHello_msg_container, "field 'mRlSayHelloMsgContainer'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.quick_sayHello_set_msg, "field 'mBtnSetMsg' and method 'onClick'");
      target.mBtnSetMsg = finder.castView(view, R.id.quick_sayHello_set_msg, "field 'mBtnSetMsg'");
      this.viewSetMsg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.quick_sayHello_send, "field 'mBtnSend' and method 'onClick'");
      target.mBtnSend = finder.castView(view, R.id.quick_sayHello_send, "field 'mBtnSend'");
      this.viewSend = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.quick_sayHello_cancel, "field 'mBtnCancel' and method 'onClick'");
      target.mBtnCancel = finder.castView(view, R.id.quick_sayHello_cancel, "field 'mBtnCancel'");
      this.viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Makes a repeated unbind fail with a clear message before it reaches setOnClickListener on
      // views already set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvSelectedAgeRange = null;
      target.mAgeSeekBar = null;
      target.mRlHeightContainer = null;
      target.mTvSelectedHeightRange = null;
      target.mHeightSeekBar = null;
      target.mTvSelectedIncome = null;
      target.mRlIncome = null;
      target.mTvSelectedLocation = null;
      target.mRlLocation = null;
      target.mTvTabRecommendMsg = null;
      target.mTvTabCustomMsg = null;
      target.mIvTabIndicator = null;
      target.mTvSayHelloMsg = null;
      target.mRlSayHelloMsgContainer = null;
      target.mBtnSetMsg = null;
      target.mBtnSend = null;
      target.mBtnCancel = null;
      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer reference the activity through them.
      viewTabRecommendMsg.setOnClickListener(null);
      viewTabRecommendMsg = null;
      viewTabCustomMsg.setOnClickListener(null);
      viewTabCustomMsg = null;
      viewSetMsg.setOnClickListener(null);
      viewSetMsg = null;
      viewSend.setOnClickListener(null);
      viewSend = null;
      viewCancel.setOnClickListener(null);
      viewCancel = null;

      // Cleared last, so the guard above only trips after a complete unbind.
      this.target = null;
    }
  }
}
