/*
 * Writes each QaAnswer's content into the row's answer text view, skipping null items.
 */
package com.welvoto.international.adapter;

import android.content.Context;

import com.welvoto.international.entity.QaAnswer;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Question and answer item adapter
 */
public class QaAnswerAdapter extends CommonRecyclerViewAdapter<QaAnswer> {

    /**
     * The answer list is handed straight to the base class.
     */
    public QaAnswerAdapter(Context context, int layoutResId, List<QaAnswer> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(int position, RecyclerViewHolder holder, QaAnswer qaAnswer) {
        if (qaAnswer != null) {
            holder.setText(R.id.item_chat_qa_answer, qaAnswer.getContent());
        }
    }
}
