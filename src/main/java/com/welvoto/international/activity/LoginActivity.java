/*
 * Signs a user in with account and password, and links to registration and password retrieval.
 * login checks both fields and updates stored country and language from the account prefix before
 * posting the credentials. On a success reply it stores the user and token, runs
 * ServerApi.initSystem, and moves to MainActivity whatever that call returns. A
 * FinishActivityEvent posted on the way out also finishes this activity, because it registers with
 * EventBus in initListener and unregisters in releaseResources.
 */
package com.welvoto.international.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvoto.international.api.AppsFlyerEventTracker;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.entity.Login;
import com.welvoto.international.event.FinishActivityEvent;
import com.welvoto.international.lookup.CountryData;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;
import com.library.util.DialogHelper;
import com.library.util.ToastUtil;
import com.library.widgets.ClearableEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseTitleActivity
{
	@BindView(R.id.login_account)
	ClearableEditText mEtLoginAccount;
	@BindView(R.id.login_pwd)
	ClearableEditText mEtLoginPwd;
	@BindView(R.id.login_enter)
	TextView mTvLoginEnter;
	@BindView(R.id.login_forget_pwd)
	TextView mTvLoginForgetPwd;

	/**
	 * An account such as "usen..." gives "US" and "EN". Each code maps through
	 * CountryData.getCodeNames, and a preference is written only when it differs from the stored
	 * one. A new country also sets the fid from CountryCodes.
	 */
	private void syncLocale(String account)
	{
		// the first four characters hold the country and language codes
		if (account.length() < 4)
		{
			return;
		}

		// country
		String countryCode = account.substring(0, 2).toUpperCase();
		String countryName = CountryData.getCodeNames().get(countryCode);

		if (!TextUtils.equals(PlatformPrefs.getPlatformInfo().getCountry(), countryName))
		{
			PlatformPrefs.setCountry(countryName);
			PlatformPrefs.setFid(CountryCodes.getCountryCodes().get(countryName));
		}

		// language
		String languageCode = account.substring(2, 4).toUpperCase();
		String languageName = CountryData.getCodeNames().get(languageCode);

		if (!TextUtils.equals(PlatformPrefs.getPlatformInfo().getLanguage(), languageName))
		{
			PlatformPrefs.setLanguage(languageName);
		}
	}

	private void login()
	{
		String account = mEtLoginAccount.getText().toString();
		String password = mEtLoginPwd.getText().toString();

		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
		{
			// Runs before the request is built, so platformInfo is read after any country or
			// language change.
			syncLocale(account);
			showLoading();

			OkHttpUtils.post().url("https://api-server.example:8092/loveapk_english/user/login.json").addHeader("token", PlatformPrefs.getToken())
							.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
							.addParams("pushToken", PlatformPrefs.getPushToken())
							.addParams("account", account).addParams("password", password).build()
							.execute(new Callback<Login>()
							{

								@Override
								public Login parseNetworkResponse(Response response, int id) throws IOException
								{
									// An empty body parses to null, which onResponse treats as a
									// failed login.
									String resultString = response.body().string();

									if (!TextUtils.isEmpty(resultString))
									{
										return JSON.parseObject(resultString, Login.class);
									}

									return null;
								}

								@Override
								public void onError(Call call, Exception e, int id)
								{
									hideLoading();
									ToastUtil.show(LoginActivity.this, getString(R.string.login_failed));
								}

								@Override
								public void onResponse(Login response, int id)
								{
									if (response != null)
									{
										String isSucceed = response.getIsSucceed();
										String msg = response.getMsg();

										// The server message is shown whether or not the login
										// succeeded.
										if (!TextUtils.isEmpty(msg))
										{
											ToastUtil.show(LoginActivity.this, msg);
										}

										// Only "1" counts as success; any other value, or none,
										// just hides the loading indicator.
										if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed))
										{
											UserPrefs.setRegisterType(2);
											UserPrefs.saveUser(response.getUserEnglish());
											PlatformPrefs.setToken(response.getToken());
											AppsFlyerEventTracker.trackLogin();

											// Both outcomes lead to navigateToMain, so a failed
											// system init does not block the login; loading stays
											// visible until then.
											ServerApi.initSystem(new ServerApi.ResultCallback()
											{
												@Override
												public void onSuccess()
												{
													navigateToMain();
												}

												@Override
												public void onFailure()
												{
													navigateToMain();
												}
											});
										}
										else
										{
											hideLoading();
										}
									}
									else
									{
										hideLoading();
									}
								}
							});
		}
		else
		{
			ToastUtil.show(this, getString(R.string.login_error));
		}
	}

	private void navigateToMain()
	{
		hideLoading();
		// This activity is subscribed too, so onEvent finishes it along with any other subscriber.
		EventBus.getDefault().post(new FinishActivityEvent());
		CommonUtil.startActivity(LoginActivity.this, MainActivity.class, true);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_login;
	}

	@Override
	protected String getTitleText()
	{
		return getString(R.string.login);
	}

	@Override
	protected void initView()
	{
		rightTextView.setText(getString(R.string.register));

		String account = UserPrefs.getUsername();
		String password = UserPrefs.getPassword();

		// Fields are prefilled only when both a stored username and a stored password exist.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
		{
			mEtLoginAccount.setText(account);
			mEtLoginPwd.setText(password);
		}
	}

	@Override
	protected void initData()
	{
		rightTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				CommonUtil.startActivity(LoginActivity.this, RegisterWtihAvatarActivity.class, false);
			}
		});

		mTvLoginEnter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				login();
			}
		});

		mTvLoginForgetPwd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				retrievePassword();
			}
		});

		// The left title image opens RegisterActivity, the same target as the back key.
		leftImageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				CommonUtil.startActivity(LoginActivity.this, RegisterActivity.class, false);
			}
		});
	}

	@Override
	protected void initListener()
	{
		super.initListener();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void releaseResources()
	{
		super.releaseResources();
		EventBus.getDefault().unregister(this);
	}

	protected void retrievePassword()
	{
		// An empty string is sent in the token header when no token is stored.
		OkHttpUtils.post().url("https://api-server.example:8092/loveapk_english/user/getPwd.json").addHeader("token", TextUtils.isEmpty(PlatformPrefs.getToken())?"":PlatformPrefs.getToken())
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
				.build().execute(new StringCallback()
		{
			// Errors are ignored, so a failed request shows nothing.
			@Override
			public void onError(Call call, Exception e, int i)
			{

			}

			@Override
			public void onResponse(String response, int i)
			{
				JSONObject result = (JSONObject) JSON.parse(response);
				if (null != result)
				{
					String account = result.getString("account");
					String password = result.getString("password");
					// The dialog appears only when the reply holds both a non-empty account and a
					// non-empty password.
					if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
					{
						DialogHelper.showSingleButtonDialog(getSupportFragmentManager(), null, getString(R.string.uid) + ": " + account + "\n"
										+ getString(R.string.password) + ": " + password,
								getString(R.string.positive), true, null);
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// Back opens RegisterActivity instead of calling super, so the back key does not close
		// this screen.
		CommonUtil.startActivity(this, RegisterActivity.class, false);
	}

	@Subscribe
	public void onEvent(FinishActivityEvent event)
	{
		finish();
	}
}
