/*
 * Connects an UpHeadIconActivity to its layout. The avatar view is both stored in mIvAvatar and
 * made clickable, while the upload view is only made clickable. Both clicks go to the same
 * onClick, which tells them apart by view id. unbind clears the field and both listeners, and it
 * can run once only.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class UpHeadIconActivity$$ViewBinder<T extends UpHeadIconActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UpHeadIconUnbinder<>(target, finder, source);
  }

  protected static class UpHeadIconUnbinder<T extends UpHeadIconActivity> implements Unbinder {
    protected T target;

    private View avatarView;
    private View uploadView;

    protected UpHeadIconUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fetches the avatar view once for both uses. castView then types it as the
      // field's ImageView, and the description names both the field and the method in case the
      // view is missing.
      View view = finder.findRequiredView(source, R.id.up_head_icon_avatar, "field 'mIvAvatar' and method 'onClick'");
      target.mIvAvatar = finder.castView(view, R.id.up_head_icon_avatar, "field 'mIvAvatar'");
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The view variable is reused for the upload button. Its reference is kept here only so that
      // unbind can detach its listener.
      view = finder.findRequiredView(source, R.id.up_head_icon_upload, "method 'onClick'");
      uploadView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      avatarView.setOnClickListener(null);
      avatarView = null;
      uploadView.setOnClickListener(null);
      uploadView = null;

      this.target = null;
    }
  }
}
