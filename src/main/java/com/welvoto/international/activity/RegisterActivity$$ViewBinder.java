/*
 * Binds ten view fields of a RegisterActivity to views looked up by id, and later clears them.
 * bind does all the lookups at once by building an InnerUnbinder, whose constructor fills each
 * field through the Finder. unbind sets the same fields back to null and drops the activity
 * reference, so it can run only once per bind.
 */
package com.welvoto.international.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.facebook.login.widget.LoginButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The fields are filled inside the constructor, so by the time bind returns every field is
        // set, and the returned Unbinder is the only way to clear them again.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RegisterActivity>
        implements Unbinder
    {

        /**
         * Holds the bound activity until unbind runs; null here means the bindings have already
         * been cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source)
        {
            this.target = target;
            // Each lookup passes the field's name as a description, which goes into the error
            // raised when the id is absent from the layout or the view is not of the requested
            // type.
            target.mIvWelcomeA = finder.findRequiredViewAsType(source, R.id.welcome_bg_a, "field 'mIvWelcomeA'", ImageView.class);
            target.mIvWelcomeB = finder.findRequiredViewAsType(source, R.id.welcome_bg_b, "field 'mIvWelcomeB'", ImageView.class);
            target.mIvWelcomeC = finder.findRequiredViewAsType(source, R.id.welcome_bg_c, "field 'mIvWelcomeC'", ImageView.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.login_viewpager, "field 'mViewPager'", ViewPager.class);
            target.mLlIndicator = finder.findRequiredViewAsType(source, R.id.login_indicator, "field 'mLlIndicator'", LinearLayout.class);
            target.loginButton = finder.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
            target.mIvQuery = finder.findRequiredViewAsType(source, R.id.login_query, "field 'mIvQuery'", ImageView.class);
            target.mLlFacebookContainer = finder.findRequiredViewAsType(source, R.id.facebook_container, "field 'mLlFacebookContainer'", LinearLayout.class);
            target.mTvFacebookSure = finder.findRequiredViewAsType(source, R.id.facebook_sure, "field 'mTvFacebookSure'", TextView.class);
            target.mBtnAnotherWay = finder.findRequiredViewAsType(source, R.id.login_another, "field 'mBtnAnotherWay'", Button.class);
        }

        @Override
        public void unbind()
        {
            // A second unbind on the same instance ends up here, because the first call left
            // target null.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                T target = this.target;
                target.mIvWelcomeA = null;
                target.mIvWelcomeB = null;
                target.mIvWelcomeC = null;
                target.mViewPager = null;
                target.mLlIndicator = null;
                target.loginButton = null;
                target.mIvQuery = null;
                target.mLlFacebookContainer = null;
                target.mTvFacebookSure = null;
                target.mBtnAnotherWay = null;
                // Clearing the reference releases the activity and arms the guard above against
                // repeated calls.
                this.target = null;
                return;
            }
        }
    }

}
