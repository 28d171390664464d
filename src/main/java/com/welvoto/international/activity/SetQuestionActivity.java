/*
 * Shows the user's questions, fetched from the server, in a list and opens ChangeMyInfoActivity
 * for the tapped one. loadQuestions runs in initView and again whenever an UpdateQuestionEvent
 * arrives, and each success builds a new adapter from the returned tags. The edit icon in the
 * title bar opens CustomQuestionActivity instead. The EventBus subscription lasts from
 * initListener to releaseResources.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.welvoto.international.adapter.QuestionTagAdapter;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.entity.MyQuestion;
import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.international.event.UpdateQuestionEvent;
import com.welvoto.online.International.R;
import com.library.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置问题
 */
public class SetQuestionActivity extends BaseTitleActivity {
    @BindView(R.id.question_lv)
    ListView question_lv;
    /**
     * Replaced rather than updated on each successful load.
     */
    private QuestionTagAdapter questionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_question;
    }

    @Override
    protected void initView() {
        rightImageView.setImageResource(R.drawable.icon_edit_white);
        loadQuestions();
    }

    @Override
    protected void initData() {
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(SetQuestionActivity.this, CustomQuestionActivity.class, false);
            }
        });
        question_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item still calls openChangeInfo, with a null id and null content.
                TQuestionTag questionTag = (TQuestionTag) parent.getItemAtPosition(position);
                if (questionTag != null) {
                    openChangeInfo(questionTag.getId(), questionTag.getQuestionContent());
                } else {
                    openChangeInfo(null, null);
                }
            }
        });
    }

    private void loadQuestions() {
        // The loading indicator is hidden on both success and failure. On failure the list keeps
        // whatever adapter it already had.
        showLoading();

        ServerApi.fetchMyQuestions(this, "1", new ServerApi.QuestionCallback() {
            @Override
            public void onSuccess(MyQuestion myQuestion) {
                // The list is shown before the indicator is hidden.
                showQuestions(myQuestion);
                hideLoading();
            }

            @Override
            public void onFail() {
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.set_question);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示问题列表
     */
    public void showQuestions(MyQuestion myQuestion) {
        // Either null check leaves the current list in place, so an empty response does not clear
        // the screen.
        if (myQuestion != null && myQuestion.getQuestionTags() != null) {
            questionAdapter = new QuestionTagAdapter(this, myQuestion.getQuestionTags());
            question_lv.setAdapter(questionAdapter);
        }
    }

    public void openChangeInfo(String id, String content) {
        ChangeMyInfoActivity.launchWithQuestion(id, content, this);

    }

    /**
     * 接收更新问题事件
     */
    @Subscribe
    public void onEvent(UpdateQuestionEvent event) {
        // 获取相亲问题
        loadQuestions();
    }
}
