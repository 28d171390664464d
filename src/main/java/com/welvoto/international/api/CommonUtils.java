/*
 * Gathers static helpers shared by the app's screens: the application context that the prefs
 * classes read through, loading indicators built in code from a twelve-frame animation, the two
 * modes of the photo dialog, country data read from JSON assets, and text chosen from the user's
 * stored gender, country and uid. The loading dialog and the loading view both take their frames
 * from getLoadingFrames. getCurrentStates reads the stored country through UserPrefs and hands a
 * file name to loadCountry. The class keeps no state of its own; each call reads preferences or
 * resources afresh.
 */
package com.welvoto.international.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.base.BaseApplication;
import com.welvoto.international.dialog.SelectPhotoDialog;
import com.welvoto.international.entity.Country;
import com.welvoto.international.entity.CountryState;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;
import com.library.util.DensityUtil;
import com.library.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 该类描述了和业务相关的一些通用公共方法
 */
public class CommonUtils {

    /**
     * 获取Application Context
     *
     * @return
     */
    public static Context getAppContext() {
        // Returns the application singleton, so callers such as the prefs classes can reach
        // SharedPreferences without being handed a Context.
        return BaseApplication.getInstance();
    }

    /**
     * 获取Drawable对象
     *
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * 创建自定义的加载对话框
     *
     * @param context
     * @param cancelable 是否可取消
     * @return
     */
    public static Dialog createLoadingDialog(final Context context, boolean cancelable) {
        RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rlContainer.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        // One fifth of the screen width in pixels is used for both sides, e.g. a 1080 px wide
        // screen gives a 216 × 216 square.
        int side = ScreenUtil.getScreenWidth(context) / 5;// 为加载背景的宽高
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(side, side));
        // Each call builds a new frame list and a new animation, and the animation is started
        // before it is attached, so it is already running when the dialog appears.
        AnimationDrawable animationDrawable = CommonUtil.createAnimationDrawable(getLoadingFrames(context), true, 50);
        animationDrawable.start();
        imageView.setImageDrawable(animationDrawable);
        rlContainer.addView(imageView);
        // show() is called here, so the returned dialog is already on screen; cancelable decides
        // whether the user can dismiss it with the back key.
        return new AlertDialog.Builder(context, android.R.style.Theme_Panel)
                .setView(rlContainer)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * 创建等待列表中底部的加载view
     *
     * @param context
     * @return
     */
    public static View createLoadingView(final Context context) {
        // Unlike the dialog, this view is returned unattached and full width for the caller to
        // place; 15 dp of padding above and below keeps the animation clear of neighbouring views.
        RelativeLayout rlContainer = new RelativeLayout(context);
        rlContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rlContainer.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(context, 15.0F);
        rlContainer.setPadding(0, padding, 0, padding);
        AnimationDrawable animationDrawable = CommonUtil.createAnimationDrawable(getLoadingFrames(context), true, 75);
        animationDrawable.start();
        ImageView imageView = new ImageView(context);
        // The image keeps its drawable's own size here, not the screen-derived square used by the
        // dialog.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(animationDrawable);
        rlContainer.addView(imageView);
        return rlContainer;
    }

    /**
     * 显示修改头像弹框
     *
     * @param manager
     * @param listener
     */
    public static void showEditPhotoDialog(FragmentManager manager, SelectPhotoDialog.AvatarActionListener listener) {
        // Edit mode passes only the avatar listener and leaves the photo-source listener null,
        // showSelectPhotoDialog does the reverse, and the two fragment tags keep the dialogs apart
        // in the FragmentManager.
        SelectPhotoDialog.newInstance(1, null, listener)
                .show(manager, "edit_photo");
    }

    /**
     * 显示选择照片弹框
     *
     * @param manager
     * @param listener
     */
    public static void showSelectPhotoDialog(FragmentManager manager, SelectPhotoDialog.PhotoSourceListener listener) {
        SelectPhotoDialog.newInstance(0, listener, null)
                .show(manager, "select_photo");
    }

    /**
     * 根据资源的url判断是否为http形式
     *
     * @param url
     * @return
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * 读取国家信息Json文件，构建Java bean
     *
     * @return
     */
    public static Country loadCountry(String fileName) {
        // A Country is returned even when the asset file yields no states; its fields are set only
        // when parsing gives at least one element.
        Country country = new Country();
        String json = CommonUtil.readAssetFile(getAppContext(), fileName);
        List<CountryState> listStates = JSON.parseArray(json, CountryState.class);
        if (!CommonUtil.isEmpty(listStates)) {
            // Name and language come from the first element alone, e.g. an array of three entries
            // for one country gives that country plus a stateList of three state names in file
            // order.
            CountryState first = listStates.get(0);
            country.setName(first.getCountry());
            country.setLanguage(first.getLanguage());
            List<String> listStateList = new ArrayList<>();
            for (CountryState state : listStates) {
                listStateList.add(state.getState());
            }
            country.setStateList(listStateList);
        }
        return country;
    }

