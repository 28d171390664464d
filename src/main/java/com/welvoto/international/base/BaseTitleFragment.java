/*
 * Fragment base whose root view is the title-bar container with the subclass layout inflated into
 * its content area; it keeps the bar's two image buttons and title view. Because BaseFragment
 * calls createContentView before ButterKnife binding and initView, the bar fields and setTitleText
 * are ready in every init method.
 */
package com.welvoto.international.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoto.online.International.R;

/**
 * 带标题栏的Fragment基类：getLayoutId()的布局放在标题栏下方，布局本身不需要包含标题栏。
 * 左右两侧按钮默认无图、无点击事件。
 */
public abstract class BaseTitleFragment extends BaseFragment {
    /**
     * 标题栏左侧图片按钮
     */
    protected ImageView leftImageView;
    /**
     * 标题栏右侧图片按钮
     */
    protected ImageView rightImageView;
    private TextView titleTextView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.base_title_container, container, false);
        // With attachToRoot true the subclass layout is added to the content area at once, and its
        // root takes that container's layout parameters.
        inflater.inflate(getLayoutId(), (ViewGroup) view.findViewById(R.id.base_title_content), true);
        leftImageView = (ImageView) view.findViewById(R.id.title_bar_left);
        rightImageView = (ImageView) view.findViewById(R.id.title_bar_right_image);
        titleTextView = (TextView) view.findViewById(R.id.title_bar_title);
        return view;
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        // Calling this before onCreateView has built the view fails, since titleTextView is still
        // null.
        titleTextView.setText(title);
    }
}
