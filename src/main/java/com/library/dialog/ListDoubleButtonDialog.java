/*
 * List dialog with confirm and cancel buttons, using the dialog_list_double_btn layout. Rows show
 * the given strings; tapping a row reports that string to the listener and dismisses. The buttons
 * report only the clicked view. newInstance sets the items and listener as plain fields, and the
 * adapter and row handler read items directly, so items must be non-null before initView runs.
 */
package com.library.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.library.R;
import com.library.app.BaseDialogFragment;

import java.util.List;

public class ListDoubleButtonDialog extends BaseDialogFragment {

    private ListItemListener listener;
    /**
     * Read by both the adapter and the item click handler, each indexing it by row position.
     */
    private List<String> items;

    public static ListDoubleButtonDialog newInstance(String title, String positiveText, String negativeText,
                                                     boolean cancelable, List<String> items, ListItemListener listener) {
        ListDoubleButtonDialog dialog = new ListDoubleButtonDialog();
        dialog.items = items;
        dialog.listener = listener;
        dialog.setArguments(createArguments(title, null, positiveText, negativeText, cancelable));
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_list_double_btn;
    }

    @Override
    protected void initView(View dialog) {
        TextView title = (TextView) dialog.findViewById(R.id.dialog_two_btn_title);
        View divider = dialog.findViewById(R.id.dialog_two_btn_divider);
        ListView listView = (ListView) dialog.findViewById(R.id.dialog_two_btn_content);
        Button btSure = (Button) dialog.findViewById(R.id.dialog_two_btn_sure);
        Button btCancel = (Button) dialog.findViewById(R.id.dialog_two_btn_cancel);
        String sTitle = getTitle();
        // An empty title hides the title and its divider together, so no bare line is left.
        if (!TextUtils.isEmpty(sTitle)) {
            title.setText(sTitle);
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        String sPositiveButtonText = getPositiveText();
        // Labels are replaced only when given; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(sPositiveButtonText)) {
            btSure.setText(sPositiveButtonText);
        }
        String sNegativeButtonText = getNegativeText();
        if (!TextUtils.isEmpty(sNegativeButtonText)) {
            btCancel.setText(sNegativeButtonText);
        }
        listView.setAdapter(new ListAdapter());
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The confirm button passes no selected item; only a row tap reports one.
                    listener.onConfirm(v);
                }
                // Closes the dialog after the callback, even when the listener is null.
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Position is used rather than id because every row's id is 0. For example,
                    // the first row passes items.get(0).
                    listener.onItemClick(view, items.get(position));
                }
                // A row tap ends the dialog, so the buttons are not needed to finish a selection.
                dismiss();
            }
        });
    }

    public class ListAdapter extends BaseAdapter {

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
            // Returns 0 for every row, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ViewHolder is stored in the tag of a newly inflated row and reused when the list
            // recycles it. The text is set each call, so a recycled row never keeps its old label.
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_text, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(items.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }
}
