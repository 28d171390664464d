/*
 * Lets the user report another user. The user picks a reason from a radio group and can add extra
 * text. initView shows the title and the custom button texts only when they are non-empty. The
 * confirm button checks that a reason is selected before calling submitReport. submitReport POSTs
 * the uid, the reason text and the extra text, then handles the reply. A success reply shows a
 * toast and dismisses the dialog. A network error shows a failure toast and dismisses. Any other
 * reply leaves the dialog open.
 */
package com.welvoto.international.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvoto.international.entity.BaseModel;
import com.welvoto.international.prefs.PlatformPrefs;
import com.welvoto.online.International.R;
import com.library.app.BaseDialogFragment;
import com.library.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报用户的Dialog
 */
public class ReportDialog extends BaseDialogFragment {
    private static final String API_REPORT_USER = "https://api.app.example:8092/loveapk_english/space/report.json";

    /**
     * Set only in newInstance and kept in a field, not in the arguments; submitReport sends it as
     * "uid".
     */
    private String uid;

    public static ReportDialog newInstance(String title, String uid) {
        ReportDialog dialog = new ReportDialog();
        dialog.uid = uid;
        Bundle args = createArguments(title, null, null, null, true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_report;
    }

    @Override
    protected void initView(View v) {
        TextView titleTV = (TextView) v.findViewById(R.id.dialog_report_title);
        View divider = v.findViewById(R.id.dialog_report_divider);
        final RadioGroup reasonGroup = (RadioGroup) v.findViewById(R.id.dialog_reason_group);
        final EditText editText = (EditText) v.findViewById(R.id.dialog_report_reason_more);
        Button enter = (Button) v.findViewById(R.id.dialog_report_sure);
        Button exit = (Button) v.findViewById(R.id.dialog_report_cancel);

        // The title and its divider are shown or hidden together. An empty title hides both, so no
        // stray divider remains.
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The button texts from the layout are replaced only when positive or negative text was
        // supplied.
        String positive = getPositiveText();
        if (!TextUtils.isEmpty(positive)) {
            enter.setText(positive);
        }

        String negative = getNegativeText();
        if (!TextUtils.isEmpty(negative)) {
            exit.setText(negative);
        }

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId() returns -1 when nothing is selected, and
                // findViewById(-1) returns null. The null check below handles that case.
                RadioButton check = (RadioButton) reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
                String reason = "";
                if (check != null) {
                    // The visible text of the selected button becomes the reason and is sent as
                    // "contentId".
                    reason = check.getText().toString();
                }
                // With no reason, a toast is shown and the dialog stays open without sending
                // anything.
                if (TextUtils.isEmpty(reason) || "".equals(reason)) {
                    ToastUtil.show(getActivity(), getActivity().getString(R.string.report_reason_empty));
                    return;
                }
                // The extra text is trimmed and may be empty; it is sent as "content" either way.
                String reasonMore = editText.getText().toString().trim();
                submitReport(reason, reasonMore);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void submitReport(String reason, String reasonMore) {
        // Form POST with the stored token as a header, the platform info, and the reported uid.
        OkHttpUtils
                .post().url(API_REPORT_USER)
                .addHeader("token", PlatformPrefs.getToken())
                .addParams("platformInfo", PlatformPrefs.getPlatformInfoJson())
                .addParams("uid", uid)
                .addParams("contentId", reason)
                .addParams("content", reasonMore)
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                        // An empty body gives a null record, which handleResult ignores without
                        // any message.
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
                        // gone before the answer came (cancelled, or its screen recreated): nothing left to show
                        if (!isAdded()) {
                            return;
                        }
                        // Only a reply of exactly "1" shows the success toast and closes the
                        // dialog. A null reply or any other value leaves the dialog open with no
                        // toast.
                        if (result != null) {
                            String isSucceed = result.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                ToastUtil.show(getActivity(), getString(R.string.report_success));
                                ReportDialog.this.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A detached dialog returns early. Otherwise a network error shows the
                        // failure toast and closes the dialog.
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtil.show(getActivity(), getString(R.string.report_fail));
                        ReportDialog.this.dismiss();
                    }

                });
    }
}
