/*
 * Shows string items as checkbox rows and keeps two views of the selection in step. checkedStates
 * maps each row index to the flag drawn in its checkbox. selectedValues is the caller's own list
 * and holds the chosen strings. A "|"-separated preselected string checks rows at construction,
 * and each click toggles both structures, first clearing the other rows when singleChoice is set.
 */
package com.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.library.R;
import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

	private HashMap<Integer, Boolean> checkedStates;// 答案选中情况
	private Context context;
	private List<String> selectedValues;// 选中的条目集合
	private List<String> items;// 条目集合
	private boolean singleChoice;// 是否单选
	private List<String> preselected = new ArrayList<String>();

	public SingleChoiceAdapter() {
		checkedStates = new HashMap<Integer, Boolean>();
		items = new ArrayList<String>();
		initCheckedStates();
	}

	public SingleChoiceAdapter(Context context, List<String> items,
			boolean singleChoice, List<String> selectedValues,
			String preselected) {
		this.context = context;
		this.singleChoice = singleChoice;
		this.selectedValues = selectedValues;
		checkedStates = new HashMap<Integer, Boolean>();
		this.items = items;

		// Example: "Red|Blue" adds "Red" and "Blue" to both preselected and the caller's
		// selectedValues; a null or empty string adds nothing.
		if (!TextUtils.isEmpty(preselected)) {
			String[] split = preselected.split("\\|");
			for (String string : split) {
				this.preselected.add(string);
				this.selectedValues.add(string);
			}
		}
		initCheckedStates();
	}

	/**
	 * Writes a flag for every index, and getView and the click handler unbox that flag, so a map
	 * missing a position fails there.
	 */
	private void initCheckedStates() {
		for (int i = 0; i < items.size(); i++) {
			if (preselected != null && preselected.contains(items.get(i))) {
				getCheckedStates().put(i, true);
			} else {
				getCheckedStates().put(i, false);
			}

		}
	}

	public HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
		this.checkedStates = checkedStates;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		CheckItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_check_box_single,
					null);
			holder = new CheckItemHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_checkBox);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_tv_content);

			convertView.setTag(holder);
		} else {
			holder = (CheckItemHolder) convertView.getTag();
		}

		// 每个条目
		String item = items.get(position);

		holder.contentView.setText(item);

		// Reassigned on each bind because rows are recycled; the final position ties the handler
		// to the row now shown.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Single choice empties selectedValues and unchecks every other row but leaves
				// this one alone, so the toggle below can still uncheck it; notifyDataSetChanged
				// redraws the other checkboxes.
				if (singleChoice) {
					for (int i = 0; i < items.size(); i++) {

						selectedValues.removeAll(selectedValues);
						if (i != position) {
							checkedStates.put(i, false);
						}
					}
					setCheckedStates(checkedStates);
					notifyDataSetChanged();
				}

				// Example: in multiple mode with "A" and "B" checked, clicking "A" unchecks it and
				// leaves only "B" in selectedValues.
				if (checkedStates.get(position)) {
					checkedStates.put(position, false);
					setCheckedStates(checkedStates);
					selectedValues.remove(items.get(position));
				} else {
					checkedStates.put(position, true);
					setCheckedStates(checkedStates);
					selectedValues.add(items.get(position));
				}
			}
		});

		holder.checkBox.setChecked(getCheckedStates().get(position));
		return convertView;
	}

	class CheckItemHolder {
		CheckBox checkBox;
		TextView contentView;
	}
}
