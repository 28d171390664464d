/*
 * Holds a WantKnowFragment and a VisitorFragment in a view pager with swiping turned off, so the
 * two tab labels are the only way to change pages. initView builds the pager and marks the first
 * tab as selected. initData adds a page listener that keeps the labels in step with the page
 * shown. onClick only sets the pager's current item and leaves the labels to that listener.
 */
package com.welvoto.international.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.adapter.TabFragmentPagerAdapter;
import com.welvoto.international.base.BaseTitleFragment;
import com.welvoto.online.International.R;
import com.library.widgets.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

public class LikeMeFragment extends BaseTitleFragment {
    @BindView(R.id.fragment_like_me_tab_want_know)
    TextView mTvTabWantKnow;
    @BindView(R.id.fragment_like_me_tab_visitors)
    TextView mTvTabVisitors;
    @BindView(R.id.fragment_like_me_viewpager)
    ScrollControlViewPager mViewPager;

    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_like_me;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.main_like_me));

        List<Fragment> list = new ArrayList<>();
        // The order of this list fixes the page indexes, 0 for WantKnowFragment and 1 for
        // VisitorFragment, and both switches below depend on it.
        list.add(new WantKnowFragment());
        list.add(new VisitorFragment());
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);
        // With scrolling off, the page changes only through setCurrentItem, which onClick calls.
        mViewPager.setCanScroll(false);
        // 设置默认显示第一个Fragment
        mViewPager.setCurrentItem(0);
        // Marks the tab that matches page 0; onPageSelected takes over for every later change.
        mTvTabWantKnow.setSelected(true);
    }

    @Override
    protected void initData() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label is selected for positions 0 and 1; any other position leaves
                // both labels unchanged.
                switch(position){
                    case 0:
                        mTvTabWantKnow.setSelected(true);
                        mTvTabVisitors.setSelected(false);
                        break;
                    case 1:
                        mTvTabWantKnow.setSelected(false);
                        mTvTabVisitors.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.fragment_like_me_tab_want_know, R.id.fragment_like_me_tab_visitors})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_like_me_tab_want_know:
                // The label is updated by onPageSelected after the pager reports the new page, not
                // here.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.fragment_like_me_tab_visitors:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
