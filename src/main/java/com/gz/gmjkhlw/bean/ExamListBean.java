package com.gz.gmjkhlw.bean;

import java.util.List;

/**
 * The mock exams to choose from, with a note from the server.
 */
public class ExamListBean {
    private String msg;
    private List<ExamBean> exam;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    public void setExam(List<ExamBean> exam) {
        this.exam = exam;
    }
}
