/*
 * Shows the recommended greetings as a single-choice list, with the message passed by the caller
 * pre-selected. On confirm it posts the first entry of the adapter's selection list as a
 * RecommendMsgEvent and closes. start puts the current message into the intent, and initView reads
 * it back.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.RecommendMsgEvent;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.SingleChoiceAdapter;
import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendMsgActivity extends BaseTitleActivity {

    @BindView(R.id.recommend_msg_listview)
    ListView mListView;

    /**
     * Handed to the adapter as its selection list; the confirm handler reads only its first entry.
     */
    private List<String> msgList;

    public static void start(Activity context, String selectedMsg) {
        CommonUtil.startActivityWithSerializable(context, RecommendMsgActivity.class,
                false, "intent_key_SELECTED_MSG", selectedMsg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_msg;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.recommend_msg);
    }

    @Override
    protected void initView() {
        rightTextView.setText(getString(R.string.positive));
        msgList = new ArrayList<>();

        String selectedMsg = "";
        Intent intent = getIntent();
        if (intent != null) {
            selectedMsg = intent.getStringExtra("intent_key_SELECTED_MSG");
        }

        List<String> sayHelloList = new ArrayList<>();
        if (UserPrefs.isGenderFemale()) {
            // Same swap as in QuickSayHelloActivity: a female user sees the male list, any other
            // user the female list.
            sayHelloList = ProfileOptions.getMaleSayHelloList();
        } else {
            sayHelloList = ProfileOptions.getFemaleSayHelloList();
        }

        SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(
                RecommendMsgActivity.this,
                sayHelloList,
                true,
                msgList,
                selectedMsg);
        mListView.setAdapter(singleChoiceAdapter);

        // indexOf gives -1 when the message is not in the list or no extra was sent, which falls
        // into the first branch. Scrolling to four rows above the match puts it fifth from the
        // top: index 9 scrolls to row 5, and any index below 5 scrolls to the top.
        int selectedIndex = sayHelloList.indexOf(selectedMsg);
        if (selectedIndex < 5) {
            selectedIndex = 0;
        } else {
            selectedIndex = selectedIndex - 4;
        }

        mListView.setSelection(selectedIndex);
    }

    @Override
    protected void initData() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the screen closes without posting, so the caller keeps its
                // current message.
                if (!CommonUtil.isEmpty(msgList)) {
                    EventBus.getDefault().post(new RecommendMsgEvent(msgList.get(0)));
                }
                RecommendMsgActivity.this.finish();
            }
        });
    }
}
