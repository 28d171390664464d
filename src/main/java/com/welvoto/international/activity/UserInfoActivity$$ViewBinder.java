/*
 * Connects a UserInfoActivity to its layout. The constructor fills the seven view fields: photo
 * list, name and age, area, monologue, profile rows, questions, and the like/dislike/chat bar.
 * Clicks on the like, dislike and chat views all go to the one onClick, which picks the action by
 * view id. unbind nulls the fields, removes the three listeners and drops the target. The fields
 * must not be used after that, and a second unbind throws.
 */
package com.welvoto.international.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserInfoUnbinder<>(target, finder, source);
  }

  protected static class UserInfoUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    private View likeView;
    private View dislikeView;
    private View chatView;

    protected UserInfoUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the layout lacks the id or the view has a different
      // type. The layout and these field types must therefore change together.
      target.mRvPhotos = finder.findRequiredViewAsType(source, R.id.user_info_photos, "field 'mRvPhotos'", RecyclerView.class);
      target.mTvNicknameAge = finder.findRequiredViewAsType(source, R.id.user_info_nickname_age, "field 'mTvNicknameAge'", TextView.class);
      target.mTvArea = finder.findRequiredViewAsType(source, R.id.user_info_area, "field 'mTvArea'", TextView.class);
      target.mTvMonologue = finder.findRequiredViewAsType(source, R.id.user_info_monologue, "field 'mTvMonologue'", TextView.class);
      target.mLlProfile = finder.findRequiredViewAsType(source, R.id.user_info_profile, "field 'mLlProfile'", LinearLayout.class);
      target.mLlQuestions = finder.findRequiredViewAsType(source, R.id.user_info_questions, "field 'mLlQuestions'", LinearLayout.class);
      target.mLlOperate = finder.findRequiredViewAsType(source, R.id.user_info_operate, "field 'mLlOperate'", LinearLayout.class);

      // The three button views are not fields of the activity. They are kept here only so that
      // unbind can detach their listeners.
      View view = finder.findRequiredView(source, R.id.user_info_like, "method 'onClick'");
      likeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_info_dislike, "method 'onClick'");
      dislikeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_info_chat, "method 'onClick'");
      chatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled last, so a repeated unbind is caught here before any of the cleared
      // view references would be dereferenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvPhotos = null;
      target.mTvNicknameAge = null;
      target.mTvArea = null;
      target.mTvMonologue = null;
      target.mLlProfile = null;
      target.mLlQuestions = null;
      target.mLlOperate = null;
      likeView.setOnClickListener(null);
      likeView = null;
      dislikeView.setOnClickListener(null);
      dislikeView = null;
      chatView.setOnClickListener(null);
      chatView = null;

      this.target = null;
    }
  }
}
