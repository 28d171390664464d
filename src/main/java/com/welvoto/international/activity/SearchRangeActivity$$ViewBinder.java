/*
 * Connects SearchRangeActivity to its layout. bind returns a Binder whose constructor looks up
 * eighteen views by id from the given source and stores them in the activity's fields, and whose
 * unbind clears them again. Seven of those views are the tappable picker rows. Each of those rows
 * gets a click listener that forwards to the activity's onClick, which tells the rows apart by
 * view id. The Binder keeps its own reference to each of the seven rows so that unbind can detach
 * their listeners after the activity's fields have been nulled. A Binder can be unbound only once.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvoto.online.International.R;
import com.library.widgets.RangeSeekBar;

/**
 * Each call creates a new Binder, so separate binds of the same activity keep separate state.
 */
public class SearchRangeActivity$$ViewBinder<T extends SearchRangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<T>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind; a null target marks a Binder that has already been
   * unbound.
   */
  protected static class Binder<T extends SearchRangeActivity> implements Unbinder {
    protected T target;

    /**
     * This is the same object as target.mLocationLayout. It is kept here because unbind nulls the
     * activity's field before it removes this row's click listener.
     */
    private View locationLayoutView;

    /**
     * This and the following row fields play the same role for their own rows.
     */
    private View occupationLayoutView;

    private View educationLayoutView;

    private View constellationLayoutView;

    private View incomeLayoutView;

    private View marriageLayoutView;

    private View wantKidsLayoutView;

    /**
     * target is final because the anonymous click listeners below capture it. Each required lookup
     * throws if the id is missing from source or the view has the wrong type, and the quoted
     * description names the field in that message.
     */
    protected Binder(final T target, Finder finder, Object source) {
      this.target = target;
      // A reused scratch variable. Each row is first fetched as a plain View so it can be cast
      // into its RelativeLayout field, kept in the Binder and given a listener.
      View view;

      target.mSelectedAgeRange = finder.findRequiredViewAsType(source, R.id.search_age_range, "field 'mSelectedAgeRange'", TextView.class);
      target.mAgeSeekBar = finder.findRequiredViewAsType(source, R.id.search_age_seekbar, "field 'mAgeSeekBar'", RangeSeekBar.class);
      target.mSelectedHeightRange = finder.findRequiredViewAsType(source, R.id.search_height_range, "field 'mSelectedHeightRange'", TextView.class);
      target.mHeightSeekBar = finder.findRequiredViewAsType(source, R.id.search_height_seekbar, "field 'mHeightSeekBar'", RangeSeekBar.class);
      target.mSelectedLocation = finder.findRequiredViewAsType(source, R.id.search_location, "field 'mSelectedLocation'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_location_layout, "field 'mLocationLayout' and method 'onClick'");
      // castView throws if the found view is not a RelativeLayout, naming mLocationLayout in the
      // message.
      target.mLocationLayout = (RelativeLayout) finder.castView(view, R.id.search_location_layout, "field 'mLocationLayout'");
      locationLayoutView = view;
      // The debouncing listener drops a click that arrives while a previous one is still pending,
      // so a quick double tap opens the picker once. Every row routes to the single
      // target.onClick, which switches on the id of v.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedOccupation = finder.findRequiredViewAsType(source, R.id.search_occupation, "field 'mSelectedOccupation'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_occupation_layout, "field 'mOccupationLayout' and method 'onClick'");
      target.mOccupationLayout = (RelativeLayout) finder.castView(view, R.id.search_occupation_layout, "field 'mOccupationLayout'");
      occupationLayoutView = view;
      // Same pattern as the location row. Here target.onClick receives the view with id
      // search_occupation_layout.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedEducation = finder.findRequiredViewAsType(source, R.id.search_education, "field 'mSelectedEducation'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_education_layout, "field 'mEducationLayout' and method 'onClick'");
      target.mEducationLayout = (RelativeLayout) finder.castView(view, R.id.search_education_layout, "field 'mEducationLayout'");
      educationLayoutView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedConstellation = finder.findRequiredViewAsType(source, R.id.search_constellation, "field 'mSelectedConstellation'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_constellation_layout, "field 'mConstellationLayout' and method 'onClick'");
      target.mConstellationLayout = (RelativeLayout) finder.castView(view, R.id.search_constellation_layout, "field 'mConstellationLayout'");
      constellationLayoutView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedIncomeRange = finder.findRequiredViewAsType(source, R.id.search_income_range, "field 'mSelectedIncomeRange'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_income_layout, "field 'mIncomeLayout' and method 'onClick'");
      target.mIncomeLayout = (RelativeLayout) finder.castView(view, R.id.search_income_layout, "field 'mIncomeLayout'");
      incomeLayoutView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedMarriage = finder.findRequiredViewAsType(source, R.id.search_marriage, "field 'mSelectedMarriage'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_marriage_layout, "field 'mMarriageLayout' and method 'onClick'");
      target.mMarriageLayout = (RelativeLayout) finder.castView(view, R.id.search_marriage_layout, "field 'mMarriageLayout'");
      marriageLayoutView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSelectedWantKids = finder.findRequiredViewAsType(source, R.id.search_want_kids, "field 'mSelectedWantKids'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_want_kids_layout, "field 'mWantKidsLayout' and method 'onClick'");
      target.mWantKidsLayout = (RelativeLayout) finder.castView(view, R.id.search_want_kids_layout, "field 'mWantKidsLayout'");
      wantKidsLayoutView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Throws if called a second time, because the first call leaves target null.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After unbinding, the activity holds no view references, and any later access to these
      // fields in the activity sees null.
      target.mSelectedAgeRange = null;
      target.mAgeSeekBar = null;
      target.mSelectedHeightRange = null;
      target.mHeightSeekBar = null;
      target.mSelectedLocation = null;
      target.mLocationLayout = null;
      target.mSelectedOccupation = null;
      target.mOccupationLayout = null;
      target.mSelectedEducation = null;
      target.mEducationLayout = null;
      target.mSelectedConstellation = null;
      target.mConstellationLayout = null;
      target.mSelectedIncomeRange = null;
      target.mIncomeLayout = null;
      target.mSelectedMarriage = null;
      target.mMarriageLayout = null;
      target.mSelectedWantKids = null;
      target.mWantKidsLayout = null;
      // Listeners are removed through the Binder's own copies because the activity fields were
      // already nulled above. Each listener captures target, so leaving one attached would keep
      // the activity reachable from its view.
      locationLayoutView.setOnClickListener(null);
      locationLayoutView = null;
      occupationLayoutView.setOnClickListener(null);
      occupationLayoutView = null;
      educationLayoutView.setOnClickListener(null);
      educationLayoutView = null;
      constellationLayoutView.setOnClickListener(null);
      constellationLayoutView = null;
      incomeLayoutView.setOnClickListener(null);
      incomeLayoutView = null;
      marriageLayoutView.setOnClickListener(null);
      marriageLayoutView = null;
      wantKidsLayoutView.setOnClickListener(null);
      wantKidsLayoutView = null;

      // Marks this Binder as spent, so a further unbind hits the check at the top.
      this.target = null;
    }
  }
}
