/*
 * Shows a question and lets the user answer it, or sends them to upgrade. newInstance puts the
 * user id, question type and VIP flag into the argument bundle, next to the title and question
 * text. initView reads these back into fields, and the flag decides which layout is used. A VIP
 * sees an answer box, and the send button posts the answer with sendAnswer. A non-VIP sees an
 * upgrade button that dismisses the dialog and opens GooglePayActivity. The network callback shows
 * a toast, posts an AnswerQuestionEvent on success, and dismisses the dialog. It skips all UI work
 * if the fragment is no longer attached.
 */
package com.welvoto.international.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.activity.GooglePayActivity;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.event.AnswerQuestionEvent;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.app.BaseDialogFragment;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 回答问题的Dialog
 */
public class AnswerQuestionDialog extends BaseDialogFragment {
    /**
     * Keys for the extra arguments. newInstance writes them and initView reads them back, so both
     * must use the same constants.
     */
    private static final String DIALOG_USERID = "dialog_USERID";
    private static final String DIALOG_QUESTION_TYPE = "dialog_QUESTION_TYPE";
    private static final String DIALOG_IS_VIP = "dialog_IS_VIP";
    private static final String INTENT_KEY_VIP = "intent_key_vip";
    /**
     * Passed to the payment screen as text: INTENT_TYPE_VIP+"" gives "6".
     */
    private static final int INTENT_TYPE_VIP = 6;
    private static final String API_ANSWER_QUESTION = "https://api.app.example:8092/loveapk_english/msg/answerQuestionTag.json";

    /**
     * Filled only in initView from the arguments. If there are no arguments, isVip stays false,
     * and userId and questionType stay null.
     */
    private boolean isVip;
    private String userId;
    private String questionType;

    public AnswerQuestionDialog() {
    }

    /**
     * The title and question go through createArguments, and the dialog reads them back with
     * getTitle() and getMessage(). The remaining values go into the same Bundle, so they come back
     * whenever the arguments are read again.
     */
    public static AnswerQuestionDialog newInstance(String userId, String title, String question,
                                                   String questionType, boolean isVip) {
        AnswerQuestionDialog dialog = new AnswerQuestionDialog();
        Bundle bundle = createArguments(title, question, null, null, true);
        bundle.putString(DIALOG_USERID,userId);
        bundle.putString(DIALOG_QUESTION_TYPE,questionType);
        bundle.putBoolean(DIALOG_IS_VIP,isVip);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_answer_question;
    }

    @Override
    protected void initView(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.dialog_qa_title);
        TextView questionView = (TextView) view.findViewById(R.id.dialog_qa_question);
        final EditText answerInput = (EditText) view.findViewById(R.id.dialog_qa_answer);
        Button cancel = (Button) view.findViewById(R.id.dialog_qa_cancel);
        final Button sure = (Button) view.findViewById(R.id.dialog_qa_sure);
        // If args is null, the fields keep their defaults, so the non-VIP layout is shown.
        Bundle args = getDialogArguments();
        if (args != null) {
            userId = args.getString(DIALOG_USERID);
            questionType = args.getString(DIALOG_QUESTION_TYPE);
            isVip = args.getBoolean(DIALOG_IS_VIP);
        }
        // The title is not shown as it is; it is formatted into the answer_question_tip string.
        titleView.setText(getString(R.string.answer_question_tip, getTitle()));
        questionView.setText(getMessage());
        // Each branch hides or shows the input and sets the button text, so one button serves both
        // sending and upgrading.
        if(isVip) {
            answerInput.setVisibility(View.VISIBLE);
            sure.setText(getString(R.string.send));
        }else {
            answerInput.setVisibility(View.GONE);
            sure.setText(getString(R.string.upgrade_vip));
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same field that chose the layout, so the button action always matches
                // its text.
                if(isVip) {// 会员逻辑
                    // The text is sent exactly as typed. Success or failure is decided only by the
                    // server reply handled below.
                    sendAnswer(answerInput.getText().toString());
                }else {// 非会员逻辑
                    dismiss();
                    // Opens the payment screen with key "intent_key_vip" and type "6".
                    GooglePayActivity.startPayActivity(getActivity(), INTENT_KEY_VIP, INTENT_TYPE_VIP+"");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void sendAnswer(String answerContent) {
        // Form POST with the stored token as a header. questionContent is taken from getMessage(),
        // so the server receives the same question text that was shown. remoteId is the user id
        // given to newInstance.
        OkHttpUtils
                .post().url(API_ANSWER_QUESTION)
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("remoteId", userId)
                .addParams("questionContent", getMessage())
                .addParams("questionType", questionType)
                .addParams("answerContent", answerContent)
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                        // The body is read once. An empty body leaves record null, and
                        // handleResult treats null as a failure.
                        String responseStr = response.body().string();
                        BaseModel record = null;
                        if (!TextUtils.isEmpty(responseStr)) {
                            record = JSON.parseObject(responseStr, BaseModel.class);
                        }
                        return record;
                    }

                    @Override
                    public void onResponse(BaseModel result, int id) {
                        handleResult(result, id);
                    }

                    public void handleResult(BaseModel result, int id) {
                        // gone before the answer came (cancelled, or its screen recreated): only the lists hear of it
                        if (!isAdded()) {
                            // Even when detached, a successful reply ("1") still posts the event;
                            // only the toast and dismiss are skipped.
                            if (result != null && "1".equals(result.getIsSucceed())) {
                                EventBus.getDefault().post(new AnswerQuestionEvent());
                            }
                            return;
                        }
                        // A null result comes from an empty response body and gets the failure
                        // toast.
                        if (result != null) {
                            String isSucceed = result.getIsSucceed();
                            // Success means exactly "1". Any other value, such as "0", shows the
                            // failure toast and posts no event.
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                ToastUtil.show(getActivity(), getString(R.string.send_msg_success));
                                EventBus.getDefault().post(new AnswerQuestionEvent());
                            } else {
                                ToastUtil.show(getActivity(), getString(R.string.send_msg_fail));
                            }
                        } else {
                            ToastUtil.show(getActivity(), getString(R.string.send_msg_fail));
                        }
                        // Reached on success and on failure alike, so the dialog closes after any
                        // reply while it is still attached.
                        dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A detached dialog returns silently here. A network error never posts an
                        // AnswerQuestionEvent.
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtil.show(getActivity(), getString(R.string.send_msg_fail));
                        dismiss();
                    }

                });
    }

}
