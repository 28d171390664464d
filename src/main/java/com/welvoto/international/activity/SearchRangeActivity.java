/*
 * Lets the user edit the saved search filter and then start a search. initView reads a MatcherInfo
 * from MatcherPrefs into the matcherInfo field and fills each row; the two seek bars and the
 * SearchFilterEvent handler then change that same object and the row text. Tapping a list row
 * opens SearchFilterActivity with a filter type number, and the choice comes back through EventBus
 * to onEvent, which maps the shown label to a stored code. The completed button saves matcherInfo,
 * closes the screen and posts a SearchEvent 200 ms later, and the EventBus subscription lasts from
 * initListener to releaseResources.
 */
package com.welvoto.international.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.entity.Area;
import com.welvoto.international.entity.MatcherInfo;
import com.welvoto.international.event.SearchEvent;
import com.welvoto.international.event.SearchFilterEvent;
import com.welvoto.international.prefs.MatcherPrefs;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;
import com.library.util.LogUtil;
import com.library.widgets.RangeSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索范围
 */
public class SearchRangeActivity extends BaseTitleActivity {
    /**
     * 年龄范围
     */
    @BindView(R.id.search_age_seekbar)
    RangeSeekBar mAgeSeekBar;
    @BindView(R.id.search_age_range)
    TextView mSelectedAgeRange;
    /**
     * 身高范围
     */
    @BindView(R.id.search_height_seekbar)
    RangeSeekBar mHeightSeekBar;
    @BindView(R.id.search_height_range)
    TextView mSelectedHeightRange;
    /**
     * 所在地
     */
    @BindView(R.id.search_location)
    TextView mSelectedLocation;
    @BindView(R.id.search_location_layout)
    RelativeLayout mLocationLayout;
    /**
     * 职业
     */
    @BindView(R.id.search_occupation)
    TextView mSelectedOccupation;
    @BindView(R.id.search_occupation_layout)
    RelativeLayout mOccupationLayout;
    /**
     * 教育程度
     */
    @BindView(R.id.search_education)
    TextView mSelectedEducation;
    @BindView(R.id.search_education_layout)
    RelativeLayout mEducationLayout;
    /**
     * 星座
     */
    @BindView(R.id.search_constellation)
    TextView mSelectedConstellation;
    @BindView(R.id.search_constellation_layout)
    RelativeLayout mConstellationLayout;
    /**
     * 收入范围
     */
    @BindView(R.id.search_income_range)
    TextView mSelectedIncomeRange;
    @BindView(R.id.search_income_layout)
    RelativeLayout mIncomeLayout;
    /**
     * 婚姻
     */
    @BindView(R.id.search_marriage)
    TextView mSelectedMarriage;
    @BindView(R.id.search_marriage_layout)
    RelativeLayout mMarriageLayout;
    /**
     * 想要个孩子么
     */
    @BindView(R.id.search_want_kids)
    TextView mSelectedWantKids;
    @BindView(R.id.search_want_kids_layout)
    RelativeLayout mWantKidsLayout;

