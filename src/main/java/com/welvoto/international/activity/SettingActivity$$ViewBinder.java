/*
 * Binds SettingActivity's six view fields by id from the given source: the logout button, the
 * version and uid texts, and the account-password row with its two texts. unbind nulls all six. No
 * listeners are attached here; SettingActivity sets the button's click handler itself in initData.
 */
package com.welvoto.international.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<T>(target, finder, source);
  }

  protected static class Binder<T extends SettingActivity> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has a different type.
      target.login_out = finder.findRequiredViewAsType(source, R.id.login_out, "field 'login_out'", Button.class);
      target.version = finder.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
      target.uid = finder.findRequiredViewAsType(source, R.id.uid, "field 'uid'", TextView.class);
      target.mLlAccountPwd = finder.findRequiredViewAsType(source, R.id.account_pwd_ll, "field 'mLlAccountPwd'", LinearLayout.class);
      target.mTvAccount = finder.findRequiredViewAsType(source, R.id.account, "field 'mTvAccount'", TextView.class);
      target.mTvPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'mTvPassword'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind, because the first leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.login_out = null;
      target.version = null;
      target.uid = null;
      target.mLlAccountPwd = null;
      target.mTvAccount = null;
      target.mTvPassword = null;

      this.target = null;
    }
  }
}
