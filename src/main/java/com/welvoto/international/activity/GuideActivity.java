/*
 * Runs the first-time setup flow after a Facebook sign-in. The user picks a country. That
 * country's data file supplies the area list and a language, and server setup calls run on a
 * worker thread. Whether the server answers with success or failure, updateHandler replaces the
 * country list with the area list, turns the right button into finish and sends the stored
 * Facebook profile to the backend. A pager of question pages moves forward only through
 * GuideChooseEvent, and each step stores one answer in preferences. Finishing uploads the profile,
 * moves the register state from 1 to 2 and opens either the avatar-upload screen or the main
 * screen.
 */
package com.welvoto.international.activity;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.adapter.ChoiceAdapter;
import com.welvoto.international.api.AppsFlyerEventTracker;
import com.welvoto.international.api.ConversionTracker;
import com.welvoto.international.api.CountryCodes;
import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.WeightUtils;
import com.welvoto.international.base.BaseActivity;
import com.welvoto.international.base.BaseApplication;
import com.welvoto.international.entity.Country;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.Register;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserBase;
import com.welvoto.international.event.GuideChooseEvent;
import com.welvoto.international.event.RegisterSuccessEvent;
import com.welvoto.international.lookup.CountryData;
import com.welvoto.international.prefs.FacebookPrefs;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.facebook.login.LoginManager;
import com.library.util.CommonUtil;
import com.library.util.LogUtil;
import com.library.util.SharedPrefsUtil;
import com.library.util.ToastUtil;
import com.library.widgets.ScrollControlViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新手引导界面
 */
