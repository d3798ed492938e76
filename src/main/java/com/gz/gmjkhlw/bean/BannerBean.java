/*
 * A plain data holder with getters and setters for three Strings filled from the server's JSON; no
 * field is checked or defaulted, so each may be null.
 */
package com.gz.gmjkhlw.bean;

/**
 * 首页轮播图: the picture, and the title and HTML content it opens.
 */
public class BannerBean {
    private String pic;
    private String title;
    private String content;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
