/*
 * Binds the registration screen's views into a RegisterWtihAvatarActivity and later releases them,
 * using Butter Knife's Finder to look up each view by resource id. bind hands the work to
 * RegisterAvatarUnbinder, whose constructor assigns ten view fields on the target and routes the
 * avatar and register views to the activity's single onClick through debouncing listeners. unbind
 * is meant to run once: it nulls every field, detaches both listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class RegisterWtihAvatarActivity$$ViewBinder<T extends RegisterWtihAvatarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, so every bind needs its own matching unbind.
    return new RegisterAvatarUnbinder<>(target, finder, source);
  }

  protected static class RegisterAvatarUnbinder<T extends RegisterWtihAvatarActivity> implements Unbinder {
    /**
     * Kept until unbind and set to null there; the null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The two clickable views are held here so unbind can remove their listeners after the
     * target's fields are already cleared.
     */
    private View uploadAvatarView;

    private View registerView;

    protected RegisterAvatarUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the id is missing from the layout, so a
      // layout change that drops the view surfaces at bind time instead of as a later null.
      view = finder.findRequiredView(source, R.id.upload_avatar, "field 'mIvUploadAvatar' and method 'onClick'");
      target.mIvUploadAvatar = (ImageView) finder.castView(view, R.id.upload_avatar, "field 'mIvUploadAvatar'");
      uploadAvatarView = view;
      // The debouncing listener forwards to doClick and suppresses rapid repeat clicks, so a quick
      // double tap does not open the photo picker twice.
      uploadAvatarView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEtNickname = finder.findRequiredViewAsType(source, R.id.register_nickname, "field 'mEtNickname'", EditText.class);
      target.mTvGenderSelected = finder.findRequiredViewAsType(source, R.id.register_gender_selected, "field 'mTvGenderSelected'", TextView.class);
      target.mLlRegisterGender = finder.findRequiredViewAsType(source, R.id.register_gender, "field 'mLlRegisterGender'", LinearLayout.class);
      target.mTvBirthdaySelected = finder.findRequiredViewAsType(source, R.id.register_birthday_selected, "field 'mTvBirthdaySelected'", TextView.class);
      target.mLlRegisterBirthday = finder.findRequiredViewAsType(source, R.id.register_birthday, "field 'mLlRegisterBirthday'", LinearLayout.class);
      target.mTvCountrySelected = finder.findRequiredViewAsType(source, R.id.register_country_selected, "field 'mTvCountrySelected'", TextView.class);
      target.mLlRegisterCountry = finder.findRequiredViewAsType(source, R.id.register_country, "field 'mLlRegisterCountry'", LinearLayout.class);
      // Bound as a plain View because the activity only changes its visibility.
      target.mDividerCountry = finder.findRequiredView(source, R.id.register_country_divider, "field 'mDividerCountry'");
      view = finder.findRequiredView(source, R.id.register, "field 'mTvRegister' and method 'onClick'");
      target.mTvRegister = (TextView) finder.castView(view, R.id.register, "field 'mTvRegister'");
      registerView = view;
      // Shares the activity's onClick with the avatar view; the activity tells the two apart by
      // view id.
      registerView.setOnClickListener(new DebouncingOnClickListener() {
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

      target.mIvUploadAvatar = null;
      target.mEtNickname = null;
      target.mTvGenderSelected = null;
      target.mLlRegisterGender = null;
      target.mTvBirthdaySelected = null;
      target.mLlRegisterBirthday = null;
      target.mTvCountrySelected = null;
      target.mLlRegisterCountry = null;
      target.mDividerCountry = null;
      target.mTvRegister = null;
      // Detaching the listeners removes the views' last reference to the activity through the
      // target captured by the anonymous listeners.
      uploadAvatarView.setOnClickListener(null);
      uploadAvatarView = null;
      registerView.setOnClickListener(null);
      registerView = null;

      this.target = null;
    }
  }
}