    /**
     * 获取当前国家的省份/州信息列表
     *
     * @return
     */
    public static List<String> getCurrentStates() {
        // The stored country name picks the asset file, e.g. "Canada" loads "Canada.json".
        String country = UserPrefs.getCountry();
        if (!TextUtils.isEmpty(country)) {
            if ("America".equals(country)) {
                country = "UnitedStates";// 美国不一致，故用此字符串代替
            }
        }
        List<String> listState = new ArrayList<>();
        Country currentCountry = loadCountry(country + ".json");
        if (currentCountry != null) {
            listState = currentCountry.getStateList();
        }
        return listState;
    }

    /**
     * 获取小尺寸加载动画列表数据
     *
     * @param context
     * @return
     */
    public static List<Drawable> getLoadingFrames(Context context) {
        // Twelve frames in fixed order, 1 to 12; both loading builders take their animation from
        // this list, so adding or reordering frames changes both of them.
        List<Drawable> listFrames = new ArrayList<>();
        listFrames.add(getDrawable(context, R.drawable.loading_s_1));
        listFrames.add(getDrawable(context, R.drawable.loading_s_2));
        listFrames.add(getDrawable(context, R.drawable.loading_s_3));
        listFrames.add(getDrawable(context, R.drawable.loading_s_4));
        listFrames.add(getDrawable(context, R.drawable.loading_s_5));
        listFrames.add(getDrawable(context, R.drawable.loading_s_6));
        listFrames.add(getDrawable(context, R.drawable.loading_s_7));
        listFrames.add(getDrawable(context, R.drawable.loading_s_8));
        listFrames.add(getDrawable(context, R.drawable.loading_s_9));
        listFrames.add(getDrawable(context, R.drawable.loading_s_10));
        listFrames.add(getDrawable(context, R.drawable.loading_s_11));
        listFrames.add(getDrawable(context, R.drawable.loading_s_12));
        return listFrames;
    }

    /**
     * 根据用户的语言和性别，设置“he/she”等相应的代词
     *
     * @return
     */
    public static String getPronoun() {
        String pronoun;
        // Only Spanish gets its own words; English and every other language fall to the same
        // her/him pair, and the choice rests on UserPrefs.isGenderFemale().
        switch (Locale.getDefault().getLanguage()) {
            case "en":// 英文：him/her
                pronoun = UserPrefs.isGenderFemale() ? "her" : "him";
                break;

            case "es":// 西班牙文：él/ella
                pronoun = UserPrefs.isGenderFemale() ? "ella" : "él";
                break;

            default:
                pronoun = UserPrefs.isGenderFemale() ? "her" : "him";
                break;
        }
        return pronoun;
    }

    /**
     * 返回国家对应的显示名称
     *
     * @param country
     * @return
     */
    public static String getDisplayCountryName(String country) {
        // Null or empty input is returned as is, and any country not listed comes back unchanged;
        // some cases, such as "Chile", map to the same text.
        if (!TextUtils.isEmpty(country)) {
            // Cases match stored country ids, e.g. "NewZealand" becomes "New Zealand" and "Spain"
            // becomes its Spanish name "España".
            switch (country) {
                case "HongKong":
                    country = "Hong Kong";
                    break;

                case "UnitedKingdom":
                    country = "United Kingdom";
                    break;

                case "SouthAfrica":
                    country = "South Africa";
                    break;

                case "NewZealand":
                    country = "New Zealand";
                    break;

                case "America":
                    country = "United States";
                    break;

                case "Mexico":
                    country = "México";
                    break;

                case "Colombia":
                    country = "Colombia";
                    break;

                case "Spain":
                    country = "España";
                    break;

                case "Argentina":
                    country = "Argentina";
                    break;

                case "Peru":
                    country = "Perú";
                    break;

                case "Venezuela":
                    country = "Venezuela";
                    break;

                case "Chile":
                    country = "Chile";
                    break;
            }
        }
        return country;
    }

    /**
     * Tests the parity of the stored uid, e.g. "1024" gives true and "1023" false; a null, empty
     * or non-numeric uid, or one outside int range, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static boolean isEvenUserId() {
        String strUid = UserPrefs.getUid();
        int intUid = Integer.parseInt(strUid);
        return intUid % 2 == 0;
    }
}
