/*
 * Shows the current user's own screen: avatar, like count and paid-status markers, plus shortcuts
 * to profile editing, settings, the payment screen and a contact dialog. The base fragment drives
 * it through getLayoutId, initView, initData, initListener and releaseResources. initView also
 * starts a server fetch; when that succeeds and the fragment is still added, updateUserInfo
 * repaints the views from UserPrefs. Purchase and avatar events from EventBus repeat that fetch,
 * so each of them leads to a fresh repaint.
 */
package com.welvoto.international.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvoto.international.activity.GooglePayActivity;
import com.welvoto.international.activity.MyInfoActivity;
import com.welvoto.international.activity.SettingActivity;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleFragment;
import com.welvoto.international.entity.User;
import com.welvoto.international.event.MainPayUpdatePurchaseEvent;
import com.welvoto.international.event.UpHeadIconEvent;
import com.welvoto.international.event.UpdatePurchaseEvent;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.dialog.SingleButtonListener;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.image.ImageOptions;
import com.library.util.CommonUtil;
import com.library.util.DialogHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseTitleFragment implements View.OnClickListener {

  @BindView(R.id.rl_head_icon) RelativeLayout rl_head_icon;
  @BindView(R.id.vip_service_container) LinearLayout ll_service_container;
  @BindView(R.id.me_ll_vip) LinearLayout ll_month;
  @BindView(R.id.me_ll_like) LinearLayout ll_bean;
  @BindView(R.id.tv_add_vip) TextView tv_add_vip;
  @BindView(R.id.tv_contact) TextView tv_contact;
  @BindView(R.id.tv_set) TextView tv_set;

  @BindView(R.id.bean_counts) TextView bean_counts;
  @BindView(R.id.months_service) TextView months_service;

  @BindView(R.id.me_head_icon) ImageView me_head_icon;
  @BindView(R.id.headIcon_fail) ImageView headIcon_fail;
  @BindView(R.id.iv_is_bean) ImageView iv_is_bean;
  @BindView(R.id.iv_is_month) ImageView iv_is_month;

  @Override protected int getLayoutId() {
    return R.layout.main_me;
  }

  @Override protected void initView() {
    setTitleText(getString(R.string.main_me));
    // The service container and the add-VIP text show only for female users and are GONE
    // otherwise. Gender is read only here, so a later change in UserPrefs shows up only when
    // initView runs again.
    ll_service_container.setVisibility(UserPrefs.isGenderFemale() ? View.VISIBLE : View.GONE);
    tv_add_vip.setVisibility(UserPrefs.isGenderFemale() ? View.VISIBLE : View.GONE);
    loadUserInfo();
  }

  @Override protected void initData() {
    // These six views get this fragment as their click listener, and onClick dispatches on their
    // ids.
    rl_head_icon.setOnClickListener(this);
    ll_month.setOnClickListener(this);
    ll_bean.setOnClickListener(this);
    tv_add_vip.setOnClickListener(this);
    tv_contact.setOnClickListener(this);
    tv_set.setOnClickListener(this);
  }

  @Override protected void initListener() {
    super.initListener();
    // Paired with unregister in releaseResources. EventBus rejects registering the same subscriber
    // twice, and without the unregister, events would keep reaching a released fragment.
    EventBus.getDefault().register(this);
  }

  @Override protected void releaseResources() {
    super.releaseResources();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Every value here comes from UserPrefs, not from the User the fetch returns, so calling this
   * repaints whatever is stored at that moment.
   */
  public void updateUserInfo() {
    iv_is_month.setSelected(UserPrefs.isMonthly());
    // The like marker is selected when the stored like count is above zero: 3 selects it, 0 clears
    // it.
    iv_is_bean.setSelected(UserPrefs.getLikeCount() > 0);

    bean_counts.setText(getString(R.string.like) + ": " + UserPrefs.getLikeCount());

    // A local avatar file wins over the URL. If the file exists it is shown; otherwise the URL
    // from getAvatarUrlC is loaded, but only when getAvatarUrl is non-null. With neither, both the
    // image and the fail marker keep their previous state.
    File headIconFile = new File(PhotoPaths.avatarPath);
    if (headIconFile.exists()) {
      // An avatar status of exactly "-1" shows the fail marker over the image; a null or any other
      // status hides it.
      if (UserPrefs.getAvatarStatus() != null && UserPrefs.getAvatarStatus().equals("-1")) {
        headIcon_fail.setVisibility(View.VISIBLE);
      } else {
        headIcon_fail.setVisibility(View.GONE);
      }
      ImageLoader.getInstance().loadTransformedFile(getActivity(), me_head_icon, headIconFile);
    } else if (UserPrefs.getAvatarUrl() != null) {
      if (UserPrefs.getAvatarStatus() != null && UserPrefs.getAvatarStatus().equals("-1")) {
        headIcon_fail.setVisibility(View.VISIBLE);
      } else {
        headIcon_fail.setVisibility(View.GONE);
      }
      ImageLoader.getInstance().load(getActivity(),
          new ImageConfig.Builder().setUrl(UserPrefs.getAvatarUrlC())
              .setTransformation(new ImageOptions())
              .setTarget(me_head_icon)
              .build());
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.me_ll_like:
        // The like row, the VIP row and the add-VIP text all open the payment screen with source
        // "2" and differ only in the key passed.
        GooglePayActivity.startPayActivity(getActivity(), "intent_key_month", "2");
        break;
      case R.id.me_ll_vip:
        GooglePayActivity.startPayActivity(getActivity(), "intent_key_vip", "2");
        break;
      case R.id.rl_head_icon:
        CommonUtil.startActivity(getActivity(), MyInfoActivity.class, false);
        break;
      case R.id.tv_set:
        CommonUtil.startActivity(getActivity(), SettingActivity.class, false);
        break;
      case R.id.tv_add_vip:
        GooglePayActivity.startPayActivity(getActivity(), "intent_key_intercept",
            "2");
        break;
      case R.id.tv_contact:
        // The listener's click handler is empty, so pressing the button has no further effect
        // here.
        DialogHelper.showSingleButtonDialog(getFragmentManager(),
            getString(R.string.contact_us), getString(R.string.email) + "support@app.example",
            getString(R.string.positive), true, new SingleButtonListener() {
              @Override public void onPositiveButtonClick(View view) {
              }
            });
        break;
    }
  }

  /**
   * All three events trigger the same full fetch and repaint; none of them reads its event object.
   */
  @Subscribe public void onEvent(MainPayUpdatePurchaseEvent event) {
    loadUserInfo();
  }

  @Subscribe public void onEvent(UpdatePurchaseEvent event) {
    loadUserInfo();
  }

  @Subscribe public void onEvent(UpHeadIconEvent event) {
    loadUserInfo();
  }

  /**
   * onFail is empty, so a failed fetch leaves the views showing what they had before.
   */
  private void loadUserInfo() {
    ServerApi.fetchMyInfo(new ServerApi.UserInfoCallback() {
      @Override public void onSuccess(User user) {
        // the screen may be gone before the answer comes
        if (isAdded()) {
          updateUserInfo();
        }
      }

      @Override public void onFail() {
      }
    });
  }
}
