/*
 * Runs a timed question session that loads one of four question sources, picked from intent
 * extras: a knowledge exercise, an exam paper, the error list or the collected list. It then shows
 * one fragment per question in a ViewPager. The pager, the "n/N" counter, the collect icon and the
 * answer card all read mQuestionList, which each loader replaces (or, for papers, clears and
 * refills) before it builds a fresh adapter. A main-thread handler reports elapsed time every 5
 * seconds for exams and exercises. A CountDownTimer shows the remaining time in the title and ends
 * the session when it finishes. @Subscribe handlers record answer-card results and switch the
 * pager into review mode.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.bean.PaperQuestionsBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.view.EasyRadioGroup;
import com.privitro.selfexamination.event.ScrollHjxEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity hosting the question pager. Views are bound before initView and initViewPager touch
 * them, and initIntentData runs last because it picks the mode and starts the network load whose
 * callback fills the pager.
 */
public class QuestionHjxActivity extends BaseActivity {

  @BindView(R.id.bottom_menu)
  EasyRadioGroup bottomMenu;
  @BindView(R.id.imageView)
  ImageView imageView;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.viewpager_question)
  ViewPager vpQuestion;
  @BindView(R.id.iv_collect)
  ImageView ivCollect;
  @BindView(R.id.tv_previous)
  TextView tvPrevious;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.tv_index)
  TextView tvIndex;
  @BindView(R.id.ll_answers)
  LinearLayout llAnswers;
  @BindView(R.id.img_close_answers)
  ImageView imgCloseAnswers;
  @BindView(R.id.recycler_answers)
  RecyclerView recyclerAnswers;
  @BindView(R.id.tv_right_off)
  TextView tvRightOff;

  /**
   * Set from the intent in initIntentData; sent with the collected and error list requests and
   * with collect and error reports.
   */
  public static String subjectId;
  /**
   * A non-empty value with an empty exerciseId selects exam-paper mode; it also decides cctype
   * when collecting, and it is added to error reports whenever it is non-null.
   */
  public static String examId;
  /**
   * Empty until a loader's callback runs, so the adapter count, the bounds checks and the answer
   * card all see zero questions before data arrives.
   */
  private List<KnowledgeQuestionsBean> mQuestionList = new ArrayList<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_question_hjx);
    ButterKnife.bind(this);
    // Published through a static field; onDestroy clears it only while it still points at this
    // instance, so destroying an older instance does not wipe out a newer one.
    questionHjxActivity = this;
    initView();
    initViewPager();
    // The first run is 5 s away, after onCreate has finished, so styleName has already been set by
    // initIntentData when the runnable first reads it.
    startRepeatingTask();
    initIntentData();
  }


  public static String teachPlanId;


  private void initView() {
    // style is static and outlives any single activity instance, so it is reset to 1 here;
    // otherwise a 2 left over from an earlier list or review session would carry over.
    style = 1;
  }

  /**
   * Mode table: an empty examId with an exerciseId gives styleName 2 (knowledge exercise); an
   * examId with an empty exerciseId gives 1 (exam paper); both set or both empty fall through to
   * list mode, which gives 4 (errors) or 3 (collected). Only modes 1 and 2 are synced by the
   * repeating task.
   */
  private void initIntentData() {
    teachPlanId = getIntent().getStringExtra("teachPlanId");
    subjectId = getIntent().getStringExtra("subjectId");
    examId = getIntent().getStringExtra("examId");
    exerciseId = getIntent().getStringExtra("exerciseId");
    // 统计收藏列表，传输一个position
    if (TextUtils.isEmpty(examId) && !TextUtils.isEmpty(exerciseId)) {
      styleName = 2;
      getKnowledgeQuestions(exerciseId);
    } else if (!TextUtils.isEmpty(examId) && TextUtils.isEmpty(exerciseId)) {
      styleName = 1;
      getPaperQuestions(examId);
    } else {
      this.style = 2;
      // List mode hides the counter, so the answer card cannot be opened from it.
      tvIndex.setVisibility(View.GONE);
      // Defaults to -1 when the extra is absent; the value is kept until the list arrives and then
      // selects the first page shown.
      int position = getIntent().getIntExtra("index", -1);
      // Only the exact value "erro" picks the error list; any other value loads the collected
      // list.
      if (getIntent().getStringExtra("collect_or_erro").equals("erro")) {
        styleName = 4;
        getErrorQstList(position);
      } else {
        styleName = 3;
        getCollectQstList(position);
      }
    }
  }

  /**
   * Requests the collected questions. When the response holds at least one question, the list
   * replaces mQuestionList, the counter and icon are set from item 0, the pager opens at position,
   * and a fixed one-hour countdown starts. A null or empty response leaves the pager empty and
   * starts no timer.
   */
  private void getCollectQstList(int position) {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("teachPlanId", teachPlanId);
    params.put("subjectId", subjectId);
    params.put("page", "-1");
    getHttpService().getCollectQstList(params).compose(apply())
        .subscribe(new BaseSubscriber<BasicModel<List<KnowledgeQuestionsBean>>>() {
          @Override
          protected void onDoNext(BasicModel<List<KnowledgeQuestionsBean>> data) {
            List<KnowledgeQuestionsBean> value = data.getData();
            if (value != null && value.size() > 0) {
              mQuestionList = data.getData();
              // The counter always starts at 1; if setData then moves the pager to another page,
              // onPageSelected overwrites this text.
              tvIndex.setText("1" + "/" + mQuestionList.size());
              if (mQuestionList.get(0) != null) {
                // Only is_collect == 1 counts as collected; every other value, including the 2
                // written by unCollectPaperQuestions, shows the outline icon.
                if (mQuestionList.get(0).getIs_collect() == 1) {
                  ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
                } else {
                  ivCollect.setImageResource(R.mipmap.ic_coll_question);
                }
              }
              setData(position);
              // 1 * 60 * 60 * 1000 = 3,600,000 ms, so the title starts at 01:00:00.
              startCountdown(1 * 60 * 60 * 1000L);
            }
          }
        });
  }

  /**
   * Same flow as getCollectQstList, but against the error-question endpoint (styleName 4).
   */
  private void getErrorQstList(int position) {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("teachPlanId", teachPlanId);
    params.put("subjectId", subjectId);
    params.put("page", "-1");

    getHttpService().getErrorQstList(params).compose(apply())
        .subscribe(new BaseSubscriber<BasicModel<List<KnowledgeQuestionsBean>>>() {
          @Override
          protected void onDoNext(BasicModel<List<KnowledgeQuestionsBean>> data) {
            List<KnowledgeQuestionsBean> value = data.getData();
            if (value != null && value.size() > 0) {
              mQuestionList = data.getData();
              tvIndex.setText("1" + "/" + mQuestionList.size());
              if (mQuestionList.get(0) != null) {
                if (mQuestionList.get(0).getIs_collect() == 1) {
                  ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
                } else {
                  ivCollect.setImageResource(R.mipmap.ic_coll_question);
                }
              }
              setData(position);
              startCountdown(1 * 60 * 60 * 1000L);
            }
          }
        });
  }

  /**
   * Loads a knowledge exercise. Unlike the list modes, it calls setData() without an index, so the
   * pager opens at the first unanswered question and the countdown is a fixed hour.
   */
  private void getKnowledgeQuestions(String exerciseId) {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("exercise_id", exerciseId);
    getHttpService().getKnowledgeQuestions(params).compose(apply()).
        subscribe(new BaseSubscriber<BasicModel<List<KnowledgeQuestionsBean>>>() {
          @Override
          protected void onDoNext(BasicModel<List<KnowledgeQuestionsBean>> data) {
            List<KnowledgeQuestionsBean> value = data.getData();
            if (value == null || value.isEmpty()) {
              return;
            }
            mQuestionList = value;
            tvIndex.setText("1" + "/" + mQuestionList.size());
            if (mQuestionList.get(0) != null) {
              if (mQuestionList.get(0).getIs_collect() == 1) {
                ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
              } else {
                ivCollect.setImageResource(R.mipmap.ic_coll_question);
              }
            }
            setData();
            startCountdown(1 * 60 * 60 * 1000L);
          }
        });
  }

  /**
   * The list is cleared first because paper questions are appended rather than assigned. Groups
   * are flattened in order: groups of 3 and 2 questions give indices 0 to 2 for the first group
   * and 3 to 4 for the second. The countdown length comes from the paper's duration.
   */
  private void getPaperQuestions(String exam_id) {
    mQuestionList.clear();
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("exam_id", exam_id);
    getHttpService().getPaperQuestions(params).compose(apply())
        .subscribe(new BaseSubscriber<BasicModel<PaperQuestionsBean>>() {
          @Override
          protected void onDoNext(BasicModel<PaperQuestionsBean> data) {
            PaperQuestionsBean value = data.getData();
            for (int i = 0; i < value.getGroupList().size(); i++) {
              for (int j = 0; j < value.getGroupList().get(i).getQuestionList().size(); j++) {
                KnowledgeQuestionsBean question = value.getGroupList().get(i).getQuestionList().get(j);
                mQuestionList.add(question);
              }
            }
            if (mQuestionList.isEmpty()) {
              return;
            }
            tvIndex.setText("1" + "/" + mQuestionList.size());
            if (mQuestionList.get(0) != null) {
              if (mQuestionList.get(0).getIs_collect() == 1) {
                ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
              } else {
                ivCollect.setImageResource(R.mipmap.ic_coll_question);
              }
            }
            setData();
            // For example, a duration_format of "01:30:00" gives 5,400,000 ms.
            long milliseconds = convertTimeToMillis(value.getDuration_format());
            startCountdown(milliseconds);
          }
        });
  }

  /**
   * Reports 5 seconds of exam time, matching the handler's 5000 ms interval; the response is
   * ignored.
   */
  private void ExamAnswerTime() {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("exam_id", examId);
    params.put("seconds", "5");
    getHttpService().syncExamTime(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
      @Override
      protected void onDoNext(BasicModel data) {

      }
    });
  }

  /**
   * Exercise version of ExamAnswerTime; it also reports 5 seconds per call and ignores the
   * response.
   */
  private void ExerciseAnswerTime() {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("exercise_id", exerciseId);
    params.put("seconds", "5");
    getHttpService().syncExerciseTime(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
      @Override
      protected void onDoNext(BasicModel data) {

      }
    });
  }

  /**
   * Bound to the main looper, so each sync request is started from the UI thread; onDestroy
   * removes all its callbacks to stop the loop.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private void startRepeatingTask() {
    // The runnable reposts itself every 5 s in every mode; styleName 3 and 4 simply make no
    // request.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (styleName == 1) {
          ExamAnswerTime();
        } else if (styleName == 2) {
          ExerciseAnswerTime();
        }
        // 设置下一次执行的时间
        handler.postDelayed(this, 5000); // 5秒后再次执行
      }
    }, 5000); // 5秒后第一次执行
  }


  /**
   * Builds a new adapter and selects the first question with getIsUserAnswer() == 0; flags
   * [1,1,0,0] open page 2. If every question is answered, no call is made and the pager stays at
   * page 0.
   */
  private void setData() {
    pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
    vpQuestion.setAdapter(pagerAdapter);
    for (KnowledgeQuestionsBean item : mQuestionList) {
      if (item.getIsUserAnswer() == 0) {
        vpQuestion.setCurrentItem(mQuestionList.indexOf(item));
        break;
      }
    }
  }

  public static int style = 1;

  /**
   * Used by the list modes and the review event to rebuild the adapter and open the given page
   * directly, without checking answer state.
   */
  private void setData(int index) {
    pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
    vpQuestion.setAdapter(pagerAdapter);

    vpQuestion.setCurrentItem(index);
  }

  public static QuestionHjxActivity questionHjxActivity;
  /**
   * Session mode: 1 exam paper, 2 knowledge exercise, 3 collected list, 4 error list; it drives
   * syncing, submitting and timer-end handling.
   */
  public static int styleName;

  @OnClick({R.id.imageView, R.id.iv_collect, R.id.tv_previous, R.id.tv_next, R.id.tv_index})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imageView:
        finish();
        break;
      case R.id.iv_collect:
        isCollect();
        break;
      case R.id.tv_previous:
        showPreviousQuestion();
        break;
      case R.id.tv_next:
        showNextQuestion();
        break;
      case R.id.tv_index:
        showAnswerCardPop();
        break;
    }
  }

  /**
   * Toggles the current question's collected state; the bounds check keeps clicks that arrive
   * before the list loads from reaching the request methods.
   */
  private void isCollect() {
    int index = vpQuestion.getCurrentItem();
    if (index >= 0 && index < mQuestionList.size()) {
      KnowledgeQuestionsBean dat = mQuestionList.get(index);
      if (dat != null) {
        if (dat.getIs_collect() == 1) {
          unCollectPaperQuestions();
        } else {
          getCollectPaperQuestions();
        }
      }
    }
  }

  // 加入收藏
  private void getCollectPaperQuestions() {
    // The page index is captured before the request, so the success callback marks the question
    // that was current at click time. In exam mode the request sends cctype 1 with exam_id;
    // otherwise it sends cctype 2 with the whole question serialized to JSON by Gson as qstDat.
    int index = vpQuestion.getCurrentItem();
    if (index >= 0) {
      KnowledgeQuestionsBean dat = mQuestionList.get(index);
      if (dat != null) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("teachPlanId", teachPlanId);
        params.put("subjectId", subjectId);
        params.put("topic", dat.getQuestionTypeDesc());
        params.put("qst_id", String.valueOf(dat.getId()));
        // cctype为1：来源于试卷
        if (examId != null && !examId.isEmpty()) {
          params.put("cctype", "1");
          params.put("exam_id", examId);
        } else {
          params.put("cctype", "2");
          params.put("qstDat", new Gson().toJson(dat));
        }
        getHttpService().getCollectPaperQuestions(params).compose(apply())
            .subscribe(new BaseSubscriber<BasicModel>(mContext, true) {
              @Override
              protected void onDoNext(BasicModel data) {
                mQuestionList.get(index).setIs_collect(1);
                ToastUtil.show("已加入收藏");
                ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
              }
            });
      }
    }
  }

  // 取消收藏
  private void unCollectPaperQuestions() {
    // Sends the question id as "id"; on success, is_collect becomes 2, which every icon check
    // treats as not collected.
    int index = vpQuestion.getCurrentItem();
    if (index >= 0) {
      KnowledgeQuestionsBean dat = mQuestionList.get(index);
      if (dat != null) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("id", String.valueOf(dat.getId()));
        getHttpService().unCollectPaperQuestions(params).compose(apply())
            .subscribe(new BaseSubscriber<BasicModel>(mContext, true) {
              @Override
              protected void onDoNext(BasicModel data) {
                mQuestionList.get(index).setIs_collect(2);
                ivCollect.setImageResource(R.mipmap.ic_coll_question);
              }
            });
      }
    }
  }

  /**
   * Reports a wrongly answered question, with its type text and id; it is called from the
   * ScrollHjxEvent handler when result is 3, and the response is ignored.
   */
  private void getErrorPaperQuestions(String topic, int qst_id) {
    Map<String, String> params = new HashMap<>();
    params.put("student_id", PreferencesUtils.getStudent_id());
    params.put("token", PreferencesUtils.getToken());
    params.put("teachPlanId", teachPlanId);
    params.put("subjectId", subjectId);
    params.put("topic", topic);
    if (examId != null) {
      params.put("exam_id", examId);
    }
    params.put("qst_id", String.valueOf(qst_id));
    getHttpService().getErrorPaperQuestions(params).compose(apply())
        .subscribe(new BaseSubscriber<BasicModel>() {
          @Override
          protected void onDoNext(BasicModel data) {
          }
        });
  }

  /**
   * Opens the answer card only once questions exist. Tapping a cell jumps the pager to that
   * position, and the submit action leads to the confirm dialog.
   */
  private void showAnswerCardPop() {
    if (mQuestionList.size() > 0) {
      PopanswerCard view = new PopanswerCard(this, mQuestionList);
      view.setOnAnswerCardClickListener(new PopanswerCard.OnAnswerCardClickListener() {
        @Override
        public void onClick(int pos) {
          vpQuestion.setCurrentItem(pos);
        }

        @Override
        public void onSubjectClick() {
          showSubmitPop();
        }
      });
      new XPopup.Builder(this)
          .moveUpToKeyboard(true) // 是否移动到软键盘上面
          .enableDrag(false)
          .isDestroyOnDismiss(true)
          .asCustom(view)
          .show();
    }
  }

  /**
   * On confirm, styleName 1 ends the exam; every other mode ends the exercise using exerciseId. On
   * success the timer is cancelled so onFinish cannot end the session a second time, then the
   * result screen opens with the full list. Unlike the timer path, this activity is not finished.
   */
  private void showSubmitPop() {
    new XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asConfirm("温馨提示", "是否结束答题，并交卷？", "取消", "交卷",
            new OnConfirmListener() {
              @Override
              public void onConfirm() {
                if (styleName == 1) {
                  Map<String, String> map = new HashMap<>();
                  map.put("student_id", PreferencesUtils.getStudent_id());
                  map.put("token", PreferencesUtils.getToken());
                  map.put("exam_id", examId);
                  getHttpService().endExam(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel data) {
                      if (countDownTimer != null) {
                        countDownTimer.cancel();
                      }
                      startActivity(new Intent(QuestionHjxActivity.this, HandPaperHjxActivity.class)
                          .putExtra("questionList", (Serializable) mQuestionList)
                          .putExtra("exam_id", examId));
                    }
                  });
                } else {
                  Map<String, String> map = new HashMap<>();
                  map.put("student_id", PreferencesUtils.getStudent_id());
                  map.put("token", PreferencesUtils.getToken());
                  map.put("exercise_id", exerciseId);
                  getHttpService().endExercise(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel data) {
                      if (countDownTimer != null) {
                        countDownTimer.cancel();
                      }
                      startActivity(new Intent(QuestionHjxActivity.this, HandPaperHjxActivity.class)
                          .putExtra("questionList", (Serializable) mQuestionList)
                          .putExtra("exercise_id", exerciseId));
                    }
                  });
                }
              }
            }, null, false)
        .show();
  }

  private ItemPagerAdapter pagerAdapter;

  /**
   * The listener is registered before any adapter exists, so it is already in place when a loader
   * sets the first page. The zero-based p becomes a one-based counter: p = 4 of 10 shows "5/10".
   */
  private void initViewPager() {
    vpQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p) {
        tvIndex.setText(p + 1 + "/" + mQuestionList.size());
        if (mQuestionList.get(p).getIs_collect() == 1) {
          ivCollect.setImageResource(R.mipmap.icon_tiku_collect);
        } else {
          ivCollect.setImageResource(R.mipmap.ic_coll_question);
        }
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {

      }
    });
  }

  /**
   * The last valid page is size - 1; with an empty list that is -1, so page 0 fails the check and
   * the toast shows.
   */
  private void showNextQuestion() {
    int currentItem = vpQuestion.getCurrentItem();
    if (currentItem < mQuestionList.size() - 1) {
      vpQuestion.setCurrentItem(currentItem + 1);
    } else {
      ToastUtil.show("已经是最后一题了");
    }
  }

  /**
   * Page 0 is the lower bound, so the toast shows there and no move is made.
   */
  private void showPreviousQuestion() {
    int currentItem = vpQuestion.getCurrentItem();
    if (currentItem > 0) {
      vpQuestion.setCurrentItem(currentItem - 1);
    } else {
      ToastUtil.show("已经到头了");
    }
  }

  private CountDownTimer countDownTimer;

  /**
   * Ticks once a second and formats the remaining time as HH:MM:SS; 5,400,000 ms gives hours 1,
   * minutes 30, seconds 0, shown as "01:30:00". Each loader call creates a new timer and stores it
   * in countDownTimer.
   */
  private void startCountdown(long durationMillis) {
    countDownTimer = new CountDownTimer(durationMillis, 1000) {
      public void onTick(long millisUntilFinished) {
        long hours = millisUntilFinished / (60 * 60 * 1000);
        long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (millisUntilFinished % (60 * 1000)) / 1000;
        String timeLeftFormatted = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        tvTitle.setText(timeLeftFormatted);
      }

      // Time-out ends the exam (styleName 1) or the exercise (any other mode), then opens the
      // result screen with only the id, without the question list, and finishes this activity.
      public void onFinish() {
        tvTitle.setText("00:00:00");
        if (styleName == 1) {
          Map<String, String> map = new HashMap<>();
          map.put("student_id", PreferencesUtils.getStudent_id());
          map.put("token", PreferencesUtils.getToken());
          map.put("exam_id", examId);
          getHttpService().endExam(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel data) {
              startActivity(new Intent(QuestionHjxActivity.this, HandPaperHjxActivity.class).putExtra("exam_id", examId));
              finish();
            }
          });
        } else {
          Map<String, String> map = new HashMap<>();
          map.put("student_id", PreferencesUtils.getStudent_id());
          map.put("token", PreferencesUtils.getToken());
          map.put("exercise_id", exerciseId);
          getHttpService().endExercise(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel data) {
              startActivity(new Intent(QuestionHjxActivity.this, HandPaperHjxActivity.class).putExtra("exercise_id", exerciseId));
              finish();
            }
          });
        }
      }
    };
    countDownTimer.start();
  }

  /**
   * The inner class reads the outer mQuestionList, so getCount and getItem follow whichever list
   * the latest loader assigned. Each page receives the question, its position and the total count
   * in a Bundle.
   */
  public class ItemPagerAdapter extends FragmentStatePagerAdapter {

    public ItemPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("questionInfoBean", (Serializable) mQuestionList.get(position));
      bundle.putInt("position", position);
      bundle.putInt("totalNumber", mQuestionList.size());
      String type = mQuestionList.get(position).getQuestionTypeDesc();
      // The substring checks run first, so any type containing 单选, 判断, 多选 or 不定项 gets the choice
      // fragment. Only the exact strings 完形填空题, 综合题 and 填空题 get the cloze fragment, and every
      // other type falls to the short-answer fragment.
      if (type.contains("单选") || type.contains("判断") || type.contains("多选") || type.contains("不定项")) {
        QuestionItemHjxFragment questionItemFragment = new QuestionItemHjxFragment();
        questionItemFragment.setArguments(bundle);
        return questionItemFragment;
      } else if (type.equals("完形填空题") || type.equals("综合题") || type.equals("填空题")) {
        ClozeTestQuestionHjxFragment questionItemFragment = new ClozeTestQuestionHjxFragment();
        questionItemFragment.setArguments(bundle);
        return questionItemFragment;
      } else {
        ShortAnswerQuestionHjxFragment questionItemFragment = new ShortAnswerQuestionHjxFragment();
        questionItemFragment.setArguments(bundle);
        return questionItemFragment;
      }
    }

    @Override
    public int getCount() {
      return mQuestionList.size();
    }
  }

  /**
   * Expects at least three colon-separated integers, hours first: "00:45:30" gives (0 + 2700 + 30)
   * * 1000 = 2,730,000. Fewer parts throw ArrayIndexOutOfBoundsException, and a non-numeric part
   * throws NumberFormatException.
   */
  public static long convertTimeToMillis(String timeString) {
    String[] parts = timeString.split(":");
    int hours = Integer.parseInt(parts[0]);
    int minutes = Integer.parseInt(parts[1]);
    int seconds = Integer.parseInt(parts[2]);

    // 计算总毫秒数
    return (hours * 3600 + minutes * 60 + seconds) * 1000;
  }

  /**
   * Last position and result received from a ScrollHjxEvent; indexResult may reduce index before
   * it is used again.
   */
  int index;
  int result;

  /**
   * indexResult runs before the error report because it can reduce index into range, and the
   * report then reads the question at that reduced index. A result of 3 also sends the question to
   * the error endpoint.
   */
  @Subscribe
  public void onEvent(ScrollHjxEvent event) {
    if (event != null) {
      index = event.getPosition();
      result = event.getResult();
      if (mQuestionList.size() > 0) {
        indexResult();
        if (result == 3) {
          getErrorPaperQuestions(mQuestionList.get(index).getQuestionTypeDesc(), mQuestionList.get(index).getId());
        }
      }
    }
  }

  /**
   * Wraps an out-of-range index down by the list size until it fits: with size 10, index 23
   * becomes 13 and then 3, and item 3 gets the state. A negative index matches neither branch, so
   * nothing is set.
   */
  public void indexResult() {
    if (index >= 0 && index < mQuestionList.size()) {
      mQuestionList.get(index).setAnswerCardState(result);
    } else {
      if (index >= mQuestionList.size()) {
        index -= mQuestionList.size();
        indexResult();
      }
    }
  }

  /**
   * Switches to review: style becomes 2, the adapter is rebuilt at the event's index, and the
   * countdown text is hidden (INVISIBLE keeps its layout space).
   */
  @Subscribe
  public void onEvent(HandPaperHjxEvent event) {
    style = 2;
    vpQuestion.setCurrentItem(event.getIndex());
    setData(event.getIndex());
    tvTitle.setVisibility(View.INVISIBLE);
  }

  /**
   * Stops the sync loop, releases the static reference and cancels the countdown, so none of them
   * call back into a destroyed activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
    if (questionHjxActivity == this) {
      questionHjxActivity = null;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Set from the intent; a non-empty value with an empty examId selects exercise mode, and it is
   * the id used when syncing or ending an exercise.
   */
  public static String exerciseId;

}
