/*
 * Binds MyInfoActivity's layout views into the activity's fields and later releases them. bind
 * creates an ActivityUnbinder, whose constructor looks up each view by resource id in the given
 * source, casts it to the field's declared type and assigns it to the target. For the two banner
 * views it also installs click listeners that forward to target.onHeadMsgClick. The returned
 * Unbinder is meant to be called once, when the views are no longer used: unbind nulls every field
 * it set, detaches those two listeners and drops its own reference to the target, so a second call
 * throws.
 */
package com.welvoto.international.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;

/**
 * Only hands off to ActivityUnbinder; T is bounded by MyInfoActivity so the constructor can write
 * that class's package-visible view fields directly.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so when this returns every bound field on
    // target is non-null, or an exception has already been thrown for the first view that could
    // not be found.
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the two views that received click listeners, which is exactly what
   * unbind needs in order to undo the binding.
   */
  protected static class ActivityUnbinder<T extends MyInfoActivity> implements Unbinder {

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      // Stored before any lookup; unbind treats a null target as already unbound.
      this.target = target;

      // Scratch reference reused for the two views that are both assigned to a field and given a
      // listener.
      View view;
      // Each findRequiredViewAsType call finds the view with the given id in source and casts it
      // to the given class. The quoted description only appears in the error raised when the view
      // is absent or of the wrong type, so a layout change that removes or retypes one of these
      // ids fails here rather than later.
      target.headIcon = finder.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
      target.headIcon_fail = finder.findRequiredViewAsType(source, R.id.headIcon_fail, "field 'headIcon_fail'", ImageView.class);
      target.photoWallRecyclerView = finder.findRequiredViewAsType(source, R.id.PhotoWall_RecyclerView, "field 'photoWallRecyclerView'", RecyclerView.class);
      target.set_question = finder.findRequiredViewAsType(source, R.id.set_question, "field 'set_question'", Button.class);
      target.tv_heart = finder.findRequiredViewAsType(source, R.id.tv_heart, "field 'tv_heart'", TextView.class);
      target.ll_nickname = finder.findRequiredViewAsType(source, R.id.ll_nick, "field 'll_nickname'", LinearLayout.class);
      target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nickname'", TextView.class);
      target.ll_birthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
      target.tv_birthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
      target.ll_star = finder.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
      target.tv_star = finder.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
      target.ll_country = finder.findRequiredViewAsType(source, R.id.ll_country, "field 'll_country'", LinearLayout.class);
      target.tv_country = finder.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
      target.ll_area = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
      target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
      target.ll_ethnicity = finder.findRequiredViewAsType(source, R.id.ll_ethnicity, "field 'll_ethnicity'", LinearLayout.class);
      target.tv_ethnicity = finder.findRequiredViewAsType(source, R.id.tv_ethnicity, "field 'tv_ethnicity'", TextView.class);
      target.ll_language = finder.findRequiredViewAsType(source, R.id.ll_language, "field 'll_language'", LinearLayout.class);
      target.tv_language = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
      target.ll_income = finder.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
      target.tv_income = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
      target.ll_height = finder.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
      target.tv_height = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
      target.ll_weight = finder.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
      target.tv_weight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
      target.ll_work = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
      target.tv_work = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
      target.ll_education = finder.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
      target.tv_education = finder.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
      target.ll_marriage = finder.findRequiredViewAsType(source, R.id.ll_marriage, "field 'll_marriage'", LinearLayout.class);
      target.tv_marriage = finder.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", TextView.class);
      target.ll_wantBaby = finder.findRequiredViewAsType(source, R.id.ll_wantBaby, "field 'll_wantBaby'", LinearLayout.class);
      target.tv_wantBaby = finder.findRequiredViewAsType(source, R.id.tv_wantBaby, "field 'tv_wantBaby'", TextView.class);
      target.ll_have_kids = finder.findRequiredViewAsType(source, R.id.ll_have_kids, "field 'll_have_kids'", LinearLayout.class);
      target.tv_have_kids = finder.findRequiredViewAsType(source, R.id.tv_have_kids, "field 'tv_have_kids'", TextView.class);
      // Divider fields are declared as plain View, so no cast is needed and findRequiredView is
      // used instead.
      target.divider_have_kids = finder.findRequiredView(source, R.id.divider_have_kids, "field 'divider_have_kids'");
      target.ll_smoke = finder.findRequiredViewAsType(source, R.id.ll_smoke, "field 'll_smoke'", LinearLayout.class);
      target.tv_smoke = finder.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
      target.divider_smoke = finder.findRequiredView(source, R.id.divider_smoke, "field 'divider_smoke'");
      target.ll_drink = finder.findRequiredViewAsType(source, R.id.ll_drink, "field 'll_drink'", LinearLayout.class);
      target.tv_drink = finder.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
      target.divider_drink = finder.findRequiredView(source, R.id.divider_drink, "field 'divider_drink'");
      target.ll_faith = finder.findRequiredViewAsType(source, R.id.ll_faith, "field 'll_faith'", LinearLayout.class);
      target.tv_faith = finder.findRequiredViewAsType(source, R.id.tv_faith, "field 'tv_faith'", TextView.class);
      target.divider_faith = finder.findRequiredView(source, R.id.divider_faith, "field 'divider_faith'");
      target.ll_sport = finder.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", LinearLayout.class);
      target.tv_sport = finder.findRequiredViewAsType(source, R.id.tv_sport, "field 'tv_sport'", TextView.class);
      target.divider_sport = finder.findRequiredView(source, R.id.divider_sport, "field 'divider_sport'");
      target.ll_pets = finder.findRequiredViewAsType(source, R.id.ll_pets, "field 'll_pets'", LinearLayout.class);
      target.tv_pets = finder.findRequiredViewAsType(source, R.id.tv_pets, "field 'tv_pets'", TextView.class);
      target.divider_pets = finder.findRequiredView(source, R.id.divider_pets, "field 'divider_pets'");
      target.ll_exercise_habits = finder.findRequiredViewAsType(source, R.id.ll_exercise_habits, "field 'll_exercise_habits'", LinearLayout.class);
      target.tv_exercise_habits = finder.findRequiredViewAsType(source, R.id.tv_exercise_habits, "field 'tv_exercise_habits'", TextView.class);
      target.divider_exercise_habits = finder.findRequiredView(source, R.id.divider_exercise_habits, "field 'divider_exercise_habits'");
      target.ll_hobby = finder.findRequiredViewAsType(source, R.id.ll_hobby, "field 'll_hobby'", LinearLayout.class);
      target.tv_hobby = finder.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
      target.divider_hobby = finder.findRequiredView(source, R.id.divider_hobby, "field 'divider_hobby'");
      // The view is fetched once and cast separately because it serves two bindings, the field and
      // the click method, and both are named in the description so a missing view reports both.
      view = finder.findRequiredView(source, R.id.headMsgContent, "field 'mTvHeadMsgContent' and method 'onHeadMsgClick'");
      target.mTvHeadMsgContent = finder.castView(view, R.id.headMsgContent, "field 'mTvHeadMsgContent'");
      // Kept so unbind can remove the listener installed below.
      headMsgContentView = view;
      // DebouncingOnClickListener drops a further click that arrives before the previous one has
      // been handled. doClick passes the clicked view on so onHeadMsgClick can tell the two banner
      // views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onHeadMsgClick(v);
        }
      });

      // Same pattern for the clear icon; both views share one handler method, which switches on
      // the view id.
      view = finder.findRequiredView(source, R.id.headMsgClear, "field 'mIvHeadMsgClear' and method 'onHeadMsgClick'");
      target.mIvHeadMsgClear = finder.castView(view, R.id.headMsgClear, "field 'mIvHeadMsgClear'");
      headMsgClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onHeadMsgClick(v);
        }
      });

      // The container gets no listener, so it is only a field binding.
      target.mRlHeadMsgContainer = finder.findRequiredViewAsType(source, R.id.headMsgContainer, "field 'mRlHeadMsgContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and all the writes below use one read of the field.
      T target = this.target;
      // Guards against a second unbind: after the first call target is null, so this throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is reset here. A field added to the constructor must be
      // added to this list too, or the activity keeps a reference to a view after unbinding.
      target.headIcon = null;
      target.headIcon_fail = null;
      target.photoWallRecyclerView = null;
      target.set_question = null;
      target.tv_heart = null;
      target.ll_nickname = null;
      target.tv_nickname = null;
      target.ll_birthday = null;
      target.tv_birthday = null;
      target.ll_star = null;
      target.tv_star = null;
      target.ll_country = null;
      target.tv_country = null;
      target.ll_area = null;
      target.tv_area = null;
      target.ll_ethnicity = null;
      target.tv_ethnicity = null;
      target.ll_language = null;
      target.tv_language = null;
      target.ll_income = null;
      target.tv_income = null;
      target.ll_height = null;
      target.tv_height = null;
      target.ll_weight = null;
      target.tv_weight = null;
      target.ll_work = null;
      target.tv_work = null;
      target.ll_education = null;
      target.tv_education = null;
      target.ll_marriage = null;
      target.tv_marriage = null;
      target.ll_wantBaby = null;
      target.tv_wantBaby = null;
      target.ll_have_kids = null;
      target.tv_have_kids = null;
      target.divider_have_kids = null;
      target.ll_smoke = null;
      target.tv_smoke = null;
      target.divider_smoke = null;
      target.ll_drink = null;
      target.tv_drink = null;
      target.divider_drink = null;
      target.ll_faith = null;
      target.tv_faith = null;
      target.divider_faith = null;
      target.ll_sport = null;
      target.tv_sport = null;
      target.divider_sport = null;
      target.ll_pets = null;
      target.tv_pets = null;
      target.divider_pets = null;
      target.ll_exercise_habits = null;
      target.tv_exercise_habits = null;
      target.divider_exercise_habits = null;
      target.ll_hobby = null;
      target.tv_hobby = null;
      target.divider_hobby = null;
      target.mTvHeadMsgContent = null;
      target.mIvHeadMsgClear = null;
      target.mRlHeadMsgContainer = null;

      // Removing the listeners breaks the link from each view back to target through the anonymous
      // listener, which captures target.
      headMsgContentView.setOnClickListener(null);
      headMsgContentView = null;
      headMsgClearView.setOnClickListener(null);
      headMsgClearView = null;

      this.target = null;
    }

    /**
     * Non-null from construction until unbind completes.
     */
    protected T target;

    /**
     * Set in the constructor alongside headMsgClearView; unbind dereferences both without a null
     * check and relies on the constructor having set them.
     */
    private View headMsgContentView;

    private View headMsgClearView;
  }
}
