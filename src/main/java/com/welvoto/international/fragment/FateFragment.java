/*
 * Holds a FateCardFragment and a SearchFragment in a view pager with swiping turned off, so the
 * two tab labels are the only way to switch between them. initView builds the pager and marks the
 * first tab as selected. initData makes the title bar icons start SearchRangeActivity and
 * QuickSayHelloActivity, and keeps the tab selection in step with the page shown. A tab click sets
 * the current page, and that change reaches onPageSelected, which updates the labels.
 */
package com.welvoto.international.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.activity.QuickSayHelloActivity;
import com.welvoto.international.activity.SearchRangeActivity;
import com.welvoto.international.adapter.TabFragmentPagerAdapter;
import com.welvoto.international.base.BaseTitleFragment;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;
import com.library.widgets.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

public class FateFragment extends BaseTitleFragment {
    @BindView(R.id.fragment_fate_tab_card)
    TextView mTvTabCard;
    @BindView(R.id.fragment_fate_tab_list)
    TextView mTvTabList;
    @BindView(R.id.fragment_fate_viewpager)
    ScrollControlViewPager mFateViewpager;

    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fate;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.main_fate));
        // leftImageView and rightImageView belong to BaseTitleFragment; their click handlers are
        // set in initData.
        leftImageView.setImageResource(R.drawable.icon_search);
        rightImageView.setImageResource(R.drawable.icon_bomb);

        List<Fragment> list = new ArrayList<>();
        // The order of this list fixes the page indexes, 0 for the card fragment and 1 for
        // SearchFragment, and the tab switches below depend on it.
        list.add(new FateCardFragment());
        list.add(new SearchFragment());
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        mFateViewpager.setAdapter(pagerAdapter);
        // With swiping off, the page changes only through setCurrentItem calls made by the tab
        // clicks.
        mFateViewpager.setCanScroll(false);
        // 设置默认显示第一个Fragment
        mFateViewpager.setCurrentItem(0);
        // The first tab starts selected to match page 0; after that onPageSelected keeps the two
        // labels in step.
        mTvTabCard.setSelected(true);
    }

    @Override
    protected void initData() {
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), SearchRangeActivity.class, false);
            }
        });
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(getActivity(), QuickSayHelloActivity.class, false);
            }
        });

        mFateViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label is selected for positions 0 and 1; any other position leaves
                // both labels unchanged.
                switch(position){
                    case 0:
                        mTvTabCard.setSelected(true);
                        mTvTabList.setSelected(false);
                        break;
                    case 1:
                        mTvTabCard.setSelected(false);
                        mTvTabList.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.fragment_fate_tab_card, R.id.fragment_fate_tab_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_fate_tab_card:
                // The pager reports the new page to onPageSelected, which then updates the tab
                // labels.
                mFateViewpager.setCurrentItem(0);
                break;
            case R.id.fragment_fate_tab_list:
                mFateViewpager.setCurrentItem(1);
                break;
        }
    }

}
