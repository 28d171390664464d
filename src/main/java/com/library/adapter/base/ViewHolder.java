/*
 * Inflates a row layout once and tags the row view with its holder, so a recycled convertView
 * leads back to the same holder. It also caches child views by id, so findViewById runs once per
 * id.
 */
package com.library.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 该类负责复用convertView
 *
 */
public class ViewHolder {
	private SparseArray<View> views;

	private View itemView;

	private int position;

	private Context context;

	private ViewHolder(Context context, int position, ViewGroup parent,
			int layoutId) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray<View>();
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the row to it; getView returns the row instead.
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		itemView.setTag(this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 */
	public static ViewHolder get(Context context, int position,
			View convertView, ViewGroup parent, int layoutId) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(context, position, parent, layoutId);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row keeps its holder and cached views; only the position is updated.
			holder.position = position;
		}
		return holder;
	}

	public View getItemView() {
		return itemView;
	}

	/**
	 * 通过viewId获取控件
	 */
	public View findView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	/**
	 * 为TextView设置字符串
	 */
	public void setText(int viewId, String text) {

		TextView tv = (TextView) findView(viewId);
		tv.setText(text);
	}

}
