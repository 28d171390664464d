package com.welvoto.international.base;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.welvoto.online.International.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    public static class TitleScreen extends BaseTitleActivity {
        final List<String> calls = new ArrayList<>();

        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected String getTitleText() { return "0/0"; }
        @Override protected void initView() {
            // the title is already applied and the screen's own layout is under the title bar
            calls.add("initView " + ((TextView) findViewById(R.id.title_bar_title)).getText()
                    + " " + (findViewById(android.R.id.text1) != null));
        }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void initListener() { calls.add("initListener"); }
        @Override protected void releaseResources() { calls.add("releaseResources"); }
    }

    public static class TitleTab extends BaseTitleFragment {
        final List<String> calls = new ArrayList<>();

        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView() { calls.add("initView " + (leftImageView.getDrawable() == null)); }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void initListener() { calls.add("initListener"); }
        @Override protected void initResources() { calls.add("initResources"); }
        @Override protected void releaseResources() { calls.add("releaseResources"); }
    }

    public static class LazyPage extends LazyLoadFragment {
        int loads;

        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView() { }
        @Override protected void lazyLoad() { loads++; }
    }

    @Test
    public void titleActivity_runsHooksInOrder_backArrowCloses_releasesOnDestroy() {
        ActivityController<TitleScreen> controller = Robolectric.buildActivity(TitleScreen.class).setup();
        TitleScreen screen = controller.get();
        assertEquals(Arrays.asList("initView 0/0 true", "initData", "initListener"), screen.calls);

        screen.setTitleText(null); // ChangeMyInfo, Chat and SearchFilter start from a null title
        screen.leftImageView.performClick();
        assertTrue(screen.isFinishing());

        controller.destroy();
        assertEquals("releaseResources", screen.calls.get(screen.calls.size() - 1));
    }

    @Test
    public void loading_isOneDialog_andHideIsRepeatable() {
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        screen.showLoading();
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showLoading();
        assertEquals(first, ShadowDialog.getLatestDialog());
        screen.hideLoading();
        screen.hideLoading();
        assertFalse(first.isShowing());
    }

    @Test
    public void titleFragment_runsHooksInOrder_andReleasesWithItsView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleTab tab = new TitleTab();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(Arrays.asList("initView true", "initData", "initListener", "initResources"), tab.calls);

        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertEquals("releaseResources", tab.calls.get(tab.calls.size() - 1));
    }

    @Test
    public void lazyLoad_runsOnceWhenFirstVisible() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LazyPage page = new LazyPage();
        page.setUserVisibleHint(false); // as a pager does for a page that is not shown
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(0, page.loads);

        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
    }
}
