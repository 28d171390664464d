/*
 * Attaches the card screen's sliding card layout and its three image buttons to the fragment's
 * fields, and routes every button click to the fragment's onClick. bind hands all the work to the
 * unbinder's constructor, which looks up, casts and wires each view in turn. The unbinder keeps
 * each clickable view, so unbind can still remove its listener after the fragment's fields have
 * been set to null. unbind works once for each binding.
 */
package com.welvoto.international.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.SlidingCardLayout;

public class FateCardFragment$$ViewBinder<T extends FateCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder's constructor does every lookup, so a required view that is missing from the
    // layout makes bind fail at once instead of later.
    return new FateCardViewUnbinder<>(target, finder, source);
  }

  protected static class FateCardViewUnbinder<T extends FateCardFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.mIvDislike because unbind nulls the fragment field before it clears
     * this view's listener.
     */
    private View viewDislike;

    private View viewLike;

    private View viewBack;

    protected FateCardViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mSlidingCardLayout = finder.findRequiredViewAsType(source, R.id.fragment_fate_slidingcard, "field 'mSlidingCardLayout'", SlidingCardLayout.class);
      View view;
      // The quoted description names both the field and the method, and it is shown in the error
      // if the view is absent or has the wrong type.
      view = finder.findRequiredView(source, R.id.fragment_fate_dislike, "field 'mIvDislike' and method 'onClick'");
      target.mIvDislike = (ImageView) finder.castView(view, R.id.fragment_fate_dislike, "field 'mIvDislike'");
      viewDislike = view;
      // A debouncing listener ignores a second tap that comes before the first one has been
      // handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_fate_like, "field 'mIvLike' and method 'onClick'");
      target.mIvLike = (ImageView) finder.castView(view, R.id.fragment_fate_like, "field 'mIvLike'");
      viewLike = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.fragment_fate_back, "field 'mIvBackToLast' and method 'onClick'");
      target.mIvBackToLast = (ImageView) finder.castView(view, R.id.fragment_fate_back, "field 'mIvBackToLast'");
      viewBack = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here instead of running into the views that are already null
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSlidingCardLayout = null;
      target.mIvDislike = null;
      target.mIvLike = null;
      target.mIvBackToLast = null;
      viewDislike.setOnClickListener(null);
      viewDislike = null;
      viewLike.setOnClickListener(null);
      viewLike = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      this.target = null;
    }
  }
}
