/*
 * Binds the intercept screen's views to a LikeInterceptActivity, wires both buttons to its
 * onClick, and undoes all of it on unbind. bind hands off to LikeInterceptUnbinder. That class's
 * constructor fills the target's fields from source by resource ID, and its unbind nulls them
 * again.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.CircleImageView;

public class LikeInterceptActivity$$ViewBinder<T extends LikeInterceptActivity> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		return new LikeInterceptUnbinder<>(target, finder, source);
	}
	
	protected static class LikeInterceptUnbinder<T extends LikeInterceptActivity> implements Unbinder
	{
		protected T target;
		
		/**
		 * The button views are kept here, apart from the target's fields, so unbind can still
		 * detach their click listeners after those fields are cleared.
		 */
		private View upgradeView;
		private View rechargeView;
		
		protected LikeInterceptUnbinder(T target, Finder finder, Object source)
		{
			this.target = target;
			
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.like_intercept_avatar, "field 'mIvAvatar'", CircleImageView.class);
			target.mTvInterceptTip = finder.findRequiredViewAsType(source, R.id.like_intercept_tip, "field 'mTvInterceptTip'", TextView.class);
			target.mTvCountdown = finder.findRequiredViewAsType(source, R.id.like_intercept_countdown, "field 'mTvCountdown'", TextView.class);
			
			// The view is looked up once and used both for the typed field and as the click
			// source. The message string names the field and the method for the error raised if
			// the view is missing.
			View view = finder.findRequiredView(source, R.id.like_intercept_upgrade, "field 'mBtnUpgrade' and method 'onClick'");
			target.mBtnUpgrade = (Button)finder.castView(view, R.id.like_intercept_upgrade, "field 'mBtnUpgrade'");
			upgradeView = view;
			// Clicks pass through DebouncingOnClickListener before reaching the activity's
			// onClick, which tells the two buttons apart by view ID.
			view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(View view)
				{
					target.onClick(view);
				}
			});
			view = finder.findRequiredView(source, R.id.like_intercept_recharge, "field 'mBtnRecharge' and method 'onClick'");
			target.mBtnRecharge = (Button)finder.castView(view, R.id.like_intercept_recharge, "field 'mBtnRecharge'");
			rechargeView = view;
			view.setOnClickListener(new DebouncingOnClickListener()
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
			// A second unbind finds target null and throws rather than clearing twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvAvatar = null;
			target.mTvInterceptTip = null;
			target.mTvCountdown = null;
			target.mBtnUpgrade = null;
			target.mBtnRecharge = null;
			upgradeView.setOnClickListener(null);
			upgradeView = null;
			rechargeView.setOnClickListener(null);
			rechargeView = null;

			this.target = null;
		}
	}
}
