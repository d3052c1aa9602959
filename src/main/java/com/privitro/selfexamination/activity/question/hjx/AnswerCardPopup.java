/*
 * Shows an answer card as a bottom popup: a five-column grid with one numbered cell per question,
 * each cell coloured by that question's answer-card state. The caller passes the question list to
 * the constructor and may register an OnAnswerCardClickListener. XPopup inflates
 * popup_answer_card, and onCreate then binds the list to AnswerAdapter. Tapping a cell reports its
 * zero-based position to the listener and closes the popup.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class AnswerCardPopup extends BottomPopupView {

    private List<KnowledgeQuestionsBean> mList = new ArrayList<>();
    private Context mContext;

    public AnswerCardPopup(Context context, List<KnowledgeQuestionsBean> list) {
        super(context);
        this.mList = list;
        this.mContext = context;
    }
    /**
     * Public, and also set through setOnAnswerCardClickListener; it may stay null, which the cell
     * click checks before calling it.
     */
    public OnAnswerCardClickListener listener;
    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate has inflated the implementation layout, so the findViewById
        // calls in initView find the recycler and the button.
        initView();
    }
    private  void initView(){
        RecyclerView recycler = findViewById(R.id.recycler);
        TextView tv_finish_paper = findViewById(R.id.tv_finish_paper);
        tv_finish_paper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Five cells per row: twelve questions give rows of 5, 5 and 2.
        recycler.setLayoutManager(new GridLayoutManager(mContext,5));
        AnswerAdapter answerAdapter = new AnswerAdapter();
        recycler.setAdapter(answerAdapter);
        answerAdapter.setNewData(mList);
    }
    public void setOnAnswerCardClickListener(OnAnswerCardClickListener listener){
        this.listener=listener;
    }
    private class AnswerAdapter extends BaseQuickAdapter<KnowledgeQuestionsBean,BaseViewHolder> {

        public AnswerAdapter() {
            super(R.layout.list_answers_item_hjx);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KnowledgeQuestionsBean item) {
            // Shows the one-based number: position 0 displays "1" and position 9 displays "10".
            baseViewHolder.setText(R.id.tv_question_index,(baseViewHolder.getLayoutPosition()+1)+"");
            baseViewHolder.getView(R.id.tv_question_index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when tapped rather than when bound, so a recycled holder
                    // reports the cell it currently shows; the popup is dismissed whether or not a
                    // listener is set.
                    if(listener!=null) listener.onClick(baseViewHolder.getLayoutPosition());
                    dismiss();
                }
            });
            // States 1 to 4 each pick a background drawable and a text colour; any other value
            // sets neither, so the cell keeps the styling the view last had.
            if(item.getAnswerCardState()==1){ //已作答
                baseViewHolder.setBackgroundResource(R.id.tv_question_index,R.drawable.alert_answers_index_answer);
                baseViewHolder.setTextColor(R.id.tv_question_index,ContextCompat.getColor(mContext, R.color.black));
            }else if(item.getAnswerCardState()==2){ //正确
                baseViewHolder.setBackgroundResource(R.id.tv_question_index,R.drawable.alert_answers_right_answer);
                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(mContext, R.color.colorPrimary));
            }else if(item.getAnswerCardState()==3){ //做错的
                baseViewHolder.setBackgroundResource(R.id.tv_question_index,R.drawable.alert_answers_worry_answer);
                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(mContext, R.color.text_red));
            }else if(item.getAnswerCardState()==4){ //未作答
                baseViewHolder.setBackgroundResource(R.id.tv_question_index,R.drawable.alert_answers_no_answer);
                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(mContext, R.color.black));
            }
        }
    }

    public interface OnAnswerCardClickListener{
        void onClick(int pos);
    }


    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height, e.g. 1700 px for a 2000 px window; the cast
        // truncates the float product.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout into the popup; it must contain the recycler and
        // tv_finish_paper ids that initView looks up.
        return R.layout.popup_answer_card;
    }
}
