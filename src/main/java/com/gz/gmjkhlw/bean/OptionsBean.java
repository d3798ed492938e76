package com.gz.gmjkhlw.bean;

/**
 * One option of a question; is_true is "1" for the right one.
 */
public class OptionsBean {
    private String option_content;
    private String is_true;

    public String getOption_content() {
        return option_content;
    }

    public void setOption_content(String option_content) {
        this.option_content = option_content;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }
}
