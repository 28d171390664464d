package com.welvoto.international.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.a_2;
import butterknife.internal.b;

import com.welvoto.online.International.R;

public class RegisterWtihAvatarActivity$$ViewBinder<T extends RegisterWtihAvatarActivity> implements b<T> {
  @Override
  public Unbinder a(Finder finder, final T target, Object source) {
    return new RegisterAvatarUnbinder<>(target, finder, source);
  }

  protected static class RegisterAvatarUnbinder<T extends RegisterWtihAvatarActivity> implements Unbinder {
    protected T target;

    private View uploadAvatarView;

    private View registerView;

    protected RegisterAvatarUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.a(source, R.id.upload_avatar, "field 'mIvUploadAvatar' and method 'onClick'");
      target.mIvUploadAvatar = (ImageView) finder.a(view, R.id.upload_avatar, "field 'mIvUploadAvatar'");
      uploadAvatarView = view;
      uploadAvatarView.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.onClick(p0);
        }
      });
      target.mEtNickname = finder.a(source, R.id.register_nickname, "field 'mEtNickname'", EditText.class);
      target.mTvGenderSelected = finder.a(source, R.id.register_gender_selected, "field 'mTvGenderSelected'", TextView.class);
      target.mLlRegisterGender = finder.a(source, R.id.register_gender, "field 'mLlRegisterGender'", LinearLayout.class);
      target.mTvBirthdaySelected = finder.a(source, R.id.register_birthday_selected, "field 'mTvBirthdaySelected'", TextView.class);
      target.mLlRegisterBirthday = finder.a(source, R.id.register_birthday, "field 'mLlRegisterBirthday'", LinearLayout.class);
      target.mTvCountrySelected = finder.a(source, R.id.register_country_selected, "field 'mTvCountrySelected'", TextView.class);
      target.mLlRegisterCountry = finder.a(source, R.id.register_country, "field 'mLlRegisterCountry'", LinearLayout.class);
      target.mDividerCountry = finder.a(source, R.id.register_country_divider, "field 'mDividerCountry'");
      view = finder.a(source, R.id.register, "field 'mTvRegister' and method 'onClick'");
      target.mTvRegister = (TextView) finder.a(view, R.id.register, "field 'mTvRegister'");
      registerView = view;
      registerView.setOnClickListener(new a_2() {
        @Override
        public void a(View p0) {
          target.onClick(p0);
        }
      });
    }
  }
}
