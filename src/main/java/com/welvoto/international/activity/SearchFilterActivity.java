/*
 * Shows a single-choice list for one search filter and reports the choice through EventBus. start
 * passes the filter type and previous selection as string extras; initView turns the type into a
 * title and an option list headed by a no-limit entry, gives both and the selectedItems list to
 * SingleChoiceAdapter, and scrolls near the previous choice. Tapping the right title text closes
 * the screen and, 300 ms later, posts a SearchFilterEvent with the type and that same
 * selectedItems list.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.SearchFilterEvent;
import com.welvoto.online.International.R;
import com.library.adapter.SingleChoiceAdapter;
import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterActivity extends BaseTitleActivity {

    @BindView(R.id.search_filter_listview)
    ListView mFilterListView;

    /**
     * Stays -1 until initView reads the extra.
     */
    private int filterType = -1;
    private List<String> selectedItems = new ArrayList<>();

    /**
     * The type travels as a string, and initView parses it back with Integer.parseInt.
     */
    public static void start(Activity context, int filterType, String oldSelected) {
        Map<String, String> extras = new HashMap<>();
        extras.put("intent_key_FILTER", String.valueOf(filterType));
        extras.put("intent_key_OLD_SELECTED", oldSelected);
        CommonUtil.startActivityWithExtras(context, SearchFilterActivity.class, false, extras);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_filter;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        // A new list is created here and handed to the adapter; the confirm event later sends this
        // same instance.
        selectedItems = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            filterType = Integer.parseInt(intent.getStringExtra("intent_key_FILTER"));
            String oldSelected = intent.getStringExtra("intent_key_OLD_SELECTED");
            List<String> list = new ArrayList<>();
            // Index 0 is the no-limit entry, so the real options start at index 1.
            list.add(getString(R.string.no_limit));
            switch (filterType) {
                case 1:
                    setTitleText(getString(R.string.search_location));
                    list.addAll(CommonUtils.getCurrentStates());
                    break;
                case 2:
                    setTitleText(getString(R.string.search_occupation));
                    list.addAll(ProfileOptions.getWorkList());
                    break;
                case 3:
                    setTitleText(getString(R.string.search_education));
                    list.addAll(ProfileOptions.getEducationList());
                    break;
                case 4:
                    setTitleText(getString(R.string.search_constellation));
                    list.addAll(ProfileOptions.getConstellationList());
                    break;
                case 5:
                    setTitleText(getString(R.string.search_income));
                    list.addAll(ProfileOptions.getWorkMoneyList());
                    break;
                case 6:
                    setTitleText(getString(R.string.search_marriage));
                    list.addAll(ProfileOptions.getMarriageList());
                    break;
                case 7:
                    setTitleText(getString(R.string.search_want_kids));
                    list.addAll(ProfileOptions.getNeedBabeList());
                    break;
                // Any type outside 1 to 7 leaves only the no-limit entry and no title.
                default:
                    break;
            }
            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, list, true, selectedItems, oldSelected);
            mFilterListView.setAdapter(adapter);
            // Scroll to the old selected item
            if (!TextUtils.isEmpty(oldSelected)) {
                int selectedIndex = list.indexOf(oldSelected);
                // Puts the old choice about four rows below the top: index 9 scrolls to 5, and any
                // index below 5, including -1 for a value not in the list, keeps the list at the
                // top.
                selectedIndex = selectedIndex < 5 ? 0 : selectedIndex - 4;
                mFilterListView.setSelection(selectedIndex);
            }
        }
        rightTextView.setText(getString(R.string.positive));
    }

    @Override
    protected void initData() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first, and the event is posted 300 ms later through a Handler on
                // the click's thread, so it arrives after this screen has begun closing.
                finish();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SearchFilterEvent(filterType, selectedItems));
                    }
                }, 300);
            }
        });
    }
}
