package com.gz.gmjkhlw.bean;

/**
 * An order: its number, and the Alipay order string made for it.
 */
public class OrderBean {
    private String order_number;
    private String orderString;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
