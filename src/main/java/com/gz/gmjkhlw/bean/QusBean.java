/*
 * Holds one question as parsed from JSON, together with the answer state the app adds to it. The
 * same class also carries bare question sets with only id and q_title, which HisQusAdapter lists.
 * QusNumAdapter reads choose and right to colour the number grid.
 */
package com.gz.gmjkhlw.bean;

import java.util.List;

/**
 * A question (or, in the lists, a question set: id and q_title). choose is the index of the picked
 * option, 99 until answered; right tells whether it was the right one.
 */
public class QusBean {
    private String id;
    private String q_id;
    private String q_title;
    private String q_pic;
    private String a_pic;
    private String q_answer;
    private String score;
    private List<OptionsBean> options;
    /**
     * Starts at 99, the unanswered mark that QusNumAdapter tests for; setting it back to 99 turns
     * that grid cell grey again.
     */
    private int choose = 99;
    /**
     * Counts only once choose is not 99; while unanswered it stays false, and the grid does not
     * read it.
     */
    private boolean right;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQ_title() {
        return q_title;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    public String getQ_pic() {
        return q_pic;
    }

    public void setQ_pic(String q_pic) {
        this.q_pic = q_pic;
    }

    public String getA_pic() {
        return a_pic;
    }

    public void setA_pic(String a_pic) {
        this.a_pic = a_pic;
    }

    public String getQ_answer() {
        return q_answer;
    }

    public void setQ_answer(String q_answer) {
        this.q_answer = q_answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
