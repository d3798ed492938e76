/*
 * Holds one video entry: length, id, title and two image fields. Every field is a string with a
 * plain getter and setter, and no value is checked or converted.
 */
package com.gz.gmjkhlw.bean;

public class VideoBean {
    /**
     * The length stays a string, so any arithmetic needs parsing by the caller.
     */
    private String teach_length;
    private String video_id;
    private String v_title;
    private String video_pic;
    private String image;

    public String getTeach_length() {
        return teach_length;
    }

    public void setTeach_length(String teach_length) {
        this.teach_length = teach_length;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getV_title() {
        return v_title;
    }

    public void setV_title(String v_title) {
        this.v_title = v_title;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
