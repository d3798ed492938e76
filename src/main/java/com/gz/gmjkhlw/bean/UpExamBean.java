/*
 * Pairs a question id with an is_true flag, both as strings, for one answered question.
 */
package com.gz.gmjkhlw.bean;

public class UpExamBean {
    private String question_id;
    private String is_true;

    /**
     * The only constructor, so both values must be supplied when the object is created.
     */
    public UpExamBean(String question_id, String is_true) {
        this.question_id = question_id;
        this.is_true = is_true;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

}
