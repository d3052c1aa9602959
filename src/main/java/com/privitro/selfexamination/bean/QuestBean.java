/*
 * Carries one asked question with its asker, text, times, reply and picture strings, and can be
 * passed between Android components as a Parcel. writeToParcel writes one int and then nine
 * strings, and the Parcel constructor reads them back in the same order, so the two must change
 * together. CREATOR is what the framework calls to rebuild instances.
 */
package com.privitro.selfexamination.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestBean implements Parcelable {
    //问题id
    private int question_id;
    //昵称
    private String name;
    //问题
    private String problem;
    //添加时间
    private String add_time;
    //回复
    private String reply;
    //提问时间
    private String ask_time;
    /**
     * These four strings are parcelled after ask_time, in declaration order.
     */
    private String reply_time;
    private String teacher_name;
    private String head_pic;
    private String teacher_pic;


    /**
     * Reads in exactly the order writeToParcel writes: question_id as an int, then name through
     * teacher_pic as strings. Moving or adding a field in only one of the two methods shifts every
     * later value into the wrong field.
     */
    protected QuestBean(Parcel in) {
        question_id = in.readInt();
        name = in.readString();
        problem = in.readString();
        add_time = in.readString();
        reply = in.readString();
        ask_time = in.readString();
        reply_time = in.readString();
        teacher_name = in.readString();
        head_pic = in.readString();
        teacher_pic = in.readString();
    }

    /**
     * Framework hook for unparcelling; newArray only allocates an array of the requested size with
     * null entries.
     */
    public static final Creator<QuestBean> CREATOR = new Creator<QuestBean>() {
        @Override
        public QuestBean createFromParcel(Parcel in) {
            return new QuestBean(in);
        }

        @Override
        public QuestBean[] newArray(int size) {
            return new QuestBean[size];
        }
    };

    /**
     * question_id is an int here, while QuestionInfoBean keeps its question_id as a String, so
     * matching the two needs a conversion.
     */
    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getAsk_time() {
        return ask_time;
    }

    public void setAsk_time(String ask_time) {
        this.ask_time = ask_time;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getTeacher_pic() {
        return teacher_pic;
    }

    public void setTeacher_pic(String teacher_pic) {
        this.teacher_pic = teacher_pic;
    }

    /**
     * The Parcel layout is one int followed by nine strings; writeString and readString carry
     * null, so unset strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(question_id);
        dest.writeString(name);
        dest.writeString(problem);
        dest.writeString(add_time);
        dest.writeString(reply);
        dest.writeString(ask_time);
        dest.writeString(reply_time);
        dest.writeString(teacher_name);
        dest.writeString(head_pic);
        dest.writeString(teacher_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
