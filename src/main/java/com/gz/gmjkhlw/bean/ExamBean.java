/*
 * Plain data holder for an exam: name, total score, id and total time, all held as strings, plus a
 * list of questions. It can also wrap another ExamBean through its exam field. It has only getters
 * and setters, with no checks or conversions.
 */
package com.gz.gmjkhlw.bean;

import java.util.List;

public class ExamBean {
    /**
     * Nested instance of the same class. This lets a payload keep its exam details one level down,
     * so callers may need getExam() before reading them.
     */
    private ExamBean exam;
    private String exam_name;
    private String total_score;
    private String id;
    private String total_time;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public List<QusBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QusBean> question) {
        this.question = question;
    }

    /**
     * Declared after its accessors. It stays null until setQuestion is called.
     */
    private List<QusBean> question;

    public ExamBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }
}
