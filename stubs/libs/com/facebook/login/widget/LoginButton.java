/*
 * Stand-in for com.facebook.login.widget.LoginButton (Facebook SDK 4.x; sign-in is not rebuilt).
 */
package com.facebook.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A button that, when tapped, signs in through {@link LoginManager} with the read permissions set.
 */
public class LoginButton extends Button {

    private List<String> permissions = Collections.emptyList();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
        // Always logs in; the SDK's button logs out when already signed in.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(permissions);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
    }
}
