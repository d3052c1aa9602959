/*
 * An event whose four ints are fixed at construction: two ids and two list positions. The
 * positions are not range-checked, so a subscriber that indexes a list with them must check the
 * bounds itself.
 */
package com.privitro.selfexamination.event;

/**
 * Carries the chosen course and class type and their positions in the course lists.
 */
public class SubjectPositionEvent {
    private int course_id;
    private int class_type;
    private int coursePosition;
    private int childPosition;

    public SubjectPositionEvent(int course_id, int class_type, int coursePosition, int childPosition) {
        this.course_id = course_id;
        this.class_type = class_type;
        this.coursePosition = coursePosition;
        this.childPosition = childPosition;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCoursePosition() {
        return coursePosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
