/*
 * Shows one profile attribute, or a question answer, as a list of choices and saves the pick when
 * the user leaves the screen. A launcher puts a type key and the current value into the intent.
 * initView reads them, fills items from the matching option list, sets the title and the single or
 * multiple choice mode, and scrolls near the current value. Leaving by the back key or the left
 * title image calls saveChanges, which either writes converted codes into UserPrefs and uploads
 * the profile, or adds or updates a question tag; the right title text deletes the question. Each
 * successful save finishes the screen and posts a refresh event 200 ms later.
 */
package com.welvoto.international.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.welvoto.international.api.HeightUtils;
import com.welvoto.international.api.ProfileOptions;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.api.WeightUtils;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.event.UpdateQuestionEvent;
import com.welvoto.international.event.UpdateUserInfoEvent;
import com.welvoto.international.prefs.UserPrefs;
import com.welvoto.online.International.R;
import com.library.adapter.SingleChoiceAdapter;
import com.library.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeMyInfoActivity extends BaseTitleActivity {
    /**
     * Type key from the intent; it picks the option list in initView and the save path in
     * saveChanges and applySelectedValues. A null or unknown value leaves the list empty and
     * routes to the profile save.
     */
    private String infoType;
    /**
     * Set only in question mode; while it is null, saving adds a new question tag instead of
     * updating one, and delete does nothing.
     */
    private String questionId;
    @BindView(R.id.lv_myinfo)
    ListView mListView;

    /**
     * Display strings shown in the list, filled once in initView from the option list of the
     * current type.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Handed to the adapter and read back by the save methods, which take its first entry for
     * single-choice types and every entry for the multi-select ones; when it is empty there is
     * nothing to save and the screen just closes.
     */
    private List<String> selectedItems = new ArrayList<>();

    /**
     * Starts the screen for a profile attribute; selectedItems is the current display value, with
     * several values joined by "|" for the multi-select types.
     */
    public static void launchWithType(Activity activity, String infoType, String selectedItems) {
        final Map<String, String> map = new HashMap<>();
        map.put("intent_key_type", infoType);
        map.put("intent_key_selected", selectedItems);
        CommonUtil.startActivityWithExtras(activity, ChangeMyInfoActivity.class, false, map);
    }

    /**
     * Starts the screen in question mode; a null questionId makes the later save add a new tag
     * rather than update one.
     */
    public static void launchWithQuestion(String questionId, String selectedAnswer, Activity activity) {
        final Map<String, String> map = new HashMap<>();
        map.put("intent_key_type", "type_question");
        map.put("intent_key_question_id", questionId);
        map.put("intent_key_selected", selectedAnswer);
        CommonUtil.startActivityWithExtras(activity, ChangeMyInfoActivity.class, false, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_my_info;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        // Stays true unless the type is one of the five multi-select ones: language, faith, sport,
        // pets and hobby.
        boolean isSingleChoice = true;
        int top = 0;

        Intent intent = getIntent();
        if (intent != null) {
            infoType = intent.getStringExtra("intent_key_type");
            final String selectedText = intent.getStringExtra("intent_key_selected");

            // An empty or unknown type skips the switch, so items stays empty and the list shows
            // nothing.
            if (!TextUtils.isEmpty(infoType)) {
                switch (infoType) {
                    case "type_area":
                        items.addAll(CommonUtils.getCurrentStates());
                        setTitleText(getString(R.string.area));
                        break;
                    case "type_ethnicity":
                        items.addAll(ProfileOptions.getEthnicityList());
                        setTitleText(getString(R.string.ethnicity));
                        break;
                    case "type_language":
                        items.addAll(ProfileOptions.getLanguageList());
                        setTitleText(getString(R.string.language));
                        isSingleChoice = false;
                        break;
                    case "type_question":
                        questionId = intent.getStringExtra("intent_key_question_id");
                        // A female user is shown the list from getMaleQuestionTagList(), and any
                        // other user the female list.
                        if (UserPrefs.isGenderFemale()) {
                            items.addAll(ProfileOptions.getMaleQuestionTagList());
                        } else {
                            items.addAll(ProfileOptions.getFemaleQuestionTagList());
                        }
                        setTitleText(getString(R.string.set_question));
                        // Only question mode labels the right title text as delete.
                        rightTextView.setText(getString(R.string.delete));
                        break;
                    case "type_income":
                        items.addAll(ProfileOptions.getWorkMoneyList());
                        setTitleText(getString(R.string.income));
                        break;
                    case "type_height":
                        items.addAll(HeightUtils.getHeightList());
                        setTitleText(getString(R.string.height));
                        break;
                    case "type_weight":
                        items.addAll(WeightUtils.getWeightList());
                        setTitleText(getString(R.string.weight));
                        break;

                    case "type_occupation":
                        items.addAll(ProfileOptions.getWorkList());
                        setTitleText(getString(R.string.occupation));
                        break;
                    case "type_education":
                        items.addAll(ProfileOptions.getEducationList());
                        setTitleText(getString(R.string.education));
                        break;
                    case "type_marriage":
                        items.addAll(ProfileOptions.getMarriageList());
                        setTitleText(getString(R.string.marriage));
                        break;
                    case "type_have_kids":
                        items.addAll(ProfileOptions.getHaveKidsList());
                        setTitleText(getString(R.string.have_kids));
                        break;
                    case "type_smoke":
                        items.addAll(ProfileOptions.getSmokeList());
                        setTitleText(getString(R.string.smoke));
                        break;
                    case "type_drink":
                        items.addAll(ProfileOptions.getDrinkList());
                        setTitleText(getString(R.string.drink));
                        break;
                    case "type_faith":
                        items.addAll(ProfileOptions.getFaithList());
                        setTitleText(getString(R.string.faith));
                        isSingleChoice = false;
                        break;

                    case "type_wantBaby":
                        items.addAll(ProfileOptions.getNeedBabeList());
                        setTitleText(getString(R.string.wantBaby));
                        break;
                    case "type_sport":
                        items.addAll(ProfileOptions.getSportList());
                        setTitleText(getString(R.string.sport));
                        isSingleChoice = false;
                        break;
                    case "type_pets":
                        items.addAll(ProfileOptions.getPetsList());
                        setTitleText(getString(R.string.pets));
                        isSingleChoice = false;
                        break;
                    case "type_exercise_habits":
                        items.addAll(ProfileOptions.getExerciseHabitsList());
                        setTitleText(getString(R.string.exercise_habits));
                        break;
                    case "type_hobby":
                        items.addAll(ProfileOptions.getInterestList());
                        setTitleText(getString(R.string.hobby));
                        isSingleChoice = false;
                        break;
                }
            }

            // The adapter receives the current value and the selectedItems list that the save
            // methods read back later.
            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, items, isSingleChoice, selectedItems, selectedText);
            mListView.setAdapter(adapter);

            // multi-select values are joined with "|"; scroll to the first selected one
            if (!isSingleChoice && !TextUtils.isEmpty(selectedText)) {
                List<Integer> list = new ArrayList<>();
                final String[] split = selectedText.split("\\|");
                for (String item : split) {
                    // indexOf gives -1 for a value not in items; after sorting, a -1 comes first
                    // and the clamp below turns it into 0.
                    list.add(items.indexOf(item));
                }
                Collections.sort(list);
                // Example: "Cat|Dog" found at indexes 9 and 3 sorts to [3, 9], so the scroll
                // target starts from 3.
                top = list.get(0);
            } else {
                // Single-choice path, also taken when the multi-select text is empty; a null or
                // unmatched value gives -1.
                top = items.indexOf(selectedText);
            }
            // From index 5 upward the list scrolls so the chosen row sits four rows below the
            // first visible one: index 7 gives setSelection(3). Smaller indexes, and -1, keep the
            // list at the top.
            if (top >= 5) {
                top = top - 4;
            } else {
                top = 0;
            }
            mListView.setSelection(top);

        }
    }

    @Override
    protected void initData() {
        // The left title image saves before closing, the same as the back key.
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });

        // Attached for every type, though the delete label is set only in question mode; without a
        // questionId the click does nothing.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteQuestion();
            }
        });
    }

    /**
     * super is not called, so back never closes the screen directly; each path through saveChanges
     * ends in finish(), either at once or after the server reply.
     */
    @Override
    public void onBackPressed() {
        saveChanges();
    }

    private void saveChanges() {
        // Question mode saves the answer; any other type, including none, goes to the profile
        // save.
        if (!TextUtils.isEmpty(infoType) && "type_question".equals(infoType)) {
            saveQuestionAnswer();
        } else {
            saveUserInfo();
        }
    }

    private void deleteQuestion() {
        if (questionId != null) {
            // On failure the screen stays open and no message is shown.
            ServerApi.deleteQuestionTag(questionId, true, new ServerApi.ResultCallback() {
                @Override
                public void onSuccess() {
                    finishAndRefreshQuestions();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void saveQuestionAnswer() {
        // With nothing selected the screen closes without a server call.
        if (!CommonUtil.isEmpty(selectedItems)) {
            if (questionId != null) {
                // Only the first selected entry is sent, which fits question mode always running
                // in single choice.
                ServerApi.updateQuestionTag(questionId, selectedItems.get(0), true, new ServerApi.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishAndRefreshQuestions();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
            } else {
                final ServerApi.ResultCallback resultCallback = new ServerApi.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishAndRefreshQuestions();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                };

                // Without a questionId a new tag is created from the first selected answer; "1" is
                // passed here, while the custom question screen passes "2".
                ServerApi.addQuestionTag("1", selectedItems.get(0), true, resultCallback);
            }
        } else {
            finish();
        }
    }

    /**
     * Finishes first, then posts UpdateQuestionEvent 200 ms later through a Handler on the current
     * thread's looper, so the event goes out after this screen has been told to close.
     */
    private void finishAndRefreshQuestions() {
        finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UpdateQuestionEvent());
            }
        }, 200);
    }

    /**
     * Both callbacks hide the loading view and finish; only success posts UpdateUserInfoEvent,
     * again 200 ms later. After a failure nothing here restores the earlier UserPrefs values.
     */
    private void saveUserInfo() {
        if (!CommonUtil.isEmpty(selectedItems)) {
            showLoading();
            // The chosen codes go into UserPrefs before the upload starts, and the upload call
            // itself carries no profile values as arguments.
            applySelectedValues();
            ServerApi.uploadMyInfo(true, new ServerApi.ResultCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                        }
                    }, 200);
                }

                @Override
                public void onFailure() {
                    hideLoading();
                    finish();
                }
            });

        } else {
            finish();
        }
    }

    /**
     * Converts the selection into what UserPrefs stores: a code lookup for most single-choice
     * types, parsed numbers for height and weight, and the plain name for area. Multi-select types
     * join their codes with "|" and no trailing separator, so picks with codes 2 and 5 become
     * "2|5" and a single pick is just "2". Question mode has no case here and writes nothing.
     * Callers must make sure selectedItems is not empty, as saveUserInfo does.
     */
    private void applySelectedValues() {
        if (!TextUtils.isEmpty(infoType)) {
            // Shared by the multi-select cases; only one case runs per call, so it always starts
            // empty.
            StringBuilder builder = new StringBuilder();
            switch (infoType) {
                case "type_education":
                    UserPrefs.setEducation(ProfileOptions.getEducationCode(selectedItems.get(0)));
                    break;
                case "type_marriage":
                    UserPrefs.setMarriage(ProfileOptions.getMarriageCode(selectedItems.get(0)));
                    break;
                case "type_have_kids":
                    UserPrefs.setHaveKids(ProfileOptions.getHaveKidsCode(selectedItems.get(0)));
                    break;
                case "type_income":
                    UserPrefs.setIncome(ProfileOptions.getWorkMoneyCode(selectedItems.get(0)));
                    break;
                case "type_occupation":
                    UserPrefs.setWork(ProfileOptions.getWorkCode(selectedItems.get(0)));
                    break;
                case "type_smoke":
                    UserPrefs.setSmoke(ProfileOptions.getSmokeCode(selectedItems.get(0)));
                    break;
                case "type_drink":
                    UserPrefs.setDrink(ProfileOptions.getDrinkCode(selectedItems.get(0)));
                    break;
                case "type_height":
                    UserPrefs.setHeight(HeightUtils.parseHeightCm(selectedItems.get(0)));
                    break;
                case "type_weight":
                UserPrefs.setWeight(WeightUtils.parseKgValue(selectedItems.get(0)));
                    break;
                case "type_ethnicity":
                    UserPrefs.setEthnicity(ProfileOptions.getEthnicityCode(selectedItems.get(0)));
                    break;

                case "type_area":
                    // Area stores the display name itself, not a code.
                    UserPrefs.setProvinceName(selectedItems.get(0));
                    break;
                case "type_faith":
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i == selectedItems.size() - 1) {
                            builder.append(ProfileOptions.getFaithCode(selectedItems.get(i)));
                        } else {
                            builder.append(ProfileOptions.getFaithCode(selectedItems.get(i))).append("|");
                        }
                    }
                    UserPrefs.setFaith(builder.toString());
                    break;
                case "type_exercise_habits":
                    UserPrefs.setExerciseHabits(ProfileOptions.getExerciseHabitsCode(selectedItems.get(0)));
                    break;
                case "type_language":
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i == selectedItems.size() - 1) {
                            builder.append(ProfileOptions.getLanguageCode(selectedItems.get(i)));
                        } else {
                            builder.append(ProfileOptions.getLanguageCode(selectedItems.get(i))).append("|");
                        }
                    }
                    UserPrefs.setSpokenLanguage(builder.toString());
                    break;
                case "type_wantBaby":
                    UserPrefs.setWantBaby(ProfileOptions.getNeedBabeCode(selectedItems.get(0)));
                    break;
                case "type_sport":
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i == selectedItems.size() - 1) {
                            builder.append(ProfileOptions.getSportCode(selectedItems.get(i)));
                        } else {
                            builder.append(ProfileOptions.getSportCode(selectedItems.get(i))).append("|");
                        }
                    }
                    UserPrefs.setSport(builder.toString());
                    break;
                case "type_pets":
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i == selectedItems.size() - 1) {
                            builder.append(ProfileOptions.getPetsCode(selectedItems.get(i)));
                        } else {
                            builder.append(ProfileOptions.getPetsCode(selectedItems.get(i))).append("|");
                        }
                    }
                    UserPrefs.setPets(builder.toString());
                    break;
                case "type_hobby":
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (i == selectedItems.size() - 1) {
                            builder.append(ProfileOptions.getInterestCode(selectedItems.get(i)));
                        } else {
                            builder.append(ProfileOptions.getInterestCode(selectedItems.get(i))).append("|");
                        }
                    }
                    UserPrefs.setInterest(builder.toString());
                    break;
            }
        }
    }


}
