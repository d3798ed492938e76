/*
 * Plain data holder for one shop item as parsed from JSON; all five fields are Strings, and none
 * is checked or given a default.
 */
package com.gz.gmjkhlw.bean;

/**
 * One goods entry of the shop; price is a String in yuan, content an HTML page.
 */
public class GoodsBean {
    private String id;
    private String type;
    private String name;
    /**
     * Kept as text, so anything needing a number must parse it; GoodsAdapter shows it as is after
     * a yuan sign.
     */
    private String price;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
