/*
 * Lets a subclass choose a view type per item and a layout per type, replacing the base's single
 * layout and its header view type. Because the base treats type 0 as full width in grid and
 * staggered layouts, an item of type 0 spans the whole row there.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView的基类Adapter，泛型类，方便指定每一个条目数据的类型
 */

public abstract class MultiItemRecyclerViewAdapter<T> extends
		CommonRecyclerViewAdapter<T> {

	public MultiItemRecyclerViewAdapter(Context context, int layoutId,
			List<T> items) {
		super(context, layoutId, items);
	}

	/**
	 * 根据条目位置返回条目的类型，类型相同的条目共用相同的view布局资源
	 * 
	 * @param position
	 *            该条目在列表中的位置
	 */
	protected abstract int getViewType(int position, T item);

	/**
	 * 根据条目类型确定要加载的view布局，从而实例化ViewHolder，布局无效时返回null
	 */
	public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return (getLayoutId(viewType) > 0) ? RecyclerViewHolder.get(
				context, -1, null, parent, getLayoutId(viewType)) : null;
	}

	/**
	 * 根据条目类型返回布局资源id
	 */
	protected abstract int getLayoutId(int viewType);

	@Override
	public int getItemViewType(int position) {
		// The position is used directly as an index into items, with no header offset.
		return getViewType(position, items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
															  ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}
}
