/*
 * Models one exam question: its text, options, right answers and analysis, plus the user's
 * answering state in isAnswer, answers and choice. It parcels itself so a question can be handed
 * between Android components. The Parcel constructor must read all twenty-four fields in exactly
 * the order writeToParcel writes them, with right_positions and questionOptions last as lists.
 * CREATOR is the hook the framework uses to rebuild instances.
 */
package com.privitro.selfexamination.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 题目类
 */
public class QuestionInfoBean implements Parcelable {
    //题号
    private int number;
    //题目ID
    private String question_id;
    //问题
    private String question_title;
    //题目意思 翻译过来的汉语中文意思
    private String titleDisct;
    //答案
    private String right_answer;
    /**
     * A single int index, kept apart from the right_positions list and the right_answer text;
     * nothing in this class keeps the three consistent.
     */
    private int right_position;
    //解析
    private String question_analysis;
    //是否写过 是否选择过回答 0 无 1有
    private int is_write;
    //嵌套的选项
    private List<String> question_options;
    /**
     * Structured options beside the plain-string question_options. It is written with writeList,
     * so each element must be a type Parcel.writeValue accepts, such as Parcelable or
     * Serializable, or writing fails.
     */
    private List<QuestionOptionBean> questionOptions;
    //题型 0:单选,1:多选,2:阅读理解,3:听力
    private int question_type;
    //题目隶属于哪个章节的
    private String subject_id;
    //是否回答正确 默认值为false
    private boolean isAnswer = false;
    //回答哪个选项 默认值为4，没有这个选项
    private int answers = 4;
    //选择的选项 例如 "AB"
    private String choice;
    private String material_id;
    private int difficulty;
    /**
     * score and difficulty are plain ints parcelled with writeInt; no range is enforced.
     */
    private int score;
    private String content;
    // 更多 答案
    private List<Integer> right_positions;
    private String translate;
    /**
     * "是否已收藏，0:未收藏,1:已收藏"
     */
    private int is_collect;
    /**
     * A separate string from question_id; each is written and read on its own at a different
     * position in the Parcel.
     */
    private String id;
    /**
     * topic_type and question_type are both ints parcelled next to each other, topic_type first;
     * swapping their reads would silently exchange the two values.
     */
    private int topic_type;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public int getRight_position() {
        return right_position;
    }

    public void setRight_position(int right_position) {
        this.right_position = right_position;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getTitleDisct() {
        return titleDisct;
    }

    public void setTitleDisct(String titleDisct) {
        this.titleDisct = titleDisct;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQuestion_analysis() {
        return question_analysis;
    }

    public void setQuestion_analysis(String question_analysis) {
        this.question_analysis = question_analysis;
    }

    public int getIs_write() {
        return is_write;
    }

    public void setIs_write(int is_write) {
        this.is_write = is_write;
    }

    public List<String> getQuestion_options() {
        return question_options;
    }

    public void setQuestion_options(List<String> question_options) {
        this.question_options = question_options;
    }

    public List<QuestionOptionBean> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptionBean> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    /**
     * Callers comparing this with option indexes should treat 4 as the no-answer marker from the
     * field comment; the value survives parcelling through writeInt.
     */
    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    /**
     * isAnswer records whether the answer is right; setAnswer takes that boolean, while the chosen
     * option index goes through setAnswers.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * The selected options are kept as one string exactly as set; nothing here orders them or
     * removes repeated letters.
     */
    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Integer> getRight_positions() {
        return right_positions;
    }

    public void setRight_positions(List<Integer> right_positions) {
        this.right_positions = right_positions;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    /**
     * Must mirror writeToParcel field by field: ints with readInt, strings with readString, the
     * boolean from one byte. A missed or reordered read shifts every later field.
     */
    protected QuestionInfoBean(Parcel in) {
        number = in.readInt();
        question_id = in.readString();
        question_title = in.readString();
        right_answer = in.readString();
        right_position = in.readInt();
        question_analysis = in.readString();
        is_write = in.readInt();
        // createStringArrayList pairs with writeStringList and rebuilds the list; a null list
        // comes back as null.
        question_options = in.createStringArrayList();
        // Any nonzero byte reads back as true, so only 0 gives false.
        isAnswer = in.readByte() != 0;
        choice = in.readString();
        material_id = in.readString();
        difficulty = in.readInt();
        score = in.readInt();
        content = in.readString();
        subject_id = in.readString();
        translate = in.readString();
        is_collect = in.readInt();
        id = in.readString();
        topic_type = in.readInt();
        question_type = in.readInt();
        answers = in.readInt();
        titleDisct = in.readString();
        // readArrayList returns a raw ArrayList that is assigned to the typed field. The class
        // loader is used to resolve element classes, and a null list written by writeList reads
        // back as null.
        right_positions = in.readArrayList(Integer.class.getClassLoader());
        // The QuestionOptionBean class loader lets the Parcel find that class when rebuilding each
        // option; element types are not checked at this point.
        questionOptions = in.readArrayList(QuestionOptionBean.class.getClassLoader());
    }

    /**
     * The write order here defines the Parcel layout, from number as the first int to
     * questionOptions as the last list; the constructor reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(question_id);
        dest.writeString(question_title);
        dest.writeString(right_answer);
        dest.writeInt(right_position);
        dest.writeString(question_analysis);
        dest.writeInt(is_write);
        dest.writeStringList(question_options);
        // isAnswer is stored as one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean.
        dest.writeByte((byte) (isAnswer ? 1 : 0));
        dest.writeString(choice);
        dest.writeString(material_id);
        dest.writeInt(difficulty);
        dest.writeInt(score);
        dest.writeString(content);
        dest.writeString(subject_id);
        dest.writeString(translate);
        dest.writeInt(is_collect);
        dest.writeString(id);
        dest.writeInt(topic_type);
        dest.writeInt(question_type);
        dest.writeInt(answers);
        dest.writeString(titleDisct);
        // writeList writes each element through writeValue; a null list is written as length -1.
        dest.writeList(right_positions);
        dest.writeList(questionOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework hook for unparcelling; newArray allocates an array of the requested size with null
     * entries.
     */
    public static final Creator<QuestionInfoBean> CREATOR = new Creator<QuestionInfoBean>() {
        @Override
        public QuestionInfoBean createFromParcel(Parcel in) {
            return new QuestionInfoBean(in);
        }

        @Override
        public QuestionInfoBean[] newArray(int size) {
            return new QuestionInfoBean[size];
        }
    };
}
