/*
 * Shows each question tag's text in a row that has a delete button. Tapping delete asks the server
 * to remove the tag by its id through ServerApi.deleteQuestionTag. Only on success is the row
 * dropped with removeItem; on failure the row stays and nothing is shown.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvoto.international.api.ServerApi;
import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;

/**
 * Custom question adapter
 */
public class CustomQuestionAdapter extends CommonRecyclerViewAdapter<TQuestionTag> {

    public CustomQuestionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(final int position, RecyclerViewHolder holder, final TQuestionTag tag) {
        if (tag != null) {
            String content = tag.getQuestionContent();
            // Content is written only when it is non-empty.
            if (!TextUtils.isEmpty(content)) {
                holder.setText(R.id.item_custom_question, content);
            }

            holder.getView(R.id.item_custom_question_del)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServerApi.deleteQuestionTag(
                                    tag.getId(), true, new ServerApi.ResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // Removes the row at the position captured when
                                            // convert last bound this row.
                                            removeItem(position);
                                        }

                                        @Override
                                        public void onFailure() {
                                        }
                                    });
                        }
                    });
        }
    }
}