public class GuideActivity extends BaseActivity {
	/**
	 * GuideActivity$$ViewBinder assigns these fields directly by id, which is why they are
	 * package-private rather than private.
	 */
	@BindView(R.id.guide_tv_left)
	TextView mTvLeft;
	@BindView(R.id.guide_tv_title)
	TextView mTvTitle;
	@BindView(R.id.guide_tv_right)
	TextView mTvRight;
	@BindView(R.id.guide_country_list)
	ListView mCountryListView;
	@BindView(R.id.guide_area_list)
	ListView mAreaListView;
	@BindView(R.id.guide_viewpager)
	ScrollControlViewPager mGuideViewPager;
	private GuidePagerAdapter pagerAdapter;
	/**
	 * Holds the chosen country's areas. loadCountry replaces it with the country's state list, and
	 * the area adapter built in updateHandler shows it.
	 */
	private List<String> stateList = new ArrayList<>();
	/**
	 * Shared with the country adapter. initCountryList puts the first country in it, and the right
	 * button reads only index 0.
	 */
	private List<String> selectedCountries = new ArrayList<>();
	/**
	 * False while the country list shows and true once the area list is up. It decides whether the
	 * right button loads a country or submits the profile, and whether onEvent acts at all.
	 */
	private boolean inFinishStage = false;
	private List<List<String>> selectedChoices = new ArrayList<>();
	/**
	 * selectedAreas is handed to the area adapter. The save methods below read these lists, using
	 * only the first entry except for languages.
	 */
	private List<String> selectedAreas = new ArrayList<>();
	private List<String> selectedEthnicities = new ArrayList<>();
	private List<String> selectedLanguages = new ArrayList<>();
	private List<String> selectedIncomes = new ArrayList<>();
	private List<String> selectedHeights = new ArrayList<>();
	private List<String> selectedWeights = new ArrayList<>();
	private List<String> selectedOccupations = new ArrayList<>();
	private List<String> selectedEducations = new ArrayList<>();
	private List<String> selectedMarriages = new ArrayList<>();
	private List<String> selectedWantBabies = new ArrayList<>();
	/**
	 * Backs the pager adapter. getCount follows its size, so clearing this list leaves the pager
	 * with no pages to serve.
	 */
	private List<View> pageViews = new ArrayList<>();
	/**
	 * Set by PageChangeListener and read by onEvent to choose which answer to check and save.
	 */
	private int currentPage = 0;
	/**
	 * Created during construction, so it handles messages on the main looper. The worker thread in
	 * loadCountry can touch views only by sending message 1 here.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 arrives after loadCountry's server setup ends, whether it succeeded or
			// failed. It switches from country selection to area selection and starts the Facebook
			// registration.
			if (msg.what == 1) {
				mCountryListView.setVisibility(View.GONE);
				ChoiceAdapter choiceAdapter = new ChoiceAdapter(GuideActivity.this, stateList, true, selectedAreas);
				mAreaListView.setAdapter(choiceAdapter);
				mAreaListView.setVisibility(View.VISIBLE);
				mTvLeft.setVisibility(View.VISIBLE);
				mTvRight.setText(getString(R.string.finish));
				showTitle(getString(R.string.area));
				// Set before registering, so from now on the right button submits the profile
				// instead of loading a country again.
				inFinishStage = true;
				registerWithFacebook();
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	protected void initView() {
		// status bar color
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later, content is laid out under the status bar and the bar takes
			// the main color. KitKat only gets a translucent status bar.
			View decor = getWindow().getDecorView();
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
		// register state // 1
		UserPrefs.setRegisterState("1");
		// init country list
		initCountryList();
		// load guide page
		pagerAdapter = new GuidePagerAdapter();
		mGuideViewPager.setAdapter(pagerAdapter);
		mGuideViewPager.setCanScroll(false); // 禁止滑动，必须选中某一项才能继续往下进行
		mGuideViewPager.setCurrentItem(0);
		// Keeps currentPage and the title in step with the visible page, and onEvent depends on
		// currentPage.
		mGuideViewPager.addOnPageChangeListener(new PageChangeListener());
	}

	@Override
	protected void initData() {
		mTvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = mGuideViewPager.getCurrentItem();
				// On the first page, the left button returns to country selection. It hides the
				// pager, removes the stored country, province, height and weight, and clears some
				// of the selections so the flow can start over.
				if (position == 0) { // reset view
					mTvLeft.setVisibility(View.GONE);
					showTitle(getString(R.string.country));
					mCountryListView.setVisibility(View.VISIBLE);
					mGuideViewPager.setVisibility(View.GONE);
					// reset selected data
					inFinishStage = false;
					// 移除数据
					SharedPrefsUtil.remove(GuideActivity.this, "user_info", "country");
					SharedPrefsUtil.remove(GuideActivity.this, "user_info", "provinceName");
					SharedPrefsUtil.remove(GuideActivity.this, "user_info", "height");
					SharedPrefsUtil.remove(GuideActivity.this, "user_info", "weight");
					// clear data
					selectedAreas.clear();
					selectedHeights.clear();
					selectedWeights.clear();
					selectedChoices.clear();
					pageViews.clear();
				} else {
					// On later pages the left button steps back one page. The answer saved there
					// stays in preferences until the page is saved again.
					mGuideViewPager.setCurrentItem(position - 1);
				}
			}
		});
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the area stage, the button takes the first selected country.
				// initCountryList guarantees the list has one entry at start.
				if (!inFinishStage) {
					loadCountry(selectedCountries.get(0));
				} else { // submit profile to server
					submitProfile();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Paired with the unregister in releaseResources. Without this registration, onEvent would
		// never receive GuideChooseEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		EventBus.getDefault().unregister(this);
	}

	// 不响应物理返回键
	@Override
	public void onBackPressed() {
	}

	/**
	 * A null or empty title leaves the current title in place.
	 */
	private void showTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
		}
	}

	/**
	 * 选中国家信息
	 * @param selectedCountry
	 */
	private void loadCountry(final String selectedCountry) {
		// The loading indicator stays up until the registration callback or onRegisterFailed hides
		// it.
		showLoading();
		// Reading the country file and writing preferences happen off the main thread, and the
		// result reaches the views only through updateHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String countryName = selectedCountry;
				if (!TextUtils.isEmpty(countryName)) {
					// 去掉所有空格
					if (countryName.contains(" ")) {
						// Spaces are removed before any lookup. For example, "United States"
						// becomes "UnitedStates", which is used both for the data file name and
						// for the check further down.
						countryName = countryName.replaceAll(" ", "");
					}
					// Only accented names change: "México" becomes "Mexico", "España" becomes
					// "Spain" and "Perú" becomes "Peru". The other listed names map to themselves,
					// and unlisted names pass through unchanged.
					switch (countryName) {
						case "Argentina":
							countryName = "Argentina";
							break;
						case "Chile":
							countryName = "Chile";
							break;
						case "Colombia":
							countryName = "Colombia";
							break;
						case "México":
							countryName = "Mexico";
							break;
						case "España":
							countryName = "Spain";
							break;
						case "Perú":
							countryName = "Peru";
							break;
						case "Venezuela":
							countryName = "Venezuela";
							break;
						default:
							break;
					}
					// 通过国家名解析json数据
					Country country = CommonUtils.loadCountry(countryName + ".json");
					// The file name comes from the normalized name, for example "Mexico.json". If
					// it yields no country, stateList and the stored language keep their earlier
					// values.
					if (country != null) {
						// 州列表
						stateList = country.getStateList();
						// 语言
						String language = country.getLanguage();
						PlatformPrefs.setLanguage(language);
					}
					// The rename happens only after the data file is read. So the file is
					// "UnitedStates.json", while the code lookup, the log and the preferences use
					// "America".
					if ("UnitedStates".equals(countryName)) {
						countryName = "America";
					}
					// The country code is looked up by the final name, after the rename above.
					String fid = CountryCodes.getCountryCodes().get(countryName);
					LogUtil.log("appdebug", "GuideActivity#selectedCountry = " + countryName + " language = " + (country != null ? country.getLanguage() : null) + " Fid = " + fid);
					// 记录国家名、国家编号
					UserPrefs.setCountry(countryName);
					PlatformPrefs.setCountry(countryName);
					PlatformPrefs.setFid(fid);
					// 提交至服务器
					if (!UserPrefs.getRegisterLocation()) { // 未定位
						// When no location is registered, system setup is sent without a callback,
						// and activateClient's callback drives the handler instead.
						ServerApi.initSystem(null);
						ServerApi.reportEvent("500", "0");
						// Both callbacks in each branch send message 1, so the area stage opens
						// whatever the server answers.
						ServerApi.activateClient(new ServerApi.ResultCallback() {
							@Override
							public void onSuccess() {
								updateHandler.sendEmptyMessage(1);
							}

							@Override
							public void onFailure() {
								updateHandler.sendEmptyMessage(1);
							}
						});
					} else { // 已定位
						ServerApi.initSystem(new ServerApi.ResultCallback() {
							@Override
							public void onSuccess() {
								updateHandler.sendEmptyMessage(1);
							}

							@Override
							public void onFailure() {
								updateHandler.sendEmptyMessage(1);
							}
						});
					}
				}
			}
		}).start();
	}

	/**
	 * 下载头像作为本地缓存
	 * @param urlString 头像Url
	 */
	private void downloadAvatar(String urlString) {
		// Writes avatar.jpg into the app's external pictures directory. onError is empty, so a
		// failed download shows nothing to the user.
		OkHttpUtils.get().url(urlString).build().execute(new FileCallBack(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator,
				"avatar.jpg") {
			@Override
			public void inProgress(float progress, long total, int id) {
				super.inProgress(progress, total, id);
			}

			public void onFileDownloaded(File file, int id) {
			}

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(File response, int id) {
				onFileDownloaded(response, id);
			}
		});
	}

	/**
	 * Serves the views in pageViews by position. Returning POSITION_NONE makes the pager rebuild
	 * every page whenever a data change is reported.
	 */
	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// With no pages, or a null view at this position, nothing is added and null is
			// returned as the page key.
			if (!CommonUtil.isEmpty(pageViews)) {
				View view = pageViews.get(position);
				if (view != null) {
					((ViewPager) container).addView(view);
					return view;
				}
			}
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key, matching what instantiateItem returns.
			return view == object;
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Page indexes set the question order, from 0 for area to 9 for wanting a baby. onEvent
		 * switches on the same indexes.
		 */
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			// Reset to next first, so stepping back from page 9 removes the finish label.
			mTvRight.setText(getString(R.string.next));
			switch (position) {
				case 0:
					showTitle(getString(R.string.area));
					break;
				case 1:
					showTitle(getString(R.string.ethnicity));
					break;
				case 2:
					showTitle(getString(R.string.language));
					break;
				case 3:
					showTitle(getString(R.string.income));
					break;
				case 4:
					showTitle(getString(R.string.height));
					break;
				case 5:
					showTitle(getString(R.string.weight));
					break;
				case 6:
					showTitle(getString(R.string.occupation));
					break;
				case 7:
					showTitle(getString(R.string.education));
					break;
				case 8:
					showTitle(getString(R.string.marriage));
					break;
				case 9:
					showTitle(getString(R.string.wantBaby));
					mTvRight.setText(getString(R.string.finish));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 初始化国家列表
	 */
	private void initCountryList() {
		// Puts the first country in the selection, so the right button has a value even if the
		// user taps nothing.
		showTitle(getString(R.string.country));
		mTvRight.setText(getString(R.string.next));
		// 默认选中第1项
		selectedCountries.add(CountryData.getCountryNames().get(0));
		ChoiceAdapter countryAdapter = new ChoiceAdapter(GuideActivity.this, CountryData.getCountryNames(), true, selectedCountries);
		mCountryListView.setAdapter(countryAdapter);
	}

	/**
	 * 提交Facebook用户信息
	 */
	private void registerWithFacebook() {
		// Posts the stored Facebook profile together with the platform info and push token. The
		// response's type field tells whether a new account was registered or an existing one
		// logged in.
		OkHttpUtils.post().url("https://api.example:8092/loveapk_english/user/registerOrLoginWithFacebook.json")
				.addParams("facebookId", FacebookPrefs.getFacebookId())
				.addParams("gender", FacebookPrefs.getGender())
				.addParams("nickName", FacebookPrefs.getNickname())
				.addParams("age", FacebookPrefs.getAge())
				.addParams("email", FacebookPrefs.getEmail())
				.addParams("facebookIcon", FacebookPrefs.getPicUrl())
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
				.addParams("pushToken", PlatformPrefs.getPushToken())
				.build().execute(new Callback<Register>() {
			@Override
			public Register parseNetworkResponse(Response response, int id) throws IOException {
				// An empty body yields null, which handleRegister treats as a failure.
				String jsonString = response.body().string();
				Register register = null;
				if (!TextUtils.isEmpty(jsonString)) {
					register = JSON.parseObject(jsonString, Register.class);
				}
				return register;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				onRegisterFailed();
			}

			@Override
			public void onResponse(Register response, int id) {
				handleRegister(response, id);
			}

			private void handleRegister(Register register, int id) {
				if (register != null) {
					hideLoading();
					String isSucceed = register.getIsSucceed();
					// Only an isSucceed of "1" counts as success. Any other value, including null
					// or empty, takes the failure path.
					if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
						UserPrefs.setRegisterType(1);
						// token
						PlatformPrefs.setToken(register.getToken());
						// 用户信息
						User user = register.getUserPandora();
						// Account data is saved, and the avatar download started, only when the
						// response carries a user, its base info and an image, in that order.
						if (user != null) {
							UserPrefs.saveUser(user);
							// 下载大头像
							UserBase userBase = user.getUserBaseEnglish();
							if (userBase != null) {
								Image image = userBase.getImage();
								if (image != null) {
									downloadAvatar(image.getImageUrl());
								}
							}
						}
						// 注册/登录成功
						String type = register.getType();
						// A type of exactly "register" sends the sign-up tracking pair. Any other
						// value, empty included, is tracked as a login.
						if (!TextUtils.isEmpty(type) && "register".equals(type)) { // 注册
							AppsFlyerEventTracker.trackFacebookRegister();
							ConversionTracker.trackConversionOne(GuideActivity.this);
						} else { // 登录
							AppsFlyerEventTracker.trackFacebookLogin();
							ConversionTracker.trackConversionOneAlt(GuideActivity.this);
						}
					} else {
						onRegisterFailed();
					}
				} else {
					onRegisterFailed();
				}
			}
		});
	}

	/**
	 * 注册失败
	 */
	private void onRegisterFailed() {
		// Every failure path ends here. It shows a toast, logs out of Facebook and opens the
		// register screen, so sign-in starts again.
		hideLoading();
		ToastUtil.show(GuideActivity.this, getString(R.string.register_fail));
		LoginManager.getInstance().logOut();
		CommonUtil.startActivity(GuideActivity.this, RegisterActivity.class, true);
	}

	/**
	 * 提交用户信息
	 */
	private void submitProfile() {
		showLoading();
		// 先存数据，提交
		saveSelectedArea();
		// Success and failure both lead to onProfileSubmitted, so a failed upload still ends setup
		// with state 2.
		ServerApi.uploadMyInfo(false, new ServerApi.ResultCallback() {
			@Override
			public void onSuccess() {
				onProfileSubmitted();
			}

			@Override
			public void onFailure() {
				onProfileSubmitted();
			}
		});
	}

	/**
	 * 提交成功
	 */
	private void onProfileSubmitted() {
		hideLoading();
		// set state value // 2
		UserPrefs.setRegisterState("2");
		LogUtil.log("appdebug", "资料上传成功，注册状态值 = " + UserPrefs.getRegisterState());
		String avatar = FacebookPrefs.getPicUrl();
		// A missing URL, an empty one or the literal text "null" sends the user to the head-icon
		// upload screen. Any other value opens the main screen.
		if (TextUtils.isEmpty(avatar) || "".equals(avatar) || "null".equals(avatar)) {
			CommonUtil.startActivity(GuideActivity.this, UpHeadIconActivity.class, true);
		} else {
			CommonUtil.startActivity(GuideActivity.this, MainActivity.class, true);
			// The success event is posted 500 ms after the main screen is launched. A plain
			// EventBus post reaches only the subscribers registered at that moment.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					EventBus.getDefault().post(new RegisterSuccessEvent());
				}
			}, 500);
		}
	}

	/**
	 * Handled only in the area stage. For the current page, a non-empty selection is saved and the
	 * pager moves forward one page. An empty selection shows the not-null toast and stays put.
	 */
	@Subscribe
	public void onEvent(GuideChooseEvent event) {
		if (inFinishStage) { // only execute when page choice
			switch (currentPage) {
				case 0:
					if (!CommonUtil.isEmpty(selectedAreas)) {
						saveSelectedArea();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 1:
					if (!CommonUtil.isEmpty(selectedEthnicities)) {
						saveSelectedEthnicity();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 2:
					if (!CommonUtil.isEmpty(selectedLanguages)) {
						saveSelectedLanguages();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 3:
					if (!CommonUtil.isEmpty(selectedIncomes)) {
						saveSelectedIncome();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 4:
					if (!CommonUtil.isEmpty(selectedHeights)) {
						saveSelectedHeight();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 5:
					if (!CommonUtil.isEmpty(selectedWeights)) {
						saveSelectedWeight();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 6:
					if (!CommonUtil.isEmpty(selectedOccupations)) {
						saveSelectedOccupation();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 7:
					if (!CommonUtil.isEmpty(selectedEducations)) {
						saveSelectedEducation();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 8:
					if (!CommonUtil.isEmpty(selectedMarriages)) {
						saveSelectedMarriage();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				case 9:
					if (!CommonUtil.isEmpty(selectedWantBabies)) {
						saveSelectedWantBaby();
						mGuideViewPager.setCurrentItem(mGuideViewPager.getCurrentItem() + 1);
					} else {
						ToastUtil.show(GuideActivity.this, getString(R.string.not_null));
					}
					break;
				default:
					break;
			}
		}
	}

	// 保存地区
	private void saveSelectedArea() {
		// Only the first area is stored, as the province name.
		if (!CommonUtil.isEmpty(selectedAreas)) {
			UserPrefs.setProvinceName(selectedAreas.get(0));
		}
	}

	// 保存人种
	private void saveSelectedEthnicity() {
		if (!CommonUtil.isEmpty(selectedEthnicities)) {
			// As in the other single-choice saves, only the first selected label is mapped to a
			// code and stored. An empty selection leaves the value stored earlier untouched.
			UserPrefs.setEthnicity(ProfileOptions.getEthnicityCode(selectedEthnicities.get(0)));
		}
	}

	// 保存语言
	private void saveSelectedLanguages() {
		// Every selected language code is kept, joined by "|" in selection order. For example, two
		// choices give "codeA|codeB" and one choice gives just its code. An empty list writes
		// nothing.
		StringBuilder stringBuilder = new StringBuilder();
		if (!CommonUtil.isEmpty(selectedLanguages)) {
			int count = selectedLanguages.size();
			if (count == 1) {
				stringBuilder.append(ProfileOptions.getLanguageCode(selectedLanguages.get(0)));
			} else {
				for (int i = 0; i < count; i++) {
					if (i == count - 1) {
						stringBuilder.append(ProfileOptions.getLanguageCode(selectedLanguages.get(i)));
					} else {
						stringBuilder.append(ProfileOptions.getLanguageCode(selectedLanguages.get(i))).append("|");
					}
				}
			}
			UserPrefs.setSpokenLanguage(stringBuilder.toString());
		}
	}

	// 保存收入
	private void saveSelectedIncome() {
		if (!CommonUtil.isEmpty(selectedIncomes)) {
			UserPrefs.setIncome(ProfileOptions.getWorkMoneyCode(selectedIncomes.get(0)));
		}
	}

	// 保存身高
	private void saveSelectedHeight() {
		if (!CommonUtil.isEmpty(selectedHeights)) {
			// Stores the value HeightUtils.parseHeightCm returns for the first selection. The
			// weight save below does the same with WeightUtils.parseKgValue.
			UserPrefs.setHeight(HeightUtils.parseHeightCm(selectedHeights.get(0)));
		}
	}

	// 保存体重
	private void saveSelectedWeight() {
		if (!CommonUtil.isEmpty(selectedWeights)) {
			UserPrefs.setWeight(WeightUtils.parseKgValue(selectedWeights.get(0)));
		}
	}

	// 保存工作
	private void saveSelectedOccupation() {
		if (!CommonUtil.isEmpty(selectedOccupations)) {
			UserPrefs.setWork(ProfileOptions.getWorkCode(selectedOccupations.get(0)));
		}
	}

	// 保存教育
	private void saveSelectedEducation() {
		if (!CommonUtil.isEmpty(selectedEducations)) {
			UserPrefs.setEducation(ProfileOptions.getEducationCode(selectedEducations.get(0)));
		}
	}

	// 保存婚姻
	private void saveSelectedMarriage() {
		if (!CommonUtil.isEmpty(selectedMarriages)) {
			UserPrefs.setMarriage(ProfileOptions.getMarriageCode(selectedMarriages.get(0)));
		}
	}

	// 保存生育
	private void saveSelectedWantBaby() {
		if (!CommonUtil.isEmpty(selectedWantBabies)) {
			// The last page's answer. It is saved before the pager is asked for the page after
			// page 9.
			UserPrefs.setWantBaby(ProfileOptions.getNeedBabeCode(selectedWantBabies.get(0)));
		}
	}

}
