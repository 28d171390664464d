/*
 * RecyclerView adapter base with an optional header view at adapter position 0, ahead of the data
 * rows. Two position spaces exist: data indexes into items, and adapter positions, which are one
 * higher whenever a header is set. toAdapterPosition and toDataPosition convert between the two.
 * View type 0 marks the header and 1 a data row, and grid and staggered layouts give type 0 the
 * full row width. Data rows are inflated from layoutId, filled by the subclass's convert and given
 * click listeners bound to their data index.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static interface OnItemClickListener {
		void onItemClick(View itemView, int position, RecyclerViewHolder holder);
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static interface OnItemLongClickListener {
		void onItemLongClick(View itemView, int position,
				RecyclerViewHolder holder);
	}

	public Context context;
		private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	public List<T> items;
	private int layoutId;

	private View headerView;

	public CommonRecyclerViewAdapter(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	public CommonRecyclerViewAdapter(Context context, int layoutId,
			List<T> items) {
		this.context = context;
		this.layoutId = layoutId;
		this.items = (items == null) ? new ArrayList<T>() : new ArrayList<T>(
				items);
	}

	/**
	 * Example: with a header, data index 2 is adapter position 3; without one it stays 2.
	 */
	private int toAdapterPosition(int position) {
		return headerView != null ? position + 1 : position;
	}

	protected abstract void convert(int position, RecyclerViewHolder holder,
			T item);

	/**
	 * The listeners capture the data index from the last bind, so a row must be rebound after
	 * items shift; removeItem and addItem trigger this with notifyItemRangeChanged.
	 */
	private void setItemListeners(final RecyclerViewHolder holder,
			final int position) {
		holder.getItemView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position, holder);
				}
			}
		});
		holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				boolean consume = false;
				if (onItemLongClickListener != null) {
					onItemLongClickListener.onItemLongClick(v, position,
							holder);
					consume = true;
				}
				return consume;
			}
		});
	}

	private boolean isValidPosition(int position) {
		// A data index of an existing item; addItem also accepts items.size() to append.
		return position >= 0 && position < items.size();
	}

	private int toDataPosition(int position) {
		return headerView != null ? position - 1 : position;
	}

	/**
	 * Needs setHeaderView to have been called first, since headerView is used directly.
	 */
	public void setHeaderOnClickListener(View.OnClickListener onClickListener) {
		if (onClickListener != null) {
			headerView.setOnClickListener(onClickListener);
		}
	}

	/**
	 * A null argument is ignored, so once set the header cannot be removed through this method.
	 */
	public void setHeaderView(View headerView) {
		if (headerView != null) {
			this.headerView = headerView;
		}
	}

	@SuppressWarnings("unused")
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		if (onItemClickListener != null) {
			this.onItemClickListener = onItemClickListener;
		}
	}

	@SuppressWarnings("unused")
	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongclickListener) {
		if (onItemLongclickListener != null) {
			this.onItemLongClickListener = onItemLongclickListener;
		}
	}

	/**
	 * Example: with five items and a header, removing data index 1 notifies adapter position 2 as
	 * removed. getItemCount() is then 5, so positions 2 to 4 are marked changed and their
	 * listeners get new indexes.
	 */
	public void removeItem(int position) {
		if (isValidPosition(position)) {
			items.remove(position);
			position = toAdapterPosition(position);
			notifyItemRemoved(position);
			notifyItemRangeChanged(position, getItemCount() - position);
		}
	}

	public void setItem(int position, T item) {
		if (isValidPosition(position)) {
			items.set(position, item);
			notifyItemChanged(toAdapterPosition(position), item);
		}
	}

	public void replaceAll(List<T> data) {
		if (!CommonUtil.isEmpty(data)) {
			if (!CommonUtil.isEmpty(this.items)) {
				this.items.clear();
			}
			this.items.addAll(data);
			notifyDataSetChanged();
		}
	}

	public T getItem(int position) {
		return (!CommonUtil.isEmpty(items) && isValidPosition(position)) ? items
				.get(position) : null;
	}

	@SuppressWarnings("unused")
	public void addItem(int position, T item) {
		// position == items.size() appends; example: with three items and no header, adding at 3
		// notifies insertion at 3 and a change range of one.
		if (isValidPosition(position) || position == items.size()) {
			items.add(position, item);
			position = toAdapterPosition(position);
			notifyItemInserted(position);
			notifyItemRangeChanged(position, getItemCount() - position);
		}
	}

	public void addAll(List<T> data) {
		if (!CommonUtil.isEmpty(data)) {
			items.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return (headerView == null) ? items.size() : items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return (headerView != null && position == 0) ? 0 : 1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {

		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridlayoutManager = ((GridLayoutManager) manager);

			// 头部占满一整行
			gridlayoutManager
					.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							// Returning the span count for the header makes it fill a whole grid
							// row; every other row takes one span.
							return getItemViewType(position) == 0 ? gridlayoutManager
									.getSpanCount() : 1;
						}
					});
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int adapterPosition) {
		// Header rows are skipped because their view comes whole from setHeaderView.
		if (headerView == null || getItemViewType(adapterPosition) != 0) {
			RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
			int position = toDataPosition(adapterPosition);
			convert(position, viewHolder,
					(items == null) ? null : items.get(position));
			setItemListeners(viewHolder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return (viewType == 0) ? (new HeaderViewHolder(headerView))
				: RecyclerViewHolder.get(context, -1, null, parent, layoutId);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);

		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// Staggered grids have no span lookup, so full span is set on each row as it attaches,
		// using its layout position.
		if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			int position = holder.getLayoutPosition();
			((StaggeredGridLayoutManager.LayoutParams) lp)
					.setFullSpan(getItemViewType(position) == 0);
		}
	}
}
