/*
 * Multi-select dialog: a ListView of check boxes with confirm and cancel buttons. The inner
 * adapter keeps each row's checked flag in checkedStates, keyed by position, and mirrors every
 * toggle into selectedItems, which the confirm button hands to the listener. newInstance sets the
 * items and listener before the view is built. The adapter's constructor reads items, so they must
 * be non-null by the time initView runs.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckBoxDoubleButtonDialog extends BaseDialogFragment {

    private CheckBoxListener listener;
    /**
     * Maps position to checked flag. It is created and filled with false for every index when the
     * adapter is constructed, so it stays null until initView runs.
     */
    private HashMap<Integer, Boolean> checkedStates;
    /**
     * Selected strings in the order they were ticked. Unticking removes one equal string, so with
     * duplicate labels the counts stay right, though which copy is removed may differ.
     */
    private List<String> selectedItems = new ArrayList<>();
    private List<String> items;

    public static CheckBoxDoubleButtonDialog newInstance(String title, String positiveText, String negativeText,
                                                         boolean cancelable, List<String> items, CheckBoxListener listener) {
        CheckBoxDoubleButtonDialog dialog = new CheckBoxDoubleButtonDialog();
        dialog.items = items;
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, positiveText, negativeText, cancelable));
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_checkbox_double_btn;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_two_btn_title);
        View divider = dialog.findViewById(R.id.dialog_two_btn_divider);
        ListView listView = (ListView) dialog.findViewById(R.id.dialog_two_btn_content);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_two_btn_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_two_btn_cancel);
        String sTitle = getTitle();
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Building the adapter here also resets checkedStates to all false, with one entry per
        // item.
        listView.setAdapter(new CheckBoxAdapter());
        String sPositiveButtonText = getPositiveText();
        // Button text is replaced only when given; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(sPositiveButtonText)) {
            btSure.setText(sPositiveButtonText);
        }
        String sNegativeButtonText = getNegativeText();
        if (!TextUtils.isEmpty(sNegativeButtonText)) {
            btCancel.setText(sNegativeButtonText);
        }
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the live selectedItems list, not a copy; the list is empty when
                    // nothing was ticked.
                    listener.onConfirm(v, selectedItems);
                }
                // Dismisses whether or not a listener is set, so a null listener just closes the
                // dialog.
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
    }


    public class CheckBoxAdapter extends BaseAdapter {

        public CheckBoxAdapter() {
            checkedStates = new HashMap<>();// 记录item选中状态的hashMap
            initCheckedStates();
        }

        private void initCheckedStates() {
            for (int i = 0; i < items.size(); i++) {
                getCheckedStates().put(i, false);
            }
        }

        public HashMap<Integer, Boolean> getCheckedStates() {
            return checkedStates;
        }

        public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
            CheckBoxDoubleButtonDialog.this.checkedStates = checkedStates;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a reused convertView keeps its ViewHolder in the tag. Both the click
         * listener and the checked state are reset on every call, so the row reflects this
         * position rather than the one it last showed.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            String itemString = items.get(position);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_check_box, null);
                holder = new ViewHolder();

                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.item_checkBox);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.item_tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(itemString);

            // 监听checkBox并根据原来的状态来设置新的状态
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Flips the stored flag. For example, position 2 changes from false to true
                    // and items.get(2) is appended to selectedItems. The check box draws its own
                    // toggle; the map only records it.
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        setCheckedStates(checkedStates);
                        selectedItems.remove(items.get(position));
                    } else {
                        checkedStates.put(position, true);
                        setCheckedStates(checkedStates);
                        selectedItems.add(items.get(position));
                    }
                }
            });


            // setChecked does not fire the OnClickListener, so restoring the stored flag here
            // leaves selectedItems alone. Without this line a recycled row would show the previous
            // row's tick.
            holder.checkBox.setChecked((getCheckedStates().get(position)));

            return convertView;
        }

        class ViewHolder {
            CheckBox checkBox;
            TextView textView;
        }
    }

}
