/*
 * Lets the user pick one message from a list passed in by the caller and reports the pick through
 * EventBus. initView reads the list and the current message from the intent, shows them in
 * single-choice mode and scrolls near the current one. The right title text posts a CustomMsgEvent
 * with the first collected entry, if there is one, and closes.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.CustomMsgEvent;
import com.welvoto.online.International.R;
import com.library.adapter.SingleChoiceAdapter;
import com.library.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomMsgActivity extends BaseTitleActivity {
    @BindView(R.id.custom_msg_listview)
    ListView mListView;

    /**
     * Selection list handed to the adapter; the confirm click reads its first entry.
     */
    private List<String> items;

    public static void launch(Activity startingActivity, List<String> msgList, String selectedMsg) {
        final Intent intent = new Intent(startingActivity, CustomMsgActivity.class);
        // The cast needs a List that really is Serializable, such as ArrayList, or it throws
        // ClassCastException.
        intent.putExtra("intent_key_MSG_LIST", (Serializable) msgList);
        intent.putExtra("intent_key_SELECTED_MSG", selectedMsg);
        startingActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_msg;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.custom_msg);
    }

    @Override
    protected void initView() {
        rightTextView.setText(getString(R.string.positive));

        Intent intent = getIntent();
        List<String> msgList = new ArrayList<>();
        String selectedMsg = "";
        if (intent != null) {
            msgList = (List<String>) intent.getSerializableExtra("intent_key_MSG_LIST");
            selectedMsg = intent.getStringExtra("intent_key_SELECTED_MSG");
        }

        items = new ArrayList<>();
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, msgList, true, items, selectedMsg);
        mListView.setAdapter(adapter);

        // Index 6 scrolls to row 2; indexes below 5 and a message not in the list (-1) keep the
        // list at the top.
        int top = msgList.indexOf(selectedMsg);
        if (top >= 5) {
            top = top - 4;
        } else {
            top = 0;
        }
        mListView.setSelection(top);
    }

    @Override
    protected void initData() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked no event is posted, but the screen still closes.
                if (!CommonUtil.isEmpty(items)) {
                    EventBus.getDefault().post(new CustomMsgEvent(items.get(0)));
                }
                finish();
            }
        });
    }
}
