/*
 * Shows the app version, user id and saved credentials, and logs the user out after a confirmation
 * dialog. initView fills the texts from UserPrefs. initData wires the logout button to a
 * two-button dialog whose positive choice runs logout. logout clears stored data, posts
 * MainActivityCloseEvent and opens the login or register screen depending on how the user signed
 * in.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvoto.international.api.StorageUtils;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.MainActivityCloseEvent;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.facebook.login.LoginManager;
import com.library.dialog.DoubleButtonListener;
import com.library.util.AppUtil;
import com.library.util.CommonUtil;
import com.library.util.DialogHelper;
import com.library.util.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity {
    @BindView(R.id.login_out)
    Button login_out;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.uid)
    TextView uid;
    @BindView(R.id.account_pwd_ll)
    LinearLayout mLlAccountPwd;
    @BindView(R.id.account)
    TextView mTvAccount;
    @BindView(R.id.password)
    TextView mTvPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The version name is appended directly to the version label string, with no separator
        // added here.
        version.setText(getString(R.string.version) + AppUtil.getVersionName(getApplicationContext()));
        uid.setText(UserPrefs.getUid());
        mTvAccount.setText(UserPrefs.getUsername());
        mTvPassword.setText(UserPrefs.getPassword());
        // The account and password row is hidden for a Facebook login, which is also the branch
        // in logout that clears the Facebook session.
        mLlAccountPwd.setVisibility(UserPrefs.isFacebookLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        login_out.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The positive button carries the login_out label and triggers logout. The
                // negative button does nothing, so declining leaves all data in place.
                DialogHelper.showDoubleButtonDialog(getSupportFragmentManager(), getString(R.string
                        .login_out_account), getString(R
                        .string.login_out_toast), getString(R.string.login_out), getString
                        (R.string.negative), false, new DoubleButtonListener() {
                    @Override
                    public void onPositiveClick(View v) {
                        logout();
                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });

            }
        });
    }

    /**
     * Both branches clear the saved search filter and the avatar file and close the main screen
     * before opening the next one. Only a Facebook login also clears the Facebook session, user_info and
     * facebook_info, and sets the register state to "2".
     */
    private void logout() {
        if (UserPrefs.isFacebookLogin()) {
            // 清除facebook用户数据
            LoginManager.getInstance().logOut();
            SharedPrefsUtil.clear(SettingActivity.this, "user_info");
            SharedPrefsUtil.clear(SettingActivity.this, "facebook_info");
            SharedPrefsUtil.clear(SettingActivity.this, "search_matchinfo");
            UserPrefs.setRegisterState("2");
            // 删除头像
            StorageUtils.deleteFile(PhotoPaths.avatarPath);
            // 退出到注册界面
            EventBus.getDefault().post(new MainActivityCloseEvent());
            CommonUtil.startActivity(this, RegisterActivity.class, true);
        } else {
            // Among the prefs files, this branch clears only the saved search filter; user_info
            // and facebook_info are left in place.
            SharedPrefsUtil.clear(SettingActivity.this, "search_matchinfo");
            StorageUtils.deleteFile(PhotoPaths.avatarPath);
            // 退出到登录界面
            EventBus.getDefault().post(new MainActivityCloseEvent());
            CommonUtil.startActivity(this, LoginActivity.class, true);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.set);
    }
}
