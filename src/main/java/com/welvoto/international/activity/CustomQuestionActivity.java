/*
 * Lists the user's custom questions and lets the user add a new one or edit an existing one
 * through a text dialog. initView builds the adapter and starts the first load. Each successful
 * add or edit shows the loading view and reloads the whole list from the server through
 * loadQuestions. When the screen was opened with the refresh flag, a successful add also posts
 * RefreshCustomMsgEvent.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.adapter.CustomQuestionAdapter;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.entity.MyQuestion;
import com.welvoto.international.entity.TQuestionTag;
import com.welvoto.international.event.RefreshCustomMsgEvent;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.dialog.EditDialogListener;
import com.library.util.CommonUtil;
import com.library.util.DialogHelper;
import com.library.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomQuestionActivity extends BaseTitleActivity {
    @BindView(R.id.custom_question_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.add_custom_question)
    Button mBtnAdd;

    private CustomQuestionAdapter adapter;
    /**
     * Read from the intent in initView; launch() sets it true, and a missing extra reads as false.
     */
    private boolean needsRefresh;

    public static void launch(Activity startingActivity) {
        CommonUtil.startActivityWithBoolean(startingActivity, CustomQuestionActivity.class, false, "intent_key_REFRESH", true);
    }

    /**
     * Reloads the question list. It hides the loading indicator on both success and failure, so
     * callers show it first.
     */
    private void loadQuestions() {
        // Passes "2", the same first argument addCustomQuestion uses when adding a tag.
        ServerApi.fetchMyQuestions(CustomQuestionActivity.this, "2", new ServerApi.QuestionCallback() {
            @Override
            public void onSuccess(MyQuestion myQuestion) {
                if (myQuestion != null) {
                    List<TQuestionTag> questionTags = myQuestion.getQuestionTags();

                    // An empty list hides the recycler view but leaves the adapter's old rows in
                    // place; a null result changes nothing on screen.
                    if (CommonUtil.isEmpty(questionTags)) {
                        mRecyclerview.setVisibility(View.GONE);
                    } else {
                        if (adapter != null) {
                            mRecyclerview.setVisibility(View.VISIBLE);
                            adapter.replaceAll(questionTags);
                        }
                    }
                }
                hideLoading();
            }

            @Override
            public void onFail() {
                hideLoading();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_question;
    }

    @OnClick(R.id.add_custom_question)
    public void addCustomQuestion() {
        DialogHelper.showEditDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.custom_question), getString(R.string.add_custom_question_tip), null, null, true, new EditDialogListener() {
            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onConfirm(View v, String editStr) {
                // Empty input sends nothing and shows the tip again as a toast.
                if (!TextUtils.isEmpty(editStr)) {
                    ServerApi.addQuestionTag("2", editStr, true, new ServerApi.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            showLoading();
                            loadQuestions();
                            if (needsRefresh) {
                                EventBus.getDefault().post(new RefreshCustomMsgEvent());
                            }
                        }

                        // A failed add does nothing, so the list stays as it was.
                        @Override
                        public void onFailure() {

                        }
                    });

                } else {
                    ToastUtil.show(CustomQuestionActivity.this, getString(R.string.add_custom_question_tip));
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.custom_question);
    }

    /**
     * Order matters: the adapter must exist before loadQuestions can fill it and before initData
     * attaches its click listener.
     */
    @Override
    protected void initView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new CustomQuestionAdapter(this, R.layout.item_custom_question);
        mRecyclerview.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            needsRefresh = intent.getBooleanExtra("intent_key_REFRESH", false);
        }
        showLoading();
        loadQuestions();
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, RecyclerViewHolder holder) {
                // The cast relies on the adapter holding TQuestionTag items, which loadQuestions
                // supplies through replaceAll.
                final TQuestionTag item = (TQuestionTag) adapter.getItem(position);
                if (item != null) {
                    DialogHelper.showEditDoubleButtonDialog(getSupportFragmentManager(), getString(R.string.custom_question),
                            item.getQuestionContent(), getString(R.string.positive), getString(R.string.negative),
                            true, new EditDialogListener() {
                                @Override
                                public void onCancel(View v) {

                                }

                                @Override
                                public void onConfirm(View v, String editStr) {
                                    // The edited text is sent as typed, with false where the add
                                    // and answer calls pass true; success reloads the list, and
                                    // failure leaves it unchanged.
                                    ServerApi.updateQuestionTag(item.getId(), editStr, false, new ServerApi.ResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            showLoading();
                                            loadQuestions();
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                }
                            });
                }
            }
        });
    }
}
