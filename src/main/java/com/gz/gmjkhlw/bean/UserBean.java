/*
 * Data holder for the user's profile, filled from JSON with every field a String; nothing here
 * converts, checks or defaults a value, so any field may be null.
 */
package com.gz.gmjkhlw.bean;

/**
 * The logged-in user. birthday is a Unix time in seconds, as a String.
 */
public class UserBean {
    private String uid;
    private String vid;
    private String image;
    private String name;
    private String sex;
    private String signature;
    /**
     * Seconds, not milliseconds: a value of "86400" is one day after the epoch, and java.util.Date
     * needs the parsed number multiplied by 1000.
     */
    private String birthday;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
