/*
 * Generic list adapter base that keeps its own copy of the item list. Each row is drawn by reusing
 * or inflating a ViewHolder for layoutId and passing it, with the row's item, to the subclass's
 * convert. Every mutator edits that copy and calls notifyDataSetChanged so the list redraws.
 */
package com.library.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter {

	public Context context;
	private int layoutId;
	private List<T> items;

	public ListAdapter(Context context, int layoutId, List<T> items) {
		this.context = context;
		this.layoutId = layoutId;
		// Because the list is copied, later changes to the caller's list do not reach the adapter;
		// a null list starts empty.
		this.items = (items == null) ? new ArrayList<T>() : new ArrayList<T>(
				items);
	}

	public void clear() {
		if (!CommonUtil.isEmpty(items)) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	public void remove(int position) {
		if (isValidPosition(position)) {
			if (!CommonUtil.isEmpty(items)) {
				items.remove(position);
				notifyDataSetChanged();
			}
		}
	}

	protected abstract void convert(int position, ViewHolder holder, T item);

	/**
	 * Inserts only at an existing index of a non-empty list, so it cannot append at the end or add
	 * to an empty list; addAll covers those cases.
	 */
	public void add(int position, T item) {
		if (isValidPosition(position)) {
			if (!CommonUtil.isEmpty(items)) {
				items.add(position, item);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null or empty argument leaves the current items unchanged rather than clearing them.
	 */
	public void replaceAll(List<T> items) {
		if (!CommonUtil.isEmpty(items)) {
			if (!CommonUtil.isEmpty(this.items)) {
				this.items.clear();
			}
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void addAll(List<T> items) {
		if (!CommonUtil.isEmpty(items)) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public boolean isValidPosition(int position) {
		return (position >= 0 && position < getCount());
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < getCount() && items != null) ? items
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = ViewHolder.get(context, position, convertView,
				parent, layoutId);

		convert(position, viewHolder, (T) getItem(position));

		return viewHolder.getItemView();
	}

}
