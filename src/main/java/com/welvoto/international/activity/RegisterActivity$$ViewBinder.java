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
    public Unbinder bind(Finder finder, T registeractivity, Object obj)
    {
        return new InnerUnbinder<>(registeractivity, finder, obj);
    }

    protected static class InnerUnbinder<T extends RegisterActivity>
        implements Unbinder
    {

        protected T target;

        protected InnerUnbinder(T t, Finder finder, Object obj)
        {
            target = t;
            t.mIvWelcomeA = finder.findRequiredViewAsType(obj, R.id.welcome_bg_a, "field 'mIvWelcomeA'", ImageView.class);
            t.mIvWelcomeB = finder.findRequiredViewAsType(obj, R.id.welcome_bg_b, "field 'mIvWelcomeB'", ImageView.class);
            t.mIvWelcomeC = finder.findRequiredViewAsType(obj, R.id.welcome_bg_c, "field 'mIvWelcomeC'", ImageView.class);
            t.mViewPager = finder.findRequiredViewAsType(obj, R.id.login_viewpager, "field 'mViewPager'", ViewPager.class);
            t.mLlIndicator = finder.findRequiredViewAsType(obj, R.id.login_indicator, "field 'mLlIndicator'", LinearLayout.class);
            t.loginButton = finder.findRequiredViewAsType(obj, R.id.login_button, "field 'loginButton'", LoginButton.class);
            t.mIvQuery = finder.findRequiredViewAsType(obj, R.id.login_query, "field 'mIvQuery'", ImageView.class);
            t.mLlFacebookContainer = finder.findRequiredViewAsType(obj, R.id.facebook_container, "field 'mLlFacebookContainer'", LinearLayout.class);
            t.mTvFacebookSure = finder.findRequiredViewAsType(obj, R.id.facebook_sure, "field 'mTvFacebookSure'", TextView.class);
            t.mBtnAnotherWay = finder.findRequiredViewAsType(obj, R.id.login_another, "field 'mBtnAnotherWay'", Button.class);
        }

        @Override
        public void unbind()
        {
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                T registeractivity = target;
                registeractivity.mIvWelcomeA = null;
                registeractivity.mIvWelcomeB = null;
                registeractivity.mIvWelcomeC = null;
                registeractivity.mViewPager = null;
                registeractivity.mLlIndicator = null;
                registeractivity.loginButton = null;
                registeractivity.mIvQuery = null;
                registeractivity.mLlFacebookContainer = null;
                registeractivity.mTvFacebookSure = null;
                registeractivity.mBtnAnotherWay = null;
                target = null;
                return;
            }
        }
    }

}
