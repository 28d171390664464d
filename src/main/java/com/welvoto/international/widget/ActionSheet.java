/*
 * Builds a bottom menu in a PopupWindow: the constructor inflates the sheet layout, fills its list
 * with the given strings, wires the cancel button to dismiss and makes the popup cancelable by
 * default. show places it at the bottom of the window holding parent, full width and as tall as
 * its content. Item clicks go to the listener set through setItemClickListener, which can be set
 * or changed at any time; picking an item does not close the sheet by itself.
 */
package com.welvoto.international.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvoto.online.International.R;

/**
 * 底部菜单：若干条目加一个取消按钮，显示在parent所在窗口的底部
 */
public class ActionSheet {
    /**
     * Used only by show as the anchor whose window the sheet is placed in, so it must be attached
     * to a window when show is called.
     */
    private final View parent;
    private final PopupWindow popupWindow;
    private ItemClickListener itemClickListener;

    public ActionSheet(Context context, String[] items, View parent) {
        this.parent = parent;
        // Inflated without a parent, so the layout root's own size attributes are ignored; the
        // popup's size comes from the PopupWindow constructor below.
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet, null);
        ListView listView = (ListView) view.findViewById(R.id.action_sheet_list);
        // Each string becomes the text of an android.R.layout.simple_list_item_1 row, and clicks
        // report its index in items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 监听可能在show()之后才设置，所以点击时再读取
                if (itemClickListener != null) {
                    // The sheet stays open after an item click; whoever handles the click must
                    // call dismiss if it should close.
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
            }
        });
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background, fully transparent here, is set so that outside touches and the Back key
        // can dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Sheets start cancelable; call setCancelable(false) before show() to turn that off.
        setCancelable(true);
    }

    /**
     * 是否允许点击外部或返回键取消
     */
    public ActionSheet setCancelable(boolean cancelable) {
        // Focus lets the popup receive the Back key and outside-touchable lets taps outside
        // dismiss it; a change made while the sheet is showing applies from the next show().
        popupWindow.setFocusable(cancelable);
        popupWindow.setOutsideTouchable(cancelable);
        return this;
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets puts the sheet flush against the bottom of the parent's
        // window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