    /**
     * The filter being edited. It is set in initView, and the seek bar listeners and onEvent write
     * into it. Only the completed button's handler passes it to MatcherPrefs.saveMatcherInfo.
     */
    private MatcherInfo matcherInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_range;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.search_title);
    }

    /**
     * Fills every row from the saved filter. updateSeekBar is true here so the seek bars are moved to
     * the stored values; their listeners then pass false so the bar is not set back from its own
     * callback.
     */
    @Override
    protected void initView() {
        // The title bar's right text serves as the completed button; its click handler is attached
        // in initData.
        rightTextView.setText(getString(R.string.completed));
        matcherInfo = MatcherPrefs.getMatcherInfo();
        showAgeRange(matcherInfo.getMinAge(), matcherInfo.getMaxAge(), true);
        showHeightRange(matcherInfo.getMinHeightCm(), matcherInfo.getMaxHeightCm(), true);
        // Reads the area's province name. onEvent sets this to "all" for no limit, and
        // showLocation turns "all" back into the no-limit label.
        showLocation(matcherInfo.getArea().getProvinceName());
        showOccupation(matcherInfo.getOccupation());
        showEducation(matcherInfo.getMinimumEducation());
        showConstellation(matcherInfo.getSign());
        showIncomeRange(matcherInfo.getIncome());
        showMarriage(matcherInfo.getRelationShip());
        showWantKids(matcherInfo.getWantKids());
    }

    @Override
    protected void initData() {
        // The null check guards only the save. The screen still closes, and the search event is
        // still posted, even when matcherInfo is null.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matcherInfo != null) {
                    LogUtil.log("devlog", "result filter = " + matcherInfo.toString());
                    MatcherPrefs.saveMatcherInfo(matcherInfo);
                }
                finish();
                // The Handler is created on the main thread here, so the SearchEvent is posted on
                // the main looper 200 ms after finish(). The Runnable touches no view of this
                // activity, so it runs the same way after the screen is gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 搜索
                        EventBus.getDefault().post(new SearchEvent());
                    }
                }, 200L);
            }
        });
        // 年龄范围
        mAgeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number min, Number max) {
                // intValue truncates the Number the bar reports (a value of 27.6 would become 27),
                // and that whole number is what matcherInfo stores and the label shows.
                matcherInfo.setMinAge(min.intValue());
                matcherInfo.setMaxAge(max.intValue());
                showAgeRange(min.intValue(), max.intValue(), false);
            }
        });
        // 身高范围
        mHeightSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number min, Number max) {
                // Same flow as age. The whole-number bounds go into matcherInfo unformatted, and
                // only the label passes through HeightUtils.formatHeight.
                matcherInfo.setMinHeightCm(min.intValue());
                matcherInfo.setMaxHeightCm(max.intValue());
                showHeightRange(min.intValue(), max.intValue(), false);
            }
        });
    }

    @Override
    protected void initListener() {
        // Registering lets onEvent receive picks sent back from SearchFilterActivity;
        // releaseResources undoes it.
        super.initListener();
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        // EventBus rejects a second register of the same subscriber, so this unregister must stay
        // paired with the register in initListener.
        super.releaseResources();
        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each filter type passed on must match the case of the same number in onEvent, which maps
     * the picked tag back to a field: 1 area, 2 occupation, 3 education, 4 sign, 5 income, 6
     * marriage, 7 kids.
     */
    @OnClick
    public void onClick(View view) {
        // The row's current label text is passed along, so for an unset row it is the no_limit
        // string written by the show methods. Ids not listed here do nothing.
        switch (view.getId()) {
            // 所在地
            case R.id.search_location_layout:
                SearchFilterActivity.start(this, 1, mSelectedLocation.getText().toString());
                break;
            // 职业
            case R.id.search_occupation_layout:
                SearchFilterActivity.start(this, 2, mSelectedOccupation.getText().toString());
                break;
            // 教育程度
            case R.id.search_education_layout:
                SearchFilterActivity.start(this, 3, mSelectedEducation.getText().toString());
                break;
            // 星座
            case R.id.search_constellation_layout:
                SearchFilterActivity.start(this, 4, mSelectedConstellation.getText().toString());
                break;
            // 收入
            case R.id.search_income_layout:
                SearchFilterActivity.start(this, 5, mSelectedIncomeRange.getText().toString());
                break;
            // 婚姻
            case R.id.search_marriage_layout:
                SearchFilterActivity.start(this, 6, mSelectedMarriage.getText().toString());
                break;
            // 孩子
            case R.id.search_want_kids_layout:
                SearchFilterActivity.start(this, 7, mSelectedWantKids.getText().toString());
                break;
        }
    }

    /**
     * Runs on the main thread because it sets TextView text. It handles picks from every row and
     * tells them apart by getFilterType().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchFilterEvent event) {
        if (event != null) {
            List<String> list = event.getSelectedItems();
            // Only the first selected item is used, and a list that CommonUtil.isEmpty reports as
            // empty counts as no limit. Each case below compares the label with no_limit and
            // stores a sentinel for it: "all" for the area, null for income and -1 for the integer
            // codes. These are the values the show methods read back as no limit.
            String selected = getString(R.string.no_limit);
            if (!CommonUtil.isEmpty(list)) {
                selected = list.get(0);
            }
            // A filter type with no matching case leaves both the labels and matcherInfo
            // unchanged.
            switch (event.getFilterType()) {
                case 1: // 所在地
                    mSelectedLocation.setText(selected);
                    Area area = new Area();
                    // A fresh Area replaces the previous one, and only its province name is set
                    // here.
                    area.setProvinceName(selected.equals(getString(R.string.no_limit)) ? "all" : selected);
                    matcherInfo.setArea(area);
                    break;
                case 2: // 工作
                    mSelectedOccupation.setText(selected);
                    // The label is turned back into a code through ProfileOptions and parsed as an
                    // int, so the code must be a decimal string or parseInt throws
                    // NumberFormatException. For example, choosing the no_limit label stores -1,
                    // which showOccupation, testing work >= 0, shows as no limit.
                    matcherInfo.setOccupation(selected.equals(getString(R.string.no_limit)) ? -1 : Integer.parseInt
                            (ProfileOptions.getWorkCode(selected)));
                    break;
                case 3: // 教育程度
                    mSelectedEducation.setText(selected);
                    matcherInfo.setMinimumEducation(selected.equals(getString(R.string.no_limit)) ?
                            -1 :
                            Integer.parseInt(ProfileOptions.getEducationCode(selected)));
                    break;
                case 4: // 星座
                    mSelectedConstellation.setText(selected);
                    matcherInfo.setSign(selected.equals(getString(R.string.no_limit)) ? -1 : Integer.parseInt
                            (ProfileOptions.getConstellationCode(selected)));
                    break;
                case 5: // 收入
                    mSelectedIncomeRange.setText(selected);
                    // Income is the one value kept as a string code, so no limit is stored as null
                    // rather than -1; showIncomeRange treats null or empty as no limit.
                    matcherInfo.setIncome(selected.equals(getString(R.string.no_limit)) ? null : ProfileOptions
                            .getWorkMoneyCode(selected));
                    break;
                case 6: // 婚姻
                    mSelectedMarriage.setText(selected);
                    matcherInfo.setRelationShip(selected.equals(getString(R.string.no_limit)) ? -1 : Integer.parseInt
                            (ProfileOptions.getMarriageCode(selected)));
                    break;
                case 7: // 孩子
                    mSelectedWantKids.setText(selected);
                    matcherInfo.setWantKids(selected.equals(getString(R.string.no_limit)) ? -1 : Integer.parseInt
                            (ProfileOptions.getNeedBabeCode(selected)));
                    break;
            }
        }
    }

    /**
     * 显示年龄范围
     *
     * @param min     最小值
     * @param max     最大值
     * @param updateSeekBar 是否返回值给xml上的控件:RangeSeekbar
     */
    private void showAgeRange(int min, int max, boolean updateSeekBar) {
        if (updateSeekBar) {
            mAgeSeekBar.setSelectedMinValue(min);
            mAgeSeekBar.setSelectedMaxValue(max);
        }
        // Example: min 20 and max 35 give the label "20 - 35".
        mSelectedAgeRange.setText(min + " - " + max);
    }

    /**
     * 显示身高范围
     *
     * @param updateSeekBar:是否返回值给xml上的控件
     */
    private void showHeightRange(int min, int max, boolean updateSeekBar) {
        if (updateSeekBar) {
            mHeightSeekBar.setSelectedMinValue(min);
            mHeightSeekBar.setSelectedMaxValue(max);
        }
        // Each bound is passed to HeightUtils.formatHeight as its decimal string, and the two
        // results are joined with " - ".
        mSelectedHeightRange.setText(HeightUtils.formatHeight(String.valueOf(min)) + " - " + HeightUtils
                .formatHeight(String.valueOf(max)));
    }

    /**
     * 显示所在地
     */
    private void showLocation(String location) {
        // "all" is the value onEvent stores for a no-limit area, so that value, an empty name and
        // a null name all show the no_limit label.
        if (TextUtils.isEmpty(location) || "all".equals(location)) {
            mSelectedLocation.setText(getString(R.string.no_limit));
        } else {
            mSelectedLocation.setText(location);
        }
    }

    /**
     * 显示职业
     */
    private void showOccupation(int work) {
        // Negative codes, such as the -1 that onEvent stores for no limit, show the no_limit
        // label. Otherwise the code's decimal string is the map key, so 3 looks up "3".
        if (work >= 0) {
            mSelectedOccupation.setText(ProfileOptions.getWorkMap().get(String.valueOf(work)));
        } else {
            mSelectedOccupation.setText(getString(R.string.no_limit));
        }
    }

    /**
     * 显示教育程度
     */
    private void showEducation(int education) {
        // Same rule as showOccupation, using the education map.
        if (education >= 0) {
            mSelectedEducation.setText(ProfileOptions.getEducationMap().get(String.valueOf(education)));
        } else {
            mSelectedEducation.setText(getString(R.string.no_limit));
        }
    }

    /**
     * 显示星座
     */
    private void showConstellation(int sign) {
        if (sign >= 0) {
            mSelectedConstellation.setText(ProfileOptions.getConstellationMap().get(String.valueOf(sign)));
        } else {
            mSelectedConstellation.setText(getString(R.string.no_limit));
        }
    }

    /**
     * 显示收入范围
     */
    private void showIncomeRange(String income) {
        if (!TextUtils.isEmpty(income)) {
            // income is already the map key, so it is looked up without conversion.
            mSelectedIncomeRange.setText(ProfileOptions.getWorkMoneyMap().get(income));
        } else {
            mSelectedIncomeRange.setText(getString(R.string.no_limit));

        }
    }

    /**
     * 显示婚姻
     */
    private void showMarriage(int relationship) {
        if (relationship >= 0) {
            mSelectedMarriage.setText(ProfileOptions.getMarriageMap().get(String.valueOf(relationship)));
        } else {
            mSelectedMarriage.setText(getString(R.string.no_limit));
        }
    }

    /**
     * 显示孩子
     */
    private void showWantKids(int wantkids) {
        if (wantkids >= 0) {
            mSelectedWantKids.setText(ProfileOptions.getNeedBabeMap().get(String.valueOf(wantkids)));
        } else {
            mSelectedWantKids.setText(getString(R.string.no_limit));
        }
    }

}
