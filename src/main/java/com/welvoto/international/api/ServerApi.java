/*
 * Wraps each server endpoint in one static method. The method posts a form through OkHttpUtils and
 * reports back asynchronously through a small callback interface. Most calls send the stored token
 * and the platformInfo JSON from PlatformPrefs. parseNetworkResponse turns the response body into
 * a fastjson entity, or null for an empty body. onResponse treats an isSucceed of exactly "1" as
 * success and any other value as failure, while onError handles transport errors. Some methods
 * also write results into UserPrefs, show toasts through ToastUtil or post an EventBus event,
 * alongside the caller's callback.
 */
package com.welvoto.international.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.LikeInterceptActivity;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.AreaBean;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.entity.HeadMsgNotice;
import com.welvoto.international.entity.Image;
import com.welvoto.international.entity.LikeMe;
import com.welvoto.international.entity.MyInfo;
import com.welvoto.international.entity.MyQuestion;
import com.welvoto.international.entity.SayHello;
import com.welvoto.international.entity.UpImage;
import com.welvoto.international.entity.User;
import com.welvoto.international.entity.UserDetail;
import com.welvoto.international.event.UpdatePurchaseEvent;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.util.LogUtil;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一接口管理类
 */

public class ServerApi {

	/**
	 * 获取我的发布问题
	 */
	public static void fetchMyQuestions(final Context context, final String questionType, final QuestionCallback callback) {
		// Posts the question type with the token as a header and platformInfo as a form field. The
		// whole parsed MyQuestion goes to the caller, who reads the questions out of it.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/getMyQuestionTags.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("questionType", questionType)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<MyQuestion>() {

					@Override
					public MyQuestion parseNetworkResponse(Response response, int id) throws IOException {
						// Reads the full body once as text. An empty or missing body skips
						// parsing, so onResponse receives null instead of an entity.
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, MyQuestion.class);
						}
						return null;
					}

					// Transport errors only reach onFail here; this method shows no toast.
					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					public void onResponse(MyQuestion response, int id) {
						// When the entity is null, neither onSuccess nor onFail runs, so a caller
						// waiting on this callback hears nothing for an empty body.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// Success needs isSucceed to be the exact string "1"; any other value,
							// such as "0" or a missing field, goes to onFail.
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (callback != null) {
									callback.onSuccess(response);
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFail();
								}
							}
						}
					}
				});
	}

	/**
	 * Used only by fetchMyQuestions. onSuccess carries the parsed entity whose status was "1", and
	 * onFail covers both transport errors and other status values.
	 */
	public interface QuestionCallback {
		void onSuccess(MyQuestion result);

		void onFail();
	}

	/**
	 * 打招呼接口
	 *
	 * @param showToast    true，弹出失败/成功Toast；false；不弹出Toast
	 */
	public static void sendSayHello(final Context context,
									final String uid,
									final String avatarUrl,
									final String nickname,
									final String sayHelloType,
									final boolean showToast,
									final SayHelloCallback callback) {
		// Sends only the target uid and greeting type. avatarUrl and nickname are not posted; they
		// are kept for the intercept screen opened on one failure code below.
		String URL = "https://api.matchapp.example:8092/loveapk_english/msg/sayHelloMatcher.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("uid", uid)//
				.addParams("sayHelloType", sayHelloType)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<SayHello>() {

					@Override
					public SayHello parseNetworkResponse(Response response, int id) throws IOException {
						// An empty body skips parsing, so onResponse gets null and ends without
						// any callback or toast.
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, SayHello.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// A transport error calls onFail first, then shows the failure toast only
						// when showToast is set, using the caller's context.
						if (callback != null) {
							callback.onFail();
						}

						if (showToast) {
							ToastUtil.show(context, context.getString(R.string.sayHello_fail));
						}
					}

					@Override
					public void onResponse(SayHello response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// A missing or empty isSucceed skips every branch below, so no
							// callback, toast or event follows.
							if (!TextUtils.isEmpty(isSuccess)) {
								if ("1".equals(isSuccess)) {
									// sucess
									if (showToast) {
										ToastUtil.show(context, context.getString(R.string.sayHello_success));
									}

									if (callback != null) {
										// onSuccess gets the matched User only when isMatched is
										// "1". Otherwise it gets null, so callers tell a plain
										// greeting from a mutual match by checking for null.
										String isMatched = response.getIsMatched();
										if (!TextUtils.isEmpty(isMatched) && "1".equals(isMatched)) {
											callback.onSuccess(response.getMatchUser());
										} else {
											callback.onSuccess(null);
										}
									}
									// Posted after every successful greeting, even when no
									// callback was given, so UpdatePurchaseEvent subscribers are
									// told of each success.
									EventBus.getDefault().post(new UpdatePurchaseEvent());
								} else {
									// Any status other than "1" reports onFail and, when showToast
									// is set, the failure toast, before the special code check
									// below.
									if (callback != null) {
										callback.onFail();
									}

									if (showToast) {
										ToastUtil.show(context, context.getString(R.string.sayHello_fail));
									}

									//赞拦截
									if ("8.11".equals(isSuccess)) {
										// The cast requires the context passed to sendSayHello to
										// be an Activity whenever the server can return this code,
										// otherwise a ClassCastException is thrown. The screen
										// gets the target's avatar and nickname from the arguments
										// and the countdown time from the response.
										LikeInterceptActivity.start((Activity) context, avatarUrl, nickname, response.getCutDownTime());
									}
								}
							}
						}
					}
				});
	}

	/**
	 * onSuccess receives the matched User, or null when the greeting produced no match. onFail
	 * covers transport errors and every non-"1" status.
	 */
	public interface SayHelloCallback {
		void onSuccess(User result);

		void onFail();
	}

	/**
	 * 系统初始化信息
	 */
	public static void initSystem(final ResultCallback callback) {
		// Sends only platformInfo and no token, and reads the body as a plain string through
		// StringCallback instead of parsing an entity.
		String URL = "https://api.matchapp.example:8092/loveapk_english/sys/init.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						// The raw text is stored in UserPrefs without parsing or checking
						// isSucceed, so any body that arrives replaces the saved init parameters
						// and still ends in onSuccess.
						UserPrefs.setParamsInit(response);
						if (callback != null) {
							callback.onSuccess();
						}
					}
				});
	}

	/**
	 * 获取系统通知公告
	 */
	public static void fetchHeadMenuNotice(final HeadMsgNoticeCallback callback) {
		// Unlike the other token-bearing calls here, the token is sent as a form parameter, not as
		// a header.
		String URL = "https://api.matchapp.example:8092/loveapk_english/msg/getHeadMenuNotice.json";
		OkHttpUtils.post()
				.url(URL)
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
				.addParams("token", PlatformPrefs.getToken())
				.build()
				.execute(new com.zhy.http.okhttp.callback.Callback<HeadMsgNotice>() {


					@Override
					public HeadMsgNotice parseNetworkResponse(Response response, int id) throws IOException {
						// An empty body yields null, which the else branch in onResponse turns
						// into onFail.
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, HeadMsgNotice.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					public void onResponse(HeadMsgNotice response, int id) {
						// Each path here ends in exactly one call to a non-null callback: success
						// with status "1", onFail for other status values, and onFail for a null
						// entity.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (callback != null) {
									callback.onSuccess(response);
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFail();
								}
							}
						} else {
							if (callback != null) {
								callback.onFail();
							}
						}
					}
				});
	}

	/**
	 * Used only by fetchHeadMenuNotice. onSuccess receives the whole parsed notice entity.
	 */
	public interface HeadMsgNoticeCallback {
		void onSuccess(HeadMsgNotice result);
		void onFail();
	}

	/**
	 * 获取我的个人信息
	 */
	public static void fetchMyInfo(final UserInfoCallback callback) {
		// Fetches the signed-in user's own profile using the stored token header.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/myInfo.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<MyInfo>() {
					@Override
					public MyInfo parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, MyInfo.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					public void onResponse(MyInfo response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// Only status "1" reads the user. The profile comes from the
							// userEnglish field of MyInfo.
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								User user = response.getUserEnglish();
								// The user is saved to UserPrefs before the callback runs, so
								// onSuccess handlers can read the fresh values from prefs.
								if (user != null) {
									// 保存用户个人信息
									UserPrefs.saveUser(user);
								}

								if (callback != null) {
									// onSuccess can receive null when the status was "1" but no
									// user came back; in that case nothing was saved.
									callback.onSuccess(user);
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFail();
								}
							}
						} else {
							// A null entity, from an empty body, reports onFail just like a
							// failure status.
							if (callback != null) {
								callback.onFail();
							}
						}
					}
				});
	}

	/**
	 * Shared by fetchMyInfo only. The User passed to onSuccess is the same object just saved to
	 * UserPrefs, or null.
	 */
	public interface UserInfoCallback {
		void onSuccess(User result);

		void onFail();
	}

	/**
	 * 设置头像
	 */
	public static void setHeadImage(final String imgId, final ResultCallback callback) {
		// Sends the image id with the token header and platformInfo. There is no showToast flag in
		// this method.
		String URL = "https://api.matchapp.example:8092/loveapk_english/photo/setHeadImg.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addParams("imgId", imgId)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								String msg = response.getMsg();
								// On success the server's own message is toasted whenever it is
								// non-empty, through the application context from CommonUtils.
								// Failures show no toast.
								if (!TextUtils.isEmpty(msg)) {
									ToastUtil.show(CommonUtils.getAppContext(), msg);
								}

								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFailure();
								}
							}
						} else {
							if (callback != null) {
								callback.onFailure();
							}
						}
					}
				});
	}

	/**
	 * 统计上报
	 */
	public static void reportEvent(final String actionId, final String extendId) {
		// Sends platformInfo plus the action and extend ids, with no token and no callback, so
		// callers cannot learn the outcome.
		String URL = "https://api.matchapp.example:8092/loveapk_english/sys/buryPoint.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("actionId", actionId)
				.addParams("extendId", extendId)
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					// Transport errors are dropped: nothing is retried, logged or shown.
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(BaseModel response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// Only a "1" status is logged, under the devtag tag with both ids.
							// Failure codes and null entities leave no trace.
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								LogUtil.log("devtag", "统计成功" + "#actionId = " + actionId + " extendId = " + extendId);
							}
						}
					}
				});
	}

	/**
	 * 修改问题
	 */
	public static void updateQuestionTag(final String questionId, final String questionContent, final boolean showToast, final ResultCallback callback) {
		// Posts the question id and its new content with the token header.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/updateQuestionTag.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("questionId", questionId)//
				.addParams("questionContent", questionContent)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						// This method takes no Context, so its toasts use the application context
						// from CommonUtils. As elsewhere, the callback runs before the toast.
						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.up_question_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// A null entity ends here without onSuccess, onFailure or any toast.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.up_question_success));
								}

								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.up_question_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 拉入黑名单
	 *
	 * @param showToast true，弹出失败/成功Toast；false；不弹出Toast
	 */
	public static void dragBlackList(final String uid, final boolean showToast, final ResultCallback callback) {
		// Posts the uid with the token header. showToast gates both the success and failure
		// toasts, and each toast follows the callback.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/dragBlackList.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("uid", uid)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.pull_to_black_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// As in the other methods without an else branch, a null entity ends with
						// no callback and no toast.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.pull_to_black_success));
								}

								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.pull_to_black_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 上传个人信息
	 *
	 * @param showToast 是否显示Toast
	 */
	public static void uploadMyInfo(final boolean showToast, final ResultCallback callback) {
		// The form is built from values cached in UserPrefs, not from arguments, so edits must be
		// written to UserPrefs before calling.
		String URL = "https://api.matchapp.example:8092/loveapk_english/setting/uploadMyInfoEnglish.json";
		// A map lets each field be added only when its stored value is non-empty. A cleared field
		// is left out of the request instead of being sent blank.
		Map<String, String> params = new HashMap<>();
		params.put("platformInfo", PlatformPrefs.getPlatformInfoJson());
		String nickName = UserPrefs.getNickName();
		if (!TextUtils.isEmpty(nickName)) {
			params.put("nickName", nickName);
		}
		String monologue = UserPrefs.getHeart();
		if (!TextUtils.isEmpty(monologue)) {
			params.put("monologue", monologue);
		}
		String birthday = UserPrefs.getBirthday();
		if (!TextUtils.isEmpty(birthday)) {
			params.put("birthday", birthday);
		}
		String provinceName = UserPrefs.getProvinceName();
		if (!TextUtils.isEmpty(provinceName)) {
			// The province is not sent as a plain field. It is set on a new Area, wrapped in an
			// AreaBean and serialized by fastjson into one JSON string under the area key, with no
			// other Area fields set.
			Area area = new Area();
			area.setProvinceName(provinceName);
			AreaBean ab = new AreaBean();
			ab.setArea(area);
			params.put("area", JSON.toJSONString(ab));
		}
		String ethnicity = UserPrefs.getEthnicity();
		if (!TextUtils.isEmpty(ethnicity)) {
			params.put("ethnicity", ethnicity);
		}
		String spokenLanguage = UserPrefs.getSpokenLanguage();
		if (!TextUtils.isEmpty(spokenLanguage)) {
			params.put("spokenLanguage", spokenLanguage);
		}
		String income = UserPrefs.getIncome();
		if (!TextUtils.isEmpty(income)) {
			params.put("income", income);
		}
		String height = UserPrefs.getHeight();
		if (!TextUtils.isEmpty(height)) {
			params.put("height", height);
		}

		String weight = UserPrefs.getWeight();
		if (!TextUtils.isEmpty(weight)) {
			params.put("weight", weight);
		}

		String occupation = UserPrefs.getWork();
		if (!TextUtils.isEmpty(occupation)) {
			params.put("occupation", occupation);
		}
		String education = UserPrefs.getEducation();
		if (!TextUtils.isEmpty(education)) {
			params.put("education", education);
		}
		String maritalStatus = UserPrefs.getMarriage();
		if (!TextUtils.isEmpty(maritalStatus)) {
			params.put("maritalStatus", maritalStatus);
		}
		String childStatus = UserPrefs.getWantBaby();
		if (!TextUtils.isEmpty(childStatus)) {
			params.put("childStatus", childStatus);
		}
		String haveKids = UserPrefs.getHaveKids();
		if (!TextUtils.isEmpty(haveKids)) {
			params.put("haveKids", haveKids);
		}
		String smoke = UserPrefs.getSmoke();
		if (!TextUtils.isEmpty(smoke)) {
			params.put("smoke", smoke);
		}
		String drink = UserPrefs.getDrink();
		if (!TextUtils.isEmpty(drink)) {
			params.put("drink", drink);
		}
		String faith = UserPrefs.getFaith();
		if (!TextUtils.isEmpty(faith)) {
			params.put("faith", faith);
		}
		String sports = UserPrefs.getSport();
		if (!TextUtils.isEmpty(sports)) {
			params.put("sports", sports);
		}
		String pets = UserPrefs.getPets();
		if (!TextUtils.isEmpty(pets)) {
			params.put("pets", pets);
		}
		String exerciseHabits = UserPrefs.getExerciseHabits();
		if (!TextUtils.isEmpty(exerciseHabits)) {
			params.put("exerciseHabits", exerciseHabits);
		}
		// The hobby list is whatever string getInterest returns, sent unchanged as listHobby.
		String listHobby = UserPrefs.getInterest();
		if (!TextUtils.isEmpty(listHobby)) {
			params.put("listHobby", listHobby);
		}

		// This request carries no token header; only platformInfo and the non-empty profile fields
		// are posted.
		PostFormBuilder builder = OkHttpUtils.post()//
				.url(URL);
		builder.params(params)
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<MyInfo>() {

					@Override
					public MyInfo parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, MyInfo.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}
					}

					@Override
					public void onResponse(MyInfo response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// On status "1" the userEnglish returned by the server replaces the
							// saved user before any toast or callback, so UserPrefs reflects the
							// server's copy.
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								UserPrefs.saveUser(response.getUserEnglish());
								// showToast only controls the success toast of the server message;
								// failures in this method never toast.
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), response.getMsg());
								}
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}
							}
						} else {
							// A null entity reports onFailure, matching the failure-status branch.
							if (callback != null) {
								callback.onFailure();
							}
						}
					}
				});
	}

	/**
	 * @param isMain 是否为主图：true 传 1，false 传 2
	 */
	public static void uploadImage(final boolean isMain, final File file, final boolean showToast, final ImageUploadCallback callback) {
		// Uploads one file as a multipart part named file. The isMain header is "1" for the main
		// picture and "2" otherwise.
		String URL = "https://api.matchapp.example:8092/loveapk_english/photo/uploadImg.json";
		// The platform fields go as separate headers read from PlatformPrefs.getPlatformInfo(),
		// not as the platformInfo JSON parameter the other calls use. Connect, read and write
		// timeouts are each set to 60000 ms, that is 60 seconds, for this request alone.
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("isMain", isMain ? "1" : "2")//
				.addHeader("token", PlatformPrefs.getToken())
				.addHeader("productId", PlatformPrefs.getPlatformInfo().getProduct())
				.addHeader("fid", PlatformPrefs.getPlatformInfo().getFid())
				.addHeader("pid", PlatformPrefs.getPlatformInfo().getPid())
				.addHeader("country", PlatformPrefs.getPlatformInfo().getCountry())
				.addHeader("language", PlatformPrefs.getPlatformInfo().getLanguage())
				.addHeader("version", PlatformPrefs.getPlatformInfo().getVersion())
				.addHeader("platform", PlatformPrefs.getPlatformInfo().getPlatform())
				.addFile("file", "file", file)//
				.build()//
				.connTimeOut(60000)
				.readTimeOut(60000)
				.writeTimeOut(60000)
				.execute(new com.zhy.http.okhttp.callback.Callback<UpImage>() {

					@Override
					public UpImage parseNetworkResponse(Response response, int id) throws IOException {
						// An empty body yields null, which onResponse treats as a failed upload.
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, UpImage.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// A transport error, including a timeout after 60 seconds, reports onFail
						// and then the failure toast when showToast is set.
						if (callback != null) {
							callback.onFail();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.upload_img_fail));
						}
					}

					@Override
					public void onResponse(UpImage response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								String msg = response.getMsg();
								// The server's message is toasted on success even when showToast
								// is false. showToast only gates the failure toasts.
								if (!TextUtils.isEmpty(msg)) {
									ToastUtil.show(CommonUtils.getAppContext(), msg);
								}

								if (callback != null) {
									// The callback receives the Image entity from the response.
									callback.onSuccess(response.getImage());
								}
							} else {
								if (callback != null) {
									callback.onFail();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.upload_img_fail));
								}
							}
						} else {
							// A null entity is handled like a failure status: onFail, then the
							// failure toast if showToast is set.
							if (callback != null) {
								callback.onFail();
							}

							if (showToast) {
								ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.upload_img_fail));
							}
						}
					}
				});
	}

	/**
	 * Used by uploadImage. onSuccess receives the uploaded Image, and onFail covers transport
	 * errors, failure status and empty bodies.
	 */
	public interface ImageUploadCallback {
		void onSuccess(Image result);

		void onFail();
	}

	/**
	 * 通知后台激活用户
	 */
	public static void activateClient(final ResultCallback callback) {
		// Sends only platformInfo and no token.
		String URL = "https://api.matchapp.example:8092/loveapk_english/sys/clientActivation.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							// On status "1" the activation flag is stored through
							// UserPrefs.setClientActivate before the callback, so onSuccess
							// handlers already see it set.
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// success
								UserPrefs.setClientActivate();
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}
							}
						} else {
							// Both a failure status and a null entity report onFailure, leaving
							// the activation flag unchanged.
							if (callback != null) {
								callback.onFailure();
							}
						}
					}
				});
	}

	/**
	 * 添加问题
	 */
	public static void addQuestionTag(final String questionType, final String questionContent, final boolean showToast, final ResultCallback callback) {
		// Posts the question type and content with the token header. Toasts depend on showToast
		// and always follow the callback.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/addQuestionTag.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("questionType", questionType)//
				.addParams("questionContent", questionContent)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.add_question_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// A null entity ends without a callback or a toast, unlike a failure
						// status, which reports both.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.add_question_success));
								}
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.add_question_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 消除黑名单
	 *
	 * @param showToast true，弹出失败/成功Toast；false；不弹出Toast
	 */
	public static void cancelDragBlack(final String uid, final boolean showToast, final ResultCallback callback) {
		// Posts the uid to a separate endpoint, with the same toast and callback order as
		// dragBlackList.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/canceldragBlack.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("uid", uid)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.cancel_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// With no else branch, a null entity ends silently here.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.cancel_success));
								}
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.cancel_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 删除聊天记录
	 *
	 * @param showToast     true，弹出失败/成功Toast；false；不弹出Toast
	 */
	public static void deleteMsg(final String remoteUserIds, final boolean showToast, final ResultCallback callback) {
		// remoteUserIds is a single string sent as given; if several ids are needed, the caller
		// must join them.
		String URL = "https://api.matchapp.example:8092/loveapk_english/msg/deleteMsg.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("remoteUserIds", remoteUserIds)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.del_chat_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// Status "1" reports success, any other status reports failure, and a null
						// entity reports nothing.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.del_chat_success));
								}
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.del_chat_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 删除问题
	 */
	public static void deleteQuestionTag(final String questionId, final boolean showToast, final ResultCallback callback) {
		// Posts the question id with the token header. showToast gates both toasts.
		String URL = "https://api.matchapp.example:8092/loveapk_english/space/delQuestionTag.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("questionId", questionId)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_question_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						// A null entity ends without a callback or a toast.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_question_success));
								}
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_question_fail));
								}
							}
						}
					}
				});
	}

	/**
	 * 删除照片
	 *
	 * @param showToast    true，弹出失败/成功Toast；false不弹出Toast
	 */
	public static void deleteImage(final String imgId, final boolean showToast, final ResultCallback callback) {
		// Posts the image id with the token header and platformInfo.
		String URL = "https://api.matchapp.example:8092/loveapk_english/photo/deleteImg.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addParams("imgId", imgId)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<BaseModel>() {

					@Override
					public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, BaseModel.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFailure();
						}

						if (showToast) {
							ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_fail));
						}
					}

					@Override
					public void onResponse(BaseModel response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// success
								String msg = response.getMsg();
								// As in setHeadImage, success toasts the server's message whenever
								// it is non-empty, even when showToast is false.
								if (!TextUtils.isEmpty(msg)) {
									ToastUtil.show(CommonUtils.getAppContext(), msg);
								}

								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								if (callback != null) {
									callback.onFailure();
								}

								if (showToast) {
									ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_fail));
								}
							}
						} else {
							// A null entity counts as a failure: onFailure, then the failure toast
							// when showToast is set.
							if (callback != null) {
								callback.onFailure();
							}

							if (showToast) {
								ToastUtil.show(CommonUtils.getAppContext(), CommonUtils.getAppContext().getString(R.string.delete_fail));
							}
						}
					}
				});
	}

	/**
	 * Shared by the methods that return no data. onFailure covers transport errors and non-"1"
	 * status values. In some methods it also covers empty bodies; in others an empty body reaches
	 * neither method.
	 */
	public interface ResultCallback {
		void onSuccess();

		void onFailure();
	}

	/**
	 * Another user's profile, for UserInfoActivity.
	 */
	public static void fetchUserInfo(final String uid, final UserDetailCallback callback) {
		// Loads one user's detail by uid, sending the caller's token as a header.
		String URL = "https://api.example:8092/loveapk_english/space/getUserInfo.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("uid", uid)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<UserDetail>() {

					@Override
					public UserDetail parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, UserDetail.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					public void onResponse(UserDetail response, int id) {
						// Each path ends in exactly one call to a non-null callback: status "1"
						// gives onSuccess, while other status values and null entities give
						// onFail.
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (callback != null) {
									callback.onSuccess(response);
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFail();
								}
							}
						} else {
							if (callback != null) {
								callback.onFail();
							}
						}
					}
				});
	}

	/**
	 * onSuccess receives the whole UserDetail entity whose status was "1".
	 */
	public interface UserDetailCallback {
		void onSuccess(UserDetail result);

		void onFail();
	}

	/**
	 * One page of the users who like me, for WantKnowFragment.
	 */
	public static void fetchLikeMeList(final int pageNum, final String pageSize, final LikeMeCallback callback) {
		// pageNum comes in as an int and is sent as its decimal string, while pageSize is passed
		// through as given. For example, pageNum 2 with pageSize "20" posts pageNum=2 and
		// pageSize=20.
		String URL = "https://api.example:8092/loveapk_english/space/getLoveMeList.json";
		OkHttpUtils.post()//
				.url(URL)//
				.addHeader("token", PlatformPrefs.getToken())//
				.addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())//
				.addParams("pageNum", String.valueOf(pageNum))//
				.addParams("pageSize", pageSize)//
				.build()//
				.execute(new com.zhy.http.okhttp.callback.Callback<LikeMe>() {

					@Override
					public LikeMe parseNetworkResponse(Response response, int id) throws IOException {
						String resp = response.body().string();
						if (!TextUtils.isEmpty(resp)) {
							return JSON.parseObject(resp, LikeMe.class);
						}
						return null;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					public void onResponse(LikeMe response, int id) {
						if (response != null) {
							String isSuccess = response.getIsSucceed();
							if (!TextUtils.isEmpty(isSuccess) && "1".equals(isSuccess)) {
								// sucess
								if (callback != null) {
									// The whole LikeMe entity goes to the caller, which reads the
									// page's entries from it.
									callback.onSuccess(response);
								}
							} else {
								// fail
								if (callback != null) {
									callback.onFail();
								}
							}
						} else {
							// An empty body, parsed to null, reports onFail like a failure status,
							// so a paging caller always hears back.
							if (callback != null) {
								callback.onFail();
							}
						}
					}
				});
	}

	/**
	 * Used by fetchLikeMeList. onFail covers transport errors, failure status and empty bodies
	 * alike.
	 */
	public interface LikeMeCallback {
		void onSuccess(LikeMe result);

		void onFail();
	}
}
