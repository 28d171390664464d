package com.welvoto.international.widget;

import android.widget.AdapterView;

/**
 * ActionSheet条目点击监听
 */
public interface ItemClickListener extends AdapterView.OnItemClickListener {
}
