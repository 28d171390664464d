/*
 * RecyclerView holder that inflates or reuses a row view and tags that view with itself. It caches
 * child views by id so each findViewById runs once.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

	private SparseArray<View> views;
	private View itemView;
	private int position;
	private Context context;

	public RecyclerViewHolder(Context context, int position, View itemView) {
		super(itemView);
		this.context = context;
		this.position = position;
		this.itemView = itemView;
		this.views = new SparseArray<View>();
		this.itemView.setTag(this);
	}

	public static RecyclerViewHolder get(Context context, int position,
			View convertView, ViewGroup parent, int layoutId) {
		RecyclerViewHolder holder;
		// With a convertView, the holder comes from its tag and only the position changes; both
		// adapters above pass null, so each of their calls inflates a new row.
		if (convertView == null) {
			View itemView = LayoutInflater.from(context).inflate(layoutId,
					parent, false);
			holder = new RecyclerViewHolder(context, position, itemView);
		} else {
			holder = (RecyclerViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	public View getItemView() {
		return itemView;
	}

	/**
	 * The first lookup for an id walks the view tree; later calls return the cached view, so
	 * repeated setText on the same id stays cheap.
	 */
	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public void setText(int viewId, String text) {
		TextView view = (TextView) getView(viewId);
		view.setText(text);
	}
}
