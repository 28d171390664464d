/*
 * Shows a list of strings, each with a checkbox, and keeps two records of the selection in step: a
 * map from position to checked state, which getView uses to set each checkbox, and a list of
 * selected strings. The selected list is the caller's own list object, so the caller sees every
 * change. The constructor builds the map from the given selection. Each click toggles the clicked
 * position in both records. In single-select mode a click first clears the list and unchecks every
 * other position, and afterwards posts a GuideChooseEvent on the default EventBus.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvoto.international.event.GuideChooseEvent;
import com.welvoto.online.International.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 引导页选择适配器
 */
public class ChoiceAdapter extends BaseAdapter {
    /**
     * item对应的是否选中的状态值
     */
    private HashMap<Integer, Boolean> checkedMap;
    private List<String> items;
    /**
     * Stored by reference from the constructor, so strings added or removed on clicks land in the
     * caller's list; it must stay in agreement with checkedMap.
     */
    private List<String> selectedItems;
    private boolean singleSelect;
    private Context context;

    /**
     * Starts with empty lists, so initSelection adds nothing to the map and getCount is zero.
     */
    public ChoiceAdapter() {
        checkedMap = new HashMap<Integer, Boolean>();
        items = new ArrayList<String>();
        selectedItems = new ArrayList<String>();
        initSelection();
    }

    public ChoiceAdapter(Context context, List<String> items, boolean singleSelect, List<String> selectedItems) {
        this.context = context;
        this.singleSelect = singleSelect;
        this.selectedItems = selectedItems;
        checkedMap = new HashMap<Integer, Boolean>();
        this.items = items;
        initSelection();
    }

    /**
     * Marks every position unchecked, then sets true at the indexOf position of each preselected
     * string. For example, items [a, b, c] with selected [c] gives {0:false, 1:false, 2:true}. A
     * duplicated string maps to its first index only.
     */
    private void initSelection() {
        for (int i = 0; i < items.size(); i++) {
            getCheckedMap().put(i, false);
        }

        for (int i = 0; i < selectedItems.size(); i++) {
            checkedMap.put(items.indexOf(selectedItems.get(i)), true);
        }
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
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
        ChoiceHolder holder;
        String content = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_box_single, null);
            holder = new ChoiceHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkBox);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_tv_content);

            convertView.setTag(holder);
        } else {
            holder = (ChoiceHolder) convertView.getTag();
        }

        holder.contentView.setText(content);

        // A new listener is attached on every bind so that it captures the position the reused row
        // shows now, not the one it was created for.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-select clears the selected list and unchecks all other positions, but
                // leaves the clicked position alone so the toggle below can still uncheck an
                // already checked item.
                if (singleSelect) {
                    for (int i = 0; i < items.size(); i++) {
                        selectedItems.removeAll(selectedItems);
                        if (i != position) {
                            checkedMap.put(i, false);
                        }
                    }
                    setCheckedMap(checkedMap);
                    notifyDataSetChanged();
                }

                // Toggles the clicked position in both records. For example, position 1 unchecked
                // becomes true, and items.get(1) is appended to selectedItems.
                if (checkedMap.get(position)) {
                    checkedMap.put(position, false);
                    setCheckedMap(checkedMap);
                    selectedItems.remove(items.get(position));
                } else {
                    checkedMap.put(position, true);
                    setCheckedMap(checkedMap);
                    selectedItems.add(items.get(position));
                }

                if (singleSelect) {
                    EventBus.getDefault().post(new GuideChooseEvent());
                }
            }
        });

        // The checked state is applied after the listener is set; setChecked does not fire an
        // OnClickListener, so rebinding a row never counts as a click.
        holder.checkBox.setChecked(getCheckedMap().get(position));
        return convertView;
    }

    /**
     * Caches the two child views in the row's tag so recycled rows skip findViewById.
     */
    class ChoiceHolder {
        CheckBox checkBox;
        TextView contentView;
    }
}
