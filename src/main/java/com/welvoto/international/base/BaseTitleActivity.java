/*
 * Activity base that wraps every layout passed to setContentView(int) in a shared title-bar
 * container. The subclass layout is inflated into the container's content area, the bar's views
 * are looked up, the back button is set to finish the activity, and the title from getTitleText is
 * applied. The bar fields are set only once setContentView has run, so setTitleText and the
 * protected buttons cannot be used before then.
 */
package com.welvoto.international.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoto.online.International.R;

/**
 * 带标题栏的Activity基类：getLayoutId()的布局放在标题栏下方，布局本身不需要包含标题栏。
 * 左侧返回按钮默认关闭页面，子类可在initData中替换其点击事件。
 */
public abstract class BaseTitleActivity extends BaseFragmentActivity {
    /**
     * 标题栏左侧按钮（返回）
     */
    protected ImageView leftImageView;
    /**
     * 标题栏右侧图片按钮，默认无图
     */
    protected ImageView rightImageView;
    /**
     * 标题栏右侧文字按钮，设置文字后显示
     */
    protected TextView rightTextView;
    private TextView titleTextView;

    /**
     * 标题文字，可为null
     */
    protected abstract String getTitleText();

    @Override
    public void setContentView(int layoutResID) {
        // The container becomes the real content view and the requested layout is inflated into
        // its content area with attachToRoot true, so views of both layouts are found through this
        // activity's findViewById.
        super.setContentView(R.layout.base_title_container);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_title_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        leftImageView = (ImageView) findViewById(R.id.title_bar_left);
        rightImageView = (ImageView) findViewById(R.id.title_bar_right_image);
        rightTextView = (TextView) findViewById(R.id.title_bar_right_text);
        titleTextView = (TextView) findViewById(R.id.title_bar_title);
        leftImageView.setImageResource(R.drawable.title_bar_back);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getTitleText is called from inside setContentView, so it can only use state the subclass
        // set before that call; a null title leaves the text empty.
        setTitleText(getTitleText());
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        // titleTextView is null until setContentView has run.
        titleTextView.setText(title);
    }
}
