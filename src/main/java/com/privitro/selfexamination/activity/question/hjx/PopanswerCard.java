/*
 * Bottom sheet that lists every question as a numbered cell in a five-column grid, coloured by
 * answer-card state, for jumping to a question or submitting. XPopup calls onCreate once the
 * layout from getImplLayoutId is in place, and initView then wires the close button, the submit
 * button and the cell taps. Cell taps and submit both report to the optional
 * OnAnswerCardClickListener and then dismiss; close only dismisses.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class PopanswerCard extends BottomPopupView {
    /**
     * The constructor replaces this with the caller's list object itself, not a copy.
     */
    private List<KnowledgeQuestionsBean> mList = new ArrayList<>();
    /**
     * May stay null; each use checks it first, so the popup still dismisses without a listener.
     */
    public OnAnswerCardClickListener listener;
    private Context mContext;

    public PopanswerCard(Context context, List<KnowledgeQuestionsBean> mReceivedQuestionList) {

        super(context);
        this.mContext = context;
        this.mList = mReceivedQuestionList;
    }

    @Override
    protected void onCreate() {
        // Wiring happens on creation, when the popup's views can be found, not in the constructor.
        super.onCreate();
        initView();
    }

    private void initView() {
        ImageView imgClose = findViewById(R.id.img_close);
        RecyclerView recycler = findViewById(R.id.recycler);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Submit notifies the listener before dismissing, so the listener runs while the popup is
        // still showing.
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubjectClick();
                }
                dismiss();
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        AnswerAdapter answerAdapter = new AnswerAdapter();
        recycler.setAdapter(answerAdapter);
        answerAdapter.setNewData(mList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_hjx_answer_card;
    }

    public void setOnAnswerCardClickListener(OnAnswerCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick receives a zero-based question position; onSubjectClick signals the submit button.
     */
    public interface OnAnswerCardClickListener {

        void onClick(int index);

        void onSubjectClick();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70 percent of the window height, e.g. 1400 pixels on a 2000-pixel
        // window, with the product truncated to int.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .7f);
    }

    /**
     * Same cell rendering as the report screen's grid, but taps go to the listener instead of
     * EventBus.
     */
    private class AnswerAdapter extends BaseQuickAdapter<KnowledgeQuestionsBean, BaseViewHolder> {
        public AnswerAdapter() {
            super(R.layout.list_answers_item_hjx);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KnowledgeQuestionsBean item) {
            // Labels are one-based, so position 0 reads 1.
            baseViewHolder.setText(R.id.tv_question_index, (baseViewHolder.getLayoutPosition() + 1) + "");
            baseViewHolder.getView(R.id.tv_question_index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects the cell's current
                        // place in the list.
                        listener.onClick(baseViewHolder.getLayoutPosition());
                    }
                    dismiss();
                }
            });
            // States outside 1 to 4 leave the cell's existing background and text colour.
            if (item.getAnswerCardState() == 1) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_index_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.black);
            } else if (item.getAnswerCardState() == 2) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_right_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.colorPrimary);
            } else if (item.getAnswerCardState() == 3) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_worry_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.text_red);
            } else if (item.getAnswerCardState() == 4) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_no_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.black);
            }
        }
    }

}
