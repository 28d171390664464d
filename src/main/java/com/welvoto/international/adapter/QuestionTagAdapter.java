/*
 * Always shows five question slots, whatever the size of the tag list. A slot holding a non-null
 * tag shows its question text on the main rounded background. A slot past the end of the list, a
 * slot with a null tag, or any slot when the list is empty shows the "choose" string on a light
 * gray background.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;

import java.util.List;

/**
 * 问题标签适配器
 */
public class QuestionTagAdapter extends BaseAdapter {
    private Context context;
    private List<TQuestionTag> tags;

    public QuestionTagAdapter(Context context, List<TQuestionTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // The count is fixed at five, so the list can hold fewer tags than slots; getItem returns
        // null for the empty slots.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // Guards both an empty list and positions past its end, which occur whenever fewer than
        // five tags exist.
        if (!CommonUtil.isEmpty(tags) && position < tags.size()) {
            return tags.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionHolder holder;

        // Inflates a row only when no recycled view is given; otherwise the cached holder is
        // reused from the tag.
        if (convertView == null) {
            holder = new QuestionHolder();
            convertView = View.inflate(context, R.layout.item_question, null);
            holder.questionView = (TextView) convertView.findViewById(R.id.tv_question);
            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }

        final TextView questionView = holder.questionView;
        if (!CommonUtil.isEmpty(tags)) {
            // Replaces the field with a subList view of its first five tags, so later binds and
            // getItem see at most five entries.
            if (tags.size() > 5) {
                tags = tags.subList(0, 5);
            }

            // For example, with three tags, positions 0–2 show question text and positions 3–4
            // fall through to the gray "choose" slot.
            if (position < tags.size()) {
                TQuestionTag tag = tags.get(position);
                if (tag != null) {
                    questionView.setText(tag.getQuestionContent());
                    questionView.setBackgroundResource(R.drawable.shape_round_rectangle_main_bg);
                } else {
                    questionView.setText(context.getString(R.string.choose));
                    questionView.setBackgroundResource(R.drawable.shape_round_rectangle_light_gray_bg);
                }
            } else {
                questionView.setText(context.getString(R.string.choose));
                questionView.setBackgroundResource(R.drawable.shape_round_rectangle_light_gray_bg);
            }
        } else {
            questionView.setText(context.getString(R.string.choose));
            questionView.setBackgroundResource(R.drawable.shape_round_rectangle_light_gray_bg);
        }

        return convertView;
    }

    private static class QuestionHolder {
        private TextView questionView;
    }
}
