/*
 * Fills LoginActivity's account, password, enter and forgot-password fields from source by
 * resource ID, and clears them on unbind. No click listeners are attached here, because
 * LoginActivity sets its own in initData.
 */
package com.welvoto.international.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.ClearableEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		return new LoginUnbinder<>(target, finder, source);
	}
	
	protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder
	{
		protected T target;
		
		protected LoginUnbinder(T target, Finder finder, Object source)
		{
			this.target = target;
			
			// Each lookup fails with the given field message if the view is missing or is of
			// another type.
			target.mEtLoginAccount = finder.findRequiredViewAsType(source, R.id.login_account, "field 'mEtLoginAccount'", ClearableEditText.class);
			target.mEtLoginPwd = finder.findRequiredViewAsType(source, R.id.login_pwd, "field 'mEtLoginPwd'", ClearableEditText.class);
			target.mTvLoginEnter = finder.findRequiredViewAsType(source, R.id.login_enter, "field 'mTvLoginEnter'", TextView.class);
			target.mTvLoginForgetPwd = finder.findRequiredViewAsType(source, R.id.login_forget_pwd, "field 'mTvLoginForgetPwd'", TextView.class);
		}

		@Override
		public void unbind()
		{
			T target = this.target;
			// Unbinding twice throws, since the first call leaves target null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mEtLoginAccount = null;
			target.mEtLoginPwd = null;
			target.mTvLoginEnter = null;
			target.mTvLoginForgetPwd = null;

			this.target = null;
		}
	}
}
