/*
 * Binds the views of MeFragment's layout onto its package-private fields and clears them again.
 * bind only builds a MeFragmentUnbinder, whose constructor does every lookup through the Finder
 * against the given source. The caller keeps the returned Unbinder and calls unbind once when the
 * views go away. Each lookup is required, so a missing or wrongly typed view fails the bind, and
 * the quoted field name appears in the message.
 */
package com.welvoto.international.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

/**
 * The type bound lets this binder serve MeFragment and any subclass, since only fields declared in
 * MeFragment are touched.
 */
public class MeFragment$$ViewBinder<T extends com.welvoto.international.fragment.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new MeFragmentUnbinder<>(target, finder, source);
  }

  protected static class MeFragmentUnbinder<T extends com.welvoto.international.fragment.MeFragment> implements Unbinder {
    /**
     * Holds the fragment between bind and unbind; null here marks the bindings as already cleared.
     */
    protected T target;

    protected MeFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rl_head_icon = finder.findRequiredViewAsType(source, R.id.rl_head_icon, "field 'rl_head_icon'", RelativeLayout.class);
      // Several fields take an id that differs from their name: ll_service_container is
      // vip_service_container, ll_month is me_ll_vip and ll_bean is me_ll_like. These must stay in
      // step with the @BindView ids in MeFragment.
      target.ll_service_container = finder.findRequiredViewAsType(source, R.id.vip_service_container, "field 'll_service_container'", LinearLayout.class);
      target.ll_month = finder.findRequiredViewAsType(source, R.id.me_ll_vip, "field 'll_month'", LinearLayout.class);
      target.ll_bean = finder.findRequiredViewAsType(source, R.id.me_ll_like, "field 'll_bean'", LinearLayout.class);
      target.tv_add_vip = finder.findRequiredViewAsType(source, R.id.tv_add_vip, "field 'tv_add_vip'", TextView.class);
      target.tv_contact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
      target.tv_set = finder.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);

      target.bean_counts = finder.findRequiredViewAsType(source, R.id.bean_counts, "field 'bean_counts'", TextView.class);
      target.months_service = finder.findRequiredViewAsType(source, R.id.months_service, "field 'months_service'", TextView.class);

      target.me_head_icon = finder.findRequiredViewAsType(source, R.id.me_head_icon, "field 'me_head_icon'", ImageView.class);
      target.headIcon_fail = finder.findRequiredViewAsType(source, R.id.headIcon_fail, "field 'headIcon_fail'", ImageView.class);
      target.iv_is_bean = finder.findRequiredViewAsType(source, R.id.iv_is_bean, "field 'iv_is_bean'", ImageView.class);
      target.iv_is_month = finder.findRequiredViewAsType(source, R.id.iv_is_month, "field 'iv_is_month'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_head_icon = null;
      target.ll_service_container = null;
      target.ll_month = null;
      target.ll_bean = null;
      target.tv_add_vip = null;
      target.tv_contact = null;
      target.tv_set = null;
      target.bean_counts = null;
      target.months_service = null;
      target.me_head_icon = null;
      target.headIcon_fail = null;
      target.iv_is_bean = null;
      target.iv_is_month = null;

      // Dropping the target last leaves this unbinder both unusable and without a reference to the
      // fragment.
      this.target = null;
    }
  }
}
